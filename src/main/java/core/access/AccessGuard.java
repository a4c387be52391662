package core.access;

import android.content.Context;

import app.access.AccessException;
import app.emv.apdu.NavigationController;
import core.card.CardAction;
import welvivik.wallet.WalletSync;

/**
 * Process-wide guard of the checked background tasks (app.sync.BackgroundTask): a task asks it before
 * it runs and reports its result and collected wallet changes when it ends. A refusal the server gave
 * (ACCESS_DENIED) or a wallet lock the task collected is kept, and later checked tasks are refused with
 * it, until a checked task ends in SUCCESS without a lock.
 */
public final class AccessGuard {
    private static final AccessGuard INSTANCE = new AccessGuard();

    private AccessException.Reason refusal;

    public static AccessGuard getInstance() {
        return INSTANCE;
    }

    public synchronized void check() throws AccessException {
        if (refusal != null) {
            throw new AccessException(refusal);
        }
    }

    public void onTaskFinished(Context context, NavigationController result, WalletSync sync) {
        synchronized (this) {
            if (sync.lockReason != null) {
                refusal = AccessException.Reason.LOCKED;
            } else if (result.getRequest() == CardAction.ACCESS_DENIED) {
                refusal = AccessException.Reason.DENIED;
            } else if (result.isEnabled()) {
                refusal = null;
            }
        }
        sync.apply(context);
    }
}
