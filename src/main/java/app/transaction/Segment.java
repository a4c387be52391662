/*
 * Cuts a byte record into named fields at fixed offsets and keeps a full copy of the input in
 * data. The getters return the field arrays themselves and advance the shared static counters
 * sequenceCounter and stateCounter. Several getters return only when a counter has a given parity,
 * so they depend on which methods ran before them, on any instance.
 */
package app.transaction;

import java.util.Arrays;

// The static counters steer branches; some of them divide by zero or throw null.
public final class Segment {
    public static int sequenceCounter;
    public static int stateCounter = 1;
    public final byte[] checksumBytes;
    public final byte[] data;
    public final byte[] destinationAddress;
    public final byte[] lengthBytes;
    public final byte[] nonceBytes;
    public final byte[] payloadBytes;
    public final byte[] sessionBytes;
    public final byte[] sourceAddress;
    public final byte[] signatureBytes;
    public final byte[] timestampBytes;
    public final byte[] typeBytes;
    public final byte flag;
    public final byte version;

    /**
     * Offsets: destination 0 to 5, source 6 to 11, type 12 to 13, session 14 to 18, length 19 to
     * 20, nonce 21 to 23, flag 24, timestamp 25 to 28, version 29, checksum 30 to 32, signature 33
     * to 35, payload 36 to 55. Input must hold at least 36 bytes, or a read or copyOfRange throws.
     * When the input is shorter than 56 bytes, payloadBytes is padded with zeros.
     */
    public Segment(byte[] bytes) {
        this.data = Arrays.copyOfRange(bytes, 0, bytes.length);
        this.destinationAddress = Arrays.copyOfRange(bytes, 0, 6);
        this.sourceAddress = Arrays.copyOfRange(bytes, 6, 12);
        this.typeBytes = Arrays.copyOfRange(bytes, 12, 14);
        this.sessionBytes = Arrays.copyOfRange(bytes, 14, 19);
        this.lengthBytes = Arrays.copyOfRange(bytes, 19, 21);
        this.nonceBytes = Arrays.copyOfRange(bytes, 21, 24);
        this.flag = bytes[24];
        this.timestampBytes = Arrays.copyOfRange(bytes, 25, 29);
        this.version = bytes[29];
        this.checksumBytes = Arrays.copyOfRange(bytes, 30, 33);
        this.signatureBytes = Arrays.copyOfRange(bytes, 33, 36);
        this.payloadBytes = Arrays.copyOfRange(bytes, 36, 56);
    }

    public final byte[] getDestinationAddress() {
        int current = stateCounter;
        // sequenceCounter = (stateCounter + 37) % 128, then stateCounter = (that + 63) % 128. From
        // 1, this gives 38 and then 101.
        int next = ((current | 0x25) << 1) - (current ^ 0x25);
        int state = next % 128;
        sequenceCounter = state;
        byte[] result = this.destinationAddress;
        int after = ((state | 0x3f) << 1) - (state ^ 0x3f);
        stateCounter = after % 128;
        return result;
    }

    public final byte[] getLengthBytes() {
        int current = stateCounter;
        // Both checks need an odd stateCounter: next = stateCounter + 105 must be even, and after
        // = stateCounter + 111 must be even too. stateCounter itself is not changed.
        int next = current + 105;
        sequenceCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        byte[] result = this.lengthBytes;
        int after = ((current | 0x6f) << 1) - (current ^ 0x6f);
        sequenceCounter = after % 128;
        if (after % 2 == 0) {
            return result;
        }
        throw null;
    }

    public final byte[] getNonceBytes() {
        // next = stateCounter + 93 must be even, which means stateCounter is odd. From 1: next is
        // 94, and stateCounter becomes 101, which is odd, so the nonce is returned.
        int raised = stateCounter + 94;
        int next = raised - 1;
        int state = next % 128;
        sequenceCounter = state;
        if (next % 2 != 0) {
            throw null;
        }
        byte[] result = this.nonceBytes;
        state += 8;
        int after = state - 1;
        stateCounter = after % 128;
        if (after % 2 != 0) {
            return result;
        }
        throw null;
    }

    public final byte getFlag() {
        int current = sequenceCounter;
        // next = sequenceCounter + 59, so the flag is returned when sequenceCounter is even. From
        // the initial 0, next is 59 and stateCounter becomes 59.
        int next = (current ^ 0x3b) + ((current & 0x3b) << 1);
        stateCounter = next % 128;
        if (next % 2 != 0) {
            return this.flag;
        }
        throw null;
    }

    public final byte[] getSessionBytes() {
        int current = sequenceCounter;
        int next = ((current | 0x61) << 1) - (current ^ 0x61);
        stateCounter = next % 128;
        byte[] result = this.sessionBytes;
        // This overwrites the stateCounter stored just above, leaving (sequenceCounter + 1) % 128.
        int after = (current & 1) + (current | 1);
        stateCounter = after % 128;
        return result;
    }

    public final byte[] getSourceAddress() {
        // Returns only when stateCounter is odd, since stateCounter + 117 must then be even.
        int next = stateCounter + 117;
        sequenceCounter = next % 128;
        if (next % 2 == 0) {
            return this.sourceAddress;
        }
        throw null;
    }

    public final byte[] getTimestampBytes() {
        // sequenceCounter = (stateCounter + 49) % 128, and stateCounter becomes that plus 85,
        // modulo 128.
        int next = stateCounter + 49;
        int state = next % 128;
        sequenceCounter = state;
        byte[] result = this.timestampBytes;
        if (next % 2 != 0) {
            int fault = 66 / 0;
        }
        state += 86;
        int after = state - 1;
        stateCounter = after % 128;
        if (after % 2 == 0) {
            int fault = 87 / 0;
        }
        return result;
    }

    public final byte[] getTypeBytes() {
        int current = stateCounter;
        // The sum is stateCounter + 41; stateCounter then becomes that plus 71, modulo 128.
        int next = (current & 0x29) + (current | 0x29);
        int state = next % 128;
        sequenceCounter = state;
        byte[] result = this.typeBytes;
        int after = ((state | 0x47) << 1) - (state ^ 0x47);
        stateCounter = after % 128;
        if (after % 2 == 0) {
            int fault = 64 / 0;
        }
        return result;
    }

    public final byte getVersion() {
        // Always returns the version byte; it only moves stateCounter to sequenceCounter + 55 and
        // sequenceCounter to that plus 51, both modulo 128.
        int next = sequenceCounter + 55;
        int state = next % 128;
        stateCounter = state;
        byte result = this.version;
        int after = (state ^ 0x33) + ((state & 0x33) << 1);
        sequenceCounter = after % 128;
        return result;
    }
}
