/*
 * Keeps a six-byte copy of its input and answers bit tests on the second byte: 0x40 in isFlagged,
 * 0x10 in isSet, and 0x20 or 0x4c in isActive. Each method rewrites at least one of the two static
 * counters, which all instances share. The parity of those counters picks the branch taken on the
 * next call, so the same bytes can give different results depending on the order of earlier calls.
 */
package app.transaction;

// The static counters steer branches; some of them divide by zero or throw null.
public final class Flags {
    public static int sequenceCounter;
    public static int stateCounter = 1;
    public final byte[] flagBytes;

    /**
     * Copies the input into a new six-byte array. Shorter input leaves trailing zeros, and input
     * longer than six bytes makes System.arraycopy throw IndexOutOfBoundsException.
     */
    public Flags(byte[] bytes) {
        byte[] copy = new byte[6];
        this.flagBytes = copy;
        System.arraycopy(bytes, 0, copy, 0, bytes.length);
    }

    public final boolean isFlagged() {
        // state = (stateCounter + 111) % 128, which is even exactly when stateCounter is odd; both
        // branches then add an odd amount, so a value is returned only from an odd stateCounter.
        // Example from the initial 1: state is 112; with bit 0x40 clear, stateCounter becomes 139
        // % 128 = 11 and false is returned; with it set, stateCounter becomes 179 % 128 = 51 and
        // true is returned.
        int next = stateCounter + 111;
        int state = next % 128;
        sequenceCounter = state;
        if ((flagBytes[1] & 0x40) != 64) {
            state += 28;
            int after = state - 1;
            stateCounter = after % 128;
            if (after % 2 != 0) {
                return false;
            }
            throw null;
        }
        int step = state + 47;
        stateCounter = step % 128;
        state += 68;
        int after = state - 1;
        stateCounter = after % 128;
        if (after % 2 != 0) {
            return true;
        }
        throw null;
    }

    public final boolean isSet() {
        int current = stateCounter;
        // The shift-and-xor expression equals current + 27. Only sequenceCounter changes here, so
        // stateCounter keeps its value for the next caller.
        int next = ((current | 0x1b) << 1) - (current ^ 0x1b);
        sequenceCounter = next % 128;
        if ((flagBytes[1] & 0x10) == 0) {
            // after = current + 97, so the result is true only when bit 0x10 is clear and
            // stateCounter is odd. For example, stateCounter 1 gives after 98 and true.
            int after = (current & 0x61) + (current | 0x61);
            sequenceCounter = after % 128;
            return after % 2 == 0;
        }
        int after = (current & 9) + (current | 9);
        sequenceCounter = after % 128;
        return false;
    }

    public final boolean isActive() {
        int current = stateCounter;
        int next = current + 105;
        sequenceCounter = next % 128;
        // The parity of next picks the mask. With stateCounter 1, next is 106, which is even, so
        // the test is whether bit 0x20 is clear; an odd next tests 0x4c instead.
        if (next % 2 == 0 ? (flagBytes[1] & 0x20) == 0 : (flagBytes[1] & 0x4c) == 0) {
            return true;
        }
        current += 81;
        sequenceCounter = current % 128;
        return false;
    }

    public final byte[] getBytes() {
        int current = sequenceCounter;
        int next = ((current | 0x57) << 1) - (current ^ 0x57);
        int state = next % 128;
        stateCounter = state;
        // Returns the instance's own array rather than a copy, so writes by a caller change this
        // object's flags.
        byte[] result = this.flagBytes;
        if (next % 2 == 0) {
            int fault = 68 / 0;
        }
        state += 67;
        sequenceCounter = state % 128;
        return result;
    }
}
