/*
 * Models a priced entry whose net price is a configured price minus a running discount, capped by
 * an upper amount and forced to zero once a running count reaches its limit. attach copies the
 * configuration from another PriceItem, applyValues seeds the running discount and count from that
 * configuration, and getNetPrice reads both. getState and setState move the running discount and
 * count to and from a JsonObject under keys produced at run time by decrypt and string. Those two
 * decoders look up helper methods through reflection and keep them in the shared
 * ReflectionCache.cache map. Almost every method steps the static counters modulo 128 and uses
 * their parity to choose a branch; the counters are unsynchronized static fields shared by all
 * instances and both decoders.
 */
package app.cipher;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Objects;

import app.auth2.Status;
import app.bundle.JsonObject;
import app.bundle.LoadException;
import app.decode.Buffer2;
import app.decode.DecodeState4;
import app.device.ErrorReporter;
import reflect.ReflectionCache;

/**
 * Implements CipherCallback through getLabel, attach, getState and setState; the other instance
 * methods read or update the item's own pricing fields.
 */
public final class PriceItem implements CipherCallback {

    /**
     * Byte source for decodeName; callers also pass keyBytes[0] as the size and offset arguments,
     * so the array must exist before any reflected lookup, which is why the static block fills it
     * first.
     */
    public static byte[] keyBytes;
    /**
     * Combined with a fixed constant in decrypt, and each reflected per-character result is XORed
     * with that combination.
     */
    public static long xorKey;

    /**
     * Substitution table for string; when it is non-null each entry is first mapped through a
     * reflected int-to-char helper into a fresh array.
     */
    public static char[] charTable;
    /**
     * Passed to a reflected int helper in string whose result is subtracted from every output
     * character.
     */
    public static int seed;
    public static boolean debugMode;
    /**
     * string produces output only on its strictMode path; initDefaults sets both this flag and
     * debugMode to true.
     */
    public static boolean strictMode;

    // Счётчики, от чётности которых зависят ветви переходов.
    public static int decodeCounter;
    /**
     * decodeCounter and decodeCursor are stepped by the two decoders, flowCounter and flowCursor
     * by the instance methods; each step stores a non-negative sum modulo 128, so after the first
     * step every counter stays in 0..127.
     */
    public static int decodeCursor;
    public static int flowCounter;
    public static int flowCursor;

    static {
        // Order matters: keyBytes first, then the counters, then initDefaults, so every decoding
        // input is set before ZERO and the first flow step.
        initKeyBytes();
        decodeCounter = 0;
        decodeCursor = 1;
        flowCounter = 0;
        flowCursor = 1;
        initDefaults();
        TextUtils.indexOf("", '0', 0, 0);
        Drawable.resolveOpacity(0, 0);
        android.os.Process.myPid();
        TextUtils.indexOf("", "");
        // ZERO is final and assigned only here; the instance initializer of discount reads it,
        // which works because static initialization finishes before any constructor runs.
        ZERO = BigDecimal.ZERO;
        // flowCursor is 1 at this point, so the step is 52 and flowCounter starts at 52 for the
        // first instance method call.
        int step = flowCursor + 51;
        flowCounter = step % 128;
        int parity = step % 2;
    }

    /**
     * Тип.
     */
    public short kind;

    /**
     * Верхняя граница для результата {@link #getNetPrice()}.
     */
    public BigDecimal amount;

    /**
     * Категория.
     */
    public Status category;

    /**
     * Значение, из которого вычитается текущая скидка.
     */
    public BigDecimal price;

    /**
     * Предел количества; при его достижении {@link #getNetPrice()} возвращает ноль.
     */
    public Integer maxCount;

    /**
     * Текущая скидка.
     */
    public BigDecimal discount = ZERO;

    /**
     * Текущее количество.
     */
    public Integer count = 0;

    /**
     * Lower bound for getNetPrice and the initial running discount.
     */
    public static final BigDecimal ZERO;

    /**
     * Parameter names differ from the fields they fill: onRemains goes to amount, priceCategory to
     * category and customerDiscount to price. discount and count keep ZERO and 0 until
     * applyValues, attach or setState change them.
     */
    public PriceItem(short kind, BigDecimal onRemains, Status priceCategory, BigDecimal customerDiscount,
                     Integer maxCount) {
        this.kind = kind;
        this.amount = onRemains;
        this.category = priceCategory;
        this.price = customerDiscount;
        this.maxCount = maxCount;
    }

