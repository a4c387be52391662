/*
 * WalletStep is a wallet session holding a current code and a saved code. It uses them to turn the
 * superclass status into FLAGGED when the session is ready, or into LIMIT_REACHED when the current
 * code has reached the saved one. createHandler builds a PIN prompt for styled specs, and it
 * raises WalletValidationException with a message produced by decodeString. decodeString gets its
 * per-character steps from helper methods looked up by reflection, caches them in
 * ReflectionCache.methods, and uses nameBytes and the key fields that the static initializer sets.
 * The static indexA and indexB are rewritten modulo 128 by nearly every method and pick branches,
 * so they are shared by all instances and threads.
 */
package app.codec3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import fr.welvivik.sdk.exception.WalletValidationErrorCode;
import fr.welvivik.sdk.exception.WalletValidationException;

import app.auth2.ConfigSource;
import app.auth2.Item;
import app.decode.DecodeState3;
import app.device.ErrorReporter;
import app.nfc.session.AnalyticsConfig;
import app.nfc.session.Status;
import app.pin2.PinPromptAuthentication;
import app.settings5.BiometricSettingsHandler;
import app.wallet.client.Spec;
import fonts.StyledSpec;
import auth.AuthSession;
import reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;

public class WalletStep extends AbstractWalletSession {

    /**
     * Read by decodeName; the static initializer replaces the null value with an array before any
     * method can run.
     */
    public static byte[] nameBytes = null;
    /**
     * keyLong, keyInt and keyChar are set once by initKeys and XORed into every character that
     * decodeString produces.
     */
    public static long keyLong;
    public static int keyInt;
    public static char keyChar;
    /**
     * stateBits and stateMask alternate as branch state inside decodeString only.
     */
    public static int stateBits;
    public static int stateMask;
    /**
     * indexA and indexB carry branch state across the instance methods; their values are always in
     * 0..127 after any update.
     */
    public static int indexA;
    public static int indexB;

    /**
     * currentCode is replaced by updateCode; savedCode is changed only by mergeFrom. isCodeValid
     * compares the two.
     */
    public short currentCode;
    public short savedCode;
    /**
     * Nothing in this class assigns ready, so it keeps the value given by default or by other code
     * in the package.
     */
    public boolean ready;

    static {
        // nameBytes must be assigned before initKeys and before any reflected lookup, because
        // decodeName reads it.
        initNameBytes();
        stateBits = 0;
        stateMask = 1;
        indexA = 0;
        indexB = 1;
        initKeys();
        // Both results are discarded; the calls only run framework code during class
        // initialization.
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        KeyEvent.normalizeMetaState(0);
        // indexB is 1 at this point, so indexA becomes 16 once class initialization finishes.
        int next = indexB + 15;
        indexA = next % 128;
        int parity = next % 2;
    }

    public WalletStep(Item item) {
        super(item);
    }

