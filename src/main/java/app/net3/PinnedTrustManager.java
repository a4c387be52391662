/*
 * Lets a wrapped X509TrustManager validate a server chain, then reads two attributes from the leaf
 * certificate's subject name and rejects the chain unless the first equals expectedName and, when
 * pin is non-empty, the second equals pin. The attribute keys, the value separator and the error
 * messages are produced at run time by decode, which builds each character through static methods
 * looked up by reflection, named by buildName and cached in ReflectionCache.methods.
 * extractDnValue then cuts the wanted value out of the principal name. Client checks and accepted
 * issuers go to the delegate. The static counters are shared by every instance and rewritten on
 * most calls, and decode and the check methods pass thrown exceptions out unchecked through
 * rethrow.
 */
package app.net3;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;

import javax.net.ssl.X509TrustManager;

import reflect.ReflectionCache;
import util.codec.DecodeState3;

// Delegue la validation a un autre X509TrustManager, puis controle deux
// attributs du DN du sujet du certificat serveur.
@SuppressLint("CustomX509TrustManager")
public final class PinnedTrustManager implements X509TrustManager {
    /**
     * Byte table walked by buildName to form reflected method names; it is set by initKey in the
     * static block, before any decode can run.
     */
    public static byte[] nameTable = null;
    /**
     * Rewritten by decode on entry and on each character; neither value feeds into the decoded
     * output.
     */
    public static int decodeStateA;
    public static int decodeStateB;
    /**
     * Shared counters: most methods add a constant to one, keep it mod 128 and store it in the
     * other, so their values depend on the order of calls across all instances and threads.
     */
    public static int stateG;
    public static int stateH;
    /**
     * decode xors these three masks with one fixed 64-bit constant and folds the results into
     * every output character as a single combined value that does not vary with position or input.
     */
    public static char charMask;
    public static int intMask;
    public static long longMask;
    /**
     * Does the standard chain validation; the constructor stores it, and the two strings passed
     * with it, without null checks.
     */
    public final X509TrustManager delegate;
    /**
     * Must equal the first extracted subject attribute exactly, as compared by the case-sensitive
     * String.equals.
     */
    public final String expectedName;
    /**
     * An empty value turns off the second attribute comparison in checkServerTrusted.
     */
    public final String pin;

    static {
        // Runs before the counters are set, so nameTable already exists when anything reaches
        // buildName.
        initKey();
        decodeStateA = 0;
        decodeStateB = 1;
        stateG = 0;
        stateH = 1;
        charMask = '\u3bac';
        intMask = -257243504;
        longMask = -5468260041202415984L;
    }

    public PinnedTrustManager(X509TrustManager delegate, String expectedName, String pin) {
        this.delegate = delegate;
        this.expectedName = expectedName;
        this.pin = pin;
    }

    // Renvoie la valeur qui suit la cle dans le nom du principal, ou null.
    public static String extractDnValue(String cle, Principal dn) {
        int i = stateG + 53;
        stateH = i % 128;
        String nomX500 = dn.getName();
        // A negative start means the key is absent; the separator search below still runs, since
        // indexOf treats a negative fromIndex as 0, and the method then returns null.
        int debut = nomX500.indexOf(cle);
        long cpu = android.os.Process.getElapsedCpuTime();
        int offset = -1374940687 - (ViewConfiguration.getEdgeSlop() >> 16);
        Object[] separateur = new Object[1];
        // Decodes the separator that ends a value; the mask adds the sign (-1, 0 or 1) of the
        // process CPU time to a fixed constant, and the offset subtracts the edge slop shifted
        // right by 16.
        decode((char) ((cpu < 0L ? -1 : cpu == 0L ? 0 : 1) + 2268), offset, "",
                "", separateur);
        int fin = nomX500.indexOf(((String) separateur[0]).intern(), debut);
        // No separator after the key means the value runs to the end of the name.
        if (fin == -1) {
            fin = nomX500.length();
        }
        if (debut >= 0) {
            int j = stateH + 103;
            stateG = j % 128;
            // On the even branch the value must not end before it starts; e.g. a key of length 3
            // found at 5 with the separator at 12 yields substring(8, 12), while a separator at 6
            // falls through to null.
            if (j % 2 != 0 ? fin >= debut << cle.length() : fin >= cle.length() + debut) {
                String valeur = nomX500.substring(cle.length() + debut, fin);
                int k = stateH + 7;
                stateG = k % 128;
                return valeur;
            }
        }
        return null;
    }

