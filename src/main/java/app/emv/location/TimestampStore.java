/*
 * Keeps the latest update timestamp in private shared preferences and reports whether a newly
 * given value differs from the one already saved. saveTimestamp loads the stored value into the
 * static lastTimestamp on first use, compares the new value against it, and writes only when it
 * changed. The preferences file name and key are produced at run time by decodeString.
 * decodeString maps each character through a static method found by reflection and cached in
 * ReflectionCache.methodCache, then may rotate and reverse the result; buildKeyString builds those
 * method names from the static key table. The counter fields are written in saveTimestamp and
 * decodeString, but no branch in either method reads them.
 */
package app.emv.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.decode.CharState;
import app.device.ErrorReporter;
import reflect.ReflectionCache;
import app.card.request.ValidationHelper;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;

/**
 * Holds only static state and methods; the static initializer fills key and seed before any method
 * below can run.
 */
public final class TimestampStore {
    /**
     * Timestamp of the latest saved update
     */
    public static long lastTimestamp;
    /**
     * Set modulo 128 by decodeString on each call and loop pass; decoding never reads it.
     */
    public static int decodePrimaryCounter;
    public static int decodeSecondaryCounter;
    /**
     * Byte table that buildKeyString reads as successive increments; initKey replaces it during
     * static initialization.
     */
    public static byte[] key = null;
    /**
     * Passed as the second int argument to the per-character method that decodeString invokes; set
     * by initSeed.
     */
    public static int seed;
    /**
     * Set modulo 128 throughout saveTimestamp; the method never branches on it.
     */
    public static int primaryCounter;
    public static int secondaryCounter;

