/*
 * Turns a Reply into an AnalyticsConfig and builds the message text for rejected replies. resolve
 * branches on the reply's runtime type. A PinBytes whose buffer is valid and 4 to 8 long can yield
 * a DefaultSession. Pending yields an EncryptedPayload, and ResultHolder yields its stored result.
 * A null or unrecognised reply raises a WalletValidationException. Each message comes from
 * decryptString, a char cipher driven by DecodeState3 and helper methods found by reflection and
 * kept in ReflectionCache.methods; decodeString builds those method names from the static key
 * bytes. The static counters slot and index are shared by every call to resolve.
 */
package app.wallet.validation;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import reply.Pending;

import fr.welvivik.sdk.exception.WalletValidationErrorCode;
import fr.welvivik.sdk.exception.WalletValidationException;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;

import app.nfc.session.AnalyticsConfig;
import app.nfc.session.DefaultSession;
import app.nfc.session.EncryptedPayload;
import reply.Error;
import reply.PinBytes;
import reply.Reply;
import internal.decode.DecodeState3;
import reflect.ReflectionCache;
import buffer.Buffer2;

public final class WalletValidator {
    /**
     * Byte source read by decodeString; initKey fills it from the static initializer, so it is set
     * before any static method of the class runs.
     */
    public static byte[] key = null;
    /**
     * slot and index feed each other in resolve: the Error path sets index from slot, and the
     * PinBytes path sets slot from index, each reduced modulo 128.
     */
    public static int slot = 0;
    public static int index = 1;
    /**
     * mask, seed and salt are each XORed with the same 64-bit constant inside decryptString, so
     * changing any of them alters every decoded char.
     */
    public static char mask = '\u0f91';
    public static int seed = -257243504;
    public static long salt = -5468260041202415984L;

    static {
        initKey();
    }

    public static void initKey() {
        key = new byte[]{};
    }

