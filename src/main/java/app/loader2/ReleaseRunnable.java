/*
 * Reports an error event, then tells the wallet controller's callback that initialization
 * finished.
 */
package app.loader2;

import app.device.ErrorReporter;
import config.ConfigProvider;

public final class ReleaseRunnable implements Runnable {
    public static int sequence;
    public static int index = 1;
    public WalletController owner;

    public ReleaseRunnable(WalletController walletController) {
        this.owner = walletController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i;
        int i2 = sequence + 93;
        index = i2 % 128;
        int i3 = i2 % 2;
        ErrorReporter.reportError();
        // The callback is read when run executes, not at construction, so a callback set after
        // posting is still used.
        ConfigProvider callback = this.owner.callback;
        if (callback != null) {
            i = 0;
        } else {
            i = 1;
        }
        // i is 0 only when the callback is non-null, so a missing callback is silently skipped.
        if (i == 0) {
            int i4 = sequence + 59;
            index = i4 % 128;
            int i5 = i4 % 2;
            callback.onInitialized();
            int i6 = index + 69;
            sequence = i6 % 128;
            int i7 = i6 % 2;
        }
    }
}
