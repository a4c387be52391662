package app.emv.config;

import app.emv.apdu.NavigationController;
import app.emv.location.WalletSdk;
import app.job.JobRequest;
import app.nfc2.JobProgress;
import welvivik.wallet.WalletSync;

public interface ResultListener {
   void onReady(NavigationController controller);

   void onAbort();

   /**
    * Called by CallbackDispatch and DelayedDispatch from their run methods.
    */
   void deliverResult(JobRequest request, JobProgress progress, NavigationController controller);

   void onDone();

   /**
    * Called by FailureRunnable and SuccessRunnable with the storage of the owner's session.
    */
   void handleError(WalletSdk sdk, NavigationController controller, WalletSync sync);
}
