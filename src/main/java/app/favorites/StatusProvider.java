package app.favorites;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import app.action.AccessResult;
import app.account.AccountState;
import app.account.ActionResult;
import app.emv.config.ComponentFactory;
import app.device.ErrorReporter;
import welvivik.wallet.VersionChecker;

/**
 * Factory whose create methods report an error on every path before returning a fixed result.
 */
public final class StatusProvider implements ComponentFactory {
    public static int counter;
    public static int selector;

    @Override
    public final AccessResult createAdapter(Context context) {
        // GRANTED only when checkVersionChanged returns true for this context. Otherwise the
        // result is DENIED.
        if ((new VersionChecker().checkVersionChanged(context) ? 36 : 1) != 1) {
            // counter and selector are rolling values in 0..127. Their parity only picks a branch.
            int step = selector + 117;
            counter = step % 128;
            if ((step % 2 != 0 ? 58 : 98) != 58) {
                ErrorReporter.reportError();
                return AccessResult.GRANTED;
            }
            ErrorReporter.reportError();
            AccessResult granted = AccessResult.GRANTED;
            try {
                int trap = 4 / 0;
                return granted;
            } catch (Throwable e) {
                throw e;
            }
        }
        ErrorReporter.reportError();
        AccessResult denied = AccessResult.DENIED;
        int step = counter + 121;
        selector = step % 128;
        int parity = step % 2;
        return denied;
    }

    @Override
    public final ActionResult createPresenter(Context context, AccountState state) {
        int step = counter + 37;
        selector = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            ErrorReporter.reportError();
            return ActionResult.DEFAULT;
        }
        ErrorReporter.reportError();
        ActionResult result = ActionResult.DEFAULT;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    static {
        selector = 1;
        // initialize has an empty body, and the two platform calls' results are discarded.
        initialize();
        View.resolveSizeAndState(0, 0, 0);
        KeyEvent.normalizeMetaState(0);
        int step = counter + 67;
        selector = step % 128;
        int parity = step % 2;
    }

    public static void initialize() {
    }
}
