package session;

import android.content.Context;

import app.task.WalletSessionHolder;

/**
 * Posted by welvivik.wallet.WalletSync to the wallet event dispatcher when an update changed the balance: the counters were updated.
 * kind is the index its callers pass; this task has one event.
 */
public final class BalanceTask implements Runnable {
    public final WalletSessionHolder.WalletEventDispatcher owner;
    public final Context context;

    public BalanceTask(WalletSessionHolder.WalletEventDispatcher owner, Context context, int kind) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        WalletSessionHolder.WalletEventDispatcher.notifyCounters(owner, context);
    }
}
