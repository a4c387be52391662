/*
 * Builds a ReflectiveCipher from three values read out of a JsonObject, whose key names are
 * produced at run time by decodeString rather than written as literals. decodeString turns each
 * input char into a long through a reflectively found helper, XORs it with a key derived from
 * xorKey, then narrows each result to a char, while advance moves the shared DecodeState4 index
 * between characters. Helper methods are resolved once and kept in ReflectionCache.methodCache,
 * with their names built by decodeChunk from table. The static initializer sets table, tableSeed
 * and xorKey, which decoding reads.
 */
package app.text;

import app.auth3.AuthenticatorBase;
import app.config2.ObjectFactory;
import app.bundle.JsonObject;
import core.decode.DecodeState4;
import app.mode.Mode;
import app.crypto.ReflectiveCipher;
import reflect.ReflectionCache;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class ObfuscatedStringCodec implements ObjectFactory {
    public static long xorKey;
    public static byte[] table;
    public static int tableSeed;
    public static int cursor;

    public ObfuscatedStringCodec() {
    }

    @Override
    public final AuthenticatorBase create(JsonObject values) {
        int step = cursor + 47;
        int stepMod = step % 128;
        int stepParity = step % 2;
        long elapsed = SystemClock.elapsedRealtimeNanos();
        Object[] decoded = new Object[1];
        // The offset is 18680 minus the sign of the elapsed time, so the decoded key name depends
        // on that sign.
        decodeString("", 18680 - (elapsed < 0L ? -1 : (elapsed == 0L ? 0 : 1)), decoded);
        int valueA = values.getInt(((String)decoded[0]).intern()).intValue();
        Object[] decoded2 = new Object[1];
        decodeString("", 10369 + KeyEvent.getDeadChar(0, 0), decoded2);
        int valueC = values.getInt(((String)decoded2[0]).intern()).intValue();
        float volume = AudioTrack.getMinVolume();
        Object[] decoded3 = new Object[1];
        decodeString("", 44729 - (volume > 0.0F ? 1 : (volume == 0.0F ? 0 : -1)), decoded3);
        short code = values.getShort(((String)decoded3[0]).intern()).shortValue();
        ReflectiveCipher cipher = new ReflectiveCipher(true, Mode.STANDARD, code);
        // Values A and C come from the JSON, while B is always set to 0.
        cipher.setValueA(valueA);
        cipher.setValueB(0);
        cipher.setValueC(valueC);
        // cursor becomes ((cursor + 91) % 128 + 83) % 128, which keeps it within 0..127. Starting
        // from 0, this gives 91, then 174, so cursor ends at 46.
        int next = cursor + 91;
        int nextMod = next % 128;
        int nextParity = next % 2;
        int next2 = nextMod + 83;
        cursor = next2 % 128;
        int next2Parity = next2 % 2;
        return cipher;
    }

    // Decodes a string through reflectively loaded helpers; the second helper advances state.index.
    public static void decodeString(String input, int offset, Object[] result) {
        try {
            char[] chars = input.toCharArray();
            DecodeState4 state = new DecodeState4();
            state.shift = offset;
            long[] accum = new long[chars.length];
            // init is computed once per call and XORed into every accumulated value.
            long init = xorKey ^ 0x6f99d1bb7da6b69bL;

            // The loop header never increments the index, so the loop relies on advance to move
            // state.index forward.
            for (state.index = 0; state.index < chars.length; ) {
                int index = state.index;
                long value;
                try {
                    HashMap cache = ReflectionCache.methodCache;
                    // The helper is cached under a fixed integer key, so the class load and the
                    // name decoding happen only on the first miss.
                    Object method = cache.get(562386246);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass((char)(25432 - ExpandableListView.getPackedPositionGroup(0L)),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 10,
                                367 + TextUtils.indexOf("", '0'));
                        byte mode = (byte) 0;
                        byte chunk = mode;
                        Object[] name = new Object[1];
                        decodeChunk(mode, chunk, chunk, name);
                        method = owner.getMethod((String) name[0], int.class, Object.class, Object.class);
                        cache.put(562386246, method);
                    }
                    value = ((Long) ((Method) method).invoke(null, (int) chars[index], state, state)).longValue();
                } catch (Throwable e) {
                    // Reflection wraps a helper's exception, so its cause is rethrown to surface
                    // the original. Anything without a cause is rethrown as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // accum is indexed by the position read before the call, because advance changes
                // state.index afterwards.
                accum[index] = value ^ init;
                advance(state, 480 - TextUtils.indexOf("", '0'), (char) TextUtils.getCapsMode("", 0, 0),
                        11 - (ViewConfiguration.getTapTimeout() >> 16));
            }

            // A fresh array is used because the second pass narrows each long to its low 16 bits.
            chars = new char[chars.length];

            for (state.index = 0; state.index < chars.length; ) {
                chars[state.index] = (char)((int)accum[state.index]);
                advance(state, TextUtils.indexOf("", '0', 0, 0) + 482, (char)(ViewConfiguration.getJumpTapTimeout() >> 16),
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 11);
            }

            result[0] = new String(chars);
        } catch (Throwable thrown) {
            // rethrow lets a checked Throwable escape this method without a throws clause.
            throw rethrow(thrown);
        }
    }

    private static void advance(DecodeState4 state, int classOffset, char classKey, int classLength) throws Throwable {
        try {
            HashMap cache = ReflectionCache.methodCache;
            Object method = cache.get(1412173112);
            if (method == null) {
                Class owner = (Class) ReflectionCache.loadClass(classKey, classLength, classOffset);
                // mode is the low two bits of tableSeed and chunk is one less. With tableSeed at
                // 93, these are 1 and 0.
                byte mode = (byte) (tableSeed & 3);
                byte chunk = (byte) (mode - 1);
                Object[] name = new Object[1];
                decodeChunk(mode, chunk, chunk, name);
                method = owner.getMethod((String) name[0], Object.class, Object.class);
                cache.put(1412173112, method);
            }
            ((Method) method).invoke(null, state, state);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    public static void decodeChunk(int mode, byte offset, byte len, Object[] result) {
        // When table is null, prev becomes pos minus (122 - 55*mode) and pos moves one ahead.
        // Otherwise prev is 122 - 55*mode.
        int pos = 4 + 4 * offset;
        int prev = table == null ? -(122 - mode * 55) + pos++ : 122 - mode * 55;
        // The output length is 1 - 2*len, so len 0 gives one byte and len -1 gives three. Each
        // byte after the first is the previous one minus the next table entry.
        int last = 1 - len * 2;
        byte[] buf = new byte[last];
        int i;

        for (i = 0; i != last - 1; ++i) {
            buf[i] = (byte) prev;
            prev -= table[pos++];
        }

        buf[i] = (byte)prev;
        // This String constructor gives each byte a zero high byte when turning it into a char.
        result[0] = new String(buf, 0);
    }

    public static void initKey() {
        xorKey = -4106508920117241318L;
    }

    public static void initTable() {
        table = new byte[]{};
        tableSeed = 93;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable propagates unchecked. The return type lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }

    static {
        // initTable runs after this line, so tableSeed ends at 93 rather than 0. initKey then sets
        // xorKey.
        tableSeed = 0;
        initTable();
        cursor = 0;
        initKey();
        TextUtils.lastIndexOf("", '0', 0, 0);
        int step = cursor + 17;
        int stepMod = step % 128;
        int stepParity = step % 2;
    }
}
