/*
 * Converts requests and responses to and from JsonObject, adding start, end and length integers to
 * requests and an offset integer to responses on top of what the base Codec writes and reads.
 * Every JSON key name is produced at run time by decode, which runs each two-char block through 16
 * mixing rounds whose round function is found by reflection and kept in ReflectionCache.cache. The
 * method names used for that lookup come from lookupName, which reads mapData, and the rounds read
 * the four key chars, so initTable and initKeys must run before any decode. Four static counters
 * are advanced modulo 128 by nearly every method, and their parity selects between branches.
 */
package app.crypto7;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.auth3.AuthenticatorBase;
import app.base.AbstractItemGroup;
import app.convert.Codec;
import app.bundle.JsonObject;
import app.mode.Mode;
import core.text.CharCursor;
import app.cache.ByteDecoder;
import reflect.ReflectionCache;

public final class CipherProvider extends Codec {
    /**
     * One of the four round-key chars, all set by initKeys; key0 and key1 feed the first half of
     * each round, key2 and key3 the second half.
     */
    public static char key2;
    public static char key3;
    public static char key0;
    public static char key1;
    /**
     * Delta table read by lookupName; initTable sets it to an empty array.
     */
    public static byte[] mapData = null;
    /**
     * Shared branch counters; methods read one counter, add a constant and store the result modulo
     * 128 in another, so the order of calls changes which branches later run.
     */
    public static int doSendNext;
    public static int doSendDo;
    public static int doSend;
    public static int doSendNextNext;

