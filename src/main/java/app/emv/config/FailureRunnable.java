package app.emv.config;

import java.util.Objects;

import app.emv.apdu.NavigationController;
import welvivik.wallet.WalletSync;

public final class FailureRunnable implements Runnable {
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
      // A null owner throws NullPointerException before any counter changes or the listener is
      // called.
      Objects.requireNonNull(owner);
      int next = ServiceController.sStateF + 51;
      ServiceController.sIndexE = next % 128;
      int parity = next % 2;
      // The listener gets the storage of the owner's session, not the owner itself.
      listener.handleError(owner.session.storage, controller, sync);
      // Both updates read the same sStateF, so sIndexE ends as (sStateF + 51) % 128; this run
      // never throws.
      int next2 = ServiceController.sStateF + 51;
      ServiceController.sIndexE = next2 % 128;
      int parity2 = next2 % 2;
   }

   public FailureRunnable(ServiceController owner, ResultListener callback, NavigationController event, WalletSync data) {
      this.owner = owner;
      this.callback = callback;
      this.event = event;
      this.data = data;
   }
}
