package app.loader2;

import app.device.AppUtils;

import java.util.List;
import java.util.Objects;

/**
 * Passes the item list, converted by AppUtils.toValueList, to the wallet controller callback's
 * onEligible.
 */
public final class ReportRunnable implements Runnable {
    public final WalletController owner;
    public final boolean enabled;
    public final List items;

    public ReportRunnable(WalletController walletController, boolean z, List list) {
        this.owner = walletController;
        this.enabled = z;
        this.items = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i;
        WalletController walletController;
        char[] cArr = WalletController.stringTable;
        walletController = this.owner;
        Objects.requireNonNull(walletController);
        int i2 = WalletController.counterC + 91;
        WalletController.counterD = i2 % 128;
        if (i2 % 2 == 0) {
            i = 0;
        } else {
            i = 1;
        }
        // The callback is not null-checked here, unlike the release and permission runnables, so
        // it must be set before this runs.
        walletController.callback.onEligible(AppUtils.toValueList(this.items));
        if (i == 1) {
            return;
        }
        throw null;
    }
}
