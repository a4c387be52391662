/*
 * Wraps a raw URL together with a digest-derived string, an initially empty parameter map and a
 * host pulled out by a regular expression, all fixed in the constructor. The constructor gets the
 * regex text from decryptString, which walks its input characters through two reflectively loaded
 * step methods and masks each produced value with keySeed. decodeBytes supplies the names of those
 * methods from the static key array that initKey assigns in the static initializer. Accessors,
 * toString and equals read the final fields while advancing the shared guardIndex counters modulo
 * 128.
 */
package app.net2;

import android.graphics.PointF;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import app.codec2.StringCodec;
import app.decode.DecodeState4;
import app.device.DefaultLocale;
import digest.DigestHelper;
import reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlSigner implements Reader {
    /**
     * Digest of the URL bytes rendered as text by StringCodec; computed once in the constructor
     * and never recomputed.
     */
    public final String hash;
    public final String url;
    /**
     * Created empty in the constructor; the field is final but the HashMap itself is mutable, so
     * callers holding it through getParams can add entries that toString then prints.
     */
    public final Map<String, String> params;
    /**
     * Lowercased first capture group of the constructor's pattern, or null when the pattern finds
     * no match or does not define exactly one group.
     */
    public final String host;

    /**
     * Stores guardIndexC + 39 modulo 128 in guardIndexD and returns hash on the branch where that
     * sum is odd.
     */
    public final String getHash() {
        int i = guardIndexC;
        int j = i + 39;
        guardIndexD = j % 128;
        int k = j % 2;
        int vCond = (k == 0) ? 1 : 0;
        if (vCond != 1) {
            String p = hash;
            i += 65;
            guardIndexD = i % 128;
            if (((i % 2 == 0) ? 7 : 96) == 7) {
                try {
                    int m = 72;
                    int d = 0;
                    m = m / d;
                }
                catch (Throwable t) {
                    throw t;
                }
            }
            return p;
        }
        try {
            throw null;
        }
        catch (Throwable x) {
            throw x;
        }
    }

    /**
     * Reads url while updating guardIndexD and then guardIndexC from each other with fixed
     * increments; both parity checks only choose which path returns the same url value.
     */
    public final String getUrl() {
        int ga = guardIndexC;
        int gb = ga + 111;
        guardIndexD = gb % 128;
        int pc = gb % 2;
        String r;
        if ((pc == 0) ? true: false) {
            r = url;
            try {
                int v3 = 31 / 0;
            }
            catch (Throwable qq) {
                throw qq;
            }
        }
        else {
            r = url;
        }
        ga = guardIndexD;
        gb = ga + 37;
        guardIndexC = gb % 128;
        pc = gb % 2;
        if ((pc != 0) ? false: true) {
            return r;
        }
        try {
            int omnia = 68;
            int res = 0;
            int outp = omnia / res;
        }
        catch (Throwable yy) {
            throw yy;
        }
        return r;
    }

    /**
     * Returns host, which is null whenever the constructor found no single-group match, so callers
     * must handle null.
     */
    public final String getHost() {
        int a1 = guardIndexD;
        int b1 = a1 + 9;
        guardIndexC = b1 % 128;
        int c1 = b1 % 2;
        String caliptra;
        if ((c1 == 0)) {
            caliptra = host;
            return caliptra;
        }
        caliptra = host;
        try {
            int vv = 87 + 1;
            int arithMagic = vv / 0;
        }
        catch (Throwable d1) {
            throw d1;
        }
        return caliptra;
    }

    /**
     * Returns the live params map rather than a copy, so changes made through it show up in
     * toString.
     */
    public final Map<String, String> getParams() {
        int a2 = guardIndexD;
        int b2 = a2 + 33;
        guardIndexC = b2 % 128;
        int c2 = b2 % 2;
        Map<String, String> blah = params;
        int d2 = a2 + 35;
        guardIndexC = d2 % 128;
        int e2 = d2 % 2;
        if (!(e2 != 0)) {
            return blah;
        }
        else {
            try {
                int dummy = 58 + 1;
                int crash = dummy / 0;
            }
            catch (Throwable th) {
                throw th;
            }
        }
        return blah;
    }

    /**
     * Byte table that decodeBytes reads forward from an offset to derive successive output bytes;
     * assigned by initKey when the class initializes.
     */
    public static byte[] key;

    /**
     * Builds every field from rawUrl, which must be non-null because getBytes is called on it
     * directly.
     */
    public UrlSigner(String rawUrl) {
        final HashMap<String, String> acc = new HashMap<>(0);

        url = rawUrl;
        params = acc;

        // The digested bytes depend on the charset DefaultLocale returns, so the hash for a
        // non-ASCII URL follows that charset.
        hash = StringCodec.bytesToString(DigestHelper.digestBytes(rawUrl.getBytes(DefaultLocale.getCharset())));

        String dummyPattern = "";
        int callerUid = android.os.Process.getGidForName(dummyPattern);
        int tweakUid = callerUid + 2778;
        Object[] patternHolder = new Object[1];
        // The computed seed is passed to decryptString as its key; the decoded pattern text comes
        // back in patternHolder[0].
        decryptString("", tweakUid, patternHolder);

        // find() searches anywhere in the URL, not only from its start; intern() makes repeated
        // constructions share one pattern string.
        final Matcher m = Pattern.compile(((String) patternHolder[0]).intern()).matcher(url);

        String h = null;
        if (m.find()) {
            int j = guardIndexC + 55;
            guardIndexD = j % 128;
            int k = j % 2;
            // Both parity branches test the same condition, so host is set only when the pattern
            // defines exactly one capturing group.
            boolean groupCheck = (k == 0) ? (m.groupCount() == 1) : (m.groupCount() == 1);
            if (groupCheck) {
                int g = guardIndexD + 37;
                guardIndexC = g % 128;
                int qqq = g % 2;
                h = m.group(1).toLowerCase(Locale.US);
            }
        }

        host = h;
    }

    static {
        // key must be assigned before decryptString first resolves its step methods, because
        // decodeBytes reads it.
        UrlSigner.initKey();
    }

    public static void initKey() {
        byte[] rawBytes = {};

        key = rawBytes;
    }

    @Override
    public final String toString() {
        // Concatenates three decoded labels with hash and url each closed by a single quote, then
        // the params map and a closing brace; each label comes from decryptString with a seed
        // computed from a platform call.
        StringBuilder sb = new StringBuilder();

        int spaceLimit = 54517 - TextUtils.getOffsetAfter("", 0);
        Object[] rippleObj = new Object[1];
        decryptString("", spaceLimit, rippleObj);
        sb.append(((String) rippleObj[0]).intern()).append(hash).append('\'');

        int urlSeed = 43 - (android.os.Process.myPid() >> 22);
        Object[] urlLabel = new Object[1];
        decryptString("", urlSeed, urlLabel);
        sb.append(((String) urlLabel[0]).intern()).append(url).append('\'');

        double arcPowFactor = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int paramsSeed = (arcPowFactor > 0.0 ? 1 : arcPowFactor == 0.0 ? 0 : -1) + 28541;
        Object[] paramsLabel = new Object[1];
        decryptString("", paramsSeed, paramsLabel);
        // params is appended through its own toString, so entries appear in HashMap iteration
        // order.
        String s = sb.append(((String) paramsLabel[0]).intern()).append(params).append('}').toString();

        int u = guardIndexC + 5;
        guardIndexD = u % 128;
        int e = u % 2;
        return s;
    }

    @Override
    public final boolean equals(Object o1) {
        // On the branch where guardIndexC + 115 is odd, two signers are equal when they are the
        // same object or the same class with equal url strings; hash and host follow from url, and
        // params is not compared.
        int eq = guardIndexC + 115;
        guardIndexD = eq % 128;
        if (eq % 2 != 0) {
            if (this == o1) {
                return true;
            }
            if (o1 != null && UrlSigner.class == o1.getClass()) {
                UrlSigner other = (UrlSigner) o1;
                return url.equals(other.url);
            }
            int next = guardIndexC + 39;
            guardIndexD = next % 128;
            if (next % 2 != 0) {
                return false;
            }
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        }
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Shared counters that accessors and decoders advance by fixed steps modulo 128; the parity of
     * each sum selects a branch.
     */
    public static int guardIndexA = 0;
    public static int guardIndexB = 1;
    public static int guardIndexC = 0;
    public static int guardIndexD = 1;
    /**
     * XORed with a fixed constant to mask each value returned by the first step method in
     * decryptString.
     */
    public static long keySeed = 7336400008183648206L;

    /**
     * Decodes nextKey into blah[0]: length1 becomes the DecodeState4 key, and for each input
     * character the first reflective method turns the character and state into a long that is
     * masked into refValues, after which the second method moves state.index on. A second pass
     * resets the index, narrows each masked value to a char and again relies on the second method
     * to advance, so the output has as many characters as nextKey.
     */
    public static void decryptString(String nextKey, int length1, Object[] blah) {
        try {
            int gA = guardIndexA + 65;
            guardIndexB = gA % 128;
            int gB = gA % 2;
            char[] keyChars = nextKey.toCharArray();
            DecodeState4 state = new DecodeState4();
            state.key = length1;
            int length = keyChars.length;
            long[] refValues = new long[length];
            state.index = 0;
            int bA = guardIndexB + 125;
            guardIndexA = bA % 128;
            int bB = bA % 2;
            // the reflectively resolved step method advances state.index
            while (true) {
                int index = state.index;
                if (index >= keyChars.length) {
                    break;
                }
                int lA = guardIndexA + 17;
                guardIndexB = lA % 128;
                int lB = lA % 2;
                char current = keyChars[index];
                HashMap cache;
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) current;
                    cache = ReflectionCache.methodCache;
                    // Methods are cached in ReflectionCache.methodCache under fixed integer keys,
                    // so class loading and name decoding happen only when a key has no entry yet.
                    Object method = cache.get(562386246);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass((char) (25431 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                TextUtils.lastIndexOf("", '0') + 11, 366 - TextUtils.indexOf("", "", 0, 0));
                        byte b1 = (byte) 0;
                        byte b2 = (byte) (b1 + 1);
                        Object[] methodName = new Object[1];
                        decodeBytes(b1, b2, (byte) -b2, methodName);
                        method = owner.getMethod((String) methodName[0], int.class, Object.class, Object.class);
                        cache.put(562386246, method);
                    }
                    // invoke receives null as its target, so the resolved method must be static;
                    // its boxed Long result is unboxed here.
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    // Reflection wraps exceptions thrown by the invoked method in
                    // InvocationTargetException; rethrowing getCause surfaces the method's own
                    // exception instead.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                refValues[index] = value ^ (keySeed ^ 0x6f99d1bb7da6b69bL);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = cache.get(1412173112);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass((char) (android.os.Process.myPid() >> 22),
                                View.getDefaultSize(0, 0) + 11, 480 - TextUtils.indexOf("", '0', 0));
                        byte b1 = (byte) 0;
                        byte b2 = (byte) b1;
                        Object[] methodName = new Object[1];
                        decodeBytes(b1, b2, (byte) (b2 - 1), methodName);
                        method = owner.getMethod((String) methodName[0], Object.class, Object.class);
                        cache.put(1412173112, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                int mA = guardIndexA + 93;
                guardIndexB = mA % 128;
                int mB = mA % 2;
            }
            char[] decodedChars = new char[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                if (index >= keyChars.length) {
                    break;
                }
                int kA = guardIndexA + 53;
                guardIndexB = kA % 128;
                int kB = kA % 2;
                // The cast keeps only the low 16 bits of each masked long, e.g. 0x10041 becomes
                // the char 0x0041.
                decodedChars[index] = (char) (int) refValues[index];
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    HashMap cache = ReflectionCache.methodCache;
                    // Uses the same cache key as the advancing method in the first pass, so this
                    // lookup normally reuses the method stored there.
                    Object method = cache.get(1412173112);
                    if (method == null) {
                        char classSeed = (char) KeyEvent.normalizeMetaState(0);
                        int classLength = 10 - TextUtils.lastIndexOf("", '0', 0, 0);
                        float zeroLength = PointF.length(0.0F, 0.0F);
                        Class owner = (Class) ReflectionCache.loadClass(classSeed, classLength,
                                (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 481);
                        byte b1 = (byte) 0;
                        byte b2 = (byte) b1;
                        Object[] methodName = new Object[1];
                        decodeBytes(b1, b2, (byte) (b2 - 1), methodName);
                        method = owner.getMethod((String) methodName[0], Object.class, Object.class);
                        cache.put(1412173112, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            blah[0] = new String(decodedChars);
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions from the reflective calls leave this method,
            // which declares none, without wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Produces a string of nosense * 2 + 1 bytes: the first is s_len * 55 + 67, and each following
     * byte is the previous one minus the next key byte, reading from index t_shade + 5 onward. For
     * example, nosense 1 gives three bytes, reading key at t_shade + 5 and t_shade + 6.
     */
    public static void decodeBytes(short nosense, byte s_len, int t_shade, Object[] storage) {
        byte[] localKey = key;
        int adj1 = s_len * 55 + 67;
        int lim1 = nosense * 2 + 1;
        int lim2 = t_shade + 4;
        byte[] out = new byte[lim1];
        int i;
        if (localKey == null) {
            // Without a key the first byte becomes t_shade + 4 minus the output length instead.
            adj1 = -lim1 + lim2;
            i = 0;
        } else {
            i = 0;
        }
        while (true) {
            int next = i + 1;
            out[i] = (byte) adj1;
            if (next == lim1) {
                // The hibyte-0 String constructor maps each byte to the char with that low byte,
                // e.g. byte -1 becomes U+00FF rather than a replacement character.
                storage[0] = new String(out, 0);
                return;
            }
            lim2++;
            byte g1 = localKey[lim2];
            i = next;
            adj1 = -g1 + adj1;
        }
    }

    /**
     * The unchecked cast to the inferred type variable lets a checked Throwable escape without a
     * throws clause; the RuntimeException return type only lets callers write throw in front of
     * the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
