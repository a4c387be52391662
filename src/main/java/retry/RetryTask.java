package retry;

import android.content.Context;

import app.task.WalletSessionHolder;

/**
 * Posted by welvivik.wallet.WalletSync to the wallet event dispatcher when a retry was requested: the customer credentials were reset.
 * kind is the index its callers pass; this task has one event.
 */
public final class RetryTask implements Runnable {
    public final WalletSessionHolder.WalletEventDispatcher owner;
    public final Context context;

    public RetryTask(WalletSessionHolder.WalletEventDispatcher owner, Context context, int kind) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        WalletSessionHolder.WalletEventDispatcher.notifyCustomerCredentialsReset(owner, context);
    }
}