    // Decodes an obfuscated string into out[0]; the helper steps are resolved by reflection and cached.
    public static void decodeString(char key, int shift, String data, String seed, Object[] out) {
        try {
            int next = stateBits + 115;
            stateMask = next % 128;
            int parity = next % 2;
            // A null seed or null data throws NullPointerException here, which the outer catch
            // passes on unchanged.
            char[] seedChars = seed.toCharArray();
            int next1 = stateMask + 19;
            stateBits = next1 % 128;
            if (next1 % 2 == 0) {
                char[] dataChars = data.toCharArray();
                int next2 = stateMask + 79;
                stateBits = next2 % 128;
                int parity2 = next2 % 2;
                char[] table = "".toCharArray();
                DecodeState3 state = new DecodeState3();
                int length = seedChars.length;
                // keys is a private copy of the seed characters, so mutating it below never
                // touches the caller's string.
                char[] keys = new char[length];
                int tableLength = table.length;
                char[] tableCopy = new char[tableLength];
                System.arraycopy(seedChars, 0, keys, 0, length);
                System.arraycopy(table, 0, tableCopy, 0, tableLength);
                // Only the first key slot is mixed with the caller's key, and only tableCopy[2]
                // receives the shift, so the table needs at least three entries.
                keys[0] ^= key;
                tableCopy[2] += (char) shift;
                int dataLength = dataChars.length;
                char[] result = new char[dataLength];
                state.index = 0;
                int next3 = stateMask + 117;
                stateBits = next3 % 128;
                int parity3 = next3 % 2;
                // Each pass produces exactly one output character at state.index, and the helper
                // calls advance the shared DecodeState3 between passes.
                while (state.index < dataLength) {
                    int next4 = stateMask + 89;
                    stateBits = next4 % 128;
                    int parity4 = next4 % 2;
                    HashMap methods;
                    int tableIndex;
                    try {
                        Object[] args = {state};
                        methods = ReflectionCache.methods;
                        // Looking up by the fixed int key avoids repeating the class load and
                        // getMethod on every character; only the first pass pays that cost.
                        Object method = methods.get(1863555052);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    18 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 386);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] name = new Object[1];
                            decodeName(zero, minusOne, (byte) -minusOne, name);
                            method = owner.getMethod((String) name[0], Object.class);
                            methods.put(1863555052, method);
                        }
                        tableIndex = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int keyIndex;
                    try {
                        Object[] args = {state};
                        Object method = methods.get(193152217);
                        if (method == null) {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            // PointF.length(0, 0) is 0, so the signum term is 0 and classKey is
                            // 63251.
                            char classKey = (char) (63251 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                            int classShift = -16777205 - Color.rgb(0, 0, 0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class owner = (Class) ReflectionCache.loadClass(classKey, classShift,
                                    334 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] name = new Object[1];
                            decodeName(zero, minusOne, (byte) (minusOne + 4), name);
                            method = owner.getMethod((String) name[0], Object.class);
                            methods.put(193152217, method);
                        }
                        keyIndex = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The key slot cycles through keys[0..3] by index, so the seed must hold at
                    // least four characters.
                    int mixedKey = keys[state.index % 4] * 32718;
                    char tableChar = tableCopy[tableIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = mixedKey;
                        args[0] = state;
                        Object method = methods.get(-214405509);
                        if (method == null) {
                            char classKey = (char) View.resolveSize(0, 0);
                            int classShift = 11 - Color.argb(0, 0, 0, 0);
                            float minVolume = AudioTrack.getMinVolume();
                            Class owner = (Class) ReflectionCache.loadClass(classKey, classShift,
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 446);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] name = new Object[1];
                            decodeName(zero, minusOne, (byte) (minusOne + 1), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            method = owner.getMethod(methodName, parameterTypes);
                            methods.put(-214405509, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int mixedKey1 = keys[keyIndex] * 32718;
                    char tableChar1 = tableCopy[tableIndex];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) tableChar1;
                        args[0] = mixedKey1;
                        Object method = methods.get(1384491093);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass((char) (38155 - TextUtils.lastIndexOf("", '0')),
                                    Color.green(0) + 19, (ViewConfiguration.getJumpTapTimeout() >> 16) + 187);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] name = new Object[1];
                            decodeName(zero, minusOne, (byte) (minusOne & 8), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = owner.getMethod(methodName, parameterTypes);
                            methods.put(1384491093, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The helper's result is written back into the table, so later characters
                    // depend on every earlier step and the output cannot be computed for positions
                    // out of order.
                    tableCopy[keyIndex] = charValue;
                    keys[keyIndex] = state.current;
                    int position = state.index;
                    // Each output character is the data character XORed with the updated key slot
                    // and the three static keys, truncated to 16 bits.
                    result[position] = (char) (int) (dataChars[position] ^ keys[keyIndex] ^ (keyLong ^ 0xb41cd676f0aac690L)
                            ^ (int) (keyInt ^ 0xb41cd676f0aac690L) ^ (char) (int) (keyChar ^ 0xb41cd676f0aac690L));
                    state.index = position + 1;
                }
                String decoded = new String(result);
                int next5 = stateBits + 27;
                stateMask = next5 % 128;
                if (next5 % 2 != 0) {
                    // The caller reads the decoded string from out[0]; nothing is returned
                    // directly.
                    out[0] = decoded;
                    return;
                }
                throw null;
            }
            data.toCharArray();
            throw null;
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves through sneakyRethrow unchanged, so callers
            // need no throws clause.
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * A null code throws NullPointerException when it is unboxed. The new value is stored
     * whichever branch runs.
     */
    public final boolean updateCode(Short code) {
        int next = indexA + 71;
        indexB = next % 128;
        int parity = next % 2;
        boolean changed = false;
        if ((parity == 0 ? 1 : 0) != 0) {
            if (currentCode != code.shortValue()) {}
            changed = true;
        } else if (currentCode != code.shortValue()) {
            changed = true;
        }
        currentCode = code.shortValue();
        int next1 = indexA + 63;
        indexB = next1 % 128;
        if ((next1 % 2 == 0 ? 72 : 31) != 72) {
            return changed;
        }
        throw null;
    }

    @Override
    public final Status getStatus(AnalyticsConfig config, ConfigSource source, boolean flag) {
        int next = indexB + 55;
        indexA = next % 128;
        int parity = next % 2;
        // Any status other than UNCHANGED from the superclass is passed on as it is; only
        // UNCHANGED is refined below.
        Status status = super.getStatus(config, source, flag);
        Status unchanged = Status.UNCHANGED;
        if ((status != unchanged ? 0 : 1) != 1) {
            int next1 = indexA + 11;
            indexB = next1 % 128;
            if (next1 % 2 != 0) {
                return status;
            }
            throw null;
        }
        // A ready session is reported as FLAGGED before the source or the codes are checked.
        if (isReady()) {
            ErrorReporter.log();
            Status flagged = Status.FLAGGED;
            int next1 = indexB + 67;
            indexA = next1 % 128;
            int parity1 = next1 % 2;
            return flagged;
        }
        // Sources other than PRIMARY and SECONDARY keep UNCHANGED, and SECONDARY does the same
        // when flag is true, so only PRIMARY, or SECONDARY with flag false, reaches the code
        // check.
        if (source != ConfigSource.PRIMARY) {
            if (source != ConfigSource.SECONDARY) {
                return unchanged;
            }
            int next1 = indexA + 7;
            indexB = next1 % 128;
            if ((next1 % 2 == 0 ? 68 : 79) != 79) {
                int marker;
                int unused = 0 / 0;
                marker = !flag ? 26 : 91;
                if (marker != 26) {
                    return unchanged;
                }
            } else if (flag) {
                return unchanged;
            }
        }
        // For example, a PRIMARY source with currentCode 5 and savedCode 3 yields LIMIT_REACHED,
        // while currentCode 2 yields UNCHANGED.
        if (isCodeValid()) {
            ErrorReporter.log();
            return Status.LIMIT_REACHED;
        }
        return unchanged;
    }

    @Override
    public final boolean equals(Object other) {
        int counter = indexA;
        int next = counter + 31;
        indexB = next % 128;
        int parity = next % 2;
        if (this == other) {
            counter += 39;
            indexB = counter % 128;
            int parity1 = counter % 2;
            return true;
        }
        // Exact class equality keeps a WalletStep from ever equalling a subclass instance, which
        // keeps equals symmetric.
        if ((other != null ? 0 : 1) != 0 || (getClass() != other.getClass() ? 1 : 0) != 0) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        WalletStep step = (WalletStep) other;
        // The two codes are compared after the superclass fields; ready is not part of equality.
        if (Objects.equals(Short.valueOf(currentCode), Short.valueOf(step.currentCode))
                && Objects.equals(Short.valueOf(savedCode), Short.valueOf(step.savedCode))) {
            int next1 = indexB + 111;
            indexA = next1 % 128;
            int parity1 = next1 % 2;
            return true;
        }
        return false;
    }

    @Override
    public final AuthSession createHandler(Context context, Spec request) throws WalletValidationException {
        // Only StyledSpec requests get a handler; every other Spec ends in an InvalidFormat
        // exception.
        if (request instanceof StyledSpec) {
            if (!isReady()) {
                StyledSpec spec = (StyledSpec) request;
                PinPromptAuthentication authentication;
                // The BiometricSettingsHandler is created only when the spec has a listener;
                // otherwise the prompt receives null.
                authentication = new PinPromptAuthentication(context, spec.family, spec.style,
                        spec.listener == null ? null : new BiometricSettingsHandler(spec), this, spec.enabled);
                return authentication;
            }
            ErrorReporter.log();
            // A ready session refuses to build a prompt and reports Unexpected instead.
            WalletValidationErrorCode code = WalletValidationErrorCode.Unexpected;
            char key = (char) (Color.blue(0) + 13527);
            long threadTime = SystemClock.currentThreadTimeMillis();
            int shift = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1;
            Object[] out = new Object[1];
            // The message is produced by decodeString and read from out[0] before the exception is
            // built.
            decodeString(key, shift, "",
                    "", out);
            String message = ((String) out[0]).intern();
            throw new WalletValidationException(code, message);
        }
        ErrorReporter.log();
        WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
        char key = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 13527);
        float minVolume = AudioTrack.getMinVolume();
        int shift = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
        Object[] out = new Object[1];
        decodeString(key, shift, "",
                "", out);
        String message = ((String) out[0]).intern();
        throw new WalletValidationException(code, message);
    }

    @Override
    public final void mergeFrom(Context context, AbstractWalletSession other) {
        int next = indexB + 31;
        indexA = next % 128;
        int parity = next % 2;
        super.mergeFrom(context, other);
        // Only savedCode is copied from the other session, and the cast fails with
        // ClassCastException if other is not a WalletStep.
        savedCode = ((WalletStep) other).savedCode;
        int next1 = indexA + 115;
        indexB = next1 % 128;
        int parity1 = next1 % 2;
    }

    // Builds a reflected method name from nameBytes into out[0].
    public static void decodeName(short count, int offset, int base, Object[] out) {
        // With count 0, length is 1, so only the first byte, base + 65, is written. The loop
        // returns before source is indexed, so nameBytes is never read in that case.
        int position = offset + 4;
        int length = 1 - count * 3;
        byte[] source = nameBytes;
        int value = base + 65;
        byte[] bytes = new byte[length];
        int index;
        if (source == null) {
            value = position + value;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int nextIndex = index + 1;
            bytes[index] = (byte) value;
            position++;
            if (nextIndex == length) {
                // This String constructor uses 0 as the high byte, so each byte becomes one char
                // in 0..255.
                out[0] = new String(bytes, 0);
                return;
            }
            value += source[position];
            index = nextIndex;
        }
    }

    public static void initKeys() {
        // These three values feed only the XOR at the end of each decodeString step.
        keyChar = '\u6890';
        keyInt = -257243504;
        keyLong = -5468260041202415984L;
    }

    public static void initNameBytes() {
        nameBytes = new byte[]{};
    }

    public final short getSavedCode() {
        int counter = indexB;
        int next = counter + 73;
        indexA = next % 128;
        if ((next % 2 != 0 ? 26 : 60) == 60) {
            // Returns savedCode on the even-parity path; the branch state is updated alongside it.
            short code = this.savedCode;
            counter += 77;
            indexA = counter % 128;
            if ((counter % 2 != 0 ? 3 : 21) != 3) {
                return code;
            }
            int unused = 1 / 0;
            return code;
        }
        throw null;
    }

    public short getCurrentCode() {
        int next = indexA + 123;
        int counter = next % 128;
        indexB = counter;
        int parity = next % 2;
        int one = 1;
        if ((parity == 0 ? 0 : 1) != 0) {
            // Returns currentCode on the odd-parity path.
            short code = this.currentCode;
            counter += 77;
            indexA = counter % 128;
            if ((counter % 2 != 0 ? 0 : one) != 0) {
                return code;
            }
            int unused = 37 / 0;
            return code;
        }
        throw null;
    }

    public final boolean isCodeValid() {
        int next = indexB + 9;
        indexA = next % 128;
        if ((next % 2 != 0 ? 49 : 24) != 49) {
            // A result of 79 means currentCode is below savedCode; equal codes count as valid,
            // e.g. 4 and 4 gives true.
            if ((getCurrentCode() >= getSavedCode() ? 3 : 79) == 79) {
                return false;
            }
        } else {
            short current = getCurrentCode();
            short saved = getSavedCode();
            int marker;
            int unused = 44 / 0;
            marker = current >= saved ? 4 : 95;
            if (marker != 4) {
                return false;
            }
        }
        int next1 = indexB + 99;
        indexA = next1 % 128;
        int parity = next1 % 2;
        return true;
    }

    public final boolean isReady() {
        int counter = indexA;
        int next = counter + 49;
        indexB = next % 128;
        int parity = next % 2;
        // The field is read before indexB is rewritten, so the value returned is the one seen at
        // entry.
        boolean ready = this.ready;
        int next1 = counter + 1;
        indexB = next1 % 128;
        if ((next1 % 2 == 0 ? 0 : 1) != 0) {
            return ready;
        }
        throw null;
    }

    @Override
    public String toString() {
        // The text is the superclass's string, then a decoded label and currentCode, then a second
        // label and savedCode, closed by a brace.
        StringBuilder builder = new StringBuilder().append(super.toString());
        char key = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 17816);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] out = new Object[1];
        decodeString(key, -283899498 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                "",
                "", out);
        StringBuilder builder1 = builder.append(((String) out[0]).intern()).append(currentCode);
        char key1 = (char) (Color.alpha(0) + 63687);
        long uptimeMillis = SystemClock.uptimeMillis();
        int shift = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 711345342;
        Object[] out1 = new Object[1];
        decodeString(key1, shift, "",
                "", out1);
        String text = builder1.append(((String) out1[0]).intern()).append(savedCode).append('}').toString();
        int next = indexB + 65;
        indexA = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 0) {
            return text;
        }
        throw null;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so the throwable leaves as it is; the
        // RuntimeException return type lets callers write throw and satisfy the compiler.
        throw (T) thrown;
    }
}
