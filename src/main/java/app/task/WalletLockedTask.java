/*
 * Delivers a wallet-locked event with its Context and lock reason. After a null check on the
 * dispatcher, it writes the shared counterG and then calls the listener's onWalletLocked followed
 * by the tracker's walletLocked.
 */
package app.task;

import android.content.Context;

import fr.welvivik.sdk.WalletLockReason;

import java.util.Objects;

public final class WalletLockedTask implements Runnable {
    public final WalletSessionHolder.WalletEventDispatcher owner;
    public final Context context;
    public final WalletLockReason reason;

    public WalletLockedTask(WalletSessionHolder.WalletEventDispatcher owner, Context context,
            WalletLockReason reason) {
        this.owner = owner;
        this.context = context;
        this.reason = reason;
    }

    @Override
    public final void run() {
        WalletSessionHolder.WalletEventDispatcher dispatcher = owner;
        Context localContext = context;
        WalletLockReason lockReason = reason;

        Objects.requireNonNull(dispatcher);

        // Counter bookkeeping; an even value makes the call end in an ArithmeticException
        int y = ((WalletSessionHolder.WalletEventDispatcher.counterF + 57) % 128);
        WalletSessionHolder.WalletEventDispatcher.counterG = y;
        // The parity of y picks 24 or 64, and only the 24 case differs afterwards, e.g. counterF 7
        // gives y 64, which is even, so i is 24; counterF 0 gives y 57, which is odd, so i is 64.
        int i = (y % 2 == 0 ? 24 : 64);
        if (i != 24) {
            dispatcher.listener.onWalletLocked(localContext, lockReason);
            dispatcher.tracker.walletLocked();
        } else {
            dispatcher.listener.onWalletLocked(localContext, lockReason);
            dispatcher.tracker.walletLocked();
            int r = 83 / 0;
        }
    }
}
