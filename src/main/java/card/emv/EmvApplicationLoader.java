/*
 * Builds EmvApplication objects from a JsonObject, where each JSON key is produced at run time by
 * decode rather than written as a literal. createApplication computes five parameter sets from
 * platform calls that return fixed values for their arguments. It passes each set to decode and
 * reads the name, activation method, label, description and reference with the resulting keys.
 * decode builds a string by walking encodedBytes backwards and adding each transformed byte to the
 * previous character, using helper methods it resolves by reflection through ReflectionCache and
 * decodeName. The static counters seedOffset and rotationState are shared by every call, and their
 * parities steer several branches, so a call's path depends on the calls made before it.
 */
package card.emv;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;

import app.mode.ActivationMethod;
import app.bundle.JsonObject;
import app.error.ApiException2;
import reflect.ReflectionCache;
import app.text.DecoderState;

public final class EmvApplicationLoader {
    /**
     * Read by decodeName as its step table, and its length is also passed to decodeName as an
     * argument; initKeyBytes fills it in the static block before any decode call can run.
     */
    public static byte[] keyBytes;
    /**
     * Together with rotationState, a counter kept in 0..127 by the % 128 after each update; most
     * updates read one counter and write the other.
     */
    public static int seedOffset;
    public static int rotationState;
    /**
     * Source table for decode: characters are read from it backwards from an index computed from
     * the offset argument, and in the length-from-data case a byte at a computed position supplies
     * the length.
     */
    public static byte[] encodedBytes;
    /**
     * keyBase, saltBase and offsetBase are fixed inputs to the reflective helpers in decode;
     * keyBase and offsetBase are also XORed with a long constant to shift the length and the start
     * index.
     */
    public static int keyBase;
    public static int saltBase;
    public static int offsetBase;

    static {
        // Runs first so keyBytes is set before decode can reach decodeName, which reads
        // keyBytes.length in the byte-copy branch.
        initKeyBytes();
        // Start values: with seedOffset 0 the first length-from-data path in decode computes 0 +
        // 73 = 73, an odd counter, so its copy starts at index 0.
        seedOffset = 0;
        rotationState = 1;
        encodedBytes = new byte[]{-117, -123, -121, 117, -106, 106, -53, -123, -121, 117, 36, -52, -123, 119, -124, 127,
                -120, 61, -64, -117, 37, -64, 123, -127, 81, 67, -52, -117, -115, 123, -101, 120, 85, -116, 99, -127,
                -96, -99, 99, -115, -95, -99, 99, -115, 112, 112, 112, 112, 112, 112};
        keyBase = 1033229368;
        saltBase = 592945145;
        offsetBase = 1903975237;
    }

