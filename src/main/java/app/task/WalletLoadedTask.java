/*
 * Runs one of two deferred wallet-loaded notifications chosen by kind. Kind 0 goes through the
 * static notifyLoaded. Any other value calls the dispatcher's listener onWalletLoaded and then its
 * tracker walletLoaded directly, writing the shared counterG around the calls.
 */
package app.task;

import android.content.Context;

import java.util.Objects;

public final class WalletLoadedTask implements Runnable {
    public final WalletSessionHolder.WalletEventDispatcher owner;
    public final Context context;
    public final int kind;

    public WalletLoadedTask(WalletSessionHolder.WalletEventDispatcher owner, Context context, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WalletSessionHolder.WalletEventDispatcher.notifyLoaded(owner, context);
                break;
            default:
                WalletSessionHolder.WalletEventDispatcher dispatcher = owner;
                Context localContext = context;

                Objects.requireNonNull(dispatcher);

                // Counter bookkeeping; an even value makes the call end in a NullPointerException
                int y = ((WalletSessionHolder.WalletEventDispatcher.counterF + 101) % 128);
                // counterG takes (counterF + 101) % 128, e.g. counterF 27 gives 0, which is even,
                // and counterF 0 gives 101, which is odd.
                WalletSessionHolder.WalletEventDispatcher.counterG = y;
                if (y % 2 == 0) {
                    dispatcher.listener.onWalletLoaded(localContext);
                    dispatcher.tracker.walletLoaded();
                    throw null;
                } else {
                    dispatcher.listener.onWalletLoaded(localContext);
                    dispatcher.tracker.walletLoaded();
                }
                // Reached only on the odd path; counterF has not changed since the first write, so
                // counterG receives the same value again.
                WalletSessionHolder.WalletEventDispatcher.counterG =
                        (WalletSessionHolder.WalletEventDispatcher.counterF + 101) % 128;
                break;
        }
    }
}
