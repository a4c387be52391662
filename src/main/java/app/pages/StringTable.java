/*
 * Converts SessionLog records and PageSync groups to and from JsonObject, building on the field
 * handling in Codec. decode reads through readFields, encode writes the matching fields, and
 * readResponse and writeResponse add a page offset to PageSync. Every JSON key and the
 * LoadException message are produced at call time by decryptString or decryptPairs from the static
 * char table and key fields, then interned, so static initialization must finish before any
 * conversion runs. Both decryptors find their worker methods by reflection and keep each Method in
 * ReflectionCache.cache under a fixed integer key. The static counters state and index are
 * rewritten on most calls and shared by all instances, and encode also writes the static counters
 * of SessionLog and SessionLog.LogEntry.
 */
package app.pages;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.base.AbstractItemGroup;
import app.auth3.AuthenticatorBase;
import app.bundle.EncodedList;
import app.bundle.JsonObject;
import app.bundle.LoadException;
import app.codec2.StringCodec;
import app.convert.Codec;
import app.decode.CharCursor;
import app.decode.DecodeState;
import app.mode.Mode;
import app.records.SessionLog;
import reflect.ReflectionCache;

/**
 * A conversion between {@link SessionLog} / {@link PageSync} and {@link JsonObject}.
 * All keys are decrypted at run time.
 */
