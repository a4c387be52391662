/*
 * Converts loosely typed values into Long, Integer, Short, Double, Boolean and String, returning
 * null when a value cannot be converted. It also builds LoadException messages for non-finite
 * numbers, type mismatches and null values. Many paths through the coercion methods step the
 * shared counters seedA and seedB and choose a branch from the parity of the stepped value, so
 * what a call does can depend on how many earlier calls touched those counters. Message texts come
 * from decodePairs and decodeStr, which step cursorA and cursorB, use the mask characters,
 * charTable and extraChar, and fetch helper methods by reflection through ReflectionCache.cache;
 * decodeStrArray builds several of those helper names from keyBytes.
 */
package app.bundle;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.activity.s_2;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.codec.CharCursor;
import app.codec.CipherState;
import reflect.ReflectionCache;
import text.MessageFormatter;

/**
 * Casting/conversion utility for loosely typed values.
 */
public final class ValueCoercer {
    /**
     * Byte sequence that decodeStrArray subtracts from its running value to move from one output
     * byte to the next; it is filled by initializeBytes during class initialization.
     */
    public static byte[] keyBytes;
    /**
     * cursorA and cursorB are the counters stepped by decodePairs and decodeStr; each step adds a
     * constant and reduces mod 128, and the parity of the stepped value picks a branch there.
     */
    public static int cursorA;
    public static int cursorB;
    /**
     * seedA and seedB play the same role for the coercion and error-building methods; after their
     * first step both stay within 0..127. Example: with seedA 0, toLong stores (0 + 43) % 128 = 43
     * in seedB.
     */
    public static int seedA;
    public static int seedB;
    /**
     * In decodePairs, maskB and maskD are folded into the mixed values of the two half rounds,
     * while maskC and maskA are passed as the last argument of the reflective helper.
     */
    public static char maskA;
    public static char maskB;
    public static char maskC;
    public static char maskD;
    /**
     * Entries are mapped one by one in decodeStr into the lookup grid that holds the decoded
     * characters.
     */
    public static char[] charTable;
    /**
     * Mapped in decodeStr into the grid width used for every row * width + column lookup.
     */
    public static char extraChar;

    static {
        // Runs before the other assignments, so keyBytes is set before any method of the class can
        // reach decodeStrArray.
        initializeBytes();
        cursorA = 0;
        cursorB = 1;
        seedA = 0;
        seedB = 1;
        maskA = '\u9889';
        maskB = '\uc361';
        maskC = '\u9c08';
        maskD = '\u67c6';
        charTable = new char[]{};
        extraChar = '\u181b';
    }

