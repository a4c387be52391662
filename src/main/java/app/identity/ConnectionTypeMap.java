/*
 * Builds, once at class load, a table that maps each StorageType ordinal to a case number from 1
 * to 4, which DeviceIdentity switches on. Each entry is set in its own try block that catches
 * NoSuchFieldError, so one missing constant leaves only its own slot at zero.
 */
package app.identity;

import app.exceptions.base.StorageType;

public final class ConnectionTypeMap {

    public static final int[] STORAGE_TYPE_CASES;
    public static int mapStep;
    public static int mapState;

    static {
        mapStep = 1;
        // Sized from values(), so every ordinal indexes in range and any slot left unset stays 0.
        STORAGE_TYPE_CASES = new int[StorageType.values().length];
        int one = 1;
        try {
            STORAGE_TYPE_CASES[StorageType.INTERNAL.ordinal()] = 1;
            int sum = mapState + 117 - 1;
            int next = ~sum + ((sum & ~0) << 1);
            // With mapState still at its default 0, sum is 116 and next is -117 + 232 = 115.
            mapStep = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            STORAGE_TYPE_CASES[StorageType.EXTERNAL.ordinal()] = 2;
            int state = mapState;
            int both = state & 0x43;
            int carry = (state ^ 0x43 | both) << 1;
            int rest = -((state | 0x43) & ~both);
            int next = (carry ^ rest) + ((rest & carry) << 1);
            mapStep = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            STORAGE_TYPE_CASES[StorageType.CACHE.ordinal()] = 3;
            int state = mapState;
            int mixed = state & ~5 | ~state & 5;
            int carry = (state & 5) << 1;
            int next = (mixed ^ carry) + ((carry & mixed) << 1);
            mapStep = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            STORAGE_TYPE_CASES[StorageType.KEYSTORE.ordinal()] = 4;
            int step = mapStep;
            int both = step & 0x2f;
            // This equals mapStep + 47. The previous block left mapStep at 5, so mapState becomes
            // 52, which is even.
            int next = both + (step ^ 0x2f | both);
            mapState = next % 128;
            if ((next % 2 != 0 ? 0 : one) == 0) {
                throw null;
            }
        } catch (NoSuchFieldError e) {
        }
    }
}
