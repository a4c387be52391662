/*
 * Factory that returns an access adapter and an action result for a given account state, updating
 * the shared counters sharedA and sharedB modulo 128 on each call. createPresenter maps
 * AccountState.ENABLED to ActionResult.ENABLED and every other state to DISABLED, calling
 * ErrorReporter.reportError on both paths before it returns.
 */
package app.security;

import android.content.Context;
import android.view.KeyEvent;

import app.action.AccessResult;
import app.device.ErrorReporter;
import app.emv.config.ComponentFactory;
import app.account.AccountState;
import app.account.ActionResult;

public final class ContextProvider implements ComponentFactory {
    /**
     * Counters that each method reads and rewrites with fixed increments modulo 128; the static
     * initializer sets sharedB to 1 before its first update.
     */
    public static int sharedA;
    public static int sharedB;
    @Override
    public final AccessResult createAdapter(Context context) {
        int baseIndex = sharedA;
        int writeIndex = baseIndex + 35;
        sharedB = writeIndex % 128;
        int parity = writeIndex % 2;
        int readIndex = baseIndex + 29;
        sharedB = readIndex % 128;
        int readParity = readIndex % 2;
        if (readParity != 0) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }
    public static void initialize() {
    }

    static {
        sharedB = 1;
        initialize();
        KeyEvent.keyCodeFromString("");
        int currentBase = sharedA;
        int nextWriteIndex = currentBase + 59;
        sharedB = nextWriteIndex % 128;
        int parityResult = nextWriteIndex % 2;
        // a quirky jump that typically never executes
        if (!(parityResult != 0)) {
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    @Override
    public final ActionResult createPresenter(Context context, AccountState accountState) {
        int baseIndex = sharedA;
        int updatedIndex = baseIndex + 57;
        sharedB = updatedIndex % 128;
        int parity = updatedIndex % 2;
        ErrorReporter.reportError();
        // The comparison is by reference, so a null accountState takes the DISABLED branch rather
        // than throwing.
        int condVal = (accountState == AccountState.ENABLED) ? 96 : 98;
        if (condVal != 96) {
            ErrorReporter.reportError();
            return ActionResult.DISABLED;
        }
        ErrorReporter.reportError();
        // sharedA is updated from sharedB + 51 only on the ENABLED path.
        ActionResult prepared = ActionResult.ENABLED;
        int smallIncrement = sharedB;
        int nextBase = smallIncrement + 51;
        sharedA = nextBase % 128;
        int finalParity = nextBase % 2;
        return prepared;
    }
}