public final class StringTable extends Codec {
    /**
     * Decrypts and interns the keys used by this converter.
     */
    public StringTable() {
        super();
        // Each block below builds decryptString's arguments (length, start offset in chars,
        // per-string key) or decryptPairs' arguments (cipher text, kept length) from platform
        // calls made at run time. The decrypted key is interned and the returned reference
        // dropped, so the only effect is to place the string in the JVM string pool ahead of later
        // intern() calls.
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // The decryptors return nothing; each writes its result into slot 0 of the array passed
        // last, so a one-element array is enough.
        Object[] out = new Object[1];
        StringTable.decryptString(15 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1,
                (char) (ViewConfiguration.getLongPressTimeout() >> 16), out);
        ((String) out[0]).intern();
        out = new Object[1];
        // The first argument to decryptPairs is the cipher text and the second is how many
        // decrypted chars to keep.
        StringTable.decryptPairs("", TextUtils.getOffsetBefore("", 0) + 16, out);
        ((String) out[0]).intern();

        // Only the sign of the packed position is used, as -1, 0 or 1, which is added to 3 to give
        // the length argument.
        long packed = ExpandableListView.getPackedPositionForGroup(0);
        out = new Object[1];
        StringTable.decryptString((packed < 0L ? -1 : packed == 0L ? 0 : 1) + 3, TextUtils.indexOf("", "", 0, 0) + 15,
                (char) (42374 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), out);
        ((String) out[0]).intern();

        out = new Object[1];
        StringTable.decryptString((ViewConfiguration.getLongPressTimeout() >> 16) + 15, Drawable.resolveOpacity(0, 0) + 18,
                (char) ((android.os.Process.myTid() >> 22) + 24026), out);
        ((String) out[0]).intern();
        out = new Object[1];
        // Color.argb(0, 0, 0, 0) packs four zero channels into 0, so the length argument here is
        // 3.
        StringTable.decryptString(Color.argb(0, 0, 0, 0) + 3, ExpandableListView.getPackedPositionChild(0L) + 34,
                (char) (ViewConfiguration.getWindowTouchSlop() >> 8), out);
        ((String) out[0]).intern();
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        out = new Object[1];
        StringTable.decryptString(13 - View.resolveSize(0, 0), (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 35,
                (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 20141), out);
        ((String) out[0]).intern();
        out = new Object[1];
        StringTable.decryptPairs("", 16 - View.MeasureSpec.makeMeasureSpec(0, 0), out);
        ((String) out[0]).intern();
        float length = PointF.length(0.0F, 0.0F);
        out = new Object[1];
        StringTable.decryptPairs("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 19, out);
        ((String) out[0]).intern();
        // The thread time is compared with -1 rather than 0, so a thread time of 0 still yields 1
        // and makes the offset argument 49.
        long threadTime = SystemClock.currentThreadTimeMillis();
        out = new Object[1];
        StringTable.decryptString(3 - KeyEvent.keyCodeFromString(""),
                50 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                (char) (ViewConfiguration.getScrollBarSize() >> 8), out);
        ((String) out[0]).intern();
        out = new Object[1];
        StringTable.decryptString(KeyEvent.getDeadChar(0, 0) + 6, 52 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 38676), out);
        ((String) out[0]).intern();
    }

    /**
     * Builds a method name from the byte table and stores it in {@code keyM[0]}.
     */
    public static void decodeBytes(short bytes, short chars, byte keyK, Object[] keyM) {
        // The output has 2 * bytes + 1 entries, so bytes = 0 gives a one-char name and bytes = 3
        // gives seven chars.
        int size = bytes * 2 + 1;
        // The parameters bytes, chars, keyK and keyM hide the static fields of the same names, so
        // the table has to be read through the class name.
        byte[] table = StringTable.bytes;
        // Each step of keyK moves the read position four table entries on from index 4; for keyK =
        // 0 the first delta comes from table[4].
        int position = keyK * 4 + 4;
        // The first output value is chars + 97; when bytes is 0 the loop returns before any table
        // entry is read.
        int value = chars + 97;
        byte[] result = new byte[size];
        int last = size - 1;
        int written;
        // With no table loaded, the first value becomes position + last and reading would begin
        // one entry later.
        if (table == null) {
            value = position + last;
            written = 0;
            position++;
        } else {
            written = 0;
        }
        // Each later value is the previous one plus the next table delta. For bytes = 1 and p =
        // keyK * 4 + 4 the output is v, v + table[p], v + table[p] + table[p + 1].
        while (true) {
            // The (byte) cast keeps the low 8 bits of the running sum, so the sums wrap modulo
            // 256.
            result[written] = (byte) value;
            if (written == last) {
                // String(byte[], int) uses its second argument as the high byte of every char, so
                // each char is (b & 0xFF) with 0 on top; a byte of -1 becomes char 0xFF.
                keyM[0] = new String(result, 0);
                return;
            }
            written++;
            value += table[position];
            position++;
        }
    }

    /**
     * Decrypts {@code i} characters of the char table starting at {@code offset}
     * and stores the text in {@code keyJ[0]}.
     */
    public static void decryptString(int i, int offset, char referenceKey_encrypted, Object[] keyJ) {
        // Any Throwable, including the checked ones that come from reflection, leaves through
        // rethrow in the outer catch.
        try {
            // DecodeState only carries the loop index here. Both passes reset it to 0, and it
            // moves on only through the reflected two-argument call.
            DecodeState decodeState = new DecodeState();
            // First pass: one long for each output char, holding the transformed value of
            // chars[offset + k]; offset + i must not exceed chars.length.
            long[] values = new long[i];
            decodeState.index = 0;
            while (true) {
                int current = decodeState.index;
                if (current < i) {
                    // For offset 15 and i = 3 this pass reads chars[15], chars[16] and chars[17]
                    // in that order.
                    char encoded = StringTable.chars[offset + current];
                    HashMap cache;
                    long mapped;
                    try {
                        // The char is widened to int to match the int.class parameter of the
                        // looked-up method, and invoke receives it boxed as an Integer.
                        Object[] args = {(int) encoded};
                        cache = ReflectionCache.cache;
                        // The Method is resolved only when missing and then kept in the shared
                        // cache under 1220637918, so later calls skip the lookup.
                        Object method = cache.get(1220637918);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolve((char) TextUtils.indexOf("", "", 0, 0),
                                    11 - (ViewConfiguration.getTapTimeout() >> 16), 625 - TextUtils.indexOf("", "")))
                                    .getMethod("", int.class);
                            cache.put(1220637918, method);
                        }
                        // The target is static, so null is passed as the receiver, and the boxed
                        // Long result is unboxed into mapped.
                        mapped = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps exceptions thrown by the target in
                        // InvocationTargetException. Throwing getCause() passes on the original
                        // exception, and a throwable with no cause is rethrown unchanged.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The transform receives the mapped value, the char's position as a long, the
                    // class-wide key and the per-string key widened to int, which matches the
                    // (long, long, long, int) signature looked up below.
                    long step = decodeState.index;
                    long keyValue = StringTable.key;
                    long transformed;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) referenceKey_encrypted;
                        args[2] = keyValue;
                        args[1] = step;
                        args[0] = mapped;
                        Object method = cache.get(951640209);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolve((char) (18639 - TextUtils.indexOf("", "")),
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 11, 206 - (android.os.Process.myTid() >> 22));
                            byte zero = (byte) 0;
                            Object[] name = new Object[1];
                            // decodeBytes with all-zero arguments gives a one-char method name,
                            // because bytes = 0 means no table entry is read.
                            decodeBytes(zero, zero, zero, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[4];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            types[3] = int.class;
                            method = owner.getMethod(methodName, types);
                            cache.put(951640209, method);
                        }
                        transformed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The transformed value is kept as a full long here and narrowed to a char
                    // only in the second pass.
                    values[current] = transformed;
                    // This call gets decodeState as both arguments, and it is the only step in the
                    // loop that changes decodeState.index, so the loop moves forward only through
                    // it.
                    try {
                        Object[] args = new Object[2];
                        args[1] = decodeState;
                        args[0] = decodeState;
                        Object method = cache.get(678878028);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolve((char) (63914 - TextUtils.lastIndexOf("", '0')),
                                    KeyEvent.getDeadChar(0, 0) + 9, Color.alpha(0) + 573))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(678878028, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    continue;
                }
                // Second pass: builds the String of length i. When i is 0 both passes are skipped,
                // no char is read, and the result is an empty string.
                char[] decoded = new char[i];
                decodeState.index = 0;
                while (true) {
                    int position = decodeState.index;
                    if (position >= i) {
                        keyJ[0] = new String(decoded);
                        return;
                    }
                    // counter is set to 1 during class initialization and not written anywhere
                    // else in the class, so check is 78 and this even branch is the one that runs.
                    int check = counter + 77;
                    if (check % 2 == 0) {
                        // The (char) (int) casts keep only the low 16 bits of the stored long.
                        decoded[position] = (char) (int) values[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = decodeState;
                            args[0] = decodeState;
                            HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(678878028);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolve((char) (63915 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                                        (android.os.Process.myTid() >> 22) + 9, TextUtils.indexOf("", "") + 573))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(678878028, method);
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
                    decoded[position] = (char) (int) values[position];
                    try {
                        Object[] args = new Object[2];
                        args[1] = decodeState;
                        args[0] = decodeState;
                        HashMap cache = ReflectionCache.cache;
                        Object method = cache.get(678878028);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolve((char) (63915 - View.resolveSizeAndState(0, 0, 0)),
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 10, TextUtils.indexOf("", "", 0, 0) + 573))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(678878028, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    throw null;
                }
            }
        } catch (Throwable th) {
            // rethrow lets checked exceptions leave without a throws clause.
            throw rethrow(th);
        }
    }

    /**
     * Decrypts {@code values} two characters at a time in 16 rounds and stores
     * the first {@code inited_encrypted} characters in {@code keyJ[0]}.
     */
    public static void decryptPairs(String values, int inited_encrypted, Object[] keyJ) {
        try {
            // With counter at 1, check is 28 and seed becomes 70. Both are even, so the decryption
            // body below runs.
            int seed = StringTable.counter;
            int check = seed + 27;
            if (check % 2 == 0) {
                seed += 69;
                if (seed % 2 == 0) {
                    // The cipher text needs an even length, because each step reads
                    // input[position] and input[position + 1].
                    char[] input = values.toCharArray();
                    CharCursor charCursor = new CharCursor();
                    char[] result = new char[input.length];
                    charCursor.index = 0;
                    // pair holds the two halves being decrypted. Every round updates them in
                    // place, and they are copied to result once 16 rounds are done.
                    char[] pair = new char[2];
                    pairs:
                    while (true) {
                        int position = charCursor.index;
                        if (position < input.length) {
                            pair[0] = input[position];
                            position++;
                            pair[1] = input[position];
                            // sum starts at 58224 for each pair and drops by 40503 after each
                            // round: 58224, 17721, -22782 and so on, down to -549321 in round 16.
                            // As an int it turns negative over these rounds but does not overflow.
                            int sum = 58224;
                            int round = 0;
                            while (true) {
                                if (round >= 16) {
                                    // The cursor still points at the first char of this pair, so
                                    // the decrypted halves go back into the same two slots they
                                    // were read from.
                                    int start = charCursor.index;
                                    result[start] = pair[0];
                                    result[start + 1] = pair[1];
                                    // The reflected call under key -1846073252 gets the cursor as
                                    // both arguments and is what moves charCursor.index past the
                                    // pair. continue pairs then starts the next pair with a fresh
                                    // sum of 58224 and round 0.
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = charCursor;
                                        args[0] = charCursor;
                                        HashMap cache = ReflectionCache.cache;
                                        Object method = cache.get(-1846073252);
                                        if (method == null) {
                                            char classKey = (char) (41901 - KeyEvent.normalizeMetaState(0));
                                            long threadTime = SystemClock.currentThreadTimeMillis();
                                            Class owner = (Class) ReflectionCache.resolve(classKey,
                                                    (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 10,
                                                    TextUtils.indexOf("", "") + 492);
                                            byte zero = (byte) 0;
                                            Object[] name = new Object[1];
                                            // bytes = 0 gives a one-char method name, and the 0x17
                                            // passed as chars sets that char.
                                            decodeBytes(zero, (byte) (zero | 0x17), zero, name);
                                            method = owner.getMethod((String) name[0], Object.class, Object.class);
                                            cache.put(-1846073252, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                        continue pairs;
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                }
                                // Round step one replaces pair[1] using pair[0], sum and keyM.
                                // Step two then updates pair[0] from the new pair[1], so the order
                                // of the two steps matters.
                                char second = pair[1];
                                // + binds tighter than ^, so this is (pair[0] + sum) ^ ((pair[0]
                                // << 4) + k), where k is the low 16 bits of keyM XOR the 64-bit
                                // constant.
                                int mixed = pair[0] + sum ^ (pair[0] << 4) + (char) (int) (keyM ^ 0x4c446c1c98615feeL);
                                // pair[0] is a char and so never negative after widening, which
                                // makes >>> 5 and >> 5 give the same result here.
                                int shifted = pair[0] >>> 5;
                                char roundKey = keyN;
                                HashMap cache;
                                char updated;
                                try {
                                    // The argument order (old half, mixed, shifted, round key)
                                    // follows the four int parameters resolved below, and the
                                    // result comes back boxed as a Character.
                                    Object[] args = new Object[4];
                                    args[3] = (int) roundKey;
                                    args[2] = shifted;
                                    args[1] = mixed;
                                    args[0] = (int) second;
                                    cache = ReflectionCache.cache;
                                    // Both half-updates share the cached Method under 1422750166,
                                    // and whichever step runs first resolves it.
                                    Object method = cache.get(1422750166);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.resolve((char) (ViewConfiguration.getTouchSlop() >> 8),
                                                Color.green(0) + 10,
                                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 376);
                                        byte zero = (byte) 0;
                                        Object[] name = new Object[1];
                                        decodeBytes(zero, (byte) (zero | 0x13), zero, name);
                                        String methodName = (String) name[0];
                                        Class[] types = new Class[4];
                                        Class<Integer> intType = int.class;
                                        types[0] = intType;
                                        types[1] = intType;
                                        types[2] = intType;
                                        types[3] = intType;
                                        method = owner.getMethod(methodName, types);
                                        cache.put(1422750166, method);
                                    }
                                    updated = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                // pair[1] has to be written before the next line, because
                                // mixedNext is built from the updated value.
                                pair[1] = updated;
                                char first = pair[0];
                                // The same formula is applied to the new pair[1], with keyK in
                                // place of keyM and keyL as the round key.
                                int mixedNext = pair[1] + sum ^ (pair[1] << 4) + (char) (int) (keyK ^ 0x4c446c1c98615feeL);
                                int shiftedNext = pair[1] >>> 5;
                                char nextKey = keyL;
                                char updatedNext;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = (int) nextKey;
                                    args[2] = shiftedNext;
                                    args[1] = mixedNext;
                                    args[0] = (int) first;
                                    Object method = cache.get(1422750166);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.resolve((char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                                                58 - AndroidCharacter.getMirror('0'),
                                                (ViewConfiguration.getTapTimeout() >> 16) + 376);
                                        byte zero = (byte) 0;
                                        Object[] name = new Object[1];
                                        decodeBytes(zero, (byte) (zero | 0x13), zero, name);
                                        String methodName = (String) name[0];
                                        Class[] types = new Class[4];
                                        Class<Integer> intType = int.class;
                                        types[0] = intType;
                                        types[1] = intType;
                                        types[2] = intType;
                                        types[3] = intType;
                                        method = owner.getMethod(methodName, types);
                                        cache.put(1422750166, method);
                                    }
                                    updatedNext = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                pair[0] = updatedNext;
                                // sum changes only after both halves have been updated for the
                                // round.
                                sum -= 40503;
                                round++;
                            }
                        }
                        // Only the first inited_encrypted chars are kept, so it must lie between 0
                        // and the input length. With 6 input chars and inited_encrypted = 5, the
                        // sixth decrypted char is dropped.
                        keyJ[0] = new String(result, 0, inited_encrypted);
                        return;
                    }
                }
                values.toCharArray();
                throw null;
            }
            throw null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Fills the delta table that decodeBytes reads; the static initializer calls it before any
     * decryption.
     */
    public static void initBytes() {
        bytes = new byte[]{};
    }

    /**
     * Sets the char table read by decryptString and all the keys. keyN and keyL are the round keys
     * in decryptPairs, keyM and keyK are mixed into its sums, and key goes to decryptString's
     * transform.
     */
    public static void initChars() {
        chars = new char[]{};
        keyN = (char) 15411;
        keyL = (char) 39384;
        keyK = (char) 5053;
        keyM = (char) 49215;
        key = -6287209029724195860L;
    }

    public static SessionLog createEntry(Mode mode, short k) {
        // Builds the SessionLog with false as its first constructor argument, followed by the
        // given mode and short; index is recomputed from state as a side effect.
        SessionLog log = new SessionLog(false, mode, k);
        int check = state + 113;
        index = check % 128;
        if (check % 2 != 0) {
            return log;
        }
        throw null;
    }

    /**
     * Reads a {@link PageSync} and its offset from the given object.
     */
    @Override
    public final AbstractItemGroup readResponse(JsonObject jsonObject) {
        // index is read once, and both state writes come from it, so the second write replaces the
        // first.
        int current = index;
        state = (current + 39) % 128;
        state = (current + 57) % 128;
        // The cast throws ClassCastException unless the base class returns a PageSync.
        PageSync pageSync = (PageSync) super.readResponse(jsonObject);
        // This array receives the decrypted offset key in slot 0.
        final Object[] bytes = new Object[1];
        StringTable.decryptString(18 - (ViewConfiguration.getPressedStateDuration() >> 16),
                KeyEvent.normalizeMetaState(0) + 58, (char) (Drawable.resolveOpacity(0, 0) + 13033), bytes);

        // The offset is read as a boxed int, unboxed and stored on the PageSync; writeFields
        // writes it back with putInt.
        pageSync.setOffset(jsonObject.getInt(((String) bytes[0]).intern()).intValue());
        current = index;
        int check = current + 95;
        state = check % 128;
        if (check % 2 != 0) {
            int fault = 36 / 0;
        }
        current += 17;
        state = current % 128;
        if (current % 2 == 0) {
            return pageSync;
        }
        throw null;
    }

    /**
     * After the base decode, fields are read in a fixed order: channel id as int, limit as short,
     * tag as string, level as byte, then an optional entries array.
     */
    public final SessionLog readFields(JsonObject jsonObject) {
        try {
            state = (index + 93) % 128;
            // The cast throws ClassCastException unless the base decode returns a SessionLog.
            SessionLog sessionLog = (SessionLog) super.decode(jsonObject);
            Object[] out = new Object[1];
            StringTable.decryptString(15 - TextUtils.getCapsMode("", 0, 0), View.MeasureSpec.getSize(0),
                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), out);
            // Each key is decrypted and interned just before its lookup, and the boxed number from
            // getInt is unboxed with intValue().
            sessionLog.setChannelId(jsonObject.getInt(((String) out[0]).intern()).intValue());

            out = new Object[1];
            StringTable.decryptPairs("", (ViewConfiguration.getFadingEdgeLength() >> 16) + 16, out);
            sessionLog.setLimit(jsonObject.getShort(((String) out[0]).intern()).shortValue());

            out = new Object[1];
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216 as an int, so the length
            // is -16777213 + 16777216 = 3.
            StringTable.decryptString(-16777213 - Color.rgb(0, 0, 0), View.resolveSizeAndState(0, 0, 0) + 33,
                    (char) TextUtils.getOffsetBefore("", 0), out);
            sessionLog.setTag(jsonObject.getString(((String) out[0]).intern()));

            // Only the signs of the minimum and maximum volume are used, each as -1, 0 or 1, in
            // the length and key arguments.
            float minVolume = AudioTrack.getMinVolume();
            float maxVolume = AudioTrack.getMaxVolume();
            out = new Object[1];
            StringTable.decryptString((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 3,
                    TextUtils.getOffsetAfter("", 0) + 15,
                    (char) (42375 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), out);
            sessionLog.setLevel(jsonObject.getByte(((String) out[0]).intern()).byteValue());
            ArrayList<SessionLog.LogEntry> entries;

            out = new Object[1];
            StringTable.decryptString(15 - TextUtils.getOffsetAfter("", 0), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 18,
                    (char) (24026 - TextUtils.getTrimmedLength("")), out);
            // The entries array is optional. When its key is absent, entries stays null rather
            // than becoming an empty list, and encode passes such a null back to put under its
            // key.
            if (jsonObject.hasKey(((String) out[0]).intern())) {
                float friction = ViewConfiguration.getScrollFriction();
                out = new Object[1];
                StringTable.decryptString((ViewConfiguration.getKeyRepeatDelay() >> 16) + 15,
                        18 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        (char) (24027 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1)), out);
                String builtInSeparatorKey = ((String) out[0]).intern();

                EncodedList encodedList = jsonObject.getJsonArray(builtInSeparatorKey);
                entries = new ArrayList<>();
                // Each array element is read as a map and becomes one LogEntry, in array order; an
                // empty array gives an empty list, not null.
                for (int i = 0; i < encodedList.size(); i++) {
                    // index is recomputed from state for every element, and these counters are
                    // shared across the whole class.
                    index = (state + 67) % 128;
                    JsonObject map = encodedList.getMap(i);
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    out = new Object[1];
                    StringTable.decryptString(13 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 36,
                            (char) (20141 - (ViewConfiguration.getLongPressTimeout() >> 16)), out);
                    String name = map.getString(((String) out[0]).intern());

                    out = new Object[1];
                    StringTable.decryptPairs("", 16 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), out);
                    long j = map.getLong(((String) out[0]).intern()).longValue();

                    out = new Object[1];
                    StringTable.decryptPairs("", 19 - TextUtils.getCapsMode("", 0, 0), out);
                    // Read with getBytes into bArr, which becomes the third LogEntry constructor
                    // argument.
                    byte[] bArr = map.getBytes(((String) out[0]).intern());

                    out = new Object[1];
                    StringTable.decryptString(KeyEvent.normalizeMetaState(0) + 3, 49 - ExpandableListView.getPackedPositionGroup(0L),
                            (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), out);
                    int i2 = map.getInt(((String) out[0]).intern()).intValue();

                    Mode mode;
                    // Only an IllegalArgumentException raised inside this block is turned into a
                    // LoadException; any other failure propagates unchanged.
                    try {
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        out = new Object[1];
                        StringTable.decryptString(TextUtils.getOffsetBefore("", 0) + 6, -16777164 - Color.rgb(0, 0, 0),
                                (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 38675), out);
                        String modeKey = ((String) out[0]).intern();

                        // Mode.fromValue maps the stored string back to a Mode; encode writes this
                        // value as logEntry.getMode().getValue().
                        mode = Mode.fromValue(map.getString(modeKey));
                    } catch (IllegalArgumentException e) {
                        out = new Object[1];
                        StringTable.decryptPairs("", 24 - (ViewConfiguration.getPressedStateDuration() >> 16), out);
                        // The message is another decrypted, interned string, and the
                        // IllegalArgumentException is not attached as a cause.
                        throw new LoadException(((String) out[0]).intern());
                    }
                    // The constructor arguments, in order, are the name, the long, the byte array,
                    // the int and the mode.
                    entries.add(new SessionLog.LogEntry(name, j, bArr, i2, mode));
                }
            } else {
                entries = null;
            }
            // setEntries receives either the filled list or null.
            sessionLog.setEntries(entries);
            return sessionLog;
        } catch (Throwable undeclared) {
            // rethrow passes LoadException and any checked exception through without a throws
            // clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Writes the base PageSync fields through super.writeResponse, then adds the offset as an int.
     */
    public final JsonObject writeFields(PageSync log) {
        int check = state + 89;
        index = check % 128;
        JsonObject jsonObject;
        Object decodedKey;
        if (check % 2 == 0) {
            jsonObject = super.writeResponse(log);
            float fraction = TypedValue.complexToFraction(0, 2.0F, 2.0F);
            Object[] objArr = new Object[1];
            StringTable.decryptString(103 >>> ExpandableListView.getPackedPositionGroup(0L), 94 / View.MeasureSpec.getMode(1),
                    (char) ((fraction > 2.0F ? 1 : fraction == 2.0F ? 0 : -1) + 13597), objArr);
            decodedKey = objArr[0];
        } else {
            // The call has to go to super.writeResponse. This class overrides writeResponse to
            // call writeFields, so an unqualified call would recurse without end.
            jsonObject = super.writeResponse(log);
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] objArr = new Object[1];
            StringTable.decryptString(18 - ExpandableListView.getPackedPositionGroup(0L), 58 - View.MeasureSpec.getMode(0),
                    (char) ((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 13033), objArr);
            decodedKey = objArr[0];
        }
        // The key chosen by the branch above is interned and used to write getOffset() with
        // putInt.
        jsonObject.putInt(((String) decodedKey).intern(), log.getOffset());
        return jsonObject;
    }

    @Override
    public final AbstractItemGroup createSession(final String builtInSeparatorKey, final String tableText, final boolean colIsComposed) {
        state = (index + 29) % 128;
        // The PageSync gets the three arguments in the order they are received; the counter
        // updates around this do not affect it.
        PageSync pageSync = new PageSync(builtInSeparatorKey, tableText, colIsComposed);
        int current = index;
        state = (current + 7) % 128;
        int check = current + 97;
        state = check % 128;
        if (check % 2 == 0) {
            return pageSync;
        }
        throw null;
    }

    @Override
    public final Codec.ConverterKind getKind() {
        index = (state + 103) % 128;
        // The kind is always SESSION_LOG; the counter writes before and after it have no effect on
        // the result.
        Codec.ConverterKind kind = Codec.ConverterKind.SESSION_LOG;
        state = (index + 7) % 128;
        return kind;
    }

    @Override
    public final AuthenticatorBase createAuthenticator(final Mode builtInSeparatorKey, final short tableText) {
        state = (index + 85) % 128;
        // Delegates to createEntry, so the result is a SessionLog built with false as its first
        // argument.
        return createEntry(builtInSeparatorKey, tableText);
    }

    @Override
    public final JsonObject encode(final AuthenticatorBase builtInSeparatorKey) {
        int check = index + 17;
        int position = state = check % 128;
        // The cast throws ClassCastException for any AuthenticatorBase that is not a SessionLog.
        SessionLog log = (SessionLog) builtInSeparatorKey;
        check = position + 91;
        index = check % 128;
        // The base fields come first, and the fields below are added in the same order readFields
        // reads them: channel id, limit, tag, level, entries.
        JsonObject jsonObject = super.encode(log);
        Object[] objArr = new Object[1];
        StringTable.decryptString(TextUtils.getOffsetBefore("", 0) + 15, TextUtils.indexOf("", '0', 0, 0) + 1,
                (char) View.MeasureSpec.getSize(0), objArr);
        jsonObject.putInt(((String) objArr[0]).intern(), log.getChannelId());

        objArr = new Object[1];
        StringTable.decryptPairs("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 16, objArr);
        String limitKey = ((String) objArr[0]).intern();
        // Reading log.limit directly also advances SessionLog's public static counters, which
        // every SessionLog shares.
        check = SessionLog.state + 3;
        int logIndex = SessionLog.index = check % 128;
        short limit = log.limit;
        check = logIndex + 3;
        SessionLog.state = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        // The short limit is widened to int for putInt, and readFields reads it back with
        // getShort.
        jsonObject.putInt(limitKey, limit);

        objArr = new Object[1];
        StringTable.decryptString(TextUtils.getTrimmedLength("") + 3, 33 - View.combineMeasuredStates(0, 0),
                (char) TextUtils.indexOf("", "", 0), objArr);
        jsonObject.put(((String) objArr[0]).intern(), log.getTag());

        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        objArr = new Object[1];
        StringTable.decryptString((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 2, TextUtils.indexOf("", '0', 0) + 16,
                (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 42374), objArr);
        String levelKey = ((String) objArr[0]).intern();
        float maxVolume = AudioTrack.getMaxVolume();
        objArr = new Object[1];
        StringTable.decryptPairs("", 5 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), objArr);
        String s2 = ((String) objArr[0]).intern();
        Object[] formatArgs = new Object[1];
        int currentLogIndex = SessionLog.index;
        SessionLog.state = (currentLogIndex + 111) % 128;
        byte level = log.level;
        check = currentLogIndex + 25;
        SessionLog.state = check % 128;
        if (check % 2 == 0) {
            int fault = 44 / 0;
        }
        // The byte level is boxed as the single format argument.
        formatArgs[0] = level;
        // The level is formatted with a decrypted format string and stored as text through put,
        // not as a number through putInt, while readFields reads it with getByte.
        jsonObject.put(levelKey, String.format(s2, formatArgs));

        EncodedList encodedList;
        // A null entries list leaves encodedList null. An empty list produces an empty array.
        if (log.getEntries() != null) {
            encodedList = new EncodedList();
            for (SessionLog.LogEntry logEntry : log.getEntries()) {
                // Each LogEntry becomes its own JsonObject with five keys: name, policy,
                // timestamp, level and mode.
                JsonObject jsonObject2 = new JsonObject();

                objArr = new Object[1];
                StringTable.decryptString(13 - ExpandableListView.getPackedPositionGroup(0L),
                        36 - (ViewConfiguration.getPressedStateDuration() >> 16), (char) (Color.blue(0) + 20141), objArr);
                String nameKey = ((String) objArr[0]).intern();
                // A null element in the list stops encoding here with NullPointerException, before
                // anything is written into jsonObject2.
                Objects.requireNonNull(logEntry);
                check = SessionLog.LogEntry.state + 37;
                SessionLog.LogEntry.index = check % 128;
                if (check % 2 != 0) {
                    throw null;
                }
                jsonObject2.put(nameKey, logEntry.name);

                float minVolume = AudioTrack.getMinVolume();
                objArr = new Object[1];
                StringTable.decryptPairs("", (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19, objArr);
                String builtInFeature = ((String) objArr[0]).intern();
                int entryState = SessionLog.LogEntry.state;
                check = entryState + 41;
                SessionLog.LogEntry.index = check % 128;
                byte[] policy;
                if (check % 2 != 0) {
                    policy = logEntry.policy;
                    int fault = 41 / 0;
                } else {
                    policy = logEntry.policy;
                }
                entryState += 21;
                SessionLog.LogEntry.index = entryState % 128;
                // The policy bytes are turned into a string by StringCodec.bytesToString before
                // they are stored.
                jsonObject2.put(builtInFeature, StringCodec.bytesToString(policy));

                objArr = new Object[1];
                StringTable.decryptPairs("", (ViewConfiguration.getFadingEdgeLength() >> 16) + 16, objArr);
                String timestampKey = ((String) objArr[0]).intern();
                // Reading logEntry.timestamp also advances LogEntry's static counters, as the
                // other direct field reads in this loop do.
                check = SessionLog.LogEntry.index + 63;
                int entryIndex = SessionLog.LogEntry.state = check % 128;
                long timestamp = logEntry.timestamp;
                check = entryIndex + 51;
                SessionLog.LogEntry.index = check % 128;
                if (check % 2 != 0) {
                    throw null;
                }
                jsonObject2.putLong(timestampKey, timestamp);

                objArr = new Object[1];
                StringTable.decryptString(2 - android.os.Process.getGidForName(""), KeyEvent.keyCodeFromString("") + 49,
                        (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()), objArr);
                // getLevel() is written as an int here, unlike the record-level byte above, which
                // goes out as formatted text.
                jsonObject2.putInt(((String) objArr[0]).intern(), logEntry.getLevel());

                float lowVolume = AudioTrack.getMinVolume();
                objArr = new Object[1];
                StringTable.decryptString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 6,
                        (lowVolume > 0.0F ? 1 : lowVolume == 0.0F ? 0 : -1) + 52,
                        (char) (38676 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), objArr);
                // The mode is stored as its getValue() string, which is the form readFields passes
                // to Mode.fromValue.
                jsonObject2.put(((String) objArr[0]).intern(), logEntry.getMode().getValue());
                // Entries are appended in the iteration order of getEntries(), so the array keeps
                // that order.
                encodedList.add(jsonObject2);
            }
        } else {
            encodedList = null;
        }

        objArr = new Object[1];
        StringTable.decryptString(15 - TextUtils.indexOf("", ""), 18 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 24026), objArr);
        // put is called even when encodedList is null, so the entries key is always written.
        jsonObject.put(((String) objArr[0]).intern(), encodedList);

        check = index + 67;
        int next = check % 128;
        state = next;
        if (check % 2 != 0) {
            throw null;
        }
        next += 39;
        index = next % 128;
        if (next % 2 == 0) {
            int fault = 86 / 0;
        }
        return jsonObject;
    }

    @Override
    public final JsonObject writeResponse(AbstractItemGroup group) {
        int check = index + 115;
        state = check % 128;
        PageSync pageSync = (PageSync) group;
        if (check % 2 == 0) {
            // The cast throws ClassCastException unless group is a PageSync; all field writing is
            // done in writeFields.
            JsonObject json = writeFields(pageSync);
            index = (state + 89) % 128;
            return json;
        }
        writeFields(pageSync);
        throw null;
    }

    @Override
    public final AuthenticatorBase decode(JsonObject json) {
        int check = state + 9;
        index = check % 128;
        boolean even = check % 2 == 0;
        // All reading is done by readFields, which itself rewrites state; decode only updates the
        // counters around the call.
        SessionLog log = readFields(json);
        if (even) {
            int fault = 91 / 0;
        }
        state = (index + 71) % 128;
        return log;
    }

    /**
     * The unchecked cast to the inferred type T lets any Throwable, checked or not, be thrown
     * without a throws clause. The RuntimeException return type is never actually produced; it
     * only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Round key for the pair[0] update in decryptPairs; set by initChars.
     */
    public static char keyL;

    /**
     * XORed with a fixed 64-bit constant in decryptPairs, and only the low 16 bits of the result
     * enter the pair[0]-based term.
     */
    public static char keyM;

    /**
     * Round key for the pair[1] update in decryptPairs; set by initChars.
     */
    public static char keyN;

    /**
     * Mixed into the pair[1]-based term of decryptPairs in the same way keyM is mixed into the
     * pair[0] term.
     */
    public static char keyK;

    /**
     * Encrypted text for decryptString, addressed by a start offset and a length; filled by
     * initChars.
     */
    public static char[] chars;

    /**
     * Static field initializers and the static block run in textual order, so this null is set
     * first and initBytes in the static block then replaces it.
     */
    public static byte[] bytes = null;

    /**
     * Class-wide key passed to decryptString's transform for every char.
     */
    public static long key;

    // Counters that steer the opaque branches in this class.
    public static int state;
    /**
     * Always set as (non-negative value + constant) % 128, starting from 1, so it stays between 0
     * and 127, as state does.
     */
    public static int index;
    /**
     * Read by both decryptors to choose their branch; set to 1 in the static block and not written
     * anywhere else in the class.
     */
    public static int counter;

    static {
        // Class initialization finishes before any constructor runs, so the tables and keys set
        // here are ready for the constructor's decryption calls.
        StringTable.initBytes();
        counter = 1;
        state = 0;
        index = 1;
        StringTable.initChars();
        android.os.Process.getElapsedCpuTime();
        PointF.length(0.0F, 0.0F);
        ExpandableListView.getPackedPositionForChild(0, 0);
        // index is 1 at this point, so check is 2 and state becomes 2.
        int check = index + 1;
        state = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
    }
}
