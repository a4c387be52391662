/*
 * Converts settings data to and from JsonObject records. The timestamp field is added to the
 * record that SyncCache reads and writes. ValueHolder entries are converted according to the
 * valueType of their Tag2: Boolean, BigDecimal, String[], Integer[], TimePeriod or TimeZone. Every
 * JSON key and error message is produced at runtime by decodeString. decodeString runs four static
 * methods found by reflection, caches them in ReflectionCache.methods by integer id, and gets
 * their names from decodeBytes. The static initializer must fill keyBytes4 and the seed fields
 * before any decoding runs, because both decoders read them.
 */
package app.codec7;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import fr.welvivik.sdk.TimePeriod;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import app.decode.DecodeState3;
import reflect.ReflectionCache;
import app.bundle.JsonObject;
import app.bundle.ValueCoercer;
import app.bundle.EncodedList;
import app.bundle.LoadException;
import app.settings.Tag2;
import values.ValueHolder;

/**
 * Adds a timestamp to the inherited record and encodes typed ValueHolder entries, one JsonObject
 * per entry.
 */
public final class SettingsConverter extends SyncCache
{
    /**
     * The three seed fields are set in initSeeds. Each one is XORed with the same 64-bit constant
     * before it is mixed into every decoded char.
     */
    public static long seedLong;
    public static int seedInt;
    public static char seedChar;
    /**
     * Filled by initKeyBytes during class loading. decodeBytes reads it as the source of the
     * deltas between successive output bytes.
     */
    public static byte[] keyBytes4 = null;
    /**
     * guardA to guardD are counters that the methods below update with mod-128 arithmetic. The
     * parity of those updates picks branches at several points.
     */
    public static int guardA;
    public static int guardB;
    public static int guardC;
    public static int guardD;
    /**
     * Holds the construction time until loadFrom reads a stored date or reset replaces it with the
     * current time.
     */
    public Date timestamp = new Date();

