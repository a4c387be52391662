/*
 * Decodes a File into its java.net.URI and reports URI as the result class; one shared instance
 * lives in INSTANCE. toString builds its text at run time. It maps each char of charTable through
 * a method found by reflection and cached in ReflectionCache.methodCache, and fetches an integer
 * key the same way. Each output char is then a table lookup minus that key, and a second reflected
 * method advances a Buffer2 cursor. The static initializer fills both tables and the flags before
 * INSTANCE is created.
 */
package image.decode;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.firebase.concurrent.IndexMath;

import app.io.Buffer2;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.HashMap;

import reflect.ReflectionCache;

public final class UriFileDecoder implements FileDecoder {
    /**
     * Input chars for toString. Each one is replaced by the result of a reflected int-to-char
     * method before use.
     */
    public static char[] charTable;
    public static int keyIndex;
    public static boolean decodeReady;
    public static boolean decodeEnabled;
    /**
     * Source bytes for decodeString, which subtracts its entries from a running value.
     */
    public static byte[] byteTable = null;
    public static int cursorA;
    public static int cursorB;
    public static int stateA;
    public static int stateB;
    /**
     * The shared instance; objects of this class hold no per-instance state.
     */
    public static final UriFileDecoder INSTANCE;

    static {
        // Tables come first, then the counters. initCharTable also sets decodeEnabled and
        // decodeReady, which toString checks before building output.
        initByteTable();
        cursorA = 0;
        cursorB = 1;
        stateA = 0;
        stateB = 1;
        initCharTable();
        INSTANCE = new UriFileDecoder();
        int next = stateA + 1;
        stateB = next % 128;
    }

    @Override
    public final Object decode(File dataFile) {
        int state = stateB;
        stateA = (state + 13) % 128;
        stateA = (state + 9) % 128;
        // The file is never read: File.toURI only converts its abstract path, so a file that does
        // not exist still yields a URI.
        URI uri = dataFile.toURI();
        int next = stateA + 7;
        int after = next % 128;
        stateB = after;
        if (next % 2 != 0) {
            after += 27;
            stateA = after % 128;
            if (after % 2 == 0) {
                return uri;
            }
            throw null;
        }
        throw null;
    }

