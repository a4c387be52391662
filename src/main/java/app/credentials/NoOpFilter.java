package app.credentials;

import app.emv.apdu.NavigationController;
import app.bundle.JsonObject;
import sdk.task.AbstractRequest;

/**
 * Filter that returns the request data unchanged and builds no result.
 */
public final class NoOpFilter extends AbstractRequest {
    public static int flowIndex;
    public static int flowState = 1;

    /**
     * Performs a no-op operation providing the original data unmodified.
     * @param object the original data
     */
    @Override
    public final NavigationController process(final NavigationController object) {
        int index = NoOpFilter.flowIndex;
        // This equals index + 27. The returned object never depends on the counters.
        int next = ((index | 0x1b) << 1) - (index ^ 0x1b);
        flowState = next % 128;
        if ((next % 2 == 0 ? 89 : 27) != 27) {
            int unused = 39 / 0;
        }
        return object;
    }

    /**
     * Builds no result.
     * @return always null
     * @throws NullPointerException if the computed flow state is odd
     */
    @Override
    public final JsonObject buildResult() {
        int state = NoOpFilter.flowState;
        // This equals state + 117. The initial state 1 gives 118, which is even and leads to the
        // null return.
        int next = (state & 0x75) + (state | 0x75);
        flowIndex = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            // This uses the original state, not next, and overwrites flowIndex: 1 + 121 gives 122.
            state += 121;
            flowIndex = state % 128;
            int parity = state % 2;
            return null;
        }
        throw null;
    }
}