    // Dechiffre data dans out[0] a l'aide de methodes resolues par reflexion.
    public static void decode(char mask, int offset, String data, String keyText, Object[] out) {
        try {
            char[] keySource = keyText.toCharArray();
            char[] input = data.toCharArray();
            decodeStateA = (decodeStateB + 15) % 128;
            char[] seedSource = "".toCharArray();
            DecodeState3 state = new DecodeState3();
            int keyLength = keySource.length;
            char[] key = new char[keyLength];
            int seedLength = seedSource.length;
            char[] seed = new char[seedLength];
            System.arraycopy(keySource, 0, key, 0, keyLength);
            System.arraycopy(seedSource, 0, seed, 0, seedLength);
            // Only key[0] and seed[2] take the caller's mask and offset.
            key[0] ^= mask;
            seed[2] += (char) offset;
            int length = input.length;
            char[] output = new char[length];
            // state carries the current position into the reflected calls, and its result field is
            // read after them.
            state.position = 0;
            while (state.position < length) {
                decodeStateB = (decodeStateA + 65) % 128;
                HashMap cache;
                int seedIndex;
                try {
                    Object[] args = {state};
                    // Each of the four steps looks up its Method under a fixed integer id and
                    // resolves and caches it only on first use, so later characters and later
                    // decode calls skip the reflective lookup.
                    cache = ReflectionCache.methods;
                    Object method = cache.get(1863555052);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass((char) View.resolveSizeAndState(0, 0, 0),
                                (android.os.Process.myPid() >> 22) + 18, 386 - (ViewConfiguration.getTouchSlop() >> 8));
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 1);
                        Object[] name = new Object[1];
                        // The method name is assembled from nameTable by buildName and looked up
                        // with a single Object parameter.
                        buildName(b, b1, (byte) (b1 - 1), name);
                        method = owner.getMethod((String) name[0], Object.class);
                        cache.put(1863555052, method);
                    }
                    // Static call (null receiver) that returns the seed index for this position.
                    seedIndex = (Integer) ((Method) method).invoke(null, args);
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
                    Object method = cache.get(193152217);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass((char) (63251 - Color.alpha(0)), 11 - TextUtils.indexOf("", "", 0),
                                333 - TextUtils.indexOf("", "", 0, 0));
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 3);
                        Object[] name = new Object[1];
                        buildName(b, b1, (byte) (b1 - 3), name);
                        method = owner.getMethod((String) name[0], Object.class);
                        cache.put(193152217, method);
                    }
                    // Second index, which chooses the key and seed slots that are read and
                    // overwritten below.
                    keyIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Key characters are taken cyclically by position mod 4 and scaled by 32718; e.g.
                // position 5 uses key[1].
                int mixed = key[state.position % 4] * 32718;
                char seedChar = seed[seedIndex];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) seedChar;
                    args[1] = mixed;
                    args[0] = state;
                    Object method = cache.get(-214405509);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass((char) (AndroidCharacter.getMirror('0') - 48),
                                10 - MotionEvent.axisFromString(""), TextUtils.indexOf("", '0', 0) + 447);
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        Object[] name = new Object[1];
                        buildName(b, b1, (byte) b1, name);
                        String methodName = (String) name[0];
                        Class[] types = new Class[3];
                        types[0] = Object.class;
                        types[2] = types[1] = int.class;
                        method = owner.getMethod(methodName, types);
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
                int mixed2 = key[keyIndex] * 32718;
                char seedChar2 = seed[seedIndex];
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) seedChar2;
                    args[0] = mixed2;
                    Object method = cache.get(1384491093);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass((char) (Color.red(0) + 38156), 19 - TextUtils.indexOf("", "", 0),
                                KeyEvent.normalizeMetaState(0) + 187);
                        byte b = (byte) 0;
                        Object[] name = new Object[1];
                        buildName(b, (byte) (b | 8), b, name);
                        String methodName = (String) name[0];
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = owner.getMethod(methodName, types);
                        cache.put(1384491093, method);
                    }
                    // The fourth step yields the char stored back into seed.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Seed and key are overwritten at keyIndex, so each character's decoding depends
                // on the writes made for earlier positions and the loop must run strictly in
                // order.
                seed[keyIndex] = charValue;
                key[keyIndex] = state.result;
                int position = state.position;
                char inputChar = input[position];
                // The output character is key[keyIndex] xor the input character xor the combined
                // mask constant, narrowed to char.
                output[position] = (char) (int) (key[keyIndex] ^ inputChar ^ (longMask ^ 0xb41cd676f0aac690L)
                        ^ (int) (intMask ^ 0xb41cd676f0aac690L) ^ (char) (int) (charMask ^ 0xb41cd676f0aac690L));
                state.position = position + 1;
            }
            // The result is handed back through out[0]; callers cast it and intern it.
            out[0] = new String(output);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Declares no checked exceptions, yet a CertificateException from the delegate or from the
     * name checks still reaches the caller through rethrow.
     */
    @Override public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        try {
            // Standard validation runs first; if it throws, none of the subject checks happen.
            delegate.checkServerTrusted(chain, authType);
            // Only the leaf certificate, chain[0], has its subject name examined.
            Principal dnServeur = chain[0].getSubjectDN();
            char mask = (char) (MotionEvent.axisFromString("") + 43213);
            int offset = TextUtils.indexOf("", "") + 17868737;
            Object[] cle = new Object[1];
            decode(mask, offset, "", "", cle);
            // The decoded key is interned and used to cut the first attribute out of the subject
            // name; a missing attribute gives null.
            String nomServeur = extractDnValue(((String) cle[0]).intern(), dnServeur);

            // expectedName is the receiver, so a null extraction compares unequal and ends in the
            // rejection at the bottom.
            if (expectedName.equals(nomServeur)) {
                char mask2 = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 37168);
                int offset2 = ViewConfiguration.getEdgeSlop() >> 16;
                Object[] cle2 = new Object[1];
                decode(mask2, offset2, "", "", cle2);
                // A second decoded key selects the attribute compared with pin.
                String empreinte = extractDnValue(((String) cle2[0]).intern(), dnServeur);

                // With an empty pin the second attribute is extracted but never compared.
                if (!pin.isEmpty()) {
                    int parity = stateH + 113;
                    stateG = parity % 128;
                    if (parity % 2 != 0) {
                        pin.equals(empreinte);
                        throw null;
                    }
                    // A mismatch here rejects the chain with its own decoded message even though
                    // the first name matched.
                    if (!pin.equals(empreinte)) {
                        char mask3 = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                        int offset3 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 1163035958;
                        Object[] message = new Object[1];
                        decode(mask3, offset3,
                                "",
                                "", message);
                        throw new CertificateException(((String) message[0]).intern());
                    }
                }
                int parity2 = stateG + 77;
                stateH = parity2 % 128;
                if (parity2 % 2 != 0) {
                    return;
                }
                throw null;
            }
            // Reached only when the first attribute differs from expectedName; the decoded message
            // becomes the exception text.
            char mask4 = (char) (ImageFormat.getBitsPerPixel(0) + 57473);
            int offset4 = 1964394918 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            Object[] message = new Object[1];
            decode(mask4, offset4,
                    "",
                    "", message);
            throw new CertificateException(((String) message[0]).intern());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Construit un nom de methode a partir de nameTable.
    public static void buildName(byte base, int start, int lengthSeed, Object[] out) {
        byte[] table = nameTable;
        // Byte count is 1 - 2 * lengthSeed, so lengthSeed 0 gives one byte and lengthSeed -2 gives
        // five.
        int count = 1 - lengthSeed * 2;
        // The first byte is start + 65, and table reading starts at index base * 2 + 4.
        int value = start + 65;
        int pos = base * 2 + 4;
        byte[] bytes = new byte[count];
        int last = count - 1;
        int index = 0;
        if (table == null) {
            pos++;
            value = -value + last;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (index == last) {
                // The String constructor with high byte 0 maps each byte b to the char b & 0xff.
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            byte next = table[pos];
            pos++;
            // Each further byte is the previous value minus the next table entry; e.g. value 70
            // followed by entry 3 gives 67.
            value = -next + value;
        }
    }

    /**
     * Called from the static initializer before the counters are given their values.
     */
    public static void initKey() {
        nameTable = new byte[]{};
    }

    /**
     * Client chains get no subject checks; apart from counter updates, the outcome is the
     * delegate's.
     */
    @Override public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        try {
            stateG = (stateH + 39) % 128;
            delegate.checkClientTrusted(chain, authType);
            int parity = stateH + 53;
            stateG = parity % 128;
            if (parity % 2 == 0) {
                return;
            }
            throw null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override public final X509Certificate[] getAcceptedIssuers() {
        int parity = stateG + 87;
        stateH = parity % 128;
        if (parity % 2 != 0) {
            // The delegate's array is handed back directly, not copied.
            X509Certificate[] issuers = delegate.getAcceptedIssuers();
            stateG = (stateH + 25) % 128;
            return issuers;
        }
        delegate.getAcceptedIssuers();
        throw null;
    }

    // Relance une exception verifiee sans la declarer.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, and T is inferred as RuntimeException at each
        // call site, so checked exceptions pass without a throws clause; the RuntimeException
        // return type lets callers write throw rethrow(...) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
