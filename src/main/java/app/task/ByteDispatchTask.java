package app.task;

import android.content.Context;

import app.cipher2.TransactionController;

/**
 * Works the same way as ContextDispatchTask. A wrong target or argument type surfaces as
 * ClassCastException when run, not when the task is built.
 */
public final class ByteDispatchTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ByteDispatchTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WalletSessionHolder.WalletEventDispatcher.notifyWalletChanged(
                        (WalletSessionHolder.WalletEventDispatcher) target,
                        (Context) argument);
                return;
            // Any nonzero kind treats the argument as a byte array.
            default:
                TransactionController.dispatchCommand(
                        (TransactionController) target,
                        (byte[]) argument);
                return;
        }
    }
}