    /**
     * Creates an EMV application from a JSON object.
     *
     * @param json the JSON object
     * @return the EMV application
     * @throws ApiException2 if the activation method in the JSON is not valid
     */
    public static EmvApplication createApplication(JsonObject json) throws ApiException2 {
        // lastIndexOf finds no '0' in an empty string and returns -1, so the addend is -1 - (-1) =
        // 0.
        short nameAddend = (short) (-1 - TextUtils.lastIndexOf("", '0', 0));
        // Shifting a non-negative value below 65536 right by 16 bits yields 0, which leaves the
        // constant as the seed.
        int nameSeed = -516049696 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        byte nameMask = (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The sign of the clock reading (-1, 0 or 1) is added, so the offset can move by one
        // depending on it.
        int nameOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1290374966;
        int nameLengthKey = -70 - TextUtils.indexOf("", "", 0, 0);
        Object[] nameKey = new Object[1];
        // decode writes the key string into nameKey[0]; the one-element array serves as an out
        // parameter.
        decode(nameAddend, nameSeed, nameMask, nameOffset, nameLengthKey, nameKey);
        // Unlike the three optional fields below, which fall back to null through optString, the
        // name is read with getString.
        String name = json.getString(((String) nameKey[0]).intern());
        ActivationMethod activationMethod;
        // The try covers the key computation, the lookup and ActivationMethod.of, so an
        // IllegalArgumentException from any of them leads to the ApiException2 below.
        try {
            short methodAddend = (short) (TextUtils.indexOf("", '0', 0, 0) + 1);
            int methodSeed = -516049685 - Color.blue(0);
            byte methodMask = (byte) (ViewConfiguration.getPressedStateDuration() >> 16);
            float complexToFloat = TypedValue.complexToFloat(0);
            int methodOffset = -1290374964 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            float length = PointF.length(0.0F, 0.0F);
            int methodLengthKey = -68 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
            Object[] methodKey = new Object[1];
            decode(methodAddend, methodSeed, methodMask, methodOffset, methodLengthKey, methodKey);
            activationMethod = ActivationMethod.of(json.getString(((String) methodKey[0]).intern()));
        } catch (IllegalArgumentException e) {
            // The message is a decoded prefix followed by the value read with a second decoded
            // key, so the exception text carries what the JSON held.
            StringBuilder builder = new StringBuilder();
            short prefixAddend = (short) (-1 - TextUtils.indexOf("", '0', 0));
            int prefixSeed = (KeyEvent.getMaxKeyCode() >> 16) - 516049728;
            float minVolume = AudioTrack.getMinVolume();
            byte prefixMask = (byte) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            int prefixOffset = -1290374961 - TextUtils.getCapsMode("", 0, 0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int prefixLengthKey = -43 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
            Object[] prefix = new Object[1];
            decode(prefixAddend, prefixSeed, prefixMask, prefixOffset, prefixLengthKey, prefix);
            StringBuilder messageBuilder = builder.append(((String) prefix[0]).intern());
            short keyAddend = (short) (ViewConfiguration.getFadingEdgeLength() >> 16);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int keySeed = -516049684 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            byte keyMask = (byte) TextUtils.getOffsetBefore("", 0);
            int keyOffset = -1290374964 - Color.red(0);
            int keyLengthKey = -68 - Drawable.resolveOpacity(0, 0);
            Object[] methodKey = new Object[1];
            decode(keyAddend, keySeed, keyMask, keyOffset, keyLengthKey, methodKey);
            String message = messageBuilder.append(json.getString(((String) methodKey[0]).intern())).toString();
            // ApiException2 is the declared checked exception; the caught IllegalArgumentException
            // is not attached to it as a cause.
            throw new ApiException2(message);
        }
        short labelAddend = (short) (TextUtils.indexOf("", '0', 0) + 1);
        float minVolume = AudioTrack.getMinVolume();
        int labelSeed = -516049685 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        long realtime = SystemClock.elapsedRealtime();
        byte labelMask = (byte) (1 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1));
        float maxVolume = AudioTrack.getMaxVolume();
        int labelOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1290374933;
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216 as an int, so the length key
        // is -16777284 + 16777216 = -68.
        int labelLengthKey = -16777284 - Color.rgb(0, 0, 0);
        Object[] labelKey = new Object[1];
        decode(labelAddend, labelSeed, labelMask, labelOffset, labelLengthKey, labelKey);
        // optString with null as fallback; description and reference are read the same way.
        String label = json.optString(((String) labelKey[0]).intern(), null);
        short descriptionAddend = (short) (-1 - TextUtils.lastIndexOf("", '0', 0));
        int descriptionSeed = View.resolveSize(0, 0) - 516049701;
        byte descriptionMask = (byte) (ViewConfiguration.getScrollBarSize() >> 8);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int descriptionOffset = -1290374928 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
        int descriptionLengthKey = -67 - View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] descriptionKey = new Object[1];
        decode(descriptionAddend, descriptionSeed, descriptionMask, descriptionOffset, descriptionLengthKey,
                descriptionKey);
        String description = json.optString(((String) descriptionKey[0]).intern(), null);
        short referenceAddend = (short) View.resolveSize(0, 0);
        int referenceSeed = (ViewConfiguration.getScrollBarSize() >> 8) - 516049701;
        byte referenceMask = (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int referenceOffset = -1290374925 - KeyEvent.getDeadChar(0, 0);
        int referenceLengthKey = -67 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] referenceKey = new Object[1];
        decode(referenceAddend, referenceSeed, referenceMask, referenceOffset, referenceLengthKey, referenceKey);
        String reference = json.optString(((String) referenceKey[0]).intern(), null);
        // label, description and reference may be null here; the constructor stores whatever it
        // receives.
        return new EmvApplication(name, activationMethod, label, description, reference);
    }

