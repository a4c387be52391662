package app.auth;

import activation.ActivationCallback;
import app.emv.apdu.NavigationController;
import app.strings2.StateListener;
import welvivik.wallet.WelvivikError;

/**
 * The ActionForwarder class is a specialized implementation of the StateListener interface.
 * It forwards lifecycle events (result availability and completion signals)
 * to an external ActivationCallback delegate, but only if such a delegate is set.
 */
public final class ActionForwarder implements StateListener {

    // Counters that drive the control flow; some parities end in an exception.
    public static int opIndex;
    /**
     * Both counters are shared by every instance and stay within 0..127, since each write is taken
     * modulo 128.
     */
    public static int opState = 1;

    /**
     * The delegate (ActivationCallback) that this class forwards events to.
     * If this delegate is not set (null), no events are forwarded.
     */
    public ActivationCallback delegate;

    /**
     * Constructor that initializes the ActionForwarder with a delegate.
     * @param callback The ActivationCallback to which events should be forwarded.
     */
    public ActionForwarder(ActivationCallback callback) {
        delegate = callback;
    }

    /**
     * This method is called when a result is available. It forwards the result to the delegate
     * if the delegate is set (i.e., non-null).
     * @param result The NavigationController containing the result of the operation.
     */
    @Override
    public final void onResult(NavigationController result) {
        // Example: opIndex 0 gives 69, so opState becomes 69; with a delegate, 69 + 77 = 146 sets
        // opIndex to 18, which is even and does not throw.
        int i = opIndex + 69;
        int i1 = i % 128;
        opState = i1;
        ActivationCallback callback = delegate;
        if (callback != null) {
            int i3 = i1 + 77;
            opIndex = i3 % 128;
            // The delegate runs before the parity check, so it has the result even when an
            // exception follows.
            callback.onError(WelvivikError.fromResponse(result).newBuilder());
            if (i3 % 2 != 0) {
                throw new NullPointerException();
            }
        }
        // This runs with or without a delegate; an odd sum throws after any forwarding.
        int i4 = opState + 21;
        opIndex = i4 % 128;
        if (i4 % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * This method is called when the operation is complete. It forwards the completion signal to the delegate
     * if the delegate is set (i.e., non-null).
     */
    @Override
    public final void onComplete() {
        int i = opIndex + 99;
        int i1 = i % 128;
        opState = i1;
        // An even sum throws before the delegate is read, so nothing is forwarded; opIndex 1 gives
        // 100 and throws.
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        ActivationCallback callback = this.delegate;
        if (callback != null) {
            int i3 = i1 + 91;
            opIndex = i3 % 128;
            callback.onSuccess();
            if (i3 % 2 != 0) {
                throw new ArithmeticException("/ by zero");
            }
            opState = (opIndex + 23) % 128;
        }
        opIndex = (opState + 21) % 128;
    }
}