    static {
        // initKey and initSeed run first so that key and seed are ready before decodeString or
        // buildKeyString is used.
        initKey();
        decodePrimaryCounter = 0;
        decodeSecondaryCounter = 1;
        primaryCounter = 0;
        secondaryCounter = 1;
        initSeed();
        // The return values of these three platform calls are discarded.
        ViewConfiguration.getZoomControlsTimeout();
        android.os.Process.getGidForName("");
        android.os.Process.getThreadPriority(0);
        // Zero means the saved value has not been loaded yet; saveTimestamp reads preferences only
        // while it is zero.
        lastTimestamp = 0;
        // primaryCounter was just set to 0, so i is 39 and secondaryCounter becomes 39; 39 is odd,
        // so the branch below is not taken.
        int i = primaryCounter + 39;
        secondaryCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Saves the latest update timestamp if it differs from the previously saved one
     *
     * @return {@code true} if the {@code timestamp} differs from the saved one and has been stored,
     * {@code false} if it is {@code -1} or equal to the saved one
     */
    public static boolean saveTimestamp(Context context, long timestamp) {
        // -1 means no timestamp and is rejected before preferences are touched; it is also the
        // default returned below when the key is absent.
        if (timestamp == -1L) {
            secondaryCounter = (primaryCounter + 5) % 128;
            primaryCounter = (secondaryCounter + 61) % 128;
            return false;
        }

        int i = secondaryCounter + 89;
        primaryCounter = i % 128;
        // Preferences are read only while the in-memory copy is still 0; after that, comparisons
        // use lastTimestamp alone.
        if (lastTimestamp == 0L) {
            primaryCounter = (secondaryCounter + 41) % 128;
            Object[] prefsName = new Object[1];
            // Writes the preferences file name into prefsName[0]; a second call below produces the
            // key to read.
            decodeString(46 - TextUtils.lastIndexOf("", '0', 0, 0), true, Color.red(0) + 34,
                    "", 286 - MotionEvent.axisFromString(""),
                    prefsName);
            // MODE_PRIVATE limits the preferences file to this app.
            SharedPreferences preferences = context.getSharedPreferences(((String) prefsName[0]).intern(), Context.MODE_PRIVATE);
            // elapsedRealtime counts up from boot and is positive, so Long.signum gives 1 and the
            // offset passed below is 281.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] prefsKey = new Object[1];
            decodeString(6 - (android.os.Process.myPid() >> 22), false,
                    TextUtils.getCapsMode("", 0, 0) + 2,
                    "",
                    282 - Long.signum(elapsedRealtime),
                    prefsKey);
            // A missing key yields -1, which leaves lastTimestamp non-zero, so this load is not
            // repeated. A stored 0 would be loaded again on the next call.
            lastTimestamp = preferences.getLong(((String) prefsKey[0]).intern(), -1L);
        }

        // An unchanged timestamp is not rewritten; the error reporter is still called and false is
        // returned.
        if (timestamp == lastTimestamp) {
            ErrorReporter.reportError();
            return false;
        } else {
            primaryCounter = (secondaryCounter + 65) % 128;

            // The in-memory copy is updated before the write, so later calls compare against this
            // value whatever the commit does.
            lastTimestamp = timestamp;
            Object[] editorName = new Object[1];
            decodeString(View.resolveSize(0, 0) + 47, true,
                    (ViewConfiguration.getPressedStateDuration() >> 16) + 34,
                    "",
                    287 - TextUtils.indexOf("", ""),
                    editorName);
            // The editor comes from ValidationHelper, given the decoded file name, the context and
            // mode 0.
            SharedPreferences.Editor editor = ValidationHelper.getEditor((String) editorName[0], context, 0);
            Object[] editorKey = new Object[1];
            decodeString(5 - ExpandableListView.getPackedPositionChild(0L),
                    false,
                    1 - MotionEvent.axisFromString(""),
                    "",
                    TextUtils.indexOf("", "", 0) + 281,
                    editorKey);
            // commit() writes synchronously before this method returns.
            editor.putLong(((String) editorKey[0]).intern(), timestamp).commit();
            secondaryCounter = (primaryCounter + 31) % 128;
            // Multiplying by 1000 treats the timestamp as seconds; the Date object is discarded.
            new Date(timestamp * 1000L);
            ErrorReporter.reportError();
            return true;
        }
    }

    /**
     * Assigns a new array literal to key; called from the static initializer.
     */
    public static void initKey() {
        key = new byte[]{
        };
    }

    /**
     * Sets the value that decodeString passes as the second argument of its per-character call.
     */
    public static void initSeed() {
        seed = -414564691;
    }

    /**
     * Builds a method name from the key table and stores it in {@code result[0]}.
     */
    public static void buildKeyString(byte base, byte start, byte sizeFactor, Object[] result) {
        // With sizeFactor 0, as in every call in decodeString, size is 1, so the loop stores value
        // once and exits before it reads the table.
        int index = 3 - (start * 3);
        int value = 112 - (base * 2);
        byte[] table = key;
        int size = 1 - (sizeFactor * 4);
        byte[] bytes = new byte[size];
        int last = size - 1;
        int pos = 0;
        // When key is null, the first byte comes from index and last instead of base.
        if (table == null) {
            value = index + last;
        }
        // Each pass writes the running value and then adds the next table entry. Because index is
        // incremented first, the first entry read is at 4 - 3 * start.
        while (true) {
            index++;
            bytes[pos] = (byte) value;
            if (pos == last) {
                break;
            }
            pos++;
            value += table[index];
        }

        // This String constructor takes a high byte; with 0, each byte becomes the char with that
        // low byte.
        result[0] = new String(bytes, 0);
    }

    /**
     * Decodes an obfuscated string and stores it in {@code result[0]}.
     */
    public static void decodeString(int length, boolean reverse, int rotation, String encoded, int offset, Object[] result) {
        // Any exception from the reflective calls, checked or not, reaches the caller unchanged
        // through sneakyThrow.
        try {
            decodePrimaryCounter = (decodeSecondaryCounter + 79) % 128;
            // encoded must hold at least length characters, since indices up to length - 1 are
            // read from it.
            char[] encodedChars = encoded.toCharArray();
            CharState state = new CharState();
            char[] decoded = new char[length];
            state.index = 0;
            // This loop does not change state.index itself; it ends only through the second
            // reflective call, which receives state.
            while (state.index < length) {
                int index = state.index;
                // The encoded char plus offset is stored, with the raw char also kept in
                // state.current, and is then replaced by the mapped value.
                decoded[index] = (char) (offset + (state.current = encodedChars[index]));
                char current = decoded[index];
                HashMap methodCache;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = seed;
                    args[0] = (int) current;
                    methodCache = ReflectionCache.methodCache;
                    // Each Method is looked up once under its numeric key in the shared cache, and
                    // later calls reuse it.
                    Object method = methodCache.get(223324575);
                    if (method == null) {
                        Class cls = (Class) ReflectionCache.loadClass(
                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                Long.signum(ExpandableListView.getPackedPositionForGroup(0)) + 19,
                                168 - (ViewConfiguration.getTouchSlop() >> 8));
                        Object[] methodName = new Object[1];
                        buildKeyString((byte) 1, (byte) 0, (byte) 0, methodName);
                        // Resolved as a static method taking two ints, so the invoke below passes
                        // null as its receiver.
                        method = cls.getMethod((String) methodName[0], int.class, int.class);
                        methodCache.put(223324575, method);
                    }
                    // The reflective result is unboxed from Character.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    // invoke wraps exceptions thrown by the target in InvocationTargetException;
                    // the cause is rethrown so callers see the real error.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                decoded[index] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    // Reuses the methodCache obtained in the first reflective block of this pass.
                    Object method = methodCache.get(-426920132);
                    if (method == null) {
                        Class cls = (Class) ReflectionCache.loadClass(
                                (char) (38204 - AndroidCharacter.getMirror('0')),
                                18 - ExpandableListView.getPackedPositionChild(0L),
                                187 - ExpandableListView.getPackedPositionGroup(0L));
                        Object[] methodName = new Object[1];
                        buildKeyString((byte) 0, (byte) 0, (byte) 0, methodName);
                        method = cls.getMethod((String) methodName[0], Object.class, Object.class);
                        methodCache.put(-426920132, method);
                    }
                    // advances state.index
                    ((Method) method).invoke(null, args);
                } catch (Throwable th2) {
                    Throwable cause2 = th2.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw th2;
                }
                decodeSecondaryCounter = (decodePrimaryCounter + 113) % 128;
            }
            // Rotates left by rotation. With length 5 and rotation 2, abcde becomes cdeab. A
            // rotation larger than length makes arraycopy throw.
            if (rotation > 0) {
                state.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
                System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
                decodePrimaryCounter = (decodeSecondaryCounter + 61) % 128;
            }
            // Reversal runs after the rotation, so the result is rotate-then-reverse, not the
            // other way around.
            if (reverse) {
                char[] reversed = new char[length];
                // state.index is reset, and again only the reflective call advances it.
                state.index = 0;
                while (state.index < length) {
                    reversed[state.index] = decoded[length - state.index - 1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        HashMap methodCache = ReflectionCache.methodCache;
                        Object method = methodCache.get(-426920132);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.loadClass(
                                    (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 38156),
                                    19 - ExpandableListView.getPackedPositionType(0L),
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 187);
                            Object[] methodName = new Object[1];
                            buildKeyString((byte) 0, (byte) 0, (byte) 0, methodName);
                            method = cls.getMethod((String) methodName[0], Object.class, Object.class);
                            methodCache.put(-426920132, method);
                        }
                        // advances state.index
                        ((Method) method).invoke(null, args);
                    } catch (Throwable th3) {
                        Throwable cause3 = th3.getCause();
                        if (cause3 != null) {
                            throw cause3;
                        }
                        throw th3;
                    }
                }
                decoded = reversed;
            }
            result[0] = new String(decoded);
        } catch (Throwable th) {
            // sneakyThrow always throws; the throw keyword here only satisfies the compiler.
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as it is,
        // even a checked one.
        throw (T) thrown;
    }
}
