/*
 * Keeps eight flag bytes per instance and turns them into wire form: toBytes packs chosen bits
 * into a five-byte record, and copyBytes hands out the raw eight bytes, while setActive and
 * applyMask rewrite single bytes beforehand. The static phase and round counters are shared by all
 * instances and stepped by most methods. They also pick the branch applyMask takes and gate bit 1
 * of the third record byte, so results depend on call order across instances.
 */
package app.codec5;

import java.util.Arrays;
import java.util.BitSet;

public final class FlagState {
    /**
     * Shared without synchronization; every update takes the remainder of a non-negative sum, so
     * both stay in 0..127.
     */
    public static int phase;
    public static int round = 1;
    /**
     * Indexed 0..7; toBytes reads indexes 1 to 7, setActive writes 0 and 7, and copyBytes returns
     * all eight.
     */
    public final byte[] flags = new byte[8];

    /**
     * A fresh state packs to {4, 1, 0, 0, 0}, since only flags[1] bit 7 is set.
     */
    public FlagState() {
        flags[0] = 0;
        flags[1] = -128;
    }

    /**
     * Active sets flags[0] to 20 and clears bit 1 of flags[7]; inactive sets flags[0] to 0 and
     * sets that bit, keeping the other bits.
     */
    public final void setActive(boolean active) {
        int current = FlagState.round;
        // (a & k) + (a | k) equals a + k, so step is round + 69; this identity and ((a | k) << 1)
        // - (a ^ k) = a + k recur through the class.
        int step = (current & 0x45) + (current | 0x45);
        phase = step % 128;
        if (step % 2 != 0) {
            int trap = 80 / 0;
        }
        if (active) {
            flags[0] = 20;
            flags[7] &= 0xfd;
            current += 51;
            phase = current % 128;
            int odd = current % 2;
        } else {
            flags[0] = 0;
            byte last = flags[7];
            // (last & 2) | (last ^ 2) equals last | 2; e.g. 0x05 becomes 0x07.
            flags[7] = (byte) (last & 2 | last ^ 2);
        }
    }

