/*
 * Tells the wallet controller's callback, when one is set, that activation failed with the
 * AndroidPermissionNotGranted error code.
 */
package app.loader2;

import activation.ActivationError;
import config.ConfigProvider;
import welvivik.wallet.WelvivikError;
import fr.welvivik.sdk.WelvivikErrorCode;

public final class PermissionErrorRunnable implements Runnable {
    public WalletController owner;

    public PermissionErrorRunnable(WalletController walletController) {
        this.owner = walletController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConfigProvider callback = this.owner.callback;
        if (callback != null) {
            callback.onError(new ActivationError(new WelvivikError(WelvivikErrorCode.AndroidPermissionNotGranted)));
        }
    }
}
