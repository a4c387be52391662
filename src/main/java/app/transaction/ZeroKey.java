/*
 * Implements SessionState with a token that is always the same shared eight-byte static array.
 * isActive, isExpired and getToken each derive their outcome from the static counters rather than
 * from any stored session data.
 */
package app.transaction;

import auth.session.SessionState;

// The static counters steer branches; some of them divide by zero or throw null.
public final class ZeroKey implements SessionState {
    public static final byte[] ZERO_KEY;
    public static int sequenceCounter;
    public static int stateCounter;

    static {
        stateCounter = 1;
        ZERO_KEY = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        // With 0 substituted, this expression is 15, so stateCounter starts at 15 once the class
        // is initialized.
        int next = ((0 | 0xf) << 1) - (0 ^ 0xf);
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int fault = 19 / 0;
        }
    }

    @Override
    public final boolean isActive() {
        int current = stateCounter;
        // next = stateCounter + 113, so the result is true for an odd stateCounter. From 15: next
        // is 128, the result is true, and sequenceCounter becomes 0.
        int next = ((current | 0x71) << 1) - (current ^ 0x71);
        sequenceCounter = next % 128;
        return next % 2 == 0;
    }

    @Override
    public final boolean isExpired() {
        int current = sequenceCounter;
        // next = sequenceCounter + 45 sets expired; stateCounter is then overwritten with
        // (sequenceCounter + 7) % 128.
        int next = (current & 0x2d) + (current | 0x2d);
        stateCounter = next % 128;
        boolean expired = next % 2 == 0;
        int after = ((current | 7) << 1) - (current ^ 7);
        stateCounter = after % 128;
        if (after % 2 == 0) {
            int fault = 63 / 0;
        }
        return expired;
    }

    @Override
    public final byte[] getToken() {
        // Returns only when sequenceCounter is even, since after = sequenceCounter + 9 must be
        // odd. The array is shared, so a caller that changes it changes every later token.
        int current = sequenceCounter;
        int next = (current ^ 0x51) + ((current & 0x51) << 1);
        stateCounter = next % 128;
        byte[] result = ZERO_KEY;
        int after = current + 9;
        stateCounter = after % 128;
        if (after % 2 != 0) {
            return result;
        }
        throw null;
    }
}
