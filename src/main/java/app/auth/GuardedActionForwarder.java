package app.auth;

import activation.ActivationCallback;
import app.emv.apdu.NavigationController;
import app.strings2.StateListener;
import welvivik.wallet.WelvivikError;

/**
 * The GuardedActionForwarder class is an implementation of the StateListener interface.
 * This class is responsible for forwarding lifecycle events (such as result availability and completion)
 * to an external delegate, but only if a delegate has been explicitly set.
 */
public final class  GuardedActionForwarder  implements StateListener {

    // Counters that drive the control flow; some parities end in an exception.
    public static int opIndex;
    /**
     * Both counters are shared by every instance and stay within 0..127, since each write is taken
     * modulo 128.
     */
    public static int opState = 1;

    /**
     * The delegate (ActivationCallback) that will receive the forwarded events.
     * If the delegate is null, no events are forwarded.
     */
    public ActivationCallback delegate;

    /**
     * Constructs a new GuardedActionForwarder with the provided delegate.
     * @param callback The ActivationCallback to which this forwarder will forward events.
     */
    public GuardedActionForwarder(ActivationCallback callback) {
        delegate = callback;
    }

    /**
     * This method is called when a result is available. If the delegate is not null,
     * the result is forwarded to the delegate.
     * @param result The NavigationController containing the result of the operation.
     */
    @Override
    public final void onResult(NavigationController result) {
        // The value is read once, and both parity sums below use it rather than later updates.
        // Example: opState 1 gives 86, then 6, and neither throws.
        int start = opState;
        int i2 = start + 85;
        opIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        if (this.delegate != null) {
            int i4 = start + 5;
            opIndex = i4 % 128;
            // The delegate runs before the parity check, so it has the result even when an
            // exception follows.
            this.delegate.onError(WelvivikError.fromResponse(result).newBuilder());
            if (i4 % 2 != 0) {
                throw new NullPointerException();
            }
            opIndex = (opState + 31) % 128;
        }
        opState = (opIndex + 47) % 128;
    }

    /**
     * This method is called when the operation is complete. If the delegate is not null,
     * the completion event is forwarded to the delegate.
     */
    @Override
    public final void onComplete() {
        // Example: opState 1 gives 14, which is even, so this passes and opIndex becomes 14.
        int i1 = opState + 13;
        int i2 = i1 % 128;
        opIndex = i2;
        if (i1 % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        if (this.delegate != null) {
            int i5 = i2 + 73;
            opState = i5 % 128;
            this.delegate.onSuccess();
            // Here an even sum throws, the reverse of the other checks in this method.
            if (i5 % 2 == 0) {
                throw new NullPointerException();
            }
        }
        // This runs with or without a delegate; an odd sum throws after any forwarding.
        int i6 = opState + 57;
        opIndex = i6 % 128;
        if (i6 % 2 != 0) {
            throw new NullPointerException();
        }
    }
}
