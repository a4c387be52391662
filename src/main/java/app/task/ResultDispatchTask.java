package app.task;

import android.content.Context;

import auth.AuthCallback;
import rpc.Listener;
import app.guard.BranchCounters;
import app.keyguard.KeyguardDismissHandler;
import app.nfc.session.AnalyticsConfig;

/**
 * Kinds 0 and 1 are exact matches. Any other kind goes to the keyguard dismiss handler.
 */
public final class ResultDispatchTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ResultDispatchTask(Object target, Object argument, int kind) {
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
            case 1: {
                Listener listener = (Listener) target;
                AnalyticsConfig config = (AnalyticsConfig) argument;
                // Counter bookkeeping; an odd value makes the call end in an ArithmeticException
                int i = BranchCounters.pending + 17;
                // Example: pending 10 gives i 27, so current becomes 27 and the parity check below
                // sees an odd value.
                BranchCounters.current = i % 128;
                // The listener is notified before the parity check, whichever way that check goes.
                listener.onResult(config);
                if (i % 2 != 0) {
                    int r = 5 / 0;
                }
                return;
            }
            default:
                KeyguardDismissHandler.notifyDismiss(
                        (KeyguardDismissHandler) target,
                        (AuthCallback) argument);
                return;
        }
    }
}
