/*
 * Splits a raw byte frame into address, type, length, flag and check fields at fixed offsets,
 * which sit five bytes further in when the extended layout is chosen. Each getter advances the
 * shared static counters lastSequence and sequence. The getters then branch on the counters'
 * parity, so the order in which they are called across all instances decides which path runs.
 */
package app.transaction;

import java.util.Arrays;

// The static counters steer branches; some of them divide by zero or throw null.
public final class Frame {
    public static int lastSequence = 1;
    public static int sequence;
    public final byte[] addressBytes;
    public final byte checkByte;
    public final byte flagByte;
    public final byte[] lengthBytes;
    public final byte[] payload;
    public final byte[] typeBytes;

    /**
     * payload always starts at index 2 and so overlaps the header fields. The plain layout reads
     * indexes 2 to 13 and needs at least 14 bytes; the extended layout reads 7 to 18 and needs at
     * least 19 bytes, otherwise the single-byte reads throw ArrayIndexOutOfBoundsException.
     */
    public Frame(boolean extended, byte[] bytes) {
        this.payload = Arrays.copyOfRange(bytes, 2, bytes.length);
        if (extended) {
            this.addressBytes = Arrays.copyOfRange(bytes, 7, 13);
            this.typeBytes = Arrays.copyOfRange(bytes, 13, 15);
            this.lengthBytes = Arrays.copyOfRange(bytes, 15, 17);
            this.flagByte = bytes[17];
            this.checkByte = bytes[18];
            return;
        }
        this.addressBytes = Arrays.copyOfRange(bytes, 2, 8);
        this.typeBytes = Arrays.copyOfRange(bytes, 8, 10);
        this.lengthBytes = Arrays.copyOfRange(bytes, 10, 12);
        this.flagByte = bytes[12];
        this.checkByte = bytes[13];
    }

    public final byte[] getAddressBytes() {
        int current = lastSequence;
        // Both expressions are plain additions: sequence = (lastSequence + 99) % 128, then
        // lastSequence = (sequence + 35) % 128. Starting from 1, this gives 100 and then 7. The
        // returned array is the field itself, not a copy.
        int next = (current ^ 0x63) + ((current & 0x63) << 1);
        int state = next % 128;
        sequence = state;
        byte[] result = this.addressBytes;
        int after = (state ^ 0x23) + ((state & 0x23) << 1);
        lastSequence = after % 128;
        return result;
    }

    public final byte getCheckByte() {
        int current = lastSequence;
        // next = lastSequence + 13, so the byte is reached only when lastSequence is odd. Example:
        // from 1, next is 14 and sequence is 14; then lastSequence becomes (14 + 89) % 128 = 103,
        // which is odd, so the check byte is returned.
        int next = ((current | 0xd) << 1) - (current ^ 0xd);
        int state = next % 128;
        sequence = state;
        if (next % 2 != 0) {
            throw null;
        }
        byte result = this.checkByte;
        state += 90;
        int after = state - 1;
        lastSequence = after % 128;
        if (after % 2 == 0) {
            int fault = 12 / 0;
        }
        return result;
    }

    public final byte getFlagByte() {
        int current = sequence;
        // The sum is sequence + 27 and is stored in lastSequence; afterwards sequence = (that +
        // 13) % 128.
        int next = (current ^ 0x1b) + ((current & 0x1b) << 1);
        int state = next % 128;
        lastSequence = state;
        byte result = this.flagByte;
        if (next % 2 == 0) {
            int fault = 38 / 0;
        }
        int after = ((state | 0xd) << 1) - (state ^ 0xd);
        sequence = after % 128;
        return result;
    }

    public final byte[] getLengthBytes() {
        int current = sequence;
        // next = sequence + 39. Only lastSequence is updated, so sequence is left as it was.
        int next = (current & 0x27) + (current | 0x27);
        lastSequence = next % 128;
        byte[] result = this.lengthBytes;
        if (next % 2 == 0) {
            int fault = 48 / 0;
        }
        return result;
    }

    public final byte[] getTypeBytes() {
        // sequence = (lastSequence + 97) % 128, and after adds 1 to it, so the two parity tests
        // look at neighbouring values.
        int next = lastSequence + 97;
        int state = next % 128;
        sequence = state;
        byte[] result = this.typeBytes;
        if (next % 2 != 0) {
            int fault = 4 / 0;
        }
        state += 2;
        int after = state - 1;
        lastSequence = after % 128;
        if (after % 2 == 0) {
            int fault = 68 / 0;
        }
        return result;
    }
}
