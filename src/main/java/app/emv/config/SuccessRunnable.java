package app.emv.config;

import java.util.Objects;

import app.emv.apdu.NavigationController;
import welvivik.wallet.WalletSync;

public final class SuccessRunnable implements Runnable {
   public final ResultListener callback;
   public final NavigationController event;
   public final ServiceController owner;
   public final WalletSync data;

   @Override
   public final void run() {
      ServiceController owner = this.owner;
      ResultListener listener = this.callback;
      NavigationController controller = this.event;
      WalletSync sync = this.data;
      // As in FailureRunnable, a null owner fails before the listener is called.
      Objects.requireNonNull(owner);
      int next = ServiceController.sIndexE + 5;
      ServiceController.sStateF = next % 128;
      boolean even = next % 2 == 0;
      // handleError runs before the parity check, so the listener is invoked even when an odd
      // sIndexE then throws NullPointerException.
      listener.handleError(owner.session.storage, controller, sync);
      if (!even) {
         int next2 = ServiceController.sStateF + 103;
         ServiceController.sIndexE = next2 % 128;
         if (next2 % 2 != 0) {
            int crash = 51 / 0;
         }
         return;
      }

      throw null;
   }

   public SuccessRunnable(ServiceController owner, ResultListener callback, NavigationController event, WalletSync data) {
      this.owner = owner;
      this.callback = callback;
      this.event = event;
      this.data = data;
   }
}
