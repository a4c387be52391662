/*
 * Gives subclasses final overrides of clone, equals, hashCode, finalize and toString that advance
 * two static counters shared by every instance and subclass, and pick each method's path by the
 * parity of the new value. Every update is reduced mod 128, so the counters stay in 0..127 once
 * written here. clone always throws; the other methods either delegate to Object or end in a
 * NullPointerException from throw null.
 */
package app.chooser;

public abstract class BaseGuard {
    public static int BG_TAG_STEP;
    public static int BG_TAG_FLIP = 1;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    @Override
    public final boolean equals(Object obj) {
        int step = BaseGuard.BG_TAG_STEP;
        // (step & 0x57) + (step | 0x57) equals step + 87, so from step 0 next is 87, odd, and
        // Object.equals runs; an even sum throws instead.
        int next = (step & 0x57) + (step | 0x57);
        BG_TAG_FLIP = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 1) {
            return super.equals(obj);
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final int hashCode() {
        int next = BG_TAG_STEP + 74 - 1;
        BaseGuard.BG_TAG_FLIP = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            int hashCode = super.hashCode();
            int flip = BaseGuard.BG_TAG_FLIP;
            // This sum equals flip + 115; the hash is returned only when it is even, for example
            // flip 13 gives 128.
            int after = ((flip | 0x73) << 1) - (flip ^ 0x73);
            BG_TAG_STEP = after % 128;
            if ((after % 2 != 0 ? 85 : 11) != 85) {
                return hashCode;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void finalize() throws Throwable {
        int flip = BaseGuard.BG_TAG_FLIP;
        int next = ((flip | 0x31) << 1) - (flip ^ 0x31);
        BG_TAG_STEP = next % 128;
        int parity = next % 2;
        super.finalize();
        int after = BaseGuard.BG_TAG_FLIP + 117;
        BG_TAG_STEP = after % 128;
        int afterParity = after % 2;
    }

    @Override
    public final String toString() {
        int flip = BaseGuard.BG_TAG_FLIP;
        int next = (flip & 0x59) + (flip | 0x59);
        BG_TAG_STEP = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 0) {
            return super.toString();
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