    // Packs the flag bytes into a 5-byte record, leading byte 4.
    public final byte[] toBytes() {
        byte[] out = new byte[5];
        out[0] = 4;
        // Second output byte: bits 0 to 3 mirror flags[1] bits 7 to 4, bit 4 flags[1] bit 0, bit 5
        // flags[2] bit 5, bit 7 flags[1] bit 2. BitSet bit i becomes bit i of the byte.
        BitSet first = new BitSet(8);
        boolean bit0;
        if ((flags[1] & 0x80) == 128) {
            int current = round;
            int step = ((current | 0x7d) << 1) - (current ^ 0x7d);
            phase = step % 128;
            int odd = step % 2;
            bit0 = true;
        } else {
            bit0 = false;
        }
        first.set(0, bit0);
        boolean bit1;
        if ((flags[1] & 0x40) == 64) {
            int current = round;
            int step = (current ^ 0x4b) + ((current & 0x4b) << 1);
            phase = step % 128;
            int odd = step % 2;
            bit1 = true;
        } else {
            bit1 = false;
        }
        first.set(1, bit1);
        boolean bit2;
        if ((flags[1] & 0x20) == 32) {
            int step = round + 99;
            int low = step % 128;
            phase = low;
            int odd = step % 2;
            int nextStep = ((low | 0x41) << 1) - (low ^ 0x41);
            round = nextStep % 128;
            int nextOdd = nextStep % 2;
            bit2 = true;
        } else {
            bit2 = false;
        }
        first.set(2, bit2);
        boolean bit3;
        if ((flags[1] & 0x10) != 16) {
            int step = round + 49;
            phase = step % 128;
            int odd = step % 2;
            bit3 = false;
        } else {
            bit3 = true;
        }
        first.set(3, bit3);
        boolean bit4;
        if ((flags[1] & 1) != 1) {
            int current = round;
            int step = (current & 0x45) + (current | 0x45);
            phase = step % 128;
            int odd = step % 2;
            bit4 = false;
        } else {
            bit4 = true;
        }
        first.set(4, bit4);
        boolean bit5;
        if ((flags[2] & 0x20) == 32) {
            int current = phase;
            int step = ((current | 0x1f) << 1) - (current ^ 0x1f);
            round = step % 128;
            int odd = step % 2;
            bit5 = true;
        } else {
            bit5 = false;
        }
        first.set(5, bit5);
        boolean bit7;
        if ((flags[1] & 4) == 4) {
            int step = phase + 112 - 1;
            round = step % 128;
            int odd = step % 2;
            bit7 = true;
        } else {
            bit7 = false;
        }
        first.set(7, bit7);
        // toByteArray gives an empty array when no bit is set, so element 0 is read only
        // otherwise. Example: flags[1] = 0x84 sets bits 0 and 7, giving (byte) 0x81 = -127.
        if (!first.isEmpty()) {
            out[1] = first.toByteArray()[0];
        } else {
            int step = round + 45;
            phase = step % 128;
            out[1] = 0;
        }
        // Third output byte: bit 0 from flags[7] bit 5, bit 1 from flags[7] bit 3, bits 2 and 3
        // from flags[6] bits 1 and 7, bit 4 from flags[7] bit 7.
        BitSet second = new BitSet(8);
        second.set(0, (flags[7] & 0x20) == 32);
        boolean secondBit1;
        if ((flags[7] & 8) == 8) {
            int current = phase;
            int step = (current & 0x27) + (current | 0x27);
            round = step % 128;
            int odd = step % 2;
            secondBit1 = true;
        } else {
            secondBit1 = false;
        }
        second.set(1, secondBit1);
        second.set(2, (flags[6] & 2) == 2);
        second.set(3, (flags[6] & 0x80) == 128);
        boolean secondBit4;
        if ((flags[7] & 0x80) == 128) {
            int current = phase;
            int step = ((current | 0x6b) << 1) - (current ^ 0x6b);
            round = step % 128;
            int odd = step % 2;
            secondBit4 = true;
        } else {
            secondBit4 = false;
        }
        second.set(4, secondBit4);
        if (second.isEmpty()) {
            int current = phase;
            int step = (current & 0x53) + (current | 0x53);
            round = step % 128;
            int odd = step % 2;
            out[2] = 0;
        } else {
            out[2] = second.toByteArray()[0];
        }
        // Fourth output byte: bits 0 to 3 from flags[3] bits 3 to 0, bit 4 from flags[7] bit 6,
        // bit 7 from flags[2] bit 6.
        BitSet third = new BitSet(8);
        boolean thirdBit0;
        if ((flags[3] & 8) != 8) {
            int step = phase + 41;
            round = step % 128;
            int odd = step % 2;
            thirdBit0 = false;
        } else {
            int step = round + 125;
            phase = step % 128;
            int odd = step % 2;
            thirdBit0 = true;
        }
        third.set(0, thirdBit0);
        boolean thirdBit1;
        if ((flags[3] & 4) == 4) {
            int current = phase;
            // Bit 1 also needs phase + 79 to be odd, meaning phase is even: phase 0 sets it and
            // makes round 79, phase 1 leaves it clear.
            int step = (current ^ 0x4f) + ((current & 0x4f) << 1);
            round = step % 128;
            thirdBit1 = step % 2 != 0;
        } else {
            int current = round;
            int step = (current & 0x3f) + (current | 0x3f);
            phase = step % 128;
            int odd = step % 2;
            thirdBit1 = false;
        }
        third.set(1, thirdBit1);
        third.set(2, (flags[3] & 2) == 2);
        third.set(3, (flags[3] & 1) == 1);
        boolean thirdBit4;
        if ((flags[7] & 0x40) == 64) {
            int step = round + 103;
            phase = step % 128;
            int odd = step % 2;
            thirdBit4 = true;
        } else {
            thirdBit4 = false;
        }
        third.set(4, thirdBit4);
        boolean thirdBit7;
        if ((flags[2] & 0x40) == 64) {
            int current = round;
            int step = (current ^ 0x2f) + ((current & 0x2f) << 1);
            phase = step % 128;
            int odd = step % 2;
            thirdBit7 = true;
        } else {
            int current = round;
            int step = ((current | 0x17) << 1) - (current ^ 0x17);
            phase = step % 128;
            int odd = step % 2;
            thirdBit7 = false;
        }
        third.set(7, thirdBit7);
        if (third.isEmpty()) {
            int step = phase + 76 - 1;
            round = step % 128;
            if (step % 2 == 0) {
                out[2] = 0;
            } else {
                out[3] = 0;
            }
        } else {
            out[3] = third.toByteArray()[0];
        }
        // Fifth output byte: bit 2 from flags[4] bit 6, bit 3 if either low bit of flags[5] is
        // set, bit 6 from flags[4] bit 7.
        BitSet fourth = new BitSet(8);
        fourth.set(2, (flags[4] & 0x40) == 64);
        fourth.set(3, (flags[5] & 1) == 1 || (flags[5] & 2) == 2);
        boolean fourthBit6;
        if ((flags[4] & 0x80) != 128) {
            fourthBit6 = false;
        } else {
            int step = phase + 45;
            round = step % 128;
            int odd = step % 2;
            fourthBit6 = true;
        }
        fourth.set(6, fourthBit6);
        if (fourth.isEmpty()) {
            out[4] = 0;
        } else {
            out[4] = fourth.toByteArray()[0];
        }
        return out;
    }

    /**
     * Returns a new array holding all eight raw bytes, so changes to it do not reach flags;
     * MessageFrame sends it for versions 4 and up.
     */
    public final byte[] copyBytes() {
        int current = round;
        int step = (current & 0x39) + (current | 0x39);
        phase = step % 128;
        int odd = step % 2;
        byte[] copy = Arrays.copyOf(flags, flags.length);
        int again = round;
        int nextStep = (again & 0x39) + (again | 0x39);
        phase = nextStep % 128;
        if (nextStep % 2 == 0) {
            return copy;
        }
        throw null;
    }

    /**
     * step = phase + 109 becomes round; an odd step, meaning phase is even, keeps only bit 6 of
     * flags[2], otherwise flags[3] is rebuilt from flags[5].
     */
    public final void applyMask() {
        int current = phase;
        int step = ((current | 0x6d) << 1) - (current ^ 0x6d);
        int low = step % 128;
        round = low;
        if (step % 2 != 0) {
            flags[2] &= 0x40;
        } else {
            byte sixth = flags[5];
            // (sixth & 0x54) | (sixth ^ 0x54) equals sixth | 0x54; e.g. flags[5] = 0x01 gives
            // 0x55.
            flags[3] = (byte) (sixth & 0x54 | sixth ^ 0x54);
        }
        // phase becomes the new round plus 17; e.g. phase 0 leads to round 109 and then phase 126.
        int nextStep = (low ^ 0x11) + ((low & 0x11) << 1);
        phase = nextStep % 128;
        if (nextStep % 2 == 0) {
            return;
        }
        throw null;
    }
}
