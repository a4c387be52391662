/*
 * Decrypts a fixed message and throws it as a WalletValidationException whenever a handler is
 * requested. createHandler first runs each entry of keySchedule through a reflectively loaded
 * int-to-int method to get round keys. It then decrypts pairs of ints from a constant array with a
 * sixteen-round Feistel-style loop whose round function is also reached by reflection, writing
 * four chars per pair. Reflected methods are looked up once and kept in ReflectionCache.cache
 * under integer ids. The static block must fill nameBytes and keySchedule before any lookup, since
 * some method names are built from nameBytes by decodeName.
 */
package app.codec3;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import app.device.DeviceChecks;
import fr.welvivik.sdk.exception.WalletValidationErrorCode;
import fr.welvivik.sdk.exception.WalletValidationException;
import reflect.ReflectionCache;
import app.wallet.client.Spec;
import app.cipher.BlockCipher;
import app.auth2.SdkConfig;
import auth.AuthSession;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class WalletSecretProvider extends AbstractWalletSession {
    /**
     * Eighteen raw subkeys: indexes 0 to 15 feed the sixteen rounds, and 16 and 17 are applied
     * once after them, all only after the per-entry transform in createHandler.
     */
    public static int[] keySchedule;
    /**
     * Read by decodeName as a table of additions; index 0 also seeds the name lookups in
     * createHandler.
     */
    public static byte[] nameBytes = null;
    /**
     * Shared counters, rewritten from each other at several steps; their values do not feed the
     * decrypted text.
     */
    public static int counterA;
    public static int counterB;

    static {
        // nameBytes is filled before keySchedule, and both must exist before createHandler's
        // lookups run.
        initNameBytes();
        counterA = 0;
        counterB = 1;
        initKeySchedule();
        TextUtils.getOffsetBefore("", 0);
    }

    // Always fails: decrypts the error message and throws it as a validation exception.
    @Override
    public final AuthSession createHandler(Context ctx, Spec request) {
        try {
            // Runs before any decryption, so if it throws, that exception propagates through
            // rethrow$ in place of the validation exception.
            DeviceChecks.ensureInitialized();
            WalletValidationErrorCode code = WalletValidationErrorCode.Unexpected;
            // Fourteen ints hold seven 64-bit blocks; each pair yields four 16-bit chars, 28 in
            // all, matching the size of chars.
            int[] encrypted = {1169076246, -617055683, 1323914069, 243792729, -261561077, -251328932, 186743840,
                    -612834731, -403296987, 1328990875, 1120205860, -1448861209, -661196337, 1899275547};
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // The sign of the zoom controls timeout plus 27: a positive timeout gives 28, zero
            // gives 27 and a negative one gives 26, which is how many decrypted chars form the
            // message.
            int messageLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 27;
            Object[] message = new Object[1];
            BlockCipher cipher = new BlockCipher();
            char[] block = new char[4];
            char[] chars = new char[28];
            int[] keys = keySchedule;
            // When keySchedule is set, each entry is passed through the reflected method r, and
            // the length of that result sizes roundKeys.
            if ((keys != null ? 0 : 1) == 0) {
                int next = counterB + 5;
                counterA = next % 128;
                int parity = next % 2;
                int length = keys.length;
                int[] derived = new int[length];
                for (int k = 0; k < length; k++) {
                    int key = keys[k];
                    int intValue;
                    try {
                        Object[] args = {key};
                        HashMap cache = ReflectionCache.cache;
                        // On a cache miss the class is loaded with arguments computed from
                        // ViewConfiguration values and the Method is stored under this id, so
                        // later lookups with the same id reuse it.
                        Object method = cache.get(1221114574);
                        if (method == null) {
                            char seed = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ((Class) ReflectionCache.loadClass(seed,
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 10,
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 624))
                                    .getMethod("r", int.class);
                            cache.put(1221114574, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps exceptions from the invoked method; rethrowing the
                        // cause lets the caller see the original error, while a failure of the
                        // lookup itself is rethrown as is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    derived[k] = intValue;
                }
                keys = derived;
            }
            int length = keys.length;
            int[] roundKeys = new int[length];
            // The same per-entry transform is applied again to a fresh read of keySchedule, and
            // this result is what fills roundKeys.
            int[] source = keySchedule;
            if (source != null) {
                int next = counterA + 13;
                counterB = next % 128;
                int[] derived;
                int sourceLength;
                if (next % 2 == 0) {
                    sourceLength = source.length;
                    derived = new int[sourceLength];
                } else {
                    sourceLength = source.length;
                    derived = new int[sourceLength];
                }
                for (int k = 0; k < sourceLength; k++) {
                    int key = source[k];
                    int intValue;
                    try {
                        Object[] args = {key};
                        HashMap cache = ReflectionCache.cache;
                        Object method = cache.get(1221114574);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) Color.alpha(0),
                                    10 - TextUtils.indexOf("", '0'),
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 625)).getMethod("r", int.class);
                            cache.put(1221114574, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    derived[k] = intValue;
                }
                source = derived;
            }
            // Copies as many entries as keys had, so both transforms must give arrays of equal
            // length, 18 for the shown schedule.
            System.arraycopy(source, 0, roundKeys, 0, length);
            cipher.index = 0;
            // No line in this loop assigns cipher.index, so it advances only through the reflected
            // call at the end of each pass.
            while (true) {
                int index = cipher.index;
                // The loop ends once cipher.index reaches 14, after all seven blocks; it then
                // builds the message from the first messageLength chars and throws.
                if ((index < 14 ? 1 : 0) != 1) {
                    message[0] = new String(chars, 0, messageLength);
                    String text = ((String) message[0]).intern();
                    throw new WalletValidationException(code, text);
                }
                int next = counterB + 31;
                counterA = next % 128;
                int parity = next % 2;
                // Each int is split into its high and low 16-bit halves, and the lines after join
                // them back, so left and right equal encrypted[index] and encrypted[index + 1].
                block[0] = (char) (encrypted[index] >> 16);
                block[1] = (char) encrypted[index];
                index++;
                block[2] = (char) (encrypted[index] >> 16);
                block[3] = (char) encrypted[index];
                cipher.left = (block[0] << 16) + block[1];
                cipher.right = (block[2] << 16) + block[3];
                // Reversing roundKeys makes the rounds use the subkeys last to first, the order
                // for decrypting; the second reversal after the block restores the order for the
                // next pass.
                BlockCipher.reverseKeys(roundKeys);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs the left half with that round's subkey, mixes it, and passes
                    // the mixed value with the cipher state to the reflected round function; its
                    // result becomes the new right half while the old right half moves left.
                    int mixed = BlockCipher.mix(cipher.left ^= roundKeys[round]);
                    int intValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = cipher;
                        args[2] = cipher;
                        args[1] = mixed;
                        args[0] = cipher;
                        HashMap cache = ReflectionCache.cache;
                        Object method = cache.get(594726277);
                        if (method == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class target = (Class) ReflectionCache.loadClass((char) (30194
                                    - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                                    TextUtils.lastIndexOf("", '0', 0) + 13,
                                    View.MeasureSpec.makeMeasureSpec(0, 0) + 503);
                            // The method name is decoded from nameBytes on first use, with start
                            // one below the seed.
                            byte first = nameBytes[0];
                            byte second = first;
                            Object[] name = new Object[1];
                            decodeName(first, second, (byte) (second - 1), name);
                            method = target.getMethod((String) name[0], Object.class, int.class, Object.class,
                                    Object.class);
                            cache.put(594726277, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    cipher.left = cipher.right;
                    cipher.right = intValue;
                }
                // After sixteen rounds the halves are swapped back, and the last two subkeys, at
                // indexes 16 and 17, are XORed into right and left.
                int left = cipher.left;
                int swapped = cipher.left = cipher.right;
                cipher.right = left;
                int right = left ^ roundKeys[16];
                cipher.right = right;
                int finalLeft = swapped ^ roundKeys[17];
                cipher.left = finalLeft;
                block[0] = (char) (finalLeft >>> 16);
                block[1] = (char) finalLeft;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                BlockCipher.reverseKeys(roundKeys);
                // The output position is twice the block's starting index: index 0 fills chars 0
                // to 3, index 2 fills 4 to 7, and index 12 fills 24 to 27.
                int offset = cipher.index * 2;
                chars[offset] = block[0];
                chars[offset + 1] = block[1];
                chars[offset + 2] = block[2];
                chars[offset + 3] = block[3];
                try {
                    Object[] args = new Object[2];
                    args[1] = cipher;
                    args[0] = cipher;
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(1425616868);
                    if (method == null) {
                        Class target = (Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0', 0) + 1),
                                19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), 168 - Color.green(0));
                        byte first = nameBytes[0];
                        // This name is decoded with second one above the seed and start set to the
                        // negation of second.
                        byte second = (byte) (first + 1);
                        Object[] name = new Object[1];
                        decodeName(first, second, (byte) -second, name);
                        method = target.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(1425616868, method);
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
        } catch (Throwable undeclared$) {
            // rethrow$ throws any Throwable, checked or not, without wrapping it, so the
            // validation exception and any rethrown cause keep their own types.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Passes the SDK's default configuration to the base session.
     */
    public WalletSecretProvider() {
        super(SdkConfig.DEFAULT);
    }

    /**
     * Assigns a new 18-entry array on each call; the static block calls it once, after the
     * counters are set.
     */
    public static void initKeySchedule() {
        keySchedule = new int[]{-1864246453, 214715069, -17379050, 2056374255, -1709743561, -796990371, 1818590849,
                -7906042, 1563615937, -4247868, 1471263988, -1972801121, -1922852901, 219384018, -2076775071,
                1184842957, 43735686, 1668628871};
    }

    // Builds a method name from running sums over nameBytes.
    public static void decodeName(int seed, short offset, int start, Object[] out) {
        // value starts at twice offset plus 113 and position at start plus 5; each later byte adds
        // the nameBytes entry at the next position.
        int value = offset * 2 + 113;
        int position = start + 5;
        byte[] bytes = nameBytes;
        // The output length is 1 - 3 * seed, so seed must be zero or negative: seed -1 gives 4
        // bytes, while seed 1 gives -2 and the allocation throws NegativeArraySizeException.
        int size = 1 - seed * 3;
        byte[] result = new byte[size];
        int written;
        // With no table, value becomes size plus position, and only a one-byte result can finish,
        // since a longer one reads from the null table.
        if (bytes == null) {
            value = size + position;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int nextIndex = written + 1;
            // Each byte is written before the length check, so the first byte is the starting
            // value itself and every byte after it adds one table entry; the sum wraps to a byte
            // when stored.
            result[written] = (byte) value;
            if (nextIndex == size) {
                // The high-byte String constructor with 0 maps each byte to the char with the same
                // unsigned value, 0 to 255.
                out[0] = new String(result, 0);
                return;
            }
            position++;
            // The first read is at start plus 6, so the table must cover every position up to
            // start plus 4 plus size, or an ArrayIndexOutOfBoundsException is thrown.
            byte delta = bytes[position];
            written = nextIndex;
            value += delta;
        }
    }

    public static void initNameBytes() {
        nameBytes = new byte[]{0, -128, -60, 102, -85};
    }

    /**
     * Java erases T, so the cast is never checked and the thrown object leaves unchanged; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