    static {
        // Runs before initKeys; lookupName reads mapData, so the table must be in place before the
        // first name lookup.
        initTable();
        doSendNext = 0;
        doSendDo = 1;
        doSend = 0;
        doSendNextNext = 1;
        initKeys();
        ViewConfiguration.getKeyRepeatTimeout();
        // With doSendNextNext just set to 1, step is 82, so doSend becomes 82 and the even parity
        // takes the branch that ends the block normally.
        int step = doSendNextNext + 81;
        doSend = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Decodes the same key lengths the request methods use, 3, 19 and 15, when the shifted
     * platform values are zero; Color.red(0) is 0, so the second length is exactly 19.
     */
    public CipherProvider() {
        Object[] first = new Object[1];
        decode("", 3 - (ViewConfiguration.getWindowTouchSlop() >> 8), first);
        ((String) first[0]).intern();
        Object[] second = new Object[1];
        decode("", 19 - Color.red(0), second);
        ((String) second[0]).intern();
        Object[] third = new Object[1];
        decode("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 15, third);
        ((String) third[0]).intern();
    }

    /**
     * Decodes a string two characters at a time through 16 rounds of a TEA-like cipher;
     * the round functions are looked up reflectively and cached.
     */
    public static void decode(String encoded, int length, Object[] result) {
        try {
            // Counter update shared with the other methods; it changes doSendDo, which later
            // decides how each pair is loaded.
            int step = doSendNext + 101;
            doSendDo = step % 128;
            int parity = step % 2;

            char[] source = encoded.toCharArray();
            // cursor.index marks the start of the current block; the loop reads and writes decoded
            // at that index.
            CharCursor cursor = new CharCursor();
            char[] decoded = new char[source.length];
            cursor.index = 0;
            char[] pair = new char[2];

            int nextStep = doSendDo + 53;
            doSendNext = nextStep % 128;
            int nextParity = nextStep % 2;
            while (cursor.index < source.length) {
                int position = cursor.index;
                int branchStep = doSendNext + 81;
                doSendDo = branchStep % 128;
                // The parity of branchStep picks how the pair is loaded: an odd step fills pair[0]
                // and pair[1] from two consecutive chars, and an even step fills only pair[1] from
                // the current char.
                if (branchStep % 2 == 0) {
                    pair[1] = source[position];
                    position += 0;
                    pair[1] = source[position];
                } else {
                    pair[0] = source[position];
                    position++;
                    pair[1] = source[position];
                }

                // sum starts at 58224 and drops by 40503 per round as a plain int, so after 16
                // rounds it is 58224 - 16 * 40503 = -589824.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = pair[1];
                    // Addition binds tighter than XOR, so this is (p0 + sum) XOR ((p0 << 4) + k),
                    // where k keeps only the low 16 bits of key0 XOR the long constant after the
                    // casts.
                    int mixed = pair[0] + sum ^ (pair[0] << 4) + (char) (int) (key0 ^ 0x4c446c1c98615feeL);
                    int shifted = pair[0] >>> 5;
                    char keyPart = key1;
                    HashMap cache;
                    char firstValue;
                    // The round function takes (pair[1], mixed, pair[0] >>> 5, key1) as four ints
                    // and returns a Character that becomes the new pair[1].
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyPart;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) high;
                        cache = ReflectionCache.cache;
                        // The first lookup in a run resolves the class and method and stores the
                        // Method under this key; later rounds and blocks reuse the cached entry.
                        Object method = cache.get(1422750166);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (-1 - TextUtils.indexOf("", '0', 0)),
                                    10 - (KeyEvent.getMaxKeyCode() >> 16),
                                    376 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                            byte start = (byte) 0;
                            byte count = (byte) start;
                            Object[] nameHolder = new Object[1];
                            // lookupName(0, 0, 1) yields the method name; getMethod then needs a
                            // public method with four int parameters under that name.
                            lookupName(start, count, (byte) (count + 1), nameHolder);
                            String name = (String) nameHolder[0];
                            Class[] parameterTypes = new Class[4];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            parameterTypes[3] = intType;
                            method = type.getMethod(name, parameterTypes);
                            cache.put(1422750166, method);
                        }
                        firstValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    pair[1] = firstValue;

                    char low = pair[0];
                    // The second half mixes the pair[1] just produced, with key2 and key3, and its
                    // result replaces pair[0].
                    int mixedSecond = pair[1] + sum ^ (pair[1] << 4) + (char) (int) (key2 ^ 0x4c446c1c98615feeL);
                    int shiftedSecond = pair[1] >>> 5;
                    char keyPartSecond = key3;
                    char secondValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyPartSecond;
                        args[2] = shiftedSecond;
                        args[1] = mixedSecond;
                        args[0] = (int) low;
                        // Uses the same cache key as the first half, so this lookup normally finds
                        // the Method stored there and the fallback is only taken if that entry is
                        // missing.
                        Object method = cache.get(1422750166);
                        if (method == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class type = (Class) ReflectionCache.loadClass((char) (1
                                    - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                    9 - TextUtils.lastIndexOf("", '0', 0, 0), Color.blue(0) + 376);
                            byte start = (byte) 0;
                            byte count = (byte) start;
                            Object[] nameHolder = new Object[1];
                            lookupName(start, count, (byte) (count + 1), nameHolder);
                            String name = (String) nameHolder[0];
                            Class[] parameterTypes = new Class[4];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            parameterTypes[3] = intType;
                            method = type.getMethod(name, parameterTypes);
                            cache.put(1422750166, method);
                        }
                        secondValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    pair[0] = secondValue;
                    sum -= 40503;
                }

                // Writes both halves back at the block's starting index, so decoded mirrors the
                // source's two-char layout.
                int offset = cursor.index;
                decoded[offset] = pair[0];
                decoded[offset + 1] = pair[1];
                // Nothing else in the loop changes cursor.index, so the loop ends only if this
                // reflective call moves the cursor forward; it is cached under its own key and
                // takes two Object parameters.
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(-1846073252);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass((char) (41901 - Gravity.getAbsoluteGravity(0, 0)),
                                11 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                491 - TextUtils.lastIndexOf("", '0', 0, 0));
                        byte start = (byte) 0;
                        byte count = (byte) start;
                        Object[] nameHolder = new Object[1];
                        // valueSeed 0 here rather than 1, so the name built differs from the round
                        // function's name.
                        lookupName(start, count, (byte) count, nameHolder);
                        method = type.getMethod((String) nameHolder[0], Object.class, Object.class);
                        cache.put(-1846073252, method);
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

            // new String throws StringIndexOutOfBoundsException when length is greater than the
            // number of decoded chars.
            result[0] = new String(decoded, 0, length);
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions from the reflective calls escape without being
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Codec.ConverterKind getKind() {
        int step = doSend + 117;
        doSendNextNext = step % 128;
        int parity = step % 2;

        // Reports the RANGE kind; the counter steps around it change only shared state.
        Codec.ConverterKind kind = Codec.ConverterKind.RANGE;

        int nextStep = doSend + 41;
        doSendNextNext = nextStep % 128;
        int nextParity = nextStep % 2;

        return kind;
    }

    @Override
    public final AuthenticatorBase createAuthenticator(Mode mode, short s) {
        int step = doSendNextNext + 3;
        doSend = step % 128;

        // Every request built here is a ByteDecoder created with the flag false plus the given
        // mode and s.
        ByteDecoder request = new ByteDecoder(false, mode, s);

        int nextStep = doSendNextNext + 61;
        doSend = nextStep % 128;
        int nextParity = nextStep % 2;

        return request;
    }

    public final JsonObject buildRequest(ByteDecoder auth) {
        int step = doSend + 85;
        doSendNextNext = step % 128;
        int parity = step % 2;
        // The base encoding is written first and the three extra ints are added to that object.
        JsonObject json = super.encode(auth);

        Object[] startKey = new Object[1];
        // Gravity.getAbsoluteGravity(0, 0) is 0, so the start key has length 3, matching
        // readRequestParams.
        decode("", Gravity.getAbsoluteGravity(0, 0) + 3, startKey);
        json.putInt(((String) startKey[0]).intern(), auth.getStart());

        Object[] endKey = new Object[1];
        decode("", TextUtils.getTrimmedLength("") + 19, endKey);
        String endName = ((String) endKey[0]).intern();

        // This branch reads and writes ByteDecoder's static counters rather than this class's; the
        // odd path writes end from the field directly, while start and length go through getters.
        int decoderStep = ByteDecoder.parityCounter + 3;
        ByteDecoder.parityState = decoderStep % 128;
        if (decoderStep % 2 != 0) {
            json.putInt(endName, auth.end);
            Object[] lengthKey = new Object[1];
            decode("", 15 - TextUtils.getTrimmedLength(""), lengthKey);
            json.putInt(((String) lengthKey[0]).intern(), auth.getLength());

            int returnStep = doSendNextNext + 87;
            doSend = returnStep % 128;
            if (returnStep % 2 != 0) {
                int crash = 17 / 0;
                return json;
            }
            return json;
        }
        throw null;
    }

    /**
     * Delegates to readRequestParams, so the base result must be a ByteDecoder or the cast there
     * fails.
     */
    @Override
    public final AuthenticatorBase decode(JsonObject params) {
        int step = doSendNextNext + 15;
        doSend = step % 128;
        int check = step % 2 != 0 ? 0 : 1;
        ByteDecoder request = this.readRequestParams(params);
        if (check == 0) {
            int crash = 88 / 0;
        }
        return request;
    }

    public final ByteDecoder readRequestParams(JsonObject params) {
        int step = doSendNextNext + 93;
        doSend = step % 128;
        int parity = step % 2;

        // The base decode must return a ByteDecoder; the three ints are then set on it.
        ByteDecoder request = (ByteDecoder) super.decode(params);
        float maxVolume = AudioTrack.getMaxVolume();

        Object[] startKey = new Object[1];
        // AudioTrack.getMaxVolume() is positive on a normal device, so the sign term is 1 and the
        // key length is 3, the same as the key buildRequest writes.
        decode("", (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2, startKey);
        request.setStart(params.getInt(((String) startKey[0]).intern()).intValue());

        Object[] endKey = new Object[1];
        // MeasureSpec.getSize(0) is 0, giving 19, the end key length used when writing.
        decode("", 19 - View.MeasureSpec.getSize(0), endKey);
        request.setEnd(params.getInt(((String) endKey[0]).intern()).intValue());

        Object[] lengthKey = new Object[1];
        decode("", 15 - TextUtils.getCapsMode("", 0, 0), lengthKey);
        request.setLength(params.getInt(((String) lengthKey[0]).intern()).intValue());

        int returnStep = doSend + 85;
        doSendNextNext = returnStep % 128;
        int returnParity = returnStep % 2;

        return request;
    }

    public final JsonObject buildResponse(StringTable target) {
        int step = doSendNextNext + 83;
        doSend = step % 128;
        int parity = step % 2;

        // The base response fields are written first; only the offset is added here.
        JsonObject json = super.writeResponse(target);

        Object[] offsetKey = new Object[1];
        // TextUtils.lastIndexOf on an empty string returns -1, so the offset key length is 9 -
        // (-1) = 10, the same as readResponseBody uses.
        decode("", 9 - TextUtils.lastIndexOf("", '0', 0), offsetKey);
        String offsetName = ((String) offsetKey[0]).intern();

        // Advances StringTable's own static counters; the even checkStep branch writes the offset.
        int counterStep = StringTable.counter + 91;
        int seed = StringTable.seed = counterStep % 128;
        int counterParity = counterStep % 2;
        int offset = target.offset;
        int checkStep = seed + 115;
        StringTable.counter = checkStep % 128;
        if (checkStep % 2 == 0) {
            json.putInt(offsetName, offset);
            int returnStep = doSend + 105;
            doSendNextNext = returnStep % 128;
            int returnParity = returnStep % 2;
            return json;
        }
        throw null;
    }

    public static StringTable newTarget(String s, String s2, boolean b) {
        // Builds the session object from the three arguments unchanged.
        StringTable target = new StringTable(s, s2, b);

        int step = doSendNextNext + 5;
        doSend = step % 128;
        if (step % 2 == 0) {
            return target;
        }
        throw null;
    }

    @Override
    public final AbstractItemGroup readResponse(JsonObject json) {
        int step = doSendNextNext + 115;
        doSend = step % 128;
        if (step % 2 == 0) {
            // Delegates to readResponseBody, which requires the base result to be a StringTable.
            return readResponseBody(json);
        }
        readResponseBody(json);
        throw null;
    }

    public final StringTable readResponseBody(JsonObject json) {
        int step = doSend + 9;
        doSendNextNext = step % 128;
        int parity = step % 2;

        StringTable target = (StringTable) super.readResponse(json);

        Object[] offsetKey = new Object[1];
        // Color.argb(0, 0, 0, 0) is 0, so the key length is 10, matching buildResponse.
        decode("", Color.argb(0, 0, 0, 0) + 10, offsetKey);
        int offset = json.getInt(((String) offsetKey[0]).intern()).intValue();

        int seed = StringTable.seed;
        int seedStep = seed + 91;
        StringTable.counter = seedStep % 128;
        int seedParity = seedStep % 2;
        // Sets the offset read from JSON on the object produced by the base reader.
        target.offset = offset;
        int checkStep = seed + 121;
        StringTable.counter = checkStep % 128;
        if (checkStep % 2 != 0) {
            int crash = 87 / 0;
        }

        int returnStep = doSend + 69;
        doSendNextNext = returnStep % 128;
        if (returnStep % 2 != 0) {
            return target;
        }
        throw null;
    }

    @Override
    public final JsonObject encode(AuthenticatorBase request) {
        int step = doSend + 91;
        doSendNextNext = step % 128;
        int check = step % 2 == 0 ? 6 : 56;
        // Casts to ByteDecoder, so any other AuthenticatorBase makes this throw
        // ClassCastException.
        JsonObject json = this.buildRequest((ByteDecoder) request);
        if (check == 6) {
            int crash = 72 / 0;
        }
        return json;
    }

    @Override
    public final JsonObject writeResponse(AbstractItemGroup target) {
        int step = doSend + 65;
        doSendNextNext = step % 128;
        int check = step % 2 == 0 ? 1 : 0;
        // Casts to StringTable, so other AbstractItemGroup types throw ClassCastException.
        JsonObject json = buildResponse((StringTable) target);
        if (check == 1) {
            int crash = 74 / 0;
        }
        return json;
    }

    @Override
    public final AbstractItemGroup createSession(String s, String s2, boolean b) {
        int step = doSendNextNext + 25;
        doSend = step % 128;
        if (step % 2 == 0) {
            // Delegates to newTarget, which builds a StringTable from the three arguments.
            return newTarget(s, s2, b);
        }
        newTarget(s, s2, b);
        throw null;
    }

    public static void initTable() {
        mapData = new byte[]{};
    }

    public static void initKeys() {
        key3 = '\u589c';
        key0 = '\u4050';
        key1 = '\ude72';
        key2 = '\u378a';
    }

    /** Builds a method name from the byte table. */
    public static void lookupName(byte offset, int lengthSeed, short valueSeed, Object[] result)
    {
        int value = 120 - valueSeed * 4;
        byte[] table = mapData;
        int length = 1 - lengthSeed * 3;
        int index = (offset * 3) + 4;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            int next = index;
            next++;
            position = 0;
            value = -index + value;
            index = next;
        } else {
            position = 0;
        }

        while (true) {
            bytes[position] = (byte) value;

            if (position == last) {
                break;
            }

            position = position + 1;
            byte delta = table[index];
            index = index + 1;
            value = -delta + value;
        }

        result[0] = new String(bytes, 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked generic cast lets any Throwable, checked or not, leave through a method
        // with no throws clause.
        throw (T) thrown;
    }
}