    /**
     * Decodes an obfuscated string from the encoded bytes and stores it in out[0].
     */
    public static void decode(short addend, int seed, byte mask, int offset, int lengthKey, Object[] out) {
        // Every Throwable, checked or not, leaves through rethrow, which lets decode declare no
        // exceptions.
        try {
            // state is handed to the helper called below and then drives the backward read through
            // index, position, current and previous.
            DecoderState state = new DecoderState();
            StringBuilder builder = new StringBuilder();
            int key = keyBase;
            int length;
            try {
                // The helper cached under -1636699488 takes (lengthKey, keyBase) and returns the
                // length used below.
                Object[] args = new Object[2];
                args[1] = key;
                args[0] = lengthKey;
                HashMap methods = ReflectionCache.methods;
                // ReflectionCache.methods memoizes the Method: the first call resolves the class
                // and name and stores it, and later calls go straight to invoke.
                Object method = methods.get(-1636699488);
                if (method == null) {
                    Class type = (Class) ReflectionCache.loadClass((char) (17786 - (ViewConfiguration.getEdgeSlop() >> 16)),
                            11 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            404 - (ViewConfiguration.getEdgeSlop() >> 16));
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    Object[] methodName = new Object[1];
                    // With all three arguments 0, decodeName builds a one-character method name
                    // without reading keyBytes.
                    decodeName(zero, zeroCopy, (byte) zeroCopy, methodName);
                    String name = (String) methodName[0];
                    Class[] parameterTypes = new Class[2];
                    parameterTypes[1] = parameterTypes[0] = int.class;
                    method = type.getMethod(name, parameterTypes);
                    methods.put(-1636699488, method);
                }
                // A null receiver means the helper is invoked as a static method; the result
                // unboxes to int.
                length = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // Reflection wraps a helper's exception in InvocationTargetException, so one level
                // of cause is unwrapped to rethrow the original; a Throwable without a cause is
                // rethrown as is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A length of -1 means the length has to be read from the encoded bytes
            int fromData;
            if (length == -1) {
                fromData = 1;
            } else {
                fromData = 0;
            }
            // True only when fromData is 1, the -1 length case.
            if ((fromData ^ 1) == 0) {
                byte[] data = encodedBytes;
                if (data != null) {
                    // With seedOffset 0 this is 73, odd, so copying starts at index 0; an even
                    // counter starts at index 1 and leaves decoded[0] at zero.
                    int counter = seedOffset + 73;
                    rotationState = counter % 128;
                    int dataLength;
                    byte[] decoded;
                    int index;
                    if (counter % 2 == 0) {
                        dataLength = data.length;
                        decoded = new byte[dataLength];
                        index = 1;
                    } else {
                        dataLength = data.length;
                        decoded = new byte[dataLength];
                        index = 0;
                    }
                    while (true) {
                        // The loop exits once index reaches dataLength, and the copied array then
                        // replaces data.
                        if ((index < dataLength ? 19 : 92) != 19) {
                            data = decoded;
                            break;
                        }
                        // Parity picks the branch for each byte: with rotationState 73, next is
                        // 150 and 150 % 128 = 22, which is even, so the incrementing branch
                        // further down runs.
                        int next = rotationState + 77;
                        seedOffset = next % 128;
                        if (next % 2 != 0) {
                            byte value = data[index];
                            byte byteValue;
                            try {
                                Object[] args = {(int) value};
                                HashMap methods = ReflectionCache.methods;
                                Object method = methods.get(1775838852);
                                if (method == null) {
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class type = (Class) ReflectionCache.loadClass((char) ((minVolume > 0.0F ? 1
                                            : minVolume == 0.0F ? 0 : -1) + 8997),
                                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19,
                                            111 - TextUtils.lastIndexOf("", '0'));
                                    byte zero = (byte) 0;
                                    // keyBytes has four entries, so decodeName receives 4 as
                                    // valueKey here.
                                    byte keyLength = (byte) keyBytes.length;
                                    Object[] methodName = new Object[1];
                                    decodeName(zero, (byte) zero, keyLength, methodName);
                                    method = type.getMethod((String) methodName[0], int.class);
                                    methods.put(1775838852, method);
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            decoded[index] = byteValue;
                            index--;
                            continue;
                        }
                        byte value = data[index];
                        byte byteValue;
                        try {
                            Object[] args = {(int) value};
                            HashMap methods = ReflectionCache.methods;
                            Object method = methods.get(1775838852);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass((char) (8997 - (ViewConfiguration.getEdgeSlop() >> 16)),
                                        18 - MotionEvent.axisFromString(""), Color.green(0) + 112);
                                byte zero = (byte) 0;
                                byte keyLength = (byte) keyBytes.length;
                                Object[] methodName = new Object[1];
                                decodeName(zero, (byte) zero, keyLength, methodName);
                                method = type.getMethod((String) methodName[0], int.class);
                                methods.put(1775838852, method);
                            }
                            byteValue = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[index] = byteValue;
                        index++;
                    }
                }
                // data is either the copy or encodedBytes itself; a null table stops here with a
                // NullPointerException.
                Objects.requireNonNull(data);
                int counter = seedOffset + 21;
                rotationState = counter % 128;
                int parity = counter % 2;
                // The position comes from the same cached helper as the length, this time given
                // (offset, offsetBase).
                byte[] source = encodedBytes;
                int base = offsetBase;
                int position;
                try {
                    Object[] args = new Object[2];
                    args[1] = base;
                    args[0] = offset;
                    HashMap methods = ReflectionCache.methods;
                    Object method = methods.get(-1636699488);
                    if (method == null) {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        float minVolume = AudioTrack.getMinVolume();
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class type = (Class) ReflectionCache.loadClass((char) ((elapsedRealtimeNanos < 0L ? -1
                                : elapsedRealtimeNanos == 0L ? 0 : 1) + 17785),
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 11,
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 403);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        Object[] methodName = new Object[1];
                        decodeName(zero, zeroCopy, (byte) zeroCopy, methodName);
                        String name = (String) methodName[0];
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = type.getMethod(name, parameterTypes);
                        methods.put(-1636699488, method);
                    }
                    position = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Only the lowest byte of the long constant survives the cast on the table byte,
                // and only its low 32 bits reach the int term; the sum is narrowed to a byte, so a
                // length taken from data lies between -128 and 127.
                length = (byte) ((byte) (int) (source[position] ^ 0xc97b361d3d95d470L)
                        + (int) (keyBase ^ 0xc97b361d3d95d470L));
            }
            // A length of zero or less skips all reading and leaves builder empty for out[0].
            if ((length > 0 ? 1 : 0) == 1) {
                // Characters are read backwards, so the start lies length - 2 places past offset,
                // shifted by offsetBase XORed with the long constant.
                int start = offset + length - 2 + (int) (offsetBase ^ 0xc97b361d3d95d470L);
                int adjust;
                // Only the length-from-data case may add one to the start, when seedOffset + 107
                // is odd; seedOffset 22, for example, gives 129, which is odd, so adjust is 1.
                if (fromData != 0) {
                    int next = seedOffset + 107;
                    rotationState = next % 128;
                    if ((next % 2 == 0 ? 0 : 1) != 0) {
                        adjust = 1;
                    } else {
                        adjust = 0;
                    }
                } else {
                    adjust = 0;
                }
                state.index = start + adjust;
                int salt = saltBase;
                Object result;
                try {
                    // The helper cached under 694520890 gets (state, seed, saltBase, builder) and
                    // returns a StringBuilder, to which state.current is appended afterwards.
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = salt;
                    args[1] = seed;
                    args[0] = state;
                    HashMap methods = ReflectionCache.methods;
                    Object method = methods.get(694520890);
                    if (method == null) {
                        char classKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class type = (Class) ReflectionCache.loadClass(classKey,
                                18 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 168);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        Object[] methodName = new Object[1];
                        // Passing 1 as valueKey gives decodeName a different start value than the
                        // lookups that pass 0.
                        decodeName(zero, zeroCopy, (byte) (zeroCopy + 1), methodName);
                        String name = (String) methodName[0];
                        Class[] parameterTypes = new Class[4];
                        parameterTypes[0] = Object.class;
                        parameterTypes[2] = parameterTypes[1] = int.class;
                        parameterTypes[3] = Object.class;
                        method = type.getMethod(name, parameterTypes);
                        methods.put(694520890, method);
                    }
                    result = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) result).append(state.current);
                // previous seeds the running sum that the loop continues.
                state.previous = state.current;
                // An XORed copy of encodedBytes is built here, but the loop below reads
                // encodedBytes directly and applies the same XOR itself; the copy only decides
                // hasData.
                byte[] data = encodedBytes;
                if (data != null) {
                    int dataLength = data.length;
                    byte[] decoded = new byte[dataLength];
                    for (int i = 0; (i < dataLength ? 27 : 0) != 0; i++) {
                        decoded[i] = (byte) (int) (data[i] ^ 0xc97b361d3d95d470L);
                    }
                    data = decoded;
                }
                int count;
                int hasData;
                if (data != null) {
                    // count starts at 1 because the first character came from the helper.
                    count = 1;
                    hasData = 1;
                } else {
                    count = 1;
                    hasData = 0;
                }
                while (true) {
                    // position mirrors count so state records the progress; the loop appends
                    // length - 1 further characters.
                    state.position = count;
                    if (count >= length) {
                        break;
                    }
                    int next = seedOffset + 105;
                    rotationState = next % 128;
                    int parity = next % 2;
                    if (hasData == 0) {
                        state.index--;
                        // throw null raises a NullPointerException, so a missing table fails after
                        // the first character.
                        throw null;
                    }
                    // The index is used and then decremented, so successive characters come from
                    // lower positions.
                    byte value = (byte) (int) (encodedBytes[state.index--] ^ 0xc97b361d3d95d470L);
                    // Each character is the previous one plus a byte delta: with a previous code
                    // of 65 and a delta of 2 after adding addend and XORing with mask, the new
                    // code is 67. The delta is a signed byte, so it can also lower the code.
                    builder.append(state.current = (char) (state.previous + ((byte) (value + addend) ^ mask)));
                    state.previous = state.current;
                    count = state.position + 1;
                }
            }
            // Whatever builder holds, possibly nothing, becomes the result.
            out[0] = builder.toString();
        } catch (Throwable thrown) {
            // The throw in front of rethrow tells the compiler the catch never completes normally;
            // rethrow itself does the throwing.
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes a reflective method name from the key bytes and stores it in out[0].
     */
    public static void decodeName(short indexKey, short lengthKey, int valueKey, Object[] out) {
        // length is 1 - 3 * lengthKey: the lengthKey of 0 that every call here passes gives 1, so
        // the loop stores one byte and returns before reading any key byte; a positive lengthKey
        // makes the length negative, and the array allocation throws.
        int length = 1 - lengthKey * 3;
        // value starts from valueKey, and each later byte adds the next keyBytes entry, read from
        // index indexKey * 2 + 4 onwards.
        int value = 106 - valueKey;
        int index = indexKey * 2 + 4;
        byte[] key = keyBytes;
        byte[] bytes = new byte[length];
        int position;
        // When keyBytes is null, the start values are shifted: value becomes the index plus the
        // length, and the index moves on by one.
        if (key == null) {
            int total;
            length = total = length;
            position = 0;
            int next = index;
            next++;
            value = index + total;
            index = next;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (++position == length) {
                // new String(bytes, 0) takes each byte as the low eight bits of a char with a zero
                // high byte, so byte -1 becomes char 255.
                out[0] = new String(bytes, 0);
                return;
            }
            byte step = key[index];
            index++;
            value += step;
        }
    }

    /**
     * Called from the static block; each call assigns a new four-entry array to keyBytes.
     */
    public static void initKeyBytes() {
        keyBytes = new byte[]{117, -111, 19, -37};
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked ones included, is thrown
     * unchanged and unwrapped; the declared RuntimeException is never returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
