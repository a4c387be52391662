package app.lookup;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.decode.DecodeState2;
import app.device.AppUtils;

import reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds a string map and a lock object. lookup and lookupAlt each build a key string from the
 * static payload table and return the map's value for it after normalizeNfkc.
 */
public final class RecordParser {
    public static byte[] salt;
    public static int counterA;
    public static int counterB;
    public static int counterC;
    public static int counterD;
    public static byte[] payload;
    public static int magic1;
    public static int magic2;
    public static int magic3;
    public final Map<String, String> entries;
    public final Object lock;

    static {
        // This must run first: buildString reads salt, and decodeInto calls buildString whenever a
        // reflection-cache entry is empty.
        initStatics();
        // Every counter update below takes the step modulo 128, so the counters stay in 0..127.
        counterA = 0;
        counterB = 1;
        counterC = 0;
        counterD = 1;
        payload = new byte[]{(byte) 170, (byte) 143, (byte) 118, (byte) 133, (byte) 116, (byte) 135, (byte) 119, (byte) 127, (byte) 133, (byte) 89, (byte) 145, (byte) 115, (byte) 130, (byte) 115, (byte) 131, (byte) 104, (byte) 129, (byte) 160, (byte) 115, (byte) 130, (byte) 115, (byte) 131, (byte) 104, (byte) 129, (byte) 162, (byte) 107, (byte) 171, (byte) 143, (byte) 118, (byte) 134, (byte) 112, (byte) 126, (byte) 130};
        magic1 = 1033229383;
        magic2 = 1549044518;
        magic3 = 1701551365;
    }

    /**
     * Both references are stored as given, with no null check.
     */
    public RecordParser(Map<String, String> entries, Object lock) {
        this.entries = entries;
        this.lock = lock;
    }

