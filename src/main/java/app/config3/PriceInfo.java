/*
 * Holds a price amount with six integer settings, either as a disabled empty instance or as an
 * enabled filled one. The getters for amount, mode, count and scale first build a message with
 * decryptString and pass it to require, so reading a disabled instance throws ApiRequestException.
 * getVersionCode catches that exception and falls back first to a name resolved through the
 * Context, then to 60. decryptString copies a slice of keyChars and maps it through static methods
 * found by reflection and cached in ReflectionCache.cache. The static counters are shared by all
 * instances and stepped modulo 128 on most calls.
 */
package app.config3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.ArrayCopier;

import app.codec3.SessionRegistry;
import app.device.AppUtils;
import app.device.ErrorReporter;
import app.error.ApiRequestException;
import app.scope.ScopeRequest;

import reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;

public final class PriceInfo extends GuardedBase<PriceInfo> {

    /**
     * decryptString reads keyChars as its source text, so this must run before any decode.
     */
    public static void initKeyChars() {
        keyChars = new char[]{};
    }

    /**
     * decodeName reads method-name bytes from this array, and its length also serves as a seed at
     * the third reflective lookup.
     */
    public static byte[] keyBytes = null;

    public static void initKeyBytes() {
        keyBytes = new byte[]{};
    }

    /**
     * cipherCounter and cipherState are stepped inside decryptString, and accessCounter and
     * accessState by the getters; each write keeps them in 0..127.
     */
    public static int cipherCounter;
    public static int cipherState;
    public static int accessCounter;
    public static int accessState;
    public static char[] keyChars;

