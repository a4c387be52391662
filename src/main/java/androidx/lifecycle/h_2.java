package androidx.lifecycle;

import android.content.Context;

import app.task.WalletSessionHolder;

/**
 * Posted by welvivik.wallet.WalletSync to the wallet event dispatcher when a lock check was requested: the wallet is unlocked.
 * kind is the index its callers pass; this task has one event.
 */
public final class h_2 implements Runnable {
    public final WalletSessionHolder.WalletEventDispatcher owner;
    public final Context context;

    public h_2(WalletSessionHolder.WalletEventDispatcher owner, Context context, int kind) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        WalletSessionHolder.WalletEventDispatcher.notifyWalletUnlocked(owner, context);
    }
}