    // Decodes a string from the payload table, resolving helper methods through reflection.
    public static void decodeInto(short magic1, int size, byte write, int index, int magic2, Object[] result) {
        // result[0] always receives the built string, or "" when count is not positive. Any
        // throwable leaves through sneakyThrow, undeclared, including checked ones from the
        // reflective calls.
        try {
            DecodeState2 decodeState2 = new DecodeState2();
            StringBuilder sb = new StringBuilder();
            int seed = RecordParser.magic1;
            int count;
            try {
                Object[] args = new Object[2];
                args[1] = seed;
                args[0] = magic2;
                // Resolved Method objects are memoized in ReflectionCache.cache under fixed int
                // keys. Key -1636699488 is filled at two sites, so whichever runs first supplies
                // the method for both.
                HashMap cache = ReflectionCache.cache;
                Object method = cache.get(-1636699488);
                if (method == null) {
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    char classKey = (char) ((degrees > 0.0 ? 1
                            : degrees == 0.0 ? 0 : -1) + 17786);
                    int classLength = 11 - TextUtils.getCapsMode("", 0, 0);
                    long nanos = SystemClock.elapsedRealtimeNanos();
                    Class owner = (Class) ReflectionCache.lookupClass(classKey, classLength,
                            (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 403);
                    byte saltLength = (byte) salt.length;
                    Object[] name = new Object[1];
                    buildString((byte) 0, saltLength, (byte) (saltLength - 4), name);
                    String methodName = (String) name[0];
                    Class[] types = new Class[2];
                    types[1] = types[0] = int.class;
                    method = owner.getMethod(methodName, types);
                    cache.put(-1636699488, method);
                }
                // count is the result of a static (int, int) method, called with (magic2, seed).
                count = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // Reflective calls wrap the callee's exception in InvocationTargetException.
                // Rethrowing the cause surfaces the original, and a throwable with no cause is
                // rethrown as is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int needsDecode;
            // Only a result of -1 takes the table path, which replaces count with a value derived
            // from one payload byte.
            if (count == -1) {
                int step = counterA + 43;
                counterB = step % 128;
                int parity = step % 2;
                needsDecode = 1;
            } else {
                int step = counterB + 75;
                counterA = step % 128;
                int parity = step % 2;
                needsDecode = 0;
            }
            if (needsDecode != 0) {
                byte[] data = payload;
                if ((data != null ? 61 : 91) != 91) {
                    int length = data.length;
                    byte[] decoded = new byte[length];
                    // Each byte passes through a reflectively resolved int-to-byte method into a
                    // new array. payload itself is not written.
                    for (int position = 0; position < length; position++) {
                        byte value = data[position];
                        byte byteValue;
                        try {
                            Object[] args = {(int) value};
                            HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(1775838852);
                            if (method == null) {
                                char classKey = (char) (8997 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                long elapsed = SystemClock.elapsedRealtime();
                                Class owner = (Class) ReflectionCache.lookupClass(classKey,
                                        (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 18,
                                        (KeyEvent.getMaxKeyCode() >> 16) + 112);
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                buildString(first, second, (byte) second, name);
                                method = owner.getMethod((String) name[0], int.class);
                                cache.put(1775838852, method);
                            }
                            byteValue = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[position] = byteValue;
                    }
                    data = decoded;
                }
                if ((data != null ? 1 : 0) == 0) {
                    throw null;
                }
                byte[] table = payload;
                int key = magic3;
                int offset;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = index;
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(-1636699488);
                    if (method == null) {
                        long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                        char classKey = (char) ((packed < 0L ? -1 : packed == 0L ? 0 : 1)
                                + 17787);
                        int classLength = TextUtils.getTrimmedLength("") + 11;
                        float minVolume = AudioTrack.getMinVolume();
                        Class owner = (Class) ReflectionCache.lookupClass(classKey, classLength,
                                404 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                        byte saltLength = (byte) salt.length;
                        Object[] name = new Object[1];
                        buildString((byte) 0, saltLength, (byte) (saltLength - 4), name);
                        String methodName = (String) name[0];
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = owner.getMethod(methodName, types);
                        cache.put(-1636699488, method);
                    }
                    offset = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Casting the XOR to byte keeps only its low 8 bits, and the final byte cast keeps
                // count in -128..127. A sum above 127 wraps negative and skips the decode below.
                count = (byte) ((byte) (int) (table[offset] ^ 0xc97b361d3d95d470L)
                        + (int) (RecordParser.magic1 ^ 0xc97b361d3d95d470L));
            }
            // A count of zero or less appends nothing, so the result is "".
            if (count > 0) {
                int step = counterB + 3;
                int next = step % 128;
                counterA = next;
                int start;
                int extra;
                // The parity of the shared counter picks which formula gives start. extra is 1
                // only when the table path ran.
                compute: {
                    if (step % 2 != 0) {
                        start = index << count << 2 >>> (int) (magic3 - -3928486750735444880L);
                        if (needsDecode == 0) {
                            extra = 0;
                            break compute;
                        }
                    } else {
                        start = index + count - 2 + (int) (magic3 ^ 0xc97b361d3d95d470L);
                        if ((needsDecode != 0 ? 87 : 88) != 87) {
                            extra = 0;
                            break compute;
                        }
                    }
                    next += 9;
                    counterB = next % 128;
                    int parity = next % 2;
                    extra = 1;
                }
                // index is the next payload position to read, and it moves downward one per
                // character.
                decodeState2.index = start + extra;
                int mask = RecordParser.magic2;
                Object appended;
                try {
                    Object[] args = new Object[4];
                    args[3] = sb;
                    args[2] = mask;
                    args[1] = size;
                    args[0] = decodeState2;
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(694520890);
                    if (method == null) {
                        long elapsed = SystemClock.elapsedRealtime();
                        Class owner = (Class) ReflectionCache.lookupClass((char) (1
                                - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1)),
                                19 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                168 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        byte first = (byte) 0;
                        byte second = (byte) (first + 3);
                        Object[] name = new Object[1];
                        buildString(first, second, (byte) (second - 3), name);
                        String methodName = (String) name[0];
                        Class[] types = new Class[4];
                        types[0] = Object.class;
                        types[2] = types[1] = int.class;
                        types[3] = Object.class;
                        method = owner.getMethod(methodName, types);
                        cache.put(694520890, method);
                    }
                    // The return value is cast to StringBuilder, so the resolved method must
                    // return one. The first character is appended to it.
                    appended = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) appended).append(decodeState2.current);
                // prev carries the last emitted char. Each following char is prev plus a delta.
                decodeState2.prev = decodeState2.current;
                byte[] data = payload;
                if ((data != null ? 0 : 1) != 1) {
                    int length = data.length;
                    byte[] decoded = new byte[length];
                    for (int position = 0; (position < length ? 44 : 42) != 42; position++) {
                        decoded[position] = (byte) (int) (data[position] ^ 0xc97b361d3d95d470L);
                    }
                    data = decoded;
                }
                // Only the null-ness of data is checked by the loop below.
                int present = data != null ? 1 : 0;
                decodeState2.count = 1;
                // The loop yields count characters in total: one above and count - 1 here. payload
                // must hold positions index down to index - (count - 2). Otherwise
                // ArrayIndexOutOfBoundsException leaves through sneakyThrow.
                while (decodeState2.count < count) {
                    if (present != 1) {
                        decodeState2.index--;
                        throw null;
                    }
                    int loopStep = counterA + 79;
                    counterB = loopStep % 128;
                    int loopParity = loopStep % 2;
                    byte value = (byte) (int) (payload[decodeState2.index--] ^ 0xc97b361d3d95d470L);
                    // The delta is (byte)(value + magic1) ^ write, and the sum is narrowed to
                    // char, so it wraps modulo 65536. Example: delta 3 ^ 1 = 2 and prev 65 give
                    // 67.
                    sb.append(decodeState2.current = (char) (decodeState2.prev + ((byte) (value + magic1) ^ write)));
                    decodeState2.prev = decodeState2.current;
                    decodeState2.count++;
                }
            }
            result[0] = sb.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void initStatics() {
        salt = new byte[]{17, -116, 103, 33};
    }

    // Builds a string by walking the salt table as a sequence of deltas.
    public static void buildString(byte periodicA, byte periodicB, short hash, Object[] out) {
        // length = 1 - hash * 3, so hash must be 0 or less: 0 gives one byte, -1 gives four. Every
        // call in this class passes hash 0.
        int value = periodicB + 102;
        // Deltas are read from salt starting at periodicA * 2 + 4. salt must reach position +
        // length - 2.
        int position = periodicA * 2 + 4;
        byte[] salt = RecordParser.salt;
        int length = 1 - hash * 3;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int i;
        // A null salt works only for one-byte results, because salt is read only after the first
        // byte is written.
        if (salt == null) {
            int nextPosition = position;
            nextPosition++;
            i = 0;
            value = -position + value;
            position = nextPosition;
        } else {
            i = 0;
        }
        while (true) {
            bytes[i] = (byte) value;
            if (i == last) {
                // The hibyte constructor with 0 makes each char (b & 0xff), so bytes map to
                // U+0000..U+00FF.
                out[0] = new String(bytes, 0);
                return;
            }
            i++;
            byte delta = salt[position];
            position++;
            value = -delta + value;
        }
    }

    /**
     * The decoded key is interned before the map lookup. Whatever the map returns, including null
     * for an absent key, goes to normalizeNfkc.
     */
    public final String lookup() {
        int step = counterD + 119;
        counterC = step % 128;
        int parity = step % 2;
        Map<String, String> entries = this.entries;
        short shortKey = (short) ExpandableListView.getPackedPositionType(0L);
        int size = (android.os.Process.myTid() >> 22) - 1640062694;
        byte write = (byte) (ViewConfiguration.getScrollBarSize() >> 8);
        int index = -1493059940 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        int seed = -56 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] key;
        Object[] result = key = new Object[1];
        decodeInto(shortKey, size, write, index, seed, key);
        String normalizeNfkc = AppUtils.normalizeNfkc(entries.get(((String) result[0]).intern()));
        int endStep = counterC + 13;
        counterD = endStep % 128;
        int endParity = endStep % 2;
        return normalizeNfkc;
    }

    /**
     * Returns the lock reference stored at construction.
     */
    public final Object getOwner() {
        int step = counterC + 89;
        int next = counterD = step % 128;
        int parity = step % 2;
        Object lock = this.lock;
        int endStep = next + 95;
        counterC = endStep % 128;
        if ((endStep % 2 != 0 ? 1 : 0) != 0) {
            try {
                int crash = 56 / 0;
                return lock;
            } catch (Throwable e) {
                throw e;
            }
        }
        return lock;
    }

    /**
     * Same flow as lookup, but with different index and write arguments, so a different key string
     * is built.
     */
    public final String lookupAlt() {
        int step = counterC + 51;
        counterD = step % 128;
        int parity = step % 2;
        Map<String, String> entries = this.entries;
        short shortKey = (short) (ViewConfiguration.getJumpTapTimeout() >> 16);
        int size = (ViewConfiguration.getPressedStateDuration() >> 16) - 1640062694;
        byte write = (byte) (ExpandableListView.getPackedPositionChild(0L) + 1);
        int index = -1493059957 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int seed = -56 - KeyEvent.keyCodeFromString("");
        Object[] result = new Object[1];
        decodeInto(shortKey, size, write, index, seed, result);
        String normalizeNfkc = AppUtils.normalizeNfkc(entries.get(((String) result[0]).intern()));
        int endStep = counterD + 41;
        counterC = endStep % 128;
        int endParity = endStep % 2;
        return normalizeNfkc;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