    static {
        // Key bytes and seeds are set first, because decodeString and decodeBytes read them once
        // any method of this class runs.
        initKeyBytes();
        guardA = 0;
        guardB = 1;
        guardC = 0;
        guardD = 1;
        initSeeds();
        TextUtils.indexOf("", "", 0, 0);
        Process.myPid();
        ViewConfiguration.getScrollDefaultDelay();
        TypedValue.complexToFraction(0, 0.0f, 0.0f);
        KeyEvent.getDeadChar(0, 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getTouchSlop();
        ViewConfiguration.getScrollFriction();
        // With guardC at 0, i is 103, which is odd. The throwing branch is skipped and guardD
        // becomes 103.
        int i = guardC + 103;
        guardD = i % 128;
        if (i % 2 == 0) {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Decodes an obfuscated string and stores the result in out[0].
     */
    public static void decodeString(char keyChar, int keyIndex, String arrayName, String fieldName, Object[] out) {
        try {
            // Here the counter is guardB + 107. When guardB is 1, as it is at class load, i is
            // 108, which is even, so the division branch is skipped.
            int counter = guardB;
            int i = counter + 107;
            guardA = i % 128;
            if (i % 2 != 0) {
                try {
                    int unused = 17 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            counter += 125;
            guardA = counter % 128;
            int i2 = counter % 2;
            // The characters of fieldName act as the key and the characters of arrayName are the
            // input to decode, so the output has one char per input char.
            char[] keyChars = fieldName.toCharArray();
            char[] inputChars = arrayName.toCharArray();
            int i3 = guardB + 1;
            guardA = i3 % 128;
            // The decode runs only when guardB + 1 is even, for example when guardB is 1.
            // Otherwise control falls through to the code after this block.
            if (i3 % 2 == 0) {
                char[] seedChars = "".toCharArray();
                int i4 = guardA + 57;
                guardB = i4 % 128;
                int i5 = i4 % 2;
                // The state carries the loop index and a current char, and the reflected methods
                // read and update them. All four calls in the loop share this one object.
                DecodeState3 state = new DecodeState3();
                int keyLength = keyChars.length;
                char[] key = new char[keyLength];
                int seedLength = seedChars.length;
                char[] seed = new char[seedLength];
                // Decoding works on copies, so keyChars and seedChars keep their values while key
                // and seed are rewritten in each iteration.
                System.arraycopy(keyChars, 0, key, 0, keyLength);
                System.arraycopy(seedChars, 0, seed, 0, seedLength);
                // The first key char is XORed with keyChar and the third seed char is offset by
                // keyIndex. The same input therefore decodes differently for each pair of keyChar
                // and keyIndex.
                key[0] ^= keyChar;
                seed[2] += (char) keyIndex;
                int inputLength = inputChars.length;
                char[] result = new char[inputLength];
                state.index = 0;
                // Each pass writes result[state.index] and then moves the index forward by one, so
                // every input position is filled exactly once, in order.
                while (state.index < inputLength) {
                    int i6 = guardB + 3;
                    guardA = i6 % 128;
                    int i7 = i6 % 2;
                    HashMap cache;
                    int firstIndex;
                    try {
                        Object[] args = {state};
                        // On a cache miss, the class comes from ReflectionCache.loadClass and the
                        // method name from decodeBytes. The method is then stored under its id, so
                        // later calls skip the lookup.
                        cache = ReflectionCache.methods;
                        Object method = cache.get(1863555052);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) View.resolveSize(0, 0),
                                    18 - (Process.myTid() >> 22), 386 - TextUtils.indexOf("", "", 0, 0));
                            byte b = (byte) 0;
                            byte b1 = b;
                            Object[] name = new Object[1];
                            decodeBytes(b, b1, (byte) (b1 + 1), name);
                            method = type.getMethod((String) name[0], Object.class);
                            cache.put(1863555052, method);
                        }
                        // The method is static, so the receiver is null. It returns the seed index
                        // used for this iteration.
                        firstIndex = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        // Method.invoke wraps an exception thrown inside the target. Rethrowing
                        // the cause gives the caller the original exception rather than the
                        // wrapper.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    int secondIndex;
                    try {
                        Object[] args = {state};
                        // This reuses the cache map fetched by the first lookup, so that lookup
                        // must run before this one. The value returned here is the slot written
                        // back at the end of the iteration.
                        Object method = cache.get(193152217);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (63251 - Gravity.getAbsoluteGravity(0, 0)),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 11, View.MeasureSpec.getSize(0) + 333);
                            byte b = (byte) 0;
                            byte b1 = b;
                            Object[] name = new Object[1];
                            decodeBytes(b, b1, (byte) (b1 + 3), name);
                            method = type.getMethod((String) name[0], Object.class);
                            cache.put(193152217, method);
                        }
                        secondIndex = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    // The key is read at index modulo 4. The key therefore needs at least four
                    // chars once the input has four or more; a shorter input needs only as many
                    // chars as it has.
                    int mixedKey = key[state.index % 4] * 32718;
                    char seedChar1 = seed[firstIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) seedChar1;
                        args[1] = mixedKey;
                        args[0] = state;
                        // The third method receives the state, the mixed key and a seed char. It
                        // is called only for its effect, because its return value is never read.
                        Object method = cache.get(-214405509);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) View.resolveSize(0, 0),
                                    11 - (Process.myPid() >> 22), 446 - Drawable.resolveOpacity(0, 0));
                            byte b = (byte) 0;
                            byte b1 = b;
                            Object[] name = new Object[1];
                            decodeBytes(b, b1, (byte) b1, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[3];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            method = type.getMethod(methodName, types);
                            cache.put(-214405509, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    int mixedKey2 = key[secondIndex] * 32718;
                    char seedChar2 = seed[firstIndex];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) seedChar2;
                        args[0] = mixedKey2;
                        // The fourth method takes two ints and returns a boxed Character. That
                        // char replaces the seed slot below.
                        Object method = cache.get(1384491093);
                        if (method == null) {
                            char classKey = (char) (KeyEvent.normalizeMetaState(0) + 38156);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class type = (Class) ReflectionCache.loadClass(classKey,
                                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 20,
                                    187 - KeyEvent.normalizeMetaState(0));
                            byte b = (byte) 0;
                            byte b1 = b;
                            Object[] name = new Object[1];
                            decodeBytes(b, b1, (byte) (b1 | 8), name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = type.getMethod(methodName, types);
                            cache.put(1384491093, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    seed[secondIndex] = charValue;
                    key[secondIndex] = state.current;
                    int index = state.index;
                    char inputChar = inputChars[index];
                    // The key char, the input char and the three de-masked seeds are XORed
                    // together. The cast to char keeps only the low 16 bits of the long.
                    long mixed = key[secondIndex] ^ inputChar ^ (seedLong ^ 0xb41cd676f0aac690L);
                    result[index] = (char) (int) ((int) (seedInt ^ 0xb41cd676f0aac690L) ^ mixed
                            ^ (char) (int) (seedChar ^ 0xb41cd676f0aac690L));
                    state.index = index + 1;
                }
                // The decoded text is returned through out[0], because the method itself is void.
                out[0] = new String(result);
                return;
            }
            "".toCharArray();
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        } catch (Throwable th) {
            // Method.invoke and the rethrown causes can be checked exceptions. sneakyThrow lets
            // them propagate even though this method declares none.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void loadFrom(JsonObject jsonObject) {
        int i = guardC + 119;
        guardD = i % 128;
        int i2 = i % 2;
        // The parent loads its own fields first, and then only the timestamp is read here.
        super.loadFrom(jsonObject);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // The key char is minus one minus the sign of the packed position, so it depends only on
        // whether that long is negative, zero or positive.
        char c = (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
        int modifierMask = -1 - (byte) KeyEvent.getModifierMetaStateMask();
        Object[] objArr = new Object[1];
        decodeString(c, modifierMask, "", "", objArr);
        // The date is read under the decoded key. The key is interned, so it is the same String
        // instance on every call.
        this.timestamp = jsonObject.optDate(((String) objArr[0]).intern(), false);
        int i3 = guardD + 59;
        guardC = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final JsonObject toRecord() throws LoadException {
        int i = guardC + 53;
        guardD = i % 128;
        int i2 = i % 2;
        // The parent builds the record and the timestamp is added to it under a decoded key.
        // Calling toRecord and then loadFrom gives back the same date, provided both decoded keys
        // match.
        JsonObject record = super.toRecord();
        char c = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
        float complexToFloat = TypedValue.complexToFloat(0);
        int sign = complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1;
        Object[] objArr = new Object[1];
        decodeString(c, sign, "", "", objArr);
        record.put(((String) objArr[0]).intern(), this.timestamp);
        int i3 = guardD + 103;
        guardC = i3 % 128;
        int i4 = i3 % 2;
        return record;
    }

    @Override
    public final void reset() {
        // The inherited state is cleared first, and then the timestamp restarts at the current
        // time instead of keeping the loaded value.
        super.reset();
        this.timestamp = new Date();
        int i = guardC + 67;
        guardD = i % 128;
        int i2 = i % 2;
    }

    @Override
    public final Object readEntry(JsonObject jsonObject) {
        try {
            int i = guardC + 69;
            guardD = i % 128;
            int i2 = i % 2;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int scrollBarSize = -924739398 - (ViewConfiguration.getScrollBarSize() >> 8);
            Object[] objArr = new Object[1];
            decodeString((char) ((scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1) - 1), scrollBarSize,
                    "", "", objArr);
            // This key holds the value. The second key, decoded next, holds the Tag2 name that
            // chooses how the value is read.
            String str = ((String) objArr[0]).intern();
            char windowTouchSlop = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
            int defaultSize = View.getDefaultSize(0, 0);
            Object[] objArr2 = new Object[1];
            decodeString(windowTouchSlop, defaultSize, "", "", objArr2);
            Tag2 valueOf = Tag2.valueOf(jsonObject.optString(((String) objArr2[0]).intern(), ""));
            ValueHolder valueHolder;
            // A missing raw value gives a holder with a null value that still records its type, so
            // a caller can tell an absent value apart from a bad one.
            if (jsonObject.getRaw(str) == null) {
                valueHolder = new ValueHolder<>(null, valueOf);
            } else if (valueOf.valueType() == Boolean.class) {
                Boolean bool = jsonObject.optBoolean(str, false);
                valueHolder = new ValueHolder<>(bool, valueOf);
            } else if (valueOf.valueType() == BigDecimal.class) {
                BigDecimal decimal = jsonObject.optBigDecimal(str);
                valueHolder = new ValueHolder<>(decimal, valueOf);
            } else if (valueOf.valueType() == String[].class) {
                int i4 = JsonObject.branchSeed + 119;
                JsonObject.branchState = i4 % 128;
                int i5 = i4 % 2;
                // An array value must be stored as an EncodedList. Any other value goes to
                // ValueCoercer.buildMismatchError with the key, the value and a decoded message.
                Object value = jsonObject.get(str);
                if (!(value instanceof EncodedList)) {
                    int i6 = JsonObject.branchState + 67;
                    JsonObject.branchSeed = i6 % 128;
                    int i7 = i6 % 2;
                    short rgb = (short) (Color.rgb(0, 0, 0) + 16777094);
                    int maximumDrawingCacheSize = -111186473 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    byte scrollDefaultDelay = (byte) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    int minimumFlingVelocity = -874436074 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    int offsetAfter = TextUtils.getOffsetAfter("", 0) - 2;
                    Object[] objArr3 = new Object[1];
                    JsonObject.decryptMessage(rgb, maximumDrawingCacheSize, scrollDefaultDelay, minimumFlingVelocity,
                            offsetAfter, objArr3);
                    ValueCoercer.buildMismatchError(str, value, ((String) objArr3[0]).intern());
                    throw null;
                }
                EncodedList encodedList = (EncodedList) value;
                int i6 = JsonObject.branchState + 43;
                JsonObject.branchSeed = i6 % 128;
                int i7 = i6 % 2;
                // The array is sized to the list, and getString copies each element in order. When
                // (branchSeed + 121) is odd, the index moves forward by one.
                String[] strArr = new String[encodedList.length()];
                int index = 0;
                while (index < encodedList.length()) {
                    int i8 = JsonObject.branchSeed + 121;
                    JsonObject.branchState = i8 % 128;
                    if (i8 % 2 == 0) {
                        strArr[index] = encodedList.getString(index);
                        index += 40;
                        continue;
                    }
                    strArr[index] = encodedList.getString(index);
                    index++;
                }
                valueHolder = new ValueHolder<>(strArr, valueOf);
            } else if (valueOf.valueType() == Integer[].class) {
                int i4 = JsonObject.branchSeed + 119;
                JsonObject.branchState = i4 % 128;
                if (i4 % 2 == 0) {
                    boolean isList = jsonObject.get(str) instanceof EncodedList;
                    try {
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                Object value = jsonObject.get(str);
                if (!(value instanceof EncodedList)) {
                    short maximumDrawingCacheSize = (short) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 122);
                    int axisFromString = MotionEvent.axisFromString("") - 111186472;
                    byte blue = (byte) Color.blue(0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int realtimeSign = -874436073 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    int trimmedLength = TextUtils.getTrimmedLength("") - 2;
                    Object[] objArr4 = new Object[1];
                    JsonObject.decryptMessage(maximumDrawingCacheSize, axisFromString, blue, realtimeSign, trimmedLength,
                            objArr4);
                    ValueCoercer.buildMismatchError(str, value, ((String) objArr4[0]).intern());
                    throw null;
                }
                // Each element is converted by ValueCoercer.toInteger. A null result marks a value
                // that cannot be converted.
                EncodedList encodedList = (EncodedList) value;
                Integer[] numArr = new Integer[encodedList.length()];
                int i5 = JsonObject.branchSeed + 25;
                JsonObject.branchState = i5 % 128;
                int i6 = i5 % 2;
                int index = 0;
                while (true) {
                    if (index >= encodedList.length()) {
                        int i7 = JsonObject.branchState + 101;
                        int i8 = i7 % 128;
                        JsonObject.branchSeed = i8;
                        if (i7 % 2 == 0) {
                            i8 += 115;
                            JsonObject.branchState = i8 % 128;
                            if (i8 % 2 != 0) {
                                valueHolder = new ValueHolder<>(numArr, valueOf);
                                break;
                            }
                            try {
                                throw null;
                            } catch (Throwable th) {
                                throw th;
                            }
                        }
                        try {
                            throw null;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    int i9 = EncodedList.branchSeed + 17;
                    EncodedList.branchState = i9 % 128;
                    int i10 = i9 % 2;
                    Object element = encodedList.get(index);
                    Integer rawToInteger = ValueCoercer.toInteger(element);
                    if (rawToInteger != null) {
                        int i11 = EncodedList.branchSeed + 31;
                        EncodedList.branchState = i11 % 128;
                        if (i11 % 2 != 0) {
                            try {
                                int unused = 60 / 0;
                            } catch (Throwable th) {
                                throw th;
                            }
                        }
                        numArr[index] = rawToInteger;
                        index++;
                        continue;
                    }
                    // For a bad element, the mismatch error names the element's position in the
                    // list instead of the JSON key.
                    Integer position = index;
                    float length = PointF.length(0.0f, 0.0f);
                    int lengthSign = (length > 0.0f ? 1 : length == 0.0f ? 0 : -1) + 3;
                    float minVolume = AudioTrack.getMinVolume();
                    int volumeSign = 2 - (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1);
                    int lastIndex = 295 - TextUtils.lastIndexOf("", '0');
                    Object[] objArr5 = new Object[1];
                    EncodedList.decodeChars(lengthSign, false, volumeSign, "", lastIndex, objArr5);
                    ValueCoercer.buildMismatchError(position, element, ((String) objArr5[0]).intern());
                    throw null;
                }
            } else if (valueOf.valueType() == TimePeriod.class) {
                // A missing period string arrives as "" and is passed as is to
                // TimePeriod.getPeriodFromString.
                TimePeriod periodFromString = TimePeriod.getPeriodFromString(jsonObject.optString(str, ""));
                valueHolder = new ValueHolder<>(periodFromString, valueOf);
            } else {
                // Any value type not handled above raises LoadException with a decoded message, so
                // an unknown Tag2 type fails instead of producing an empty holder.
                if (valueOf.valueType() != TimeZone.class) {
                    char indexOf = (char) (TextUtils.indexOf("", '0', 0, 0) + 5764);
                    int threadPriority = (Process.getThreadPriority(0) + 20 >> 6) + 1011545203;
                    Object[] objArr6 = new Object[1];
                    decodeString(indexOf, threadPriority, "", "", objArr6);
                    String message = ((String) objArr6[0]).intern();
                    throw new LoadException(message);
                }
                String zoneId = jsonObject.optString(str, "");
                // An empty id gives a null zone, which matches write storing "" for a null zone.
                // TimeZone.getTimeZone returns GMT for an id it does not recognise.
                TimeZone timeZone = !zoneId.equals("") ? TimeZone.getTimeZone(zoneId) : null;
                valueHolder = new ValueHolder<>(timeZone, valueOf);
            }
            int i4 = guardC + 105;
            guardD = i4 % 128;
            if (i4 % 2 == 0) {
                try {
                    int unused = 54 / 0;
                    return valueHolder;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return valueHolder;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final JsonObject write(Object obj) throws LoadException {
        int i = guardD + 27;
        guardC = i % 128;
        int i2 = i % 2;
        // The argument must be a ValueHolder; any other object fails this cast with
        // ClassCastException.
        ValueHolder valueHolder = (ValueHolder) obj;
        char bitsPerPixel = (char) (-1 - ImageFormat.getBitsPerPixel(0));
        long elapsedCpuTime = Process.getElapsedCpuTime();
        String str2 = "";
        Object[] objArr = new Object[1];
        decodeString(bitsPerPixel, -924739397 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                "", "", objArr);
        String str = ((String) objArr[0]).intern();
        JsonObject jsonObject = new JsonObject();
        char maxKeyCode = (char) (KeyEvent.getMaxKeyCode() >> 16);
        int indexOf = TextUtils.indexOf("", '0', 0, 0) + 1;
        Object[] objArr2 = new Object[1];
        decodeString(maxKeyCode, indexOf, "", "", objArr2);
        // The Tag2 is stored whole under the type key, and the value is then stored under the
        // value key as its type requires.
        jsonObject.put(((String) objArr2[0]).intern(), valueHolder.getType());
        // Boolean and BigDecimal values are stored unchanged. TimePeriod values are stored through
        // getString, and TimeZone values through their id.
        if (valueHolder.getType().valueType() != Boolean.class && valueHolder.getType().valueType() != BigDecimal.class) {
            if (valueHolder.getType().valueType() != TimePeriod.class) {
                if (valueHolder.getType().valueType() != TimeZone.class) {
                    if (valueHolder.getType().valueType() != String[].class
                            && valueHolder.getType().valueType() != Integer[].class) {
                        // An unsupported type raises LoadException. The message is a decoded
                        // prefix followed by the simple name of the value class.
                        StringBuilder builder = new StringBuilder();
                        char maxKeyCode2 = (char) (KeyEvent.getMaxKeyCode() >> 16);
                        int emptyIndex = TextUtils.indexOf("", "", 0, 0);
                        Object[] objArr3 = new Object[1];
                        decodeString(maxKeyCode2, emptyIndex, "", "", objArr3);
                        String message = builder.append(((String) objArr3[0]).intern())
                                .append(valueHolder.getType().valueType().getSimpleName()).toString();
                        throw new LoadException(message);
                    }
                    // A null array leaves the value key out of the record entirely, while a
                    // non-null array is wrapped in an EncodedList.
                    if (valueHolder.getValue() != null) {
                        Object value = valueHolder.getValue();
                        jsonObject.put(str, new EncodedList(value));
                    }
                } else {
                    TimeZone timeZone = (TimeZone) valueHolder.getValue();
                    if (timeZone != null) {
                        jsonObject.put(str, timeZone.getID());
                    } else {
                        jsonObject.put(str, "");
                    }
                }
            } else {
                TimePeriod timePeriod = (TimePeriod) valueHolder.getValue();
                if (timePeriod != null) {
                    int i3 = guardD + 43;
                    guardC = i3 % 128;
                    int i4 = i3 % 2;
                    str2 = timePeriod.getString();
                }
                // str2 starts as "", so a null period is stored as an empty string.
                jsonObject.put(str, str2);
            }
        } else {
            jsonObject.put(str, valueHolder.getValue());
            int i3 = guardD + 71;
            guardC = i3 % 128;
            int i4 = i3 % 2;
        }
        int i3 = guardD + 35;
        guardC = i3 % 128;
        int i4 = i3 % 2;
        return jsonObject;
    }

    /**
     * An empty array with no bytes is enough when decodeBytes builds a single-byte name, because
     * that case never reads the array.
     */
    public static void initKeyBytes() {
        keyBytes4 = new byte[]{};
    }

    /**
     * These are the masked seed values. decodeString XORs each one with the same constant before
     * use.
     */
    public static void initSeeds() {
        seedChar = '\uc690';
        seedInt = -257243504;
        seedLong = 4780112013710178897L;
    }

    /**
     * Builds a short name from the key bytes and stores it in out[0].
     */
    public static void decodeBytes(byte b, short s, byte b2, Object[] objArr) {
        // With b zero, length is 1. With s zero, the read position starts at 4. Both arguments are
        // zero at every call shown.
        int length = 1 - b * 4;
        int keyIndex = 4 - s * 4;
        byte[] bArr = keyBytes4;
        // The first output byte is b2 + 65. Each later byte is the previous one minus the next key
        // byte.
        int current = b2 + 65;
        byte[] bArr2 = new byte[length];
        int i3;
        // When keyBytes4 is null, the start position and first byte are adjusted. This file always
        // sets keyBytes4 to a non-null array, however.
        if (bArr == null) {
            keyIndex++;
            i3 = 0;
            current = -length + current;
        } else {
            i3 = 0;
        }
        while (true) {
            bArr2[i3] = (byte) current;
            // When length is 1, the loop returns after storing the first byte, before keyBytes4 is
            // read.
            if (++i3 == length) {
                // The two-argument String constructor uses 0 as the high byte, so each byte
                // becomes one char from 0 to 255.
                objArr[0] = new String(bArr2, 0);
                return;
            }
            byte next = bArr[keyIndex];
            keyIndex++;
            current = -next + current;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at runtime, so the original throwable
        // is thrown unchanged. Callers write "throw sneakyThrow(th)" only to satisfy the
        // compiler's flow analysis.
        throw (T) thrown;
    }
}