    @Override
    public final String toString() {
        try {
            int seed = stateA + 89;
            stateB = seed % 128;
            // View.resolveSizeAndState(0, 0, 0) returns 0 for these arguments, so the offset added
            // to every table index is 127.
            int tableOffset = View.resolveSizeAndState(0, 0, 0) + 127;
            Object[] uninitialized = new Object[1];
            int cursor = cursorA;
            cursorB = (cursor + 117) % 128;
            cursorB = (cursor + 43) % 128;
            // Index bytes that pick entries of the mapped char table; their count sets the length
            // of the output.
            byte[] staticQueues = ""
                    .getBytes("ISO-8859-1");
            Buffer2 h = new Buffer2();
            char[] ciphertexts = charTable;
            if (ciphertexts != null) {
                int length = ciphertexts.length;
                char[] finalCiphertexts = new char[length];
                // Each char goes through a static method resolved once through ReflectionCache and
                // then reused from methodCache under a fixed int key.
                for (int n = 0; n < length; n++) {
                    char raw = ciphertexts[n];
                    char charValue;
                    try {
                        Object[] args = {(int) raw};
                        HashMap cache = ReflectionCache.methodCache;
                        Object method = cache.get(37112357);
                        if (method == null) {
                            char classKey = (char) Color.blue(0);
                            float minVolume = AudioTrack.getMinVolume();
                            method = ((Class) ReflectionCache.resolve(classKey, 11 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    View.combineMeasuredStates(0, 0) + 10)).getMethod("", int.class);
                            cache.put(37112357, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    finalCiphertexts[n] = charValue;
                }
                ciphertexts = finalCiphertexts;
            }
            // keyIndex goes to a second reflected method, and its int result is subtracted from
            // every output char.
            int key = keyIndex;
            int ancestorsCount;
            try {
                Object[] args = {key};
                HashMap cache = ReflectionCache.methodCache;
                Object method = cache.get(-1062134672);
                if (method == null) {
                    Class owner = (Class) ReflectionCache.resolve((char) (7240 - (ViewConfiguration.getTapTimeout() >> 16)),
                            10 - TextUtils.indexOf("", '0'), View.resolveSize(0, 0) + 311);
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    Object[] name = new Object[1];
                    // The method name is built by decodeString with all three keys 0; the cursor
                    // lookup below differs only by passing 1 as the value key.
                    decodeString(zero, zeroCopy, (byte) zeroCopy, name);
                    method = owner.getMethod((String) name[0], int.class);
                    cache.put(-1062134672, method);
                }
                ancestorsCount = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (!decodeEnabled) {
                if (decodeReady) {
                    throw null;
                }
                throw null;
            }
            // Sets the Buffer2 length to the number of index bytes and resets its position. The
            // loop runs until the position reaches that length.
            char[] decoded = new char[h.length = staticQueues.length];
            h.position = 0;
            while (true) {
                int position = h.position;
                int length = h.length;
                if (position >= length) {
                    uninitialized[0] = new String(decoded);
                    // Interned, so equal results share one String instance.
                    String s = ((String) uninitialized[0]).intern();
                    int next = stateA + 121;
                    stateB = next % 128;
                    return s;
                }
                int step = cursorA + 75;
                cursorB = step % 128;
                // For each char: IndexMath.combine picks an index byte from the step and the
                // position, tableOffset is added, that mapped char is read and the key is
                // subtracted.
                decoded[position] = (char) (ciphertexts[staticQueues[IndexMath.combine(step, 2, length, -1, position)] + tableOffset] - ancestorsCount);
                try {
                    // The only change to h.position in this loop comes from this reflected
                    // two-argument static method, which gets the Buffer2 as both arguments. The
                    // loop relies on it to move the position forward and reach the end.
                    Object[] args = new Object[2];
                    args[1] = h;
                    args[0] = h;
                    HashMap cache = ReflectionCache.methodCache;
                    Object method = cache.get(661446711);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolve((char) (View.MeasureSpec.getSize(0) + 38156),
                                android.os.Process.getGidForName("") + 20,
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 187);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        Object[] name = new Object[1];
                        decodeString(zero, zeroCopy, (byte) (zeroCopy + 1), name);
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
                int back = cursorB + 125;
                cursorA = back % 128;
            }
        } catch (Throwable undeclared) {
            // Any failure during decoding, checked or not, leaves toString as the original
            // throwable.
            throw rethrow(undeclared);
        }
    }

    /**
     * Installs the empty char table, turns on both flags and sets the key passed to the reflected
     * key method.
     */
    public static void initCharTable() {
        charTable = new char[]{};
        decodeReady = true;
        decodeEnabled = true;
        keyIndex = -1530835726;
    }

    // Builds a string from byteTable, walking it from the given offsets.
    public static void decodeString(byte lengthKey, int offsetKey, byte valueKey, Object[] out) {
        // With lengthKey 0, size is 1, so the loop writes the starting value once and returns on
        // its first pass without reading table. size is 1 minus four times lengthKey, so a longer
        // string needs a negative lengthKey.
        int offset = 3 - offsetKey * 4;
        int value = 108 - valueKey;
        byte[] table = byteTable;
        int size = 1 - lengthKey * 4;
        byte[] bytes = new byte[size];
        int index = -1;
        int last = size - 1;
        // With no table, the starting value is lowered by last before the first write.
        if (table == null) {
            index = -1;
            value = -last + value;
        }
        while (true) {
            index++;
            offset++;
            bytes[index] = (byte) value;
            if (index == last) {
                // String(byte[], int hibyte) with hibyte 0 turns each byte straight into a char
                // from 0 to 255, without any charset.
                out[0] = new String(bytes, 0);
                return;
            }
            // Each following byte is the running value minus the table entry at the advancing
            // offset.
            value = -table[offset] + value;
        }
    }

    public static void initByteTable() {
        byteTable = new byte[]{};
    }

    @Override
    public final Class<URI> getResultClass() {
        // The counter update does not change the returned value when this branch returns
        // URI.class, the type decode produces.
        int next = stateA + 33;
        stateB = next % 128;
        if (next % 2 != 0) {
            return URI.class;
        }
        throw null;
    }

    /**
     * Sneaky throw: the cast to T is unchecked and erased, so the original throwable escapes as it
     * is, and the declared RuntimeException is never actually returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
