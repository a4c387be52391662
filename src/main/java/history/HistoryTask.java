package history;

import android.content.Context;

import app.task.WalletSessionHolder;

/**
 * Posted by welvivik.wallet.WalletSync to the wallet event dispatcher when a part of the wallet changed: the state changed.
 * kind is the index its callers pass; this task has one event.
 */
public final class HistoryTask implements Runnable {
    public final WalletSessionHolder.WalletEventDispatcher owner;
    public final Context context;

    public HistoryTask(WalletSessionHolder.WalletEventDispatcher owner, Context context, int kind) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        WalletSessionHolder.WalletEventDispatcher.notifyStateChanged(owner, context);
    }
}
