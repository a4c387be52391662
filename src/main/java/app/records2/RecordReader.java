/*
 * Turns a JSON object into an ExpiryInfo and turns any LoadException into an ApiException2.
 * loadRecord reads five keys, a name, an array, a count and two dates, and gets the text of each
 * key at runtime from decode. decode calls two static helpers that it finds by reflection, moves a
 * shared state object between them, and masks each value with the key field. decodeString builds
 * the names of those helpers from the byte table and mask. The static initializer has to set
 * table, mask and key before any of these run.
 */
package app.records2;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.device.ErrorReporter;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;

import expiry.ExpiryInfo;

import text.MessageFormatter;

import codec.DecodeState4;
import app.bundle.JsonObject;
import app.error.ApiException2;
import app.bundle.LoadException;
import reflect.ReflectionCache;

public final class RecordReader {
    /**
     * Combined with a fixed constant and XORed into every value that decode produces; initKey sets
     * it.
     */
    public static long key;
    /**
     * Read only by decodeString, which subtracts entries from it one at a time when it builds a
     * name.
     */
    public static byte[] table;
    /**
     * Only its low two bits are used, as the start code for the second helper's name, so that code
     * is always in 0..3.
     */
    public static int mask;
    /**
     * step and phase are each set from the other plus a constant, modulo 128, so both stay in
     * 0..127.
     */
    public static int step;
    public static int phase;

