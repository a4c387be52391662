package app.emv.config;

import app.emv.apdu.NavigationController;
import app.job.JobRequest;
import app.nfc2.JobProgress;

public final class DelayedDispatch implements Runnable {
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
      int next = ServiceController.sIndexE + 17;
      ServiceController.sStateF = next % 128;
      int parity = next % 2;
      listener.deliverResult(request, progress, controller);
      // sStateF + 113 has the parity of sIndexE before this call, because 17 + 113 = 130 and mod
      // 128 keeps parity. From 0: sStateF becomes 17 and sIndexE 2, so nothing is thrown.
      next = ServiceController.sStateF + 113;
      ServiceController.sIndexE = next % 128;
      if (next % 2 != 0) {
         int crash = 55 / 0;
      }

   }

   public DelayedDispatch(ResultListener callback, JobRequest primary, JobProgress secondary, NavigationController event) {
      this.callback = callback;
      this.primary = primary;
      this.secondary = secondary;
      this.event = event;
   }
}