    /**
     * Расшифровывает строку с помощью методов, найденных через отражение; результат кладётся в out[0].
     */
    public static void decrypt(String cipherText, int key, Object[] out) {
        try {
            // The parity of decodeCounter + 99 selects the decoding branch; for example
            // decodeCounter 0 gives 99, which is odd. decrypt writes only decodeCursor, so
            // repeated calls see the same parity until string changes decodeCounter.
            int step = decodeCounter + 99;
            decodeCursor = step % 128;
            if (step % 2 != 0) {
                char[] chars = cipherText.toCharArray();
                // Buffer2 carries the key and the running index between reflected calls; neither
                // loop increments buffer.index itself, so only the reflected helpers, which
                // receive the buffer, can move either loop forward.
                Buffer2 buffer = new Buffer2();
                buffer.key = key;
                int length = chars.length;
                // The first pass fills one long per input character; the second pass narrows each
                // long to a char.
                long[] decoded = new long[length];
                buffer.index = 0;
                while (true) {
                    int position = buffer.index;
                    // Once the first pass has covered every character the index is reset to 0 and
                    // the second pass starts.
                    if (position >= chars.length) {
                        char[] result = new char[length];
                        buffer.index = 0;
                        while (true) {
                            int index = buffer.index;
                            if (index < chars.length) {
                                int innerStep = decodeCounter + 35;
                                decodeCursor = innerStep % 128;
                                if (innerStep % 2 != 0) {
                                    result[index] = (char) decoded[index];
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = buffer;
                                        args[0] = buffer;
                                        HashMap cache = ReflectionCache.cache;
                                        // Reflected Method objects are cached by integer key in
                                        // the shared map, so loading the class and decoding the
                                        // name happen only on the first miss for each key.
                                        Object method = cache.get(1412173112);
                                        if (method == null) {
                                            Class owner = (Class) ReflectionCache.loadClass((char) (KeyEvent.getMaxKeyCode() >> 16),
                                                    11 - Color.red(0), Drawable.resolveOpacity(0, 0) + 481);
                                            byte first = keyBytes[0];
                                            byte second = first;
                                            Object[] name = new Object[1];
                                            // keyBytes[0] is passed as both size and offset; the
                                            // decoded name is then looked up on the loaded class
                                            // with two Object parameters.
                                            decodeName(first, second, second, name);
                                            method = owner.getMethod((String) name[0], Object.class, Object.class);
                                            cache.put(1412173112, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                        // Goes back to re-read buffer.index after the helper has
                                        // run.
                                        continue;
                                    } catch (Throwable e) {
                                        // Method.invoke wraps a helper's exception in
                                        // InvocationTargetException; rethrowing the cause surfaces
                                        // the helper's own exception, and a throwable without a
                                        // cause is rethrown as is.
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                }
                                result[index] = (char) decoded[index];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = buffer;
                                    args[0] = buffer;
                                    HashMap cache = ReflectionCache.cache;
                                    Object method = cache.get(1412173112);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.loadClass((char) Color.red(0),
                                                11 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                                TextUtils.getOffsetBefore("", 0) + 481);
                                        byte first = keyBytes[0];
                                        byte second = first;
                                        Object[] name = new Object[1];
                                        decodeName(first, second, second, name);
                                        method = owner.getMethod((String) name[0], Object.class, Object.class);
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
                                try {
                                    throw null;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            // The string is built only after every position is narrowed; an empty
                            // input skips both loops and yields an empty string.
                            out[0] = new String(result);
                            return;
                        }
                    }
                    char symbol = chars[position];
                    HashMap cache;
                    long value;
                    try {
                        Object[] args = new Object[3];
                        args[2] = buffer;
                        args[1] = buffer;
                        // The argument list is the character code followed by the buffer twice;
                        // the helper's result is unboxed from Long, so it must return a non-null
                        // Long.
                        args[0] = (int) symbol;
                        cache = ReflectionCache.cache;
                        Object method = cache.get(562386246);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass((char) (25432 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                                    10 - (ViewConfiguration.getTapTimeout() >> 16),
                                    366 - (ViewConfiguration.getScrollBarSize() >> 8));
                            byte first = keyBytes[0];
                            Object[] name = new Object[1];
                            decodeName((byte) 55, first, first, name);
                            method = owner.getMethod((String) name[0], int.class, Object.class, Object.class);
                            cache.put(562386246, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // XOR is associative, so this equals value ^ xorKey ^ constant; the combined
                    // mask is the same for every position.
                    decoded[position] = value ^ (xorKey ^ 0x6f99d1bb7da6b69bL);
                    try {
                        Object[] args = new Object[2];
                        args[1] = buffer;
                        args[0] = buffer;
                        // Reuses the map fetched for the per-character helper; the same cache key
                        // as in the second pass, so the method is shared by both loops.
                        Object method = cache.get(1412173112);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass((char) Color.blue(0), 10 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 481);
                            byte first = keyBytes[0];
                            byte second = first;
                            Object[] name = new Object[1];
                            decodeName(first, second, second, name);
                            method = owner.getMethod((String) name[0], Object.class, Object.class);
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
                    int nextStep = decodeCounter + 13;
                    decodeCursor = nextStep % 128;
                    int parity = nextStep % 2;
                }
            }
            cipherText.toCharArray();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions from the helpers leave a method that declares no
            // throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Расшифровывает строку по таблице символов charTable; результат кладётся в out[0].
     */
    public static void string(int offset, String cipherText, Object[] out) {
        try {
            // decodeCounter + 61 chooses the decoding branch; with decodeCounter 0 the step is 61,
            // which is odd.
            int step = decodeCounter + 61;
            decodeCursor = step % 128;
            if (step % 2 != 0) {
                byte[] bytes = cipherText.getBytes("");
                DecodeState4 state = new DecodeState4();
                char[] table = charTable;
                // Conversion writes into a new array, so charTable itself is never modified by
                // decoding.
                if (table != null) {
                    int length = table.length;
                    char[] converted = new char[length];
                    for (int index = 0; index < length; index++) {
                        char symbol = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) symbol};
                            HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(37112357);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 11,
                                        Gravity.getAbsoluteGravity(0, 0) + 10)).getMethod("", int.class);
                                cache.put(37112357, method);
                            }
                            // The helper result is unboxed from Character, so a null return would
                            // fail here.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        converted[index] = charValue;
                    }
                    table = converted;
                }
                int seedValue = seed;
                int shift;
                try {
                    Object[] args = {seedValue};
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(-1062134672);
                    if (method == null) {
                        char classKey = (char) (7239 - TextUtils.lastIndexOf("", '0', 0));
                        int classLength = Color.argb(0, 0, 0, 0) + 11;
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class owner = (Class) ReflectionCache.loadClass(classKey, classLength,
                                312 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                        byte first = keyBytes[0];
                        Object[] name = new Object[1];
                        decodeName((byte) 41, first, first, name);
                        method = owner.getMethod((String) name[0], int.class);
                        cache.put(-1062134672, method);
                    }
                    // shift is computed once per call from seed and reused for every output
                    // character.
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (strictMode) {
                    int innerStep = decodeCursor + 23;
                    // Apart from the static block this is the only write to decodeCounter, so it
                    // changes the parity that later decrypt and string calls test.
                    decodeCounter = innerStep % 128;
                    int parity = innerStep % 2;
                    // result and state.length both take the byte count, and state.index starts at
                    // 0.
                    char[] result = new char[state.length = bytes.length];
                    state.index = 0;
                    while (true) {
                        int index = state.index;
                        int end = state.length;
                        if (index >= end) {
                            // An empty byte array ends the loop at once with an empty string.
                            out[0] = new String(result);
                            return;
                        }
                        end--;
                        // Bytes are read from the end backwards: with length 3, index 0 reads
                        // bytes[2] and index 1 reads bytes[1]. Each byte plus offset indexes the
                        // table, and shift is subtracted from the char found there; callers pass
                        // an offset of 127.
                        result[index] = (char) (table[bytes[end - index] + offset] - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            HashMap cache = ReflectionCache.cache;
                            // As in decrypt, there is no local increment; the helper cached under
                            // this key receives state and is what moves state.index.
                            Object method = cache.get(661446711);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass((char) (38156 - KeyEvent.getDeadChar(0, 0)),
                                        19 - Color.green(0), MotionEvent.axisFromString("") + 188);
                                byte first = keyBytes[0];
                                Object[] name = new Object[1];
                                decodeName((byte) 40, first, first, name);
                                method = owner.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(661446711, method);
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
                }
                if (debugMode) {
                    int innerStep = decodeCounter + 111;
                    decodeCursor = innerStep % 128;
                    int parity = innerStep % 2;
                    throw null;
                }
                throw null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final String getLabel() {
        // The parity of flowCounter + 51 picks one of two key formulas built around 42131; both
        // pass their key to decrypt.
        int step = flowCounter + 51;
        flowCursor = step % 128;
        int branch = step % 2 == 0 ? 47 : 43;
        int zero = 0;
        Object label;
        if (branch != 43) {
            int key = KeyEvent.keyCodeFromString("") * 42131;
            Object[] out = new Object[1];
            decrypt("", key,
                    out);
            label = out[0];
        } else {
            int key = KeyEvent.keyCodeFromString("") + 42131;
            Object[] out = new Object[1];
            decrypt("", key,
                    out);
            label = out[0];
        }
        // intern returns the pooled instance, so equal decoded labels come back as the same String
        // object.
        String result = ((String) label).intern();
        int nextStep = flowCursor + 37;
        flowCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : zero) == 0) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void attach(CipherCallback callback) {
        // The new flowCounter is kept in counter and reused for the next step, so both updates
        // come from one read of flowCursor.
        int step = flowCursor + 49;
        int counter = step % 128;
        flowCounter = counter;
        int parity = step % 2;
        // Only a PriceItem argument is copied; any other callback, including null, leaves this
        // item unchanged.
        if (!(callback instanceof PriceItem)) {
            counter += 85;
            flowCursor = counter % 128;
            if (counter % 2 != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        ErrorReporter.report();
        final PriceItem item = (PriceItem) callback;
        // All five configuration fields are taken from the other item, while the running discount
        // and count are kept unless reset below.
        this.kind = item.kind;
        this.amount = item.amount;
        this.category = item.category;
        this.price = item.price;
        this.maxCount = item.maxCount;
        // Without a price the running discount falls back to ZERO, and without a limit the count
        // falls back to 0, so leftover running values do not reach getNetPrice, getState or
        // setState for parts this item no longer has.
        if (price == null) {
            discount = ZERO;
        }
        if (maxCount == null) {
            int nextStep = flowCursor + 69;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            this.count = 0;
        }
    }

    @Override
    public final JsonObject getState() {
        // Writes discount only when price is set and count only when maxCount is set, matching the
        // conditions setState uses when reading them back.
        final JsonObject state;
        try {
            state = new JsonObject();
            if (price != null) {
                int step = flowCursor + 125;
                flowCounter = step % 128;
                int parity = step % 2;
                String key;
                if (parity == 0) {
                    float length = PointF.length(0.0F, 0.0F);
                    int keyValue = 19801 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                    Object[] out = new Object[1];
                    decrypt("",
                            keyValue, out);
                    key = (String) out[0];
                } else {
                    float length = PointF.length(1.0F, 2.0F);
                    int keyValue = 32134 >>> (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                    Object[] out = new Object[1];
                    decrypt("",
                            keyValue, out);
                    key = (String) out[0];
                }
                // doubleValue converts to the nearest double, so a discount such as 1.005 is
                // stored as the closest binary value rather than the exact decimal.
                state.putDouble(key.intern(), discount.doubleValue());
                int nextStep = flowCursor + 75;
                flowCounter = nextStep % 128;
                int nextParity = nextStep % 2;
            }
            if (maxCount != null) {
                int keyValue = View.MeasureSpec.getSize(0) + 127;
                Object[] out = new Object[1];
                string(keyValue, "",
                        out);
                // count is stored as its boxed Integer under the key decoded with offset 127.
                state.put(((String) out[0]).intern(), count);
            }
            ErrorReporter.report();
            return state;
        } catch (LoadException ignored) {
            // nothing to do
        }
        // If building the object raises LoadException, the partial state is dropped and an empty
        // JsonObject is returned.
        ErrorReporter.report();
        return new JsonObject();
    }

    @Override
    public final void setState(final JsonObject state) {
        // A null state leaves every field unchanged.
        if (state != null) {
            int keyValue = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 19801;
            Object[] out = new Object[1];
            decrypt("",
                    keyValue, out);
            final String key = ((String) out[0]).intern();
            // A missing or unreadable entry yields null, which leaves the current discount in
            // place.
            final BigDecimal discount = state.getBigDecimalOrNull(key);
            // A stored discount is applied only when this item has a price, and a stored count
            // only when it has a limit.
            if (discount != null && price != null) {
                int step = flowCounter + 43;
                flowCursor = step % 128;
                if (step % 2 == 0) {
                    ErrorReporter.report();
                    this.discount = discount;
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                ErrorReporter.report();
                this.discount = discount;
            }
            // Uses the same offset 127 as getState for the count key, so both sides decode the key
            // through the same string call.
            int countKeyValue = Color.green(0) + 127;
            Object[] countOut = new Object[1];
            string(countKeyValue, "",
                    countOut);
            final Integer currentCount = state.getIntOrNull(((String) countOut[0]).intern());
            if (currentCount != null && maxCount != null) {
                ErrorReporter.report();
                this.count = currentCount;
                int step = flowCursor + 25;
                flowCounter = step % 128;
                int parity = step % 2;
            }
            return;
        }
        ErrorReporter.report();
    }

    /**
     * @return тип.
     */
    public final short getKind() {
        // Both steps start from the same cursor, so only the second write to flowCounter survives;
        // with flowCursor 1 it ends at 88.
        int cursor = flowCursor;
        int step = cursor + 109;
        flowCounter = step % 128;
        int parity = step % 2;
        short kind = this.kind;
        int nextStep = cursor + 87;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return kind;
    }

    /**
     * @return категория.
     */
    public final Status getCategory() {
        // Same pattern as getKind: with flowCursor 1 the final flowCounter is 1 + 87 = 88.
        int cursor = flowCursor;
        int step = cursor + 117;
        flowCounter = step % 128;
        int parity = step % 2;
        Status category = this.category;
        int nextStep = cursor + 87;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return category;
    }

    /**
     * @return предел количества.
     */
    public final Integer getMaxCount() {
        // maxCount is returned when flowCounter + 77 is odd; with flowCounter 52 the step is 129.
        int step = flowCounter + 77;
        flowCursor = step % 128;
        if (step % 2 != 0) {
            return maxCount;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * @return текущее количество.
     */
    public final Integer getCount() {
        // One read of flowCounter drives both steps; counter + 41 decides whether the count read
        // above is returned.
        int counter = flowCounter;
        int step = counter + 109;
        flowCursor = step % 128;
        Integer current;
        if (step % 2 != 0) {
            current = this.count;
        } else {
            current = this.count;
            try {
                int fault = 72 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        counter += 41;
        flowCursor = counter % 128;
        if (counter % 2 != 0) {
            return current;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Переносит заданные значения в текущие.
     */
    public final void applyValues() {
        // Seeds the running values from the configured ones. Afterwards price minus discount is
        // zero and count equals maxCount, so getNetPrice treats the limit as reached.
        if (price != null) {
            discount = price;
            ErrorReporter.report();
            int step = flowCursor + 79;
            flowCounter = step % 128;
            int parity = step % 2;
        }
        if (maxCount != null) {
            int step = flowCursor + 73;
            flowCounter = step % 128;
            int parity = step % 2;
            count = maxCount;
            ErrorReporter.report();
        }
    }

    /**
     * @return итоговая цена.
     */
    public final BigDecimal getNetPrice() {
        // The limit is checked before any price: with maxCount 3 and count 3 the result is ZERO
        // regardless of price or amount.
        if (maxCount != null) {
            int step = flowCounter + 99;
            flowCursor = step % 128;
            int parity = step % 2;
            if (maxCount <= count) {
                int innerStep = flowCounter + 33;
                flowCursor = innerStep % 128;
                if (innerStep % 2 != 0) {
                    return ZERO;
                }
                BigDecimal zero = ZERO;
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        if (price != null) {
            // Net price is the configured price minus the running discount, for example 10 - 4 =
            // 6.
            final BigDecimal netPrice = price.subtract(discount);

            if (amount != null) {
                // Clamped to the range from zero to amount: with amount 5 the 6 becomes 5, with
                // amount 8 it stays 6, and a negative net of -2 becomes 0.
                return netPrice.min(amount).max(ZERO);
            }
            int step = flowCursor + 75;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                netPrice.max(ZERO);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Without an upper amount only the lower bound of zero applies.
            return netPrice
                    .max(ZERO);
        }
        int step = flowCursor + 33;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // With no price, amount is returned unclamped and may be null.
        return amount;
    }

    @Override
    public final boolean equals(final Object other) {
        // Equality covers kind, amount, price, maxCount and category; the running discount and
        // count are left out, so two items differing only in those compare equal.
        int step = flowCursor + 53;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            try {
                int fault = 83 / 0;
            } catch (Throwable e) {
                throw e;
            }
            if (this == other) {
                return true;
            }
        } else if (this == other) {
            return true;
        }
        if (other != null) {
            Class otherClass = other.getClass();
            // Exact class comparison; since the class is final this matches an instanceof test.
            if (PriceItem.class == otherClass) {
                final PriceItem that = (PriceItem) other;
                if (kind == that.kind) {
                    int innerStep = flowCounter + 41;
                    flowCursor = innerStep % 128;
                    if (innerStep % 2 == 0) {
                        boolean sameAmount = Objects.equals(amount, that.amount);
                        int mismatch;
                        try {
                            int fault = 93 / 0;
                            mismatch = sameAmount ? 0 : 1;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (mismatch == 1) {
                            return false;
                        }
                    } else if (!Objects.equals(amount, that.amount)) {
                        return false;
                    }
                    if (Objects.equals(price, that.price)) {
                        int priceStep = flowCounter + 87;
                        flowCursor = priceStep % 128;
                        int priceParity = priceStep % 2;
                        if (Objects.equals(maxCount, that.maxCount)) {
                            int cursor = flowCursor;
                            int countStep = cursor + 33;
                            flowCounter = countStep % 128;
                            int countParity = countStep % 2;
                            // category is compared by identity with ==, not with equals.
                            if (category == that.category) {
                                cursor += 79;
                                flowCounter = cursor % 128;
                                int categoryParity = cursor % 2;
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        // Output is three decoded labels followed by kind, amount and category and a closing
        // brace; price, maxCount, discount and count are not included.
        StringBuilder builder = new StringBuilder();
        float minVolume = AudioTrack.getMinVolume();
        int key = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 9811;
        Object[] out = new Object[1];
        decrypt("",
                key, out);
        // Each decoded label is interned before being appended, matching getLabel.
        StringBuilder withKind = builder.append(((String) out[0]).intern()).append(kind);
        int amountKey = (ViewConfiguration.getTapTimeout() >> 16) + 127;
        Object[] amountOut = new Object[1];
        string(amountKey, "",
                amountOut);
        StringBuilder withAmount = withKind.append(((String) amountOut[0]).intern()).append(amount);
        int categoryKey = 127 - TextUtils.getOffsetBefore("", 0);
        Object[] categoryOut = new Object[1];
        string(categoryKey, "",
                categoryOut);
        String result = withAmount.append(((String) categoryOut[0]).intern()).append(category).append('}').toString();
        int step = flowCounter + 71;
        flowCursor = step % 128;
        int parity = step % 2;
        return result;
    }

    /**
     * Called first from the static initializer so that keyBytes is in place before any decoding
     * runs.
     */
    public static void initKeyBytes() {
        keyBytes = new byte[]{};
    }

    /**
     * Sets the fixed decoding parameters; called from the static initializer after the counters
     * are reset.
     */
    public static void initDefaults() {
        xorKey = -3224420374423535014L;
        charTable = new char[]{};
        debugMode = true;
        strictMode = true;
        seed = -1530835820;
    }

    /**
     * Собирает имя метода из байтов keyBytes; результат кладётся в out[0].
     */
    public static void decodeName(byte base, int size, short offset, Object[] out) {
        byte[] source = keyBytes;
        int value = base + 67;
        // The start value is base + 67, reading begins at offset * 2 + 5, and the output length is
        // 1 - size * 3, so size must be zero or negative; size -2 gives 7 bytes.
        int position = offset * 2 + 5;
        int length = 1 - size * 3;
        byte[] bytes = new byte[length];
        int index;
        if (source == null) {
            value = -length + position;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        // Each output byte is the previous value minus the next source byte: with base 0 and
        // source bytes 2 and 3, the output starts 67, 65, 62.
        while (true) {
            int next = index + 1;
            bytes[index] = (byte) value;
            // The first byte is written before this check, so a length of 1 returns without
            // reading source.
            if (next == length) {
                // This String constructor sets each char's high byte to 0, so every byte b becomes
                // the char b & 0xff without using any charset.
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = source[position];
            position++;
            index = next;
            value = -delta + value;
        }
    }

    /**
     * The cast to T is erased, so the original throwable propagates unchanged while the compiler
     * sees a RuntimeException; callers write throw rethrow(...) so the path is treated as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
