package app.task;

import android.content.Context;

import app.cipher2.TransactionController;
import app.emv.apdu.NavigationController;

/**
 * Runs one call chosen by kind. Target and argument must match that kind's types, or the casts
 * throw ClassCastException.
 */
public final class ContextDispatchTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ContextDispatchTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WalletSessionHolder.WalletEventDispatcher.notifyCounters(
                        (WalletSessionHolder.WalletEventDispatcher) target,
                        (Context) argument);
                return;
            // Every kind except 0 lands here, not only 1.
            default:
                TransactionController.reportUnavailable(
                        (TransactionController) target,
                        (NavigationController) argument);
                return;
        }
    }
}