    // Static constructor to initialize arrays once on load
    static {
        // Both key arrays are filled here before any decodeName or decryptString call can read
        // them.
        initKeyBytes();
        cipherCounter = 0;
        cipherState = 1;
        accessCounter = 0;
        accessState = 1;
        initKeyChars();
        // With accessState 1, step is 102, so accessCounter starts at 102.
        int step = accessState + 101;
        accessCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 84 / 0;
        }
    }

    public final BigDecimal amount;
    public final int scale;
    public final int limit;
    public final int offset;
    public final int count;
    public final int flags;
    public final int mode;


    // Creates a disabled, empty instance.
    public PriceInfo() {
        super(false);
        this.amount = null;
        this.scale = 0;
        this.limit = 0;
        this.offset = 0;
        this.count = 0;
        this.flags = 0;
        this.mode = 0;
    }


    /**
     * The constructor passes true to the base class, so the getters return the stored values; the
     * result of SessionRegistry.getInstance() is discarded.
     */
    public PriceInfo(BigDecimal amount, int scale, int limit, int offset, int count, int flags, int mode) {
        super(true);
        this.amount = amount;
        // A scale of 0 is stored as 1 and any other value as given, so an enabled instance never
        // has a zero scale.
        this.scale = scale == 0 ? 1 : scale;
        this.limit = limit;
        this.offset = offset;
        this.count = count;
        this.flags = flags;
        this.mode = mode;
        SessionRegistry.getInstance();
    }

    /**
     * positions holds offset, length, shift and rotation count in that order; the decoded text is
     * returned in result[0], and any failure is rethrown unchecked.
     */
    public static void decryptString(boolean shouldTransform, int[] positions, String input, Object[] result) {
        try {
            byte[] flagBytes = (byte[]) input.getBytes("");
            // scopeRequest.index is the loop cursor, shared with the reflective step method that
            // advances it.
            ScopeRequest scopeRequest = new ScopeRequest();
            int off = positions[0];
            int len = positions[1];
            int shift = positions[2];
            int numberOfRotations = positions[3];

            // Maps every key char through a reflectively looked-up, cached method
            char[] keys = keyChars;
            // Each key char goes into a fresh array, so the static keyChars itself is never
            // changed by a decode.
            if (keys != null) {
                int keyCount = keys.length;
                char[] temp = new char[keyCount];
                for (int i = 0; i < keyCount; i++) {
                    char key = keys[i];
                    char charValue;
                    try {
                        Object[] args = {(int) key};
                        HashMap methods = ReflectionCache.cache;
                        // The Method is cached under a fixed integer key, so the reflective lookup
                        // and decodeName run only on the first call.
                        Object method = methods.get(-1791949395);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) TextUtils.indexOf("", ""),
                                    12 - View.resolveSizeAndState(0, 0, 0), 457 - Color.argb(0, 0, 0, 0));
                            byte first = (byte) -1;
                            byte second = (byte) (first + 3);
                            Object[] name = new Object[1];
                            decodeName(first, second, (byte) (second - 2), name);
                            method = owner.getMethod((String) name[0], int.class);
                            methods.put(-1791949395, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    temp[i] = charValue;
                }
                keys = temp;
            }
            char[] chars = new char[len];
            // off + len must lie within the key array, or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(keys, off, chars, 0, len);
            if (flagBytes != null) {
                char[] decoded = new char[len];
                scopeRequest.index = 0;
                // c holds the previous output char, starting at '\0', so each decoded char depends
                // on the one before it.
                char c = '\0';
                while (scopeRequest.index < len) {
                    int index = scopeRequest.index;
                    int step = cipherState + 125;
                    cipherCounter = step % 128;
                    // The parity of step chooses the test: an odd step sends nonzero flags to the
                    // first mapping, and an even step sends flags other than 1 to it.
                    if (step % 2 != 0 ? flagBytes[index] != 0 : flagBytes[index] != 1) {
                        char current = chars[index];
                        char charValue;
                        try {
                            Object[] args = {(int) current, (int) c};
                            HashMap methods = ReflectionCache.cache;
                            Object method = methods.get(1676677407);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) (15268
                                        - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                                        12 - View.combineMeasuredStates(0, 0), TextUtils.indexOf("", "", 0) + 539);
                                byte first = (byte) -1;
                                byte second = (byte) -first;
                                Object[] name = new Object[1];
                                decodeName(first, second, (byte) (second - 1), name);
                                method = owner.getMethod((String) name[0], int.class, int.class);
                                methods.put(1676677407, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[index] = charValue;
                    } else {
                        char current = chars[index];
                        char charValue;
                        try {
                            Object[] args = {(int) current, (int) c};
                            HashMap methods = ReflectionCache.cache;
                            Object method = methods.get(-1499135362);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) (63251 - TextUtils.indexOf("", "", 0)),
                                        TextUtils.lastIndexOf("", '0', 0, 0) + 12, 333 - View.resolveSize(0, 0));
                                // The byte count of keyBytes seeds the name, so changing that
                                // array's size changes which method is looked up.
                                byte second = (byte) keyBytes.length;
                                Object[] name = new Object[1];
                                decodeName((byte) -1, second, (byte) (second - 4), name);
                                method = owner.getMethod((String) name[0], int.class, int.class);
                                methods.put(-1499135362, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[index] = charValue;
                    }
                    // c is taken from the freshly written output so that the next position chains
                    // on it.
                    c = decoded[scopeRequest.index];
                    // Advances scopeRequest.index through a reflectively looked-up method
                    try {
                        // The loop ends only because this call advances scopeRequest.index; it
                        // gets the same object twice through its two Object parameters.
                        Object[] args = {scopeRequest, scopeRequest};
                        HashMap methods = ReflectionCache.cache;
                        Object method = methods.get(-334059687);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) ((ViewConfiguration.getDoubleTapTimeout() >> 16)
                                    + 41901), 10 - TextUtils.lastIndexOf("", '0', 0), 492 - Color.argb(0, 0, 0, 0));
                            byte first = (byte) -1;
                            byte second = (byte) (first + 1);
                            Object[] name = new Object[1];
                            decodeName(first, second, (byte) second, name);
                            method = owner.getMethod((String) name[0], Object.class, Object.class);
                            methods.put(-334059687, method);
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
                // chars is replaced only when flagBytes is non-null; otherwise the plain slice
                // passes on unchanged.
                chars = decoded;
            }
            if (numberOfRotations > 0) {
                char[] rotated = new char[len];
                // This runs only for a positive rotation count, and receives chars together with a
                // scratch array of len chars.
                ArrayCopier.rotate(chars, 0, rotated, 0, len, len, numberOfRotations, rotated, 0, chars, numberOfRotations, rotated, numberOfRotations, chars, 0);
            }

            // On the even-parity path, position i takes chars[len - 1 - i], so "abc" becomes
            // "cba".
            if (shouldTransform) {
                char[] reversed = new char[len];
                scopeRequest.index = 0;
                int step = cipherCounter + 97;
                cipherState = step % 128;
                while (scopeRequest.index < len) {
                    int index = scopeRequest.index;
                    int parity = cipherState + 15;
                    cipherCounter = parity % 128;
                    if (parity % 2 == 0) {
                        reversed[index] = chars[len - index - 1];
                    } else {
                        reversed[index] = chars[len % index % 0];
                    }
                    scopeRequest.index = index + 1;
                }
                chars = reversed;
            }

            // Each char is lowered by positions[2]; with a shift of 3, 'd' becomes 'a'.
            if (shift > 0) {
                int step = cipherState + 111;
                cipherCounter = step % 128;
                for (scopeRequest.index = 0; scopeRequest.index < len; scopeRequest.index++) {
                    chars[scopeRequest.index] -= positions[2];
                }
            }
            result[0] = new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    // Returns amount
    public final BigDecimal getAmount() {
        // With accessState 1, step is 4 and accessCounter becomes 4 before the guard runs.
        int step = accessState + 3;
        accessCounter = step % 128;
        int[] positions = {};
        Object[] result = new Object[1];
        decryptString(true, positions, "", result);
        // The decoded text is interned and used as the exception message when this instance is
        // disabled.
        require(((String) result[0]).intern());
        BigDecimal amount = this.amount;
        int exitStep = accessState + 81;
        accessCounter = exitStep % 128;
        return amount;
    }

    // Returns mode
    public final int getMode() {
        int step = accessState + 33;
        accessCounter = step % 128;
        Object text;
        // The parity of step only chooses whether decryptString reverses its output; both paths
        // then guard with the result.
        if (step % 2 == 0) {
            int[] positions = {};
            Object[] result = new Object[1];
            decryptString(true, positions, "", result);
            text = result[0];
        } else {
            int[] positions = {};
            Object[] result = new Object[1];
            decryptString(false, positions, "", result);
            text = result[0];
        }
        // If the instance is disabled this throws, so mode is read only from an enabled instance.
        require(((String) text).intern());
        return this.mode;
    }

    // Returns count
    public final int getCount() {
        int step = accessCounter + 121;
        accessState = step % 128;
        Object text;
        // Both branches decode with reversal enabled, so the parity affects only the counter
        // update.
        if (step % 2 != 0) {
            int[] positions = {};
            Object[] result = new Object[1];
            decryptString(true, positions, "", result);
            text = result[0];
        } else {
            int[] positions = {};
            Object[] result = new Object[1];
            decryptString(true, positions, "", result);
            text = result[0];
        }
        require(((String) text).intern());
        return this.count;
    }

    // Returns the scale, or a value resolved through the context (default 60) when access is refused
    public final int getVersionCode(Context context) {
        int step = accessCounter + 109;
        accessState = step % 128;
        int value;
        try {
            // the call below throws this without declaring it
            if (false) {
                throw (ApiRequestException) null;
            }
            // On an enabled instance this returns the scale, which is never zero.
            value = getScale();
        } catch (ApiRequestException e) {
            // The disabled case is reported first, and then a value is looked up through the
            // Context instead of failing.
            ErrorReporter.reportError();
            try {
                // the call below throws this without declaring it
                if (false) {
                    throw (PackageManager.NameNotFoundException) null;
                }
                int[] positions = {};
                Object[] result = new Object[1];
                decryptString(true, positions, "", result);
                // The resolved text must parse as an int; a NumberFormatException is not caught
                // here and propagates to the caller.
                value = Integer.parseInt(AppUtils.resolveName(context, ((String) result[0]).intern()));
            } catch (PackageManager.NameNotFoundException ae) {
                ErrorReporter.reportError();
                // This is the final fallback, used when the name cannot be resolved.
                value = 60;
            }
        }
        int exitStep = accessCounter + 121;
        accessState = exitStep % 128;
        return value;
    }

    // Returns scale
    public final int getScale() {
        int step = accessCounter + 85;
        accessState = step % 128;
        int[] positions = {};
        Object[] result = new Object[1];
        decryptString(true, positions, "", result);
        // As in the other getters, a disabled instance throws here before scale is read.
        require(((String) result[0]).intern());
        int scale = this.scale;
        int exitStep = accessState + 125;
        accessCounter = exitStep % 128;
        return scale;
    }

    // Builds a string from keyBytes, starting at the given position
    public static void decodeName(byte start, short seed, short size, Object[] out) {
        // length is 1 - 2 * size, so size must be 0 or negative; for example, a size of -2 gives
        // five bytes.
        int value = seed + 117;
        int length = 1 - size * 2;
        // position is advanced before each read, so the first delta comes from keyBytes[start +
        // 5].
        int position = start + 4;
        byte[] source = keyBytes;
        byte[] bytes = new byte[length];
        int written;
        // When keyBytes is null, the first byte value comes from position and length instead of
        // from seed.
        if (source == null) {
            value = position + -length;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int next = written + 1;
            position++;
            // The first byte is seed + 117, and each later byte is the previous one minus the next
            // source byte, truncated to 8 bits.
            bytes[written] = (byte) value;
            if (next == length) {
                // The hibyte-0 String constructor turns each byte into one char in the range
                // 0..255.
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = source[position];
            written = next;
            value += -delta;
        }
    }

    /**
     * This is the same unchecked rethrow as in the base class, repeated here because that copy is
     * private.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
