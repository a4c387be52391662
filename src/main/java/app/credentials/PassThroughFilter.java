package app.credentials;

import app.emv.apdu.NavigationController;
import app.bundle.JsonObject;
import sdk.task.AbstractRequest;

/**
 * Filter that returns the request data unchanged and builds no result.
 */
public final class PassThroughFilter extends AbstractRequest {
    /**
     * Every update in this class stores a sum modulo 128, so both counters stay within 0..127 once
     * they start there.
     */
    public static int flowIndex;
    public static int flowState = 1;

    /**
     * Returns the given data unchanged.
     * @param object the data to pass on
     */
    @Override
    public final NavigationController process(final NavigationController object) {
        int index = PassThroughFilter.flowIndex;
        int next = index + 70 - 1;
        flowState = next % 128;
        int parity = next % 2;
        // This equals index + 21, so flowState ends as (index + 21) % 128 and replaces the value
        // set above; index 0 gives 21.
        int mixed = (index ^ 0x15) + ((index & 0x15) << 1);
        flowState = mixed % 128;
        int mixedParity = mixed % 2;
        return object;
    }

    /**
     * Builds no result.
     * @return always null
     * @throws NullPointerException if the computed flow state is odd
     */
    @Override
    public final JsonObject buildResult() {
        int state = PassThroughFilter.flowState;
        // This equals state + 89. The initial state 1 gives 90, so flowIndex becomes 90 and the
        // even sum leads to the null return.
        int next = ((state | 0x59) << 1) - (state ^ 0x59);
        int index = next % 128;
        flowIndex = index;
        if ((next % 2 != 0 ? 47 : 77) == 77) {
            index += 35;
            PassThroughFilter.flowState = index % 128;
            int parity = index % 2;
            return null;
        }
        throw null;
    }
}