    /**
     * Returns a Long unchanged, other Numbers through longValue, and Strings parsed as a double
     * and then narrowed, so "12.9" gives 12 and "-3.7" gives -3. Unparsable text and any other
     * type give null. Which of these paths is open depends on the parity of the stepped seed.
     */
    public static Long toLong(Object obj) {
        // The original seedA is read once; both the seedB store below and the String branch derive
        // from this value, not from the value just stored. Example: seedA 0 gives next 43, parity
        // 1, so a Long skips the first block and is returned at the else branch, leaving seedA =
        // (43 + 93) % 128 = 8.
        int seed = seedA;
        int next = seed + 43;
        int state = next % 128;
        seedB = state;
        int parity = next % 2;
        int zero = 0;
        if (parity == 0) {
            boolean isLong = obj instanceof Long;
            int marker;
            try {
                int trap = 68 / 0;
                marker = isLong ? 55 : 10;
            } catch (Throwable e) {
                throw e;
            }
            if (marker == 55) {
                state += 93;
                seedA = state % 128;
                int unused = state % 2;
                return (Long) obj;
            }
        } else if (obj instanceof Long) {
            state += 93;
            seedA = state % 128;
            int unused = state % 2;
            return (Long) obj;
        }
        // longValue truncates a Double toward zero, and a Float or Double beyond the long range
        // saturates at Long.MIN_VALUE or Long.MAX_VALUE.
        if (obj instanceof Number) {
            return ((Number) obj).longValue();
        }
        if (obj instanceof String) {
            // Example: with the original seed 0 this gives 29, stored in seedB; 29 is odd, so
            // marker stays 0 and the parsed value is returned.
            seed += 29;
            seedB = seed % 128;
            int marker = seed % 2 == 0 ? 1 : zero;
            try {
                if (marker != 1) {
                    // The double-to-long cast saturates and maps NaN to zero: "1e30" gives
                    // Long.MAX_VALUE, "NaN" gives 0 and "1e3" gives 1000.
                    return (long) Double.parseDouble((String) obj);
                }
                Double.parseDouble((String) obj);
            } catch (NumberFormatException e) {
                // A parse failure becomes null instead of propagating to the caller.
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Reached for null and for any value that is neither a Number nor a String, such as a
        // Boolean.
        return null;
    }

    /**
     * Returns value unchanged when it is finite. Otherwise it throws a LoadException whose message
     * is a decoded prefix followed by the value, so positive infinity appends "Infinity" and NaN
     * appends "NaN".
     */
    public static double requireFinite(double value) {
        try {
            int next = seedB + 83;
            seedA = next % 128;
            int parity = next % 2;
            // Both checks are needed because isInfinite is false for NaN.
            if ((!Double.isInfinite(value) ? 0 : 1) != 1 && !Double.isNaN(value)) {
                int next2 = seedA + 53;
                seedB = next2 % 128;
                int parity2 = next2 % 2;
                return value;
            }
            StringBuilder builder = new StringBuilder();
            int length = 25 - TextUtils.getTrimmedLength("");
            Object[] out = new Object[1];
            decodePairs("",
                    length, out);
            String message = builder.append(((String) out[0]).intern()).append(value).toString();
            // Thrown inside the try, caught below and rethrown unchanged by sneakyThrow, so the
            // caller receives this LoadException itself.
            throw new LoadException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns an Integer as is, narrows other Numbers with intValue, which wraps (Long 3000000000
     * gives -1294967296), and casts parsed Strings from double, which saturates ("3000000000"
     * gives 2147483647, "7.9" gives 7).
     */
    public static Integer toInteger(Object obj) {
        boolean isInteger = obj instanceof Integer;
        int zero = 0;
        // Non-Integer inputs are handled first and never touch the seed counters.
        if ((isInteger ? 0 : 1) != 0) {
            if (obj instanceof Number) {
                return ((Number) obj).intValue();
            }
            if (obj instanceof String) {
                try {
                    return (int) Double.parseDouble((String) obj);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            return null;
        }
        // Only the Integer path steps the counters. Example: seedA 0 gives next 7 and marker 28;
        // then state 7 + 119 = 126 goes to seedA, and since 126 is even the integer is returned.
        int next = seedA + 7;
        int state = next % 128;
        seedB = state;
        int marker = next % 2 == 0 ? 98 : 28;
        Integer integer = (Integer) obj;
        if (marker == 98) {
            try {
                int trap = 2 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        state += 119;
        seedA = state % 128;
        if ((state % 2 != 0 ? 1 : zero) != 1) {
            return integer;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns a Short unchanged, narrows other Numbers with shortValue, which wraps (70000 gives
     * 4464), and parses Strings with Short.valueOf, so "1.5" and "40000" end in null rather than
     * being truncated.
     */
    public static Short toShort(Object obj) {
        // Short inputs return before any counter is stepped.
        if (obj instanceof Short) {
            return (Short) obj;
        }
        if ((obj instanceof Number ? 16 : 30) != 16) {
            boolean isString = obj instanceof String;
            int zero = 0;
            if (isString) {
                int next = seedB + 125;
                seedA = next % 128;
                int marker = next % 2 != 0 ? 82 : 69;
                parse: {
                    Short result;
                    NumberFormatException error;
                    try {
                        if (marker != 82) {
                            // Short.valueOf accepts only decimal integers within the short range
                            // and rejects fractions and exponents, unlike the double parsing in
                            // toLong and toInteger.
                            return Short.valueOf((String) obj);
                        }
                        result = Short.valueOf((String) obj);
                    } catch (NumberFormatException e) {
                        error = e;
                        // The labelled break leaves the parse block with the failure recorded and
                        // continues at the counter step that decides the null return.
                        break parse;
                    }
                    try {
                        try {
                            int trap = 0 / 0;
                            return result;
                        } catch (NumberFormatException e) {
                            error = e;
                        }
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            // Reached for rejected strings and for values that are neither Number nor String,
            // including null. Example: seedB 1 gives 114, which is even, so the result is null.
            int next = seedB + 113;
            seedA = next % 128;
            if ((next % 2 == 0 ? 1 : zero) != 0) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Example: seedB 1 gives 60, which is even, so the narrowed short is returned.
        int next = seedB + 59;
        seedA = next % 128;
        if (next % 2 == 0) {
            return ((Number) obj).shortValue();
        }
        ((Number) obj).shortValue();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Never returns normally; the LoadException return type lets callers write throw
     * buildMismatchError(...). When expected is JsonObject.NULL the message is a decoded prefix,
     * obj and a decoded suffix. Otherwise it is a prefix, expected, a separator, obj, a type text
     * and expected's class name, then combined with a tail text and key.
     */
    public static LoadException buildMismatchError(Object obj, Object expected, String key) {
        try {
            int next = seedB + 3;
            seedA = next % 128;
            if ((next % 2 != 0 ? 73 : 28) == 28) {
                // The sentinel is compared by identity, and that branch builds a message without
                // any class name.
                if (expected == JsonObject.NULL) {
                    StringBuilder builder = new StringBuilder();
                    int length = 8 - TextUtils.indexOf("", '0', 0, 0);
                    Object[] out = new Object[1];
                    decodePairs("", length, out);
                    StringBuilder withObj = builder.append(((String) out[0]).intern()).append(obj);
                    byte shift = (byte) (Color.red(0) + 108);
                    int suffixLength = (android.os.Process.myPid() >> 22) + 9;
                    Object[] suffixOut = new Object[1];
                    decodeStr(shift, "", suffixLength, suffixOut);
                    String message = withObj.append(((String) suffixOut[0]).intern()).toString();
                    throw new LoadException(message);
                }
                StringBuilder builder = new StringBuilder();
                int length = TextUtils.lastIndexOf("", '0') + 7;
                Object[] out = new Object[1];
                decodePairs("", length, out);
                StringBuilder withExpected = builder.append(((String) out[0]).intern()).append(expected);
                int separatorLength = 3 - ImageFormat.getBitsPerPixel(0);
                Object[] separatorOut = new Object[1];
                decodePairs("", separatorLength, separatorOut);
                StringBuilder withObj = withExpected.append(((String) separatorOut[0]).intern()).append(obj);
                byte shift = (byte) (TextUtils.indexOf("", '0', 0) + 4);
                int typeLength = 9 - Color.blue(0);
                Object[] typeOut = new Object[1];
                decodeStr(shift, "", typeLength, typeOut);
                // expected.getClass() is reached only when expected is not the sentinel, so
                // expected must be non-null on this path.
                StringBuilder withType = withObj.append(((String) typeOut[0]).intern()).append(expected.getClass().getName());
                int tailLength = (ViewConfiguration.getTapTimeout() >> 16) + 24;
                Object[] tailOut = new Object[1];
                decodePairs("",
                        tailLength, tailOut);
                // The tail text, the builder so far and key go to MessageFormatter.concat, and its
                // result becomes the exception message.
                String message = MessageFormatter.concat((String) tailOut[0], withType, key);
                throw new LoadException(message);
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a Double unchanged, widens other Numbers through doubleValue and parses Strings with
     * Double.valueOf, which trims whitespace and accepts exponents, "NaN" and "Infinity"; " 2.5e1
     * " gives 25.0. Failures and other types give null. NaN is passed through; requireFinite is
     * the separate check.
     */
    public static Double toDouble(Object obj) {
        int seed = seedB;
        int next = seed + 63;
        int state = next % 128;
        seedA = state;
        int parity = next % 2;
        int zero = 0;
        // Only an even stepped value enters the conversion. Example: seedB 1 gives 64, stored in
        // seedA.
        if ((parity != 0 ? 0 : 88) == 88) {
            if ((obj instanceof Double ? 1 : 0) != 1) {
                if ((obj instanceof Number ? 1 : zero) != 1) {
                    if (obj instanceof String) {
                        // seed still holds the original seedB, so with seedB 1 this overwrites the
                        // 64 stored above with (1 + 33) % 128 = 34.
                        seed += 33;
                        seedA = seed % 128;
                        int unused = seed % 2;
                        try {
                            return Double.valueOf((String) obj);
                        } catch (NumberFormatException e) {
                            return null;
                        }
                    }
                    return null;
                }
                // Example: state 64 plus 11 stores 75 in seedB before the widened value is
                // returned.
                state += 11;
                seedB = state % 128;
                int unused = state % 2;
                return ((Number) obj).doubleValue();
            }
            return (Double) obj;
        }
        boolean isDouble = obj instanceof Double;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Never returns normally. A value that is non-null and not JsonObject.NULL yields a message
     * with a decoded prefix, the value, a type text and its class name, combined with key; null
     * and the sentinel yield one fixed decoded message that mentions neither value nor key.
     */
    public static LoadException buildNullError(Object value, String key) {
        try {
            int next = seedA + 57;
            seedB = next % 128;
            // Only an odd stepped value enters; example: seedA 0 gives 57, which is odd, so the
            // comparison yields 76.
            if ((next % 2 == 0 ? 2 : 76) == 76) {
                // null and the JsonObject.NULL sentinel take the same fixed-message path.
                if ((value != null ? 1 : 32) == 1 && value != JsonObject.NULL) {
                    StringBuilder builder = new StringBuilder();
                    int length = 5 - TextUtils.lastIndexOf("", '0', 0, 0);
                    Object[] out = new Object[1];
                    decodePairs("", length, out);
                    StringBuilder withValue = builder.append(((String) out[0]).intern()).append(value);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    byte shift = (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 2);
                    int typeLength = 9 - View.combineMeasuredStates(0, 0);
                    Object[] typeOut = new Object[1];
                    decodeStr(shift, "", typeLength, typeOut);
                    StringBuilder withType = withValue.append(((String) typeOut[0]).intern()).append(value.getClass().getName());
                    int tailLength = 24 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    Object[] tailOut = new Object[1];
                    decodePairs("",
                            tailLength, tailOut);
                    String message = MessageFormatter.concat((String) tailOut[0], withType, key);
                    throw new LoadException(message);
                }
                byte shift = (byte) (80 - View.getDefaultSize(0, 0));
                int length = 14 - TextUtils.getCapsMode("", 0, 0);
                Object[] out = new Object[1];
                decodeStr(shift, "", length, out);
                String message = ((String) out[0]).intern();
                throw new LoadException(message);
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a Boolean unchanged. A String equal, ignoring case, to the first decoded word gives
     * TRUE and to the second gives FALSE; any other string, any number and null give null, so
     * numbers have no truth value here.
     */
    public static Boolean toBoolean(Object obj) {
        if ((obj instanceof Boolean ? 79 : 96) != 96) {
            // Both steps start from the same original seedB and both write seedA, so only the
            // second write survives. Example: seedB 43 stores 98 and then 70, and 70 is even, so
            // the Boolean is returned.
            int seed = seedB;
            int next = seed + 55;
            seedA = next % 128;
            int parity = next % 2;
            Boolean bool = (Boolean) obj;
            int next2 = seed + 27;
            seedA = next2 % 128;
            if (next2 % 2 == 0) {
                return bool;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        boolean isString = obj instanceof String;
        int zero = 0;
        if (isString) {
            String str = (String) obj;
            int firstLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 4;
            Object[] firstOut = new Object[1];
            decodePairs("", firstLength, firstOut);
            // The decoded word is the receiver and str the argument; str is non-null here because
            // instanceof is false for null.
            if ((((String) firstOut[0]).intern().equalsIgnoreCase(str) ? 70 : 17) == 70) {
                int next = seedB + 25;
                seedA = next % 128;
                int parity = next % 2;
                return Boolean.TRUE;
            }
            int secondLength = 5 - TextUtils.getCapsMode("", 0, 0);
            Object[] secondOut = new Object[1];
            decodePairs("", secondLength, secondOut);
            // The second word is decoded only after the first fails to match.
            if (((String) secondOut[0]).intern().equalsIgnoreCase(str)) {
                int next = seedA + 1;
                seedB = next % 128;
                if ((next % 2 == 0 ? 1 : zero) == 0) {
                    return Boolean.FALSE;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        // Final counter step for every input that is neither a Boolean nor a matching string.
        int next = seedA + 53;
        seedB = next % 128;
        if ((next % 2 == 0 ? 18 : 13) != 13) {
            try {
                int trap = 13 / 0;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    /**
     * Decodes the given characters two at a time through sixteen reflective mixing rounds
     * and stores the first {@code length} decoded characters in {@code out[0]}.
     */
    public static void decodePairs(String encoded, int length, Object[] out) {
        try {
            // Two steps run back to back: the first sets cursorB, the second builds on it to set
            // cursorA, and the second step's parity chooses the branch below.
            int next = cursorA + 95;
            int state = cursorB = next % 128;
            int parity = next % 2;
            int next2 = state + 75;
            cursorA = next2 % 128;
            char[] chars;
            if (next2 % 2 != 0) {
                chars = encoded.toCharArray();
                try {
                    int trap = 10 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                chars = encoded.toCharArray();
            }
            // cursor.index is both the read position and the write position for each two-character
            // block.
            CharCursor cursor = new CharCursor();
            // result has the input's length; input is consumed two characters per block, so the
            // input length is expected to be even.
            char[] result = new char[chars.length];
            cursor.index = 0;
            char[] pair = new char[2];
            while (true) {
                int position = cursor.index;
                if ((position < chars.length ? 41 : 13) != 13) {
                    // cursorB is re-stepped for every block, so the branch that loads the pair can
                    // differ from block to block.
                    int step = cursorA + 75;
                    int stepState = step % 128;
                    cursorB = stepState;
                    if ((step % 2 == 0 ? 0 : 1) != 0) {
                        pair[0] = chars[position];
                        position++;
                        pair[1] = chars[position];
                    } else {
                        pair[1] = chars[position];
                        pair[0] = chars[position % 1];
                    }
                    // sum restarts at 58224 for each block and drops by 40503 after every round,
                    // reaching 58224 - 16 * 40503 = -589824 once the 16 rounds finish; it stays
                    // well within int range.
                    int sum = 58224;
                    stepState += 125;
                    cursorA = stepState % 128;
                    int stepParity = stepState % 2;
                    for (int round = 0; (round < 16 ? 0 : 1) != 1; round++) {
                        int roundStep = cursorB + 121;
                        cursorA = roundStep % 128;
                        int roundParity = roundStep % 2;
                        char right = pair[1];
                        // Addition binds tighter than XOR, so this is (pair[0] + sum) XOR
                        // ((pair[0] << 4) + k), where k is the low 16 bits of maskB XORed with the
                        // long constant.
                        int mixed = pair[0] + sum ^ (pair[0] << 4) + (char) (int) (maskB ^ 0x4c446c1c98615feeL);
                        // pair[0] is a char, at most 65535, so the unsigned shift yields at most
                        // 2047.
                        int shifted = pair[0] >>> 5;
                        char firstKey = maskC;
                        HashMap cache;
                        char newRight;
                        try {
                            // The arguments are the current right half, the two mixed values and
                            // maskC; the helper's Character result replaces pair[1].
                            Object[] args = new Object[4];
                            args[3] = (int) firstKey;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            // The Method is resolved once and stored under a fixed int key in the
                            // shared ReflectionCache.cache; later rounds, blocks and calls reuse
                            // it, and the second half round uses the same key.
                            cache = ReflectionCache.cache;
                            Object method = cache.get(1422750166);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) Color.red(0), 10 - TextUtils.getOffsetBefore("", 0),
                                        375 - TextUtils.lastIndexOf("", '0', 0, 0));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] nameOut = new Object[1];
                                // decodeStrArray is called with count 0 here, so the helper's name
                                // is a single character.
                                decodeStrArray(first, second, (byte) (second | 0x11), nameOut);
                                String name = (String) nameOut[0];
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = owner.getMethod(name, types);
                                cache.put(1422750166, method);
                            }
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Method.invoke wraps what the helper throws in
                            // InvocationTargetException; rethrowing the cause passes on the
                            // helper's own exception, which the outer catch forwards through
                            // sneakyThrow.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The right half must be stored first, because the second half round mixes
                        // the new pair[1] into the left half.
                        pair[1] = newRight;
                        char left = pair[0];
                        int mixed2 = pair[1] + sum ^ (pair[1] << 4) + (char) (int) (maskD ^ 0x4c446c1c98615feeL);
                        int shifted2 = pair[1] >>> 5;
                        char secondKey = maskA;
                        char newLeft;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) secondKey;
                            args[2] = shifted2;
                            args[1] = mixed2;
                            args[0] = (int) left;
                            Object method = cache.get(1422750166);
                            if (method == null) {
                                char classSeed = (char) Color.alpha(0);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class owner = (Class) ReflectionCache.resolveClass(classSeed,
                                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 10,
                                        375 - android.os.Process.getGidForName(""));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] nameOut = new Object[1];
                                decodeStrArray(first, second, (byte) (second | 0x11), nameOut);
                                String name = (String) nameOut[0];
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = owner.getMethod(name, types);
                                cache.put(1422750166, method);
                            }
                            newLeft = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        pair[0] = newLeft;
                        sum -= 40503;
                    }
                    // Writes back to the same two positions the block was read from.
                    int index = cursor.index;
                    result[index] = pair[0];
                    result[index + 1] = pair[1];
                    try {
                        // The cursor is passed as both arguments to a second cached helper;
                        // nothing else in this loop changes cursor.index, so this call is what
                        // moves the loop to the next block and lets it end.
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        HashMap cache = ReflectionCache.cache;
                        Object method = cache.get(-1846073252);
                        if (method == null) {
                            char classSeed = (char) (41901 - View.combineMeasuredStates(0, 0));
                            int classLength = 11 - TextUtils.getTrimmedLength("");
                            float pointLength = PointF.length(0.0F, 0.0F);
                            Class owner = (Class) ReflectionCache.resolveClass(classSeed, classLength, 492 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] nameOut = new Object[1];
                            decodeStrArray(first, second, (byte) (second | 0x15), nameOut);
                            method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                            cache.put(-1846073252, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // Only the first length characters are kept; a length larger than the input's
                // length raises StringIndexOutOfBoundsException here.
                out[0] = new String(result, 0, length);
                return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a String unchanged, any other non-null object through String.valueOf, so Integer 5
     * gives "5", and null for null.
     */
    public static String toStringValue(Object obj) {
        if ((obj instanceof String ? 35 : 30) != 30) {
            int next = seedB + 55;
            int state = next % 128;
            seedA = state;
            String str;
            if (next % 2 != 0) {
                str = (String) obj;
                try {
                    int trap = 74 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                str = (String) obj;
            }
            // state continues from next. Example: seedB 1 gives 56, which is even; then 56 + 57 =
            // 113 goes to seedB, and since it is odd the string is returned.
            state += 57;
            seedB = state % 128;
            if (state % 2 != 0) {
                return str;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Example: seedA 0 gives 57, which is odd, so String.valueOf's result is returned.
        if ((obj != null ? 16 : 46) != 46) {
            int next = seedA + 57;
            seedB = next % 128;
            if (next % 2 != 0) {
                return String.valueOf(obj);
            }
            String.valueOf(obj);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    /**
     * Decodes the given characters pairwise against the character table and stores the
     * resulting string in {@code out[0]}.
     */
    public static void decodeStr(byte shift, String encoded, int length, Object[] out) {
        try {
            // Both counter steps below start from this one copy of cursorB.
            int cursor = cursorB;
            int next = cursor + 5;
            cursorA = next % 128;
            if (next % 2 != 0) {
                try {
                    int trap = 69 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            cursor += 63;
            cursorA = cursor % 128;
            // Only an even stepped value leads to decoding.
            if ((cursor % 2 != 0 ? 0 : 1) == 1) {
                char[] chars = encoded.toCharArray();
                CipherState state = new CipherState();
                // Each entry is mapped through a cached helper into a fresh array, so charTable
                // itself is never modified.
                char[] table = charTable;
                if (table != null) {
                    int step = cursorA + 21;
                    cursorB = step % 128;
                    int stepParity = step % 2;
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        char entry = table[index];
                        char decodedEntry;
                        try {
                            Object[] args = {(int) entry};
                            HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(-1479020743);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((char) (16767 - (android.os.Process.myPid() >> 22)),
                                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 11,
                                        KeyEvent.keyCodeFromString("") + 603)).getMethod("", int.class);
                                cache.put(-1479020743, method);
                            }
                            decodedEntry = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decodedTable[index] = decodedEntry;
                    }
                    table = decodedTable;
                }
                // extraChar is mapped the same way; the result is the grid width, so row r, column
                // c is table[r * decodedKey + c]. Example: width 5, row 2, column 3 gives index
                // 13.
                char keySeed = extraChar;
                char decodedKey;
                try {
                    Object[] args = {(int) keySeed};
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(-1479020743);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((char) (16767 - View.resolveSize(0, 0)),
                                11 - (ViewConfiguration.getTouchSlop() >> 8),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 603)).getMethod("", int.class);
                        cache.put(-1479020743, method);
                    }
                    decodedKey = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                char[] result = new char[length];
                int evenLength;
                // An odd length decodes its last character alone by subtracting shift, and the
                // pair loop covers only evenLength characters. Example: length 7 gives pairs 0-1,
                // 2-3, 4-5 and character 6 alone.
                if (length % 2 != 0) {
                    evenLength = length - 1;
                    result[evenLength] = (char) (chars[evenLength] - shift);
                    int step = cursorA + 63;
                    cursorB = step % 128;
                    int stepParity = step % 2;
                } else {
                    evenLength = length;
                }
                // With evenLength 0 or 1 there is no pair to process and the loop is skipped.
                if ((evenLength > 1 ? 0 : 97) == 0) {
                    state.position = 0;
                    while (true) {
                        int position = state.position;
                        if ((position < evenLength ? 0 : 1) == 1) {
                            break;
                        }
                        int step = cursorB + 77;
                        cursorA = step % 128;
                        int stepParity = step % 2;
                        char first = chars[position];
                        state.firstChar = first;
                        int nextPosition = position + 1;
                        char second = chars[nextPosition];
                        state.secondChar = second;
                        // Equal characters bypass the grid; each is simply shifted down by shift.
                        if (first == second) {
                            result[position] = (char) (first - shift);
                            result[nextPosition] = (char) (second - shift);
                        } else {
                            HashMap cache;
                            int firstIndex;
                            try {
                                // state and decodedKey are passed repeatedly. The row and column
                                // fields of state read below are not assigned in this method
                                // before they are read, so they hold whatever state contains after
                                // these helper calls.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) decodedKey;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) decodedKey;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) decodedKey;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) decodedKey;
                                args[1] = state;
                                args[0] = state;
                                cache = ReflectionCache.cache;
                                Object method = cache.get(40444110);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                            19 - Gravity.getAbsoluteGravity(0, 0), Drawable.resolveOpacity(0, 0) + 74);
                                    byte nameFirst = (byte) 0;
                                    byte nameSecond = (byte) nameFirst;
                                    Object[] nameOut = new Object[1];
                                    decodeStrArray(nameFirst, nameSecond, (byte) nameSecond, nameOut);
                                    String name = (String) nameOut[0];
                                    Class[] types = new Class[13];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    types[2] = intType;
                                    types[3] = Object.class;
                                    types[4] = Object.class;
                                    types[5] = intType;
                                    types[6] = Object.class;
                                    types[7] = Object.class;
                                    types[8] = intType;
                                    types[9] = Object.class;
                                    types[10] = Object.class;
                                    types[11] = intType;
                                    types[12] = Object.class;
                                    method = owner.getMethod(name, types);
                                    cache.put(40444110, method);
                                }
                                firstIndex = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int firstColumn = state.firstColumn;
                            // Three lookup cases follow: the helper's index matches
                            // state.firstColumn, the two rows are equal, or neither holds.
                            if ((firstIndex == firstColumn ? 71 : 23) != 23) {
                                int branchStep = cursorB + 11;
                                cursorA = branchStep % 128;
                                int branchParity = branchStep % 2;
                                int swappedIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) decodedKey;
                                    args[8] = state;
                                    args[7] = (int) decodedKey;
                                    args[6] = (int) decodedKey;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) decodedKey;
                                    args[2] = (int) decodedKey;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = cache.get(1015986309);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getMinimumFlingVelocity()
                                                >> 16), Color.alpha(0) + 19,
                                                74 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                        byte nameFirst = (byte) 0;
                                        byte nameSecond = (byte) nameFirst;
                                        Object[] nameOut = new Object[1];
                                        decodeStrArray(nameFirst, nameSecond, (byte) (nameSecond + 2), nameOut);
                                        String name = (String) nameOut[0];
                                        Class[] types = new Class[11];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        types[2] = intType;
                                        types[3] = intType;
                                        types[4] = Object.class;
                                        types[5] = Object.class;
                                        types[6] = intType;
                                        types[7] = intType;
                                        types[8] = Object.class;
                                        types[9] = intType;
                                        types[10] = Object.class;
                                        method = owner.getMethod(name, types);
                                        cache.put(1015986309, method);
                                    }
                                    swappedIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                // The second character comes from secondRow and firstColumn, while
                                // the first comes from the index the second helper returns.
                                int secondIndex = state.secondRow * decodedKey + state.firstColumn;
                                int pos = state.position;
                                result[pos] = table[swappedIndex];
                                result[pos + 1] = table[secondIndex];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // Same row: both columns are replaced through s_2.b before the
                                // lookup, and the outputs cross over, so the first character uses
                                // the new second column and the second uses the new first column.
                                if (firstRow == secondRow) {
                                    int branchStep = cursorB + 55;
                                    cursorA = branchStep % 128;
                                    int branchParity = branchStep % 2;
                                    // The new columns are stored back into state as well as used
                                    // for the lookup.
                                    int newSecondColumn = state.secondColumn = s_2.b(state.secondColumn, decodedKey, 1, decodedKey);
                                    int newFirstColumn = state.firstColumn = s_2.b(firstColumn, decodedKey, 1, decodedKey);
                                    int pos = state.position;
                                    result[pos] = table[firstRow * decodedKey + newSecondColumn];
                                    result[pos + 1] = table[secondRow * decodedKey + newFirstColumn];
                                } else {
                                    // Rows differ: each output character is read from its own row
                                    // and column.
                                    int secondIndex = secondRow * decodedKey + state.secondColumn;
                                    int pos = state.position;
                                    result[pos] = table[firstRow * decodedKey + firstColumn];
                                    result[pos + 1] = table[secondIndex];
                                }
                            }
                        }
                        // Moves to the next pair; the loop ends once position reaches evenLength.
                        state.position += 2;
                    }
                }
                // Final pass over all length characters. step is computed from cursorB, which this
                // loop never changes, so every iteration takes the same branch: an odd step ANDs
                // every third character from index 0 with 0x1479, an even step XORs every
                // character with 0x359a. Example: cursorB 0 gives 85, odd, so indexes 0, 3, 6 are
                // masked.
                int index = 0;
                while ((index < length ? 51 : 96) != 96) {
                    int step = cursorB + 85;
                    cursorA = step % 128;
                    if ((step % 2 != 0 ? 0 : 1) != 1) {
                        result[index] &= 0x1479;
                        index += 3;
                        continue;
                    }
                    result[index] ^= 0x359a;
                    index++;
                }
                // The whole result array is used, whereas decodePairs trims its output to length.
                out[0] = new String(result);
                return;
            }
            encoded.toCharArray();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Called from the static initializer; each call replaces keyBytes with a new array.
     */
    public static void initializeBytes() {
        keyBytes = new byte[]{};
    }

    /**
     * Builds a string of {@code 1 - count * 2} bytes, each derived from the previous one
     * by subtracting the next entry of {@link #keyBytes}.
     */
    public static void decodeStrArray(int offset, short count, int base, Object[] out) {
        // The output size is 1 - 2 * count: count 0 gives 1 and count -2 gives 5, while any
        // positive count gives a negative size and NegativeArraySizeException.
        int size = 1 - count * 2;
        // Output byte i equals base + 99 minus the sum of i key entries read from keyIndex onward,
        // with the byte cast keeping the low 8 bits.
        int current = base + 99;
        // Reading starts at key index 4 + 2 * offset.
        int keyIndex = offset * 2 + 4;
        byte[] key = keyBytes;
        byte[] bytes = new byte[size];
        int position = -1;
        int last = size - 1;
        if (key == null) {
            int advanced = keyIndex;
            advanced++;
            position = -1;
            current = -keyIndex + current;
            keyIndex = advanced;
        }
        while (true) {
            position++;
            bytes[position] = (byte) current;
            // The loop stops right after the last byte is written, so with size 1 keyBytes is
            // never read; every call in this class passes count 0.
            if (position == last) {
                // String(byte[], int hibyte) builds each char as (hibyte << 8) | (b & 0xff); with
                // hibyte 0 every byte maps to a char from 0 to 255.
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = key[keyIndex];
            keyIndex++;
            current = -delta + current;
        }
    }

    /**
     * Type erasure turns the cast to T into an unchecked no-op, so the throwable leaves unchanged
     * even when it is checked; the RuntimeException return type lets callers write throw
     * sneakyThrow(t) to satisfy the compiler, though the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
