package session;

import android.content.Context;

import app.task.WalletSessionHolder;

/**
 * Posted by welvivik.wallet.WalletSync to the wallet event dispatcher when a refresh was requested: the wallet is loaded anew.
 * kind is the index its callers pass; this task has one event.
 */
public final class RefreshTask implements Runnable {
    public final WalletSessionHolder.WalletEventDispatcher owner;
    public final Context context;

    public RefreshTask(WalletSessionHolder.WalletEventDispatcher owner, Context context, int kind) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        WalletSessionHolder.WalletEventDispatcher.notifyLoaded(owner, context);
    }
}
