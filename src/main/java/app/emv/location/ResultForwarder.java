/*
 * Bridges StateListener notifications to an ActivationCallback. onResult turns the
 * NavigationController it receives into an error through
 * WelvivikError.fromResponse(...).newBuilder() and hands it to onError; onComplete, on its normal
 * path, calls onSuccess. A null delegate skips the callback in both methods. The static counter
 * and counterOther are advanced on every call, and their parity selects which branch runs.
 */
package app.emv.location;

import app.strings2.StateListener;

import activation.ActivationCallback;

import welvivik.wallet.WelvivikError;

import app.emv.apdu.NavigationController;

// Forwards activation results to the caller's callback.
public final class ResultForwarder implements StateListener {
    public static int counter;
    public static int counterOther = 1;
    /**
     * Callback that receives the results; set once by the constructor and read on each
     * notification.
     */
    public ActivationCallback delegate;

    @Override
    public final void onResult(NavigationController failure) {
        // step is counter + 39, and counterOther keeps it modulo 128, so counterOther always stays
        // in 0..127.
        int step = counter + 40 - 1;
        int next = step % 128;
        ResultForwarder.counterOther = next;
        int parity = step % 2;
        ActivationCallback callback = delegate;
        if ((callback != null ? 0 : 1) != 1) {
            // (a & b) + (a | b) equals a + b. For example, next 10 gives (10 & 95) = 10 and (10 |
            // 95) = 95, which sum to 105 = 10 + 95.
            int mixed = (next & 0x5f) + (next | 0x5f);
            counter = mixed % 128;
            int flag = mixed % 2 != 0 ? 0 : 1;
            callback.onError(WelvivikError.fromResponse(failure).newBuilder());
            if (flag == 0) {
                try {
                    int crash = 23 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int current = ResultForwarder.counterOther;
            // ((a | b) << 1) - (a ^ b) is another form of a + b. With current 5: (5 | 67) = 71,
            // doubled is 142, 5 ^ 67 = 70, and 142 - 70 = 72 = 5 + 67.
            int mixedExit = ((current | 0x43) << 1) - (current ^ 0x43);
            counter = mixedExit % 128;
            int exitParity = mixedExit % 2;
        }
        int tail = counter + 119;
        ResultForwarder.counterOther = tail % 128;
        int tailParity = tail % 2;
    }

    @Override
    public final void onComplete() {
        int current = ResultForwarder.counterOther;
        // The same a + b identity, here with 0x2b (43). The parity of the sum decides whether the
        // success path runs at all.
        int step = ((current | 0x2b) << 1) - (current ^ 0x2b);
        int next = step % 128;
        counter = next;
        int parity = step % 2;
        int zero = 0;
        if ((parity != 0 ? 1 : 0) != 1) {
            ActivationCallback callback = delegate;
            // The callback is checked for null before onSuccess. The counter update beside it runs
            // only when a callback is present.
            if ((callback != null ? 1 : zero) != 0) {
                next += 44;
                int adjusted = next - 1;
                ResultForwarder.counterOther = adjusted % 128;
                int adjustedParity = adjusted % 2;
                callback.onSuccess();
            }
            int currentExit = ResultForwarder.counterOther;
            int exitStep = ((currentExit | 0x13) << 1) - (currentExit ^ 0x13);
            counter = exitStep % 128;
            if ((exitStep % 2 != 0 ? 25 : 68) == 68) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Keeps the caller's callback as delegate; null is accepted and simply disables forwarding.
     */
    public ResultForwarder(ActivationCallback callback) {
        delegate = callback;
    }
}
