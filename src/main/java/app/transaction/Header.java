/*
 * Holds the first three bytes of its input and checks the third byte: isValid expects 2 and
 * isComplete expects 0. Both methods also move the shared static counters, and isValid's answer
 * depends on them.
 */
package app.transaction;

// The static counters steer branches that decide some of the results.
public final class Header {
    public static int sequenceCounter;
    public static int stateCounter = 1;
    public final byte[] headerBytes;

    public Header(byte[] input) {
        this.headerBytes = new byte[3];
        // Input shorter than three bytes makes arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(input, 0, this.headerBytes, 0, 3);
    }

    public final boolean isValid() {
        int current = stateCounter;
        int next = ((current | 0x77) << 1) - (current ^ 0x77);
        int state = next % 128;
        sequenceCounter = state;
        if (headerBytes[2] != 2) {
            int after = (state ^ 0x25) + ((state & 0x25) << 1);
            stateCounter = after % 128;
            return false;
        }
        // On the path where the byte equals 2, valid is true only for an odd stateCounter. From 1:
        // current is 40, so valid is true and stateCounter becomes 67.
        current += 39;
        int counter = current % 128;
        sequenceCounter = counter;
        boolean valid = current % 2 == 0;
        counter += 27;
        stateCounter = counter % 128;
        return valid;
    }

    public final boolean isComplete() {
        int current = sequenceCounter;
        int next = current + 40 - 1;
        int state = next % 128;
        stateCounter = state;
        // The result depends only on this byte; the counters are changed but not tested.
        if (headerBytes[2] != 0) {
            int after = (current ^ 0x31) + ((current & 0x31) << 1);
            stateCounter = after % 128;
            return false;
        }
        state += 47;
        sequenceCounter = state % 128;
        return true;
    }
}