    static {
        mask = 0;
        // initTable runs after mask is set to 0 and overwrites it with 141, so decode sees 141.
        initTable();
        step = 0;
        phase = 1;
        initKey();
        TypedValue.complexToFloat(0);
        // With step at 0, next is 37, so phase becomes 37 and the odd parity skips the block
        // below.
        int next = step + 37;
        phase = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 0) {
            try {
                int trap = 42 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Reads the fields in a fixed order; the value that getJsonArray returns is not kept, and
     * count falls back to 0 through optInt.
     */
    public static ExpiryInfo loadRecord(JsonObject json) throws ApiException2 {
        int next = step + 37;
        phase = next % 128;
        int parity = next % 2;
        ExpiryInfo info;
        try {
            ErrorReporter.reportError();
            // Each key seed is a constant adjusted by a platform value that is 0 for these inputs,
            // such as getDefaultSize with an unspecified spec, so the seeds stay the same from
            // call to call.
            int nameSeed = 48731 - View.getDefaultSize(0, 0);
            Object[] nameKey = new Object[1];
            decode("", nameSeed, nameKey);
            String name = json.getString(((String) nameKey[0]).intern());
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int arraySeed = 7103 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
            Object[] arrayKey = new Object[1];
            decode("", arraySeed, arrayKey);
            json.getJsonArray(((String) arrayKey[0]).intern());
            int countSeed = Color.red(0) + 47533;
            Object[] countKey = new Object[1];
            decode("", countSeed, countKey);
            int count = json.optInt(((String) countKey[0]).intern(), 0).intValue();
            // Shifting a small timeout right by 16 bits gives 0, and the drawing-cache size
            // shifted by 24 bits also gives 0, so both date seeds keep their base constants.
            int firstDateSeed = 4657 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            Object[] firstDateKey = new Object[1];
            decode("", firstDateSeed, firstDateKey);
            Date firstDate = json.optDate(((String) firstDateKey[0]).intern(), false);
            int secondDateSeed = 10589 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            Object[] secondDateKey = new Object[1];
            decode("", secondDateSeed, secondDateKey);
            Date secondDate = json.optDate(((String) secondDateKey[0]).intern(), false);
            info = new ExpiryInfo(name, count, firstDate, secondDate);
        } catch (LoadException e) {
            StringBuilder builder = new StringBuilder();
            int messageSeed = (ViewConfiguration.getJumpTapTimeout() >> 16) + 7487;
            Object[] messageKey = new Object[1];
            decode("", messageSeed, messageKey);
            // The message joins a decoded prefix, an empty builder and the caught exception, so
            // the cause's details go into the ApiException2 text.
            String message = MessageFormatter.concat((String) messageKey[0], builder, e);
            throw new ApiException2(message);
        }
        // Only a successful load reaches this point; it moves step on from phase in the same way
        // that the initializer moves phase on from step.
        int after = phase + 33;
        step = after % 128;
        int afterParity = after % 2;
        return info;
    }

    /**
     * Rebuilds an obfuscated string literal through reflectively resolved helpers; the result is stored in out[0].
     */
    public static void decode(String s, int seed, Object[] out) {
        try {
            // Each input char maps to one long in values and then to one output char, so the
            // result has the same length as the input.
            char[] chars = s.toCharArray();
            DecodeState4 state = new DecodeState4();
            // The seed is stored in the state for the reflective helpers; this method does not
            // read it again.
            state.seed = seed;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            // The index is never incremented here, so each loop ends only when the second helper
            // moves state.index forward.
            while (state.index < chars.length) {
                int index = state.index;
                char ch = chars[index];
                HashMap cache;
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) ch;
                    cache = ReflectionCache.cache;
                    // The Method is looked up once and cached under a fixed integer key. The
                    // second helper uses the same key in both loops, so whichever loop resolves it
                    // first serves the other.
                    Object method = cache.get(562386246);
                    if (method == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        // Each loadClass argument adds a platform value's sign (-1, 0 or 1) to a
                        // constant.
                        Class type = (Class) ReflectionCache.loadClass((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)
                                + 25431),
                                10 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1),
                                366 - Color.alpha(0));
                        byte startCode = (byte) 0;
                        byte lengthCode = startCode;
                        Object[] methodName = new Object[1];
                        decodeString(startCode, lengthCode, lengthCode, methodName);
                        method = type.getMethod((String) methodName[0], int.class, Object.class, Object.class);
                        cache.put(562386246, method);
                    }
                    // invoke is called with a null receiver, so the target has to be static; its
                    // boxed Long result is unboxed into value.
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps the helper's exception, so the cause is rethrown when there
                    // is one, and the helper's own error reaches the caller.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // key is fixed by initKey, so the XOR mask is the same for every character and
                // every call.
                values[index] = value ^ (key ^ 0x6f99d1bb7da6b69bL);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = cache.get(1412173112);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class type = (Class) ReflectionCache.loadClass((char) (1
                                - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                10 - MotionEvent.axisFromString(""), 481 - Drawable.resolveOpacity(0, 0));
                        // Only the low two bits of mask become the start code, and the length code
                        // is one less than it.
                        byte startCode = (byte) (3 & mask);
                        byte lengthCode = (byte) (startCode - 1);
                        Object[] methodName = new Object[1];
                        decodeString(startCode, lengthCode, lengthCode, methodName);
                        method = type.getMethod((String) methodName[0], Object.class, Object.class);
                        cache.put(1412173112, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The second pass resets the index and copies each masked long into a char, which
            // keeps only its low 16 bits.
            char[] result = new char[length];
            state.index = 0;
            while (state.index < chars.length) {
                int index = state.index;
                result[index] = (char) values[index];
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(1412173112);
                    if (method == null) {
                        float pointLength = PointF.length(0.0F, 0.0F);
                        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class type = (Class) ReflectionCache.loadClass((char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 12,
                                481 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                        byte startCode = (byte) (mask & 3);
                        byte lengthCode = (byte) (startCode - 1);
                        Object[] methodName = new Object[1];
                        decodeString(startCode, lengthCode, lengthCode, methodName);
                        method = type.getMethod((String) methodName[0], Object.class, Object.class);
                        cache.put(1412173112, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions from the helpers escape even though decode
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    public static void initKey() {
        key = -405399809762372344L;
    }

    /**
     * Builds a short name from the byte table; the result is stored in out[0].
     */
    public static void decodeString(byte startCode, int lengthCode, byte offsetCode, Object[] out) {
        // Length is 1 - 4 * lengthCode, so only a code of 0 or below gives a non-empty name; for
        // example, -1 gives 5.
        int length = 1 - lengthCode * 4;
        byte[] bytes = RecordReader.table;
        // Start and offset are set by their codes in the same way, each code stepping the start by
        // 55 and the offset by 4.
        int current = 122 - startCode * 55;
        int offset = 3 - offsetCode * 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        // Without a table, the offset is subtracted from the first char once; otherwise the first
        // char is the start value itself.
        if (bytes == null) {
            current += -offset;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Each later char equals the previous one minus the next table byte, with offset moved
            // forward before each read.
            result[position] = (byte) current;
            int nextPosition = position + 1;
            if (position == last) {
                // The String(byte[], int) constructor with a high byte of 0 turns each byte into a
                // char whose top eight bits are zero.
                out[0] = new String(result, 0);
                return;
            }
            offset++;
            current += -bytes[offset];
            position = nextPosition;
        }
    }

    /**
     * Sets the table to an empty array and sets mask to 141, whose low two bits are 01, so
     * decode's start code is 1.
     */
    public static void initTable() {
        table = new byte[]{};
        mask = 141;
    }

    /**
     * The cast to an erased T lets any Throwable leave unchecked; the method never returns, and
     * callers write throw sneakyThrow(...) so the compiler sees that control ends there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
