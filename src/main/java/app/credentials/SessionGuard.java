package app.credentials;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.core.Callback;
import app.emv.location.WalletSdk;
import app.decode.CharState;
import reflect.ReflectionCache;

/**
 * Holds the context, listener and SDK of a credentials session and decodes
 * obfuscated strings.
 */
public final class SessionGuard {

    public static int charKey;
    public static byte[] keyTable = null;
    public static int decodeIndex;
    public static int decodeState;
    public static int initIndex;
    public static int initState;
    // Counters WalletAuthenticator.release steps; guardSeed starts even and guardState odd, as its predicates need.
    public static int guardSeed;
    public static int guardState = 1;
    public final Context context;
    /**
     * This field is not final. Handlers read it on each callback, so a replacement takes effect at
     * the next callback, and null makes them do nothing.
     */
    public Callback listener;
    public final WalletSdk sdk;

    /**
     * The context, listener and SDK are stored as given, without null checks.
     */
    public SessionGuard(final Context object, final Callback callback, final WalletSdk operation) {
        super();
        this.context = object;
        this.listener = callback;
        this.sdk = operation;
    }

    /**
     * Decodes an encoded string through reflectively resolved helpers.
     * @param length number of characters to decode
     * @param shift rotation applied to the decoded characters, if positive
     * @param encoded encoded string
     * @param offset value added to each encoded character
     * @param result receives the decoded string at index 0
     */
    public static void decodeText(final int length, final int shift, final String encoded, final int offset, final Object[] result) {
        // encoded must hold at least length characters, result must have at least one slot, and a
        // positive shift must not exceed length. Otherwise an index exception escapes.
        try {
            int next = decodeIndex + 17;
            decodeState = next % 128;
            int parity = next % 2;
            char[] source = encoded.toCharArray();
            CharState loopState = new CharState();
            char[] decoded = new char[length];
            loopState.index = 0;
            while (true) {
                int index = loopState.index;
                if (index < length) {
                    // The char cast cuts the sum to 16 bits, so large offsets wrap instead of
                    // failing.
                    decoded[index] = (char) (offset + (loopState.current = source[index]));
                    char current = decoded[index];
                    int key = SessionGuard.charKey;
                    HashMap methodCache;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = (int) current;
                        methodCache = ReflectionCache.methodCache;
                        // Each helper is looked up only while the shared cache has no entry for
                        // its fixed key. Later characters and later calls reuse it.
                        Object method = methodCache.get(223324575);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    TextUtils.lastIndexOf("", '0') + 20,
                                    168 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                            byte lengthCode = (byte) 0;
                            byte shiftCode = (byte) (lengthCode + 1);
                            Object[] name = new Object[1];
                            decodeName(lengthCode, shiftCode, (byte) -shiftCode, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = owner.getMethod(methodName, types);
                            methodCache.put(223324575, method);
                        }
                        // The first helper takes the shifted character and charKey as two ints.
                        // Its char result replaces the character.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps a helper's exception in InvocationTargetException;
                        // rethrowing the cause lets callers see the helper's own exception.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[index] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = loopState;
                        args[0] = loopState;
                        Object method = methodCache.get(-426920132);
                        if (method == null) {
                            char classCode = (char) (38156 - Color.blue(0));
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class owner = (Class) ReflectionCache.loadClass(classCode,
                                    20 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    187 - View.MeasureSpec.getMode(0));
                            byte lengthCode = (byte) 0;
                            byte shiftCode = (byte) lengthCode;
                            Object[] name = new Object[1];
                            decodeName(lengthCode, shiftCode, (byte) (shiftCode - 1), name);
                            method = owner.getMethod((String) name[0], Object.class, Object.class);
                            methodCache.put(-426920132, method);
                        }
                        // advances loopState to the next character
                        ((Method) method).invoke(null, args);
                        // The loop ends only when the helper moves loopState.index up to length,
                        // so the helper must advance the index.
                        continue;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // This rotates left by shift: "abcde" with shift 2 becomes "cdeab". A shift of
                // zero or less leaves the order unchanged.
                if (shift > 0) {
                    loopState.shift = shift;
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    int tail = loopState.shift;
                    System.arraycopy(copy, 0, decoded, length - tail, tail);
                    int head = loopState.shift;
                    System.arraycopy(copy, head, decoded, 0, length - head);
                }
                // The rotated text is then reversed, so "cdeab" ends as "baedc".
                char[] reversed = new char[length];
                loopState.index = 0;
                while (true) {
                    int position = loopState.index;
                    if ((position < length ? 0 : 1) != 1) {
                        reversed[position] = decoded[length - position - 1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = loopState;
                            args[0] = loopState;
                            HashMap methodCache = ReflectionCache.methodCache;
                            // This uses the same cache key and helper as the advance step of the
                            // first loop.
                            Object method = methodCache.get(-426920132);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass((char) (38156
                                        - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                                        TextUtils.getCapsMode("", 0, 0) + 19,
                                        187 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                                byte lengthCode = (byte) 0;
                                byte shiftCode = (byte) lengthCode;
                                Object[] name = new Object[1];
                                decodeName(lengthCode, shiftCode, (byte) (shiftCode - 1), name);
                                method = owner.getMethod((String) name[0], Object.class, Object.class);
                                methodCache.put(-426920132, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int step = decodeState + 41;
                        decodeIndex = step % 128;
                        int stepParity = step % 2;
                        continue;
                    }
                    // result[0] is written only after both passes. If an exception escapes, it
                    // keeps its previous content.
                    result[0] = new String(reversed);
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // The original throwable is rethrown unwrapped, checked or not. sneakyThrow never
            // returns; the throw here only satisfies the compiler.
            throw sneakyThrow(undeclared);
        }
    }

    public static void initCharKey() {
        // The first helper reads this on every character, so it must be set before decodeText
        // runs.
        SessionGuard.charKey = -414564819;
    }

    public static void initKey() {
        // decodeName reads this table from index offset + 5 onward.
        SessionGuard.keyTable = new byte[] {3, 65, 16, 100};
    }

    public static void decodeName(final byte keyOffset, final short keyChange, final int offset, final Object[] dst) {
        byte[] decodedKey = keyTable;
        int i = offset + 4;
        // Output holds keyOffset * 3 + 1 bytes; a negative count throws
        // NegativeArraySizeException.
        byte[] output = new byte[keyOffset * 3 + 1];
        int offset2 = output.length - 1;
        int key = 112 - keyChange * 2;
        int destIndex = 0;
        if (decodedKey == null) {
            // Without a table, the start key is raised by the last output index. With a single
            // output byte, the table is never read.
            key = offset2 + key;
            destIndex = 0;
        }
        while (true) {
            // Each byte after the first adds the next table entry to the previous value. Every
            // index from offset + 5 to offset + 4 + keyOffset * 3 must therefore lie inside the
            // table.
            output[destIndex] = (byte) key;
            if ((destIndex == offset2 ? 'X' : 28) == 28) {
                key += decodedKey[++i];
                destIndex++;
            } else {
                // The high-byte constructor with 0 maps each byte to the char with the same low
                // eight bits, so negative bytes become 0x80..0xFF.
                dst[0] = new String(output, 0);
                return;
            }
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // The table and charKey are set here, and the static initializer completes before any
        // other code can use the class.
        initKey();
        decodeIndex = 0;
        decodeState = 1;
        initIndex = 0;
        initState = 1;
        initCharKey();
        ImageFormat.getBitsPerPixel(0);
        View.resolveSize(0, 0);
        ViewConfiguration.getPressedStateDuration();
        int next = initState + 113;
        initIndex = next % 128;
        int parity = next % 2;
    }
}
