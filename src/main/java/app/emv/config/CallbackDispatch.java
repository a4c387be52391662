package app.emv.config;

import app.emv.apdu.NavigationController;
import app.job.JobRequest;
import app.nfc2.JobProgress;

public final class CallbackDispatch implements Runnable {
   public final JobProgress secondary;
   public final NavigationController event;
   public final ResultListener callback;
   public final JobRequest primary;

   @Override
   public final void run() {
      ResultListener listener = this.callback;
      JobRequest request = this.primary;
      JobProgress progress = this.secondary;
      NavigationController controller = this.event;
      // The listener always receives the result first; afterwards an odd sIndexE makes next even
      // and throws NullPointerException, while an even one returns.
      int next = ServiceController.sIndexE + 49;
      ServiceController.sStateF = next % 128;
      boolean even = next % 2 == 0;
      listener.deliverResult(request, progress, controller);
      if (!even) {
         return;
      }

      throw null;
   }

   public CallbackDispatch(ResultListener callback, JobRequest primary, JobProgress secondary, NavigationController event) {
      this.callback = callback;
      this.primary = primary;
      this.secondary = secondary;
      this.event = event;
   }
}
