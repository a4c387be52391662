/*
 * Runs one of three deferred actions chosen by kind. Kind 0 tells a wallet dispatcher's listener
 * and then its tracker that counters were updated. Kind 1 forwards to notifyToken. Any other kind
 * fetches the Firebase Cloud Messaging token and completes a TaskCompletionSource with it or with
 * the failure.
 */
package app.task;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

public final class FirebaseTokenTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public FirebaseTokenTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WalletSessionHolder.WalletEventDispatcher dispatcher = (WalletSessionHolder.WalletEventDispatcher) target;
                Context context = (Context) argument;

                Objects.requireNonNull(dispatcher);

                // Counter bookkeeping around the callbacks
                WalletSessionHolder.WalletEventDispatcher.counterF =
                        (WalletSessionHolder.WalletEventDispatcher.counterG + 99) % 128;

                dispatcher.listener.onCountersUpdated(context);
                dispatcher.tracker.countersUpdated();

                // counterG is derived from the counterF just written, e.g. counterG 0 gives
                // counterF 99, then counterG (99 + 71) % 128 = 42.
                WalletSessionHolder.WalletEventDispatcher.counterG =
                        (WalletSessionHolder.WalletEventDispatcher.counterF + 71) % 128;
                break;

            case 1:
                WalletSessionHolder.WalletEventDispatcher.notifyToken(
                        (WalletSessionHolder.WalletEventDispatcher) target,
                        (Context) argument);
                break;

            default:
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                TaskCompletionSource resultSink = (TaskCompletionSource) argument;
                Objects.requireNonNull(messaging);
                try {
                    // Tasks.await blocks until getToken finishes and rejects the main thread, so
                    // this branch must run on a worker; the token or any exception reaches whoever
                    // holds the source's Task.
                    String token = Tasks.await(messaging.getToken());
                    resultSink.setResult(token);
                } catch (Exception e) {
                    resultSink.setException(e);
                }
                break;
        }
    }
}