    // Converts a reply into its result, rejecting missing or malformed replies.
    public static AnalyticsConfig resolve(Reply reply) {
        try {
            if (reply != null) {
                if (reply instanceof Error) {
                    Error error = (Error) reply;
                    // From the initial slot 0 this gives i = 27 and index = 27; both outcomes of
                    // the parity test below throw, so an Error reply never yields a result.
                    int i = slot + 27;
                    index = i % 128;
                    if ((i % 2 != 0 ? '5' : (char) 28) != '5') {
                        throw null;
                    }
                    throw null;
                }
                boolean isPin = reply instanceof PinBytes;
                boolean validLength = false;
                if (isPin) {
                    PinBytes pinBytes = (PinBytes) reply;
                    int length = pinBytes.buffer.length();
                    Buffer2 buffer = pinBytes.buffer;
                    int valid = buffer.isValid() ? 1 : 0;
                    // Accepted lengths are 4 through 8 inclusive, and only for a buffer reporting
                    // isValid; e.g. length 8 passes, while 3 or 9 falls through to the
                    // InvalidFormat error.
                    if (valid != 0 && length >= 4) {
                        if (length <= 8) {
                            validLength = true;
                        }
                    }
                    if (validLength) {
                        AnalyticsConfig.Kind mode = AnalyticsConfig.Kind.DEFAULT;
                        Date date = new Date();
                        Buffer2 sessionBuffer = pinBytes.buffer;
                        // The session gets the same buffer reference the PinBytes holds, stamped
                        // with the current time.
                        DefaultSession session = new DefaultSession(mode, date, sessionBuffer);
                        // The session is returned only when index + 47 is even, i.e. when index is
                        // odd; with the initial index 1, counter is 48, slot becomes 48 and the
                        // session is returned.
                        int counter = index + 47;
                        slot = counter % 128;
                        if (counter % 2 == 0) {
                            return session;
                        }
                        throw null;
                    }
                    WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
                    char keyChar = (char) (KeyEvent.getMaxKeyCode() >> 16);
                    long threadMillis = SystemClock.currentThreadTimeMillis();
                    Object[] out = new Object[1];
                    // The second argument is 1719241252 minus the sign of the thread time (-1, 0
                    // or 1); decryptString writes the message into out[0].
                    decryptString(keyChar, 1719241252 - (threadMillis < -1L ? -1 : threadMillis == -1L ? 0 : 1), out);
                    String message = ((String) out[0]).intern();
                    throw new WalletValidationException(code, message);
                } else if (reply instanceof Pending) {
                    Pending pending = (Pending) reply;
                    // Nothing from the Pending is read; the payload gets the default kind, the
                    // current time and a null third argument.
                    return new EncryptedPayload(AnalyticsConfig.Kind.DEFAULT, new Date(), null);
                } else if (reply instanceof ResultHolder) {
                    // Returns the held result as is, null included if the holder was built with
                    // null.
                    return ((ResultHolder) reply).result;
                } else {
                    // Any other Reply subtype is rejected as InvalidFormat, with the message
                    // produced by decryptString as in the PinBytes case.
                    WalletValidationErrorCode code2 = WalletValidationErrorCode.InvalidFormat;
                    char mode2 = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                    int seedValue = TextUtils.indexOf("", '0', 0, 0) + 1719241252;
                    Object[] out2 = new Object[1];
                    decryptString(mode2, seedValue, out2);
                    String message2 = ((String) out2[0]).intern();
                    throw new WalletValidationException(code2, message2);
                }
            }
            // Reached only when reply is null, since every non-null branch above returns or
            // throws; reported with the Mandatory code.
            WalletValidationErrorCode code3 = WalletValidationErrorCode.Mandatory;
            char mirrored = (char) (AndroidCharacter.getMirror('0') - 48);
            int seedValue3 = 1719241251 - Color.red(0);
            Object[] out3 = new Object[1];
            decryptString(mirrored, seedValue3, out3);
            String message3 = ((String) out3[0]).intern();
            throw new WalletValidationException(code3, message3);
        } catch (Throwable thrown) {
            // Rethrows whatever was caught without wrapping, including WalletValidationException
            // and the NullPointerException raised by throw null.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an obfuscated string; the cipher steps are resolved reflectively and cached.
    public static void decryptString(char c, int value, Object[] output) {
        try {
            // Key and table are copied before being changed, so each call starts from the same
            // source arrays; c mixes into the first key char and value shifts the third table
            // char.
            char[] keyChars = "".toCharArray();
            char[] encrypted = "".toCharArray();
            char[] table = "".toCharArray();
            // state holds the loop position in index and a value the loop reads back after the
            // helper calls.
            DecodeState3 state = new DecodeState3();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = table.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(table, 0, tableCopy, 0, tableLength);
            keyCopy[0] ^= c;
            tableCopy[2] += (char) value;
            int length = encrypted.length;
            char[] decoded = new char[length];
            state.index = 0;
            // Each pass decodes the char at state.index with four helper calls in a fixed order,
            // then advances state.index itself at the end of the pass.
            while (state.index < length) {
                HashMap cache;
                int tableIndex;
                try {
                    Object[] args = {state};
                    cache = ReflectionCache.methods;
                    // Helpers are cached in the shared ReflectionCache.methods map under fixed
                    // integer ids; on a miss the owner class is loaded, the method name is built
                    // by decodeString, and the Method is stored so later passes and calls skip the
                    // lookup.
                    Object method = cache.get(1863555052);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass((char) Drawable.resolveOpacity(0, 0),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18,
                                ImageFormat.getBitsPerPixel(0) + 387);
                        byte zero = (byte) 0;
                        byte zeroCopy = zero;
                        Object[] name = new Object[1];
                        decodeString(zero, zeroCopy, (byte) (zeroCopy | 7), name);
                        method = owner.getMethod((String) name[0], Object.class);
                        cache.put(1863555052, method);
                    }
                    // The first helper returns an index into tableCopy, used for both table reads
                    // in this pass.
                    tableIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // A reflective call wraps the helper's own exception, so the cause is rethrown
                    // to surface it directly; without a cause the caught exception itself is
                    // rethrown.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int keyIndex;
                try {
                    Object[] args = {state};
                    Object method = cache.get(193152217);
                    if (method == null) {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class owner = (Class) ReflectionCache.loadClass((char) (63251
                                - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                                (KeyEvent.getMaxKeyCode() >> 16) + 11,
                                333 - ExpandableListView.getPackedPositionType(0L));
                        byte zero = (byte) 0;
                        byte zeroCopy = zero;
                        Object[] name = new Object[1];
                        decodeString(zero, zeroCopy, (byte) (zeroCopy + 5), name);
                        method = owner.getMethod((String) name[0], Object.class);
                        cache.put(193152217, method);
                    }
                    // The second helper returns the key slot that this pass reads and then
                    // overwrites.
                    keyIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Key slots 0 to 3 are cycled by position; the product is computed as an int, at
                // most 65535 × 32718 = 2,144,174,130, which still fits.
                int scaledKey = keyCopy[state.index % 4] * 32718;
                char tableChar = tableCopy[tableIndex];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) tableChar;
                    args[1] = scaledKey;
                    args[0] = state;
                    // The third helper's return value is discarded, so its effect reaches the loop
                    // only through state.
                    Object method = cache.get(-214405509);
                    if (method == null) {
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class owner = (Class) ReflectionCache.loadClass((char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), TextUtils.indexOf("", '0') + 12,
                                446 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                        byte zero = (byte) 0;
                        byte zeroCopy = zero;
                        Object[] name = new Object[1];
                        decodeString(zero, zeroCopy, (byte) (zeroCopy | 8), name);
                        String methodName = (String) name[0];
                        Class[] paramTypes = new Class[3];
                        paramTypes[0] = Object.class;
                        paramTypes[2] = paramTypes[1] = int.class;
                        // getMethod needs the primitive int.class types to match the (Object, int,
                        // int) signature, while args holds autoboxed ints that invoke unboxes.
                        method = owner.getMethod(methodName, paramTypes);
                        cache.put(-214405509, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int scaledKey2 = keyCopy[keyIndex] * 32718;
                char tableChar2 = tableCopy[tableIndex];
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) tableChar2;
                    args[0] = scaledKey2;
                    Object method = cache.get(1384491093);
                    if (method == null) {
                        char classKey = (char) (38155 - TextUtils.indexOf("", '0', 0));
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class owner = (Class) ReflectionCache.loadClass(classKey,
                                (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 19, View.getDefaultSize(0, 0) + 187);
                        byte zero = (byte) 0;
                        byte zeroCopy = zero;
                        Object[] name = new Object[1];
                        decodeString(zero, zeroCopy, (byte) zeroCopy, name);
                        String methodName = (String) name[0];
                        Class[] paramTypes = new Class[2];
                        paramTypes[1] = paramTypes[0] = int.class;
                        method = owner.getMethod(methodName, paramTypes);
                        cache.put(1384491093, method);
                    }
                    // The fourth helper maps the scaled key and table char to the char written
                    // back into the table.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Both copies are updated at keyIndex so the next pass works with the changed key
                // and table.
                tableCopy[keyIndex] = charValue;
                keyCopy[keyIndex] = state.value;
                int position = state.index;
                char encryptedChar = encrypted[position];
                // The output char is the XOR of the updated key char, the input char and the three
                // unmasked statics (narrowed to long, int and char), truncated to 16 bits.
                decoded[position] = (char) (int) (keyCopy[keyIndex] ^ encryptedChar ^ (salt ^ 0xb41cd676f0aac690L)
                        ^ (int) (seed ^ 0xb41cd676f0aac690L) ^ (char) (int) (mask ^ 0xb41cd676f0aac690L));
                state.index = position + 1;
            }
            // output is an out-parameter; callers read output[0], which is set only after the loop
            // completes.
            output[0] = new String(decoded);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void decodeString(short count, short offset, short base, Object[] output) {
        // Reading starts at key index offset * 2 + 4, and the first byte is 73 - base; e.g. offset
        // 1 starts reading at key[6].
        int position = offset * 2 + 4;
        byte[] bs = key;
        int current = 73 - base;
        // Produces count * 4 + 1 bytes; e.g. count 2 gives 9 bytes and consumes 8 key deltas.
        int size = count * 4 + 1;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int written;
        // With a null key, the start value also adds the position, and the read position moves one
        // ahead.
        if (bs == null) {
            int next = position;
            next++;
            written = 0;
            current = position + current;
            position = next;
        } else {
            written = 0;
        }
        while (true) {
            // Each byte is the running sum of the deltas so far, truncated to a byte.
            bytes[written] = (byte) current;
            if (written == last) {
                // String(byte[], int) uses 0 as each char's high byte, so each byte becomes a char
                // from 0 to 255.
                output[0] = new String(bytes, 0);
                return;
            }
            written++;
            byte delta = bs[position];
            position++;
            current = delta + current;
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown as is; T is
     * inferred as RuntimeException at call sites, letting callers write throw sneakyThrow(x) while
     * no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
