/*
 * Builds two string identifiers from a hardware salt. The constructor first draws a random long.
 * It then loads the cached key file through KeyFileLoader, and the case that ConnectionTypeMap
 * picks for its storage type replaces that random text with a decoded constant. Each identifier
 * combines two digests: one over that text and the salt, the other over the file's CRC32 and the
 * salt plus 1000. If loading or reading fails with BaseAppException or IOException, each
 * identifier becomes a fresh random long instead. Every class name and constant comes from
 * decodeString, which needs the static initializer to set the tables, seed and flags first.
 */
package app.identity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.codec2.StringCodec;
import app.decode.Buffer2;
import app.device.DefaultLocale;
import app.device.ErrorReporter;
import app.exceptions.base.BaseAppException;
import app.keystore.CacheFileInfo;
import app.keystore.KeyFileLoader;
import digest.DigestHelper;
import reflect.ReflectionCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Random;
import java.util.zip.CRC32;

/**
 * Derives two identifiers from a seed and the given salt, falling back to
 * random values when the key file cannot be read.
 */
public final class DeviceIdentity {

    // Class-level state populated by the static initializer below.
    public static char[] charTable;
    /**
     * Passed through a reflectively found method before use, and the result is subtracted from
     * every decoded character.
     */
    public static int keySeed;
    public static boolean useDefaults;
    /**
     * Set true by initDefaults, which sends decodeString down its decoding path.
     */
    public static boolean decodeEnabled;
    /**
     * Field initializers run before the static block, so initByteTable replaces this null before
     * any method can read it.
     */
    public static byte[] byteTable = null;
    public static int decodeState;
    /**
     * Stays odd, because it is only set from an even decodeState plus 29, reduced modulo 128; that
     * parity keeps decodeString on its decoding path.
     */
    public static int decodeStep;
    /**
     * Counters stepped by the static block and checksumFile; no returned value depends on them.
     */
    public static int hashState;
    public static int hashStep;

    /**
     * Digest text built from the decoded storage constant and the salt, or a random long when the
     * key file is unavailable.
     */
    public final String primaryId;
    /**
     * Derived from the key file's CRC32 and the salt plus 1000, with the same random fallback.
     */
    public final String secondaryId;

    static {
        // Runs before initDefaults and before any decodeString call, because buildLookupName reads
        // byteTable.
        initByteTable();
        decodeState = 0;
        decodeStep = 1;
        hashState = 0;
        hashStep = 1;
        initDefaults();
        // The result is discarded; with both arguments zero it returns 0.
        View.resolveSize(0, 0);
        // With hashState 0, this sets hashStep to 85.
        int next = hashState + 85;
        hashStep = next % 128;
        int parity = next % 2;
    }

    public DeviceIdentity(Context ctx, long hwSalt) {
        // Anything escaping the body goes through rethrow, so callers get the original exception
        // type without a throws clause.
        try {
            Random rng1;
            try {
                // resolveSizeAndState with all zeros yields 0, so the shift is 127.
                int shift = View.resolveSizeAndState(0, 0, 0) + 127;
                Object[] name = new Object[1];
                decodeString(shift, "", name);
                // The decoded class name is loaded and instantiated reflectively, then cast to
                // SecureRandom.
                rng1 = (SecureRandom) Class.forName(((String) name[0]).intern()).getDeclaredConstructor()
                        .newInstance();
            } catch (Throwable t) {
                // Reflection wraps failures from the constructor, so the underlying cause is
                // thrown when there is one.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            // Survives only in the default case below; cases 1 to 4 replace it with a decoded
            // constant.
            String rngA = String.valueOf(rng1.nextLong());
            String hwKeyHash;
            String keyId;
            try {
                // Derive the identifiers from the installed key file.
                CacheFileInfo keyInfo = KeyFileLoader.loadKeyFile(ctx);
                // A zero slot in the table, left by a constant the map could not fill, lands in
                // default.
                switch (ConnectionTypeMap.STORAGE_TYPE_CASES[keyInfo.getStorageType().ordinal()]) {
                    case 1: {
                        // Color.argb(0, 0, 0, 0) is 0, which gives a shift of 127.
                        int shift = Color.argb(0, 0, 0, 0) + 127;
                        Object[] name = new Object[1];
                        decodeString(shift, "", name);
                        rngA = ((String) name[0]).intern();
                        break;
                    }
                    case 2: {
                        // The shift is 127 while the maximum key code is below 65536, since
                        // shifting it right by 16 gives 0.
                        int shift = 127 - (KeyEvent.getMaxKeyCode() >> 16);
                        Object[] name = new Object[1];
                        decodeString(shift, "", name);
                        rngA = ((String) name[0]).intern();
                        break;
                    }
                    case 3: {
                        float length = PointF.length(0.0F, 0.0F);
                        // PointF.length(0, 0) is 0, so the sign term is 0 and the shift is 127.
                        int shift = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 127;
                        Object[] name = new Object[1];
                        decodeString(shift, "", name);
                        rngA = ((String) name[0]).intern();
                        break;
                    }
                    case 4: {
                        // Any timeout under 65536 ms shifts right by 16 to 0, which gives 127.
                        int shift = 127 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        Object[] name = new Object[1];
                        decodeString(shift, "", name);
                        rngA = ((String) name[0]).intern();
                        break;
                    }
                    default:
                        break;
                }
                ErrorReporter.reportError();
                // Each identifier concatenates two digests with combineBytes before turning the
                // bytes into a string, and the salt enters as its decimal text.
                hwKeyHash = StringCodec.bytesToString(StringCodec.combineBytes(
                        DigestHelper.digestString(rngA),
                        DigestHelper.digestString(String.valueOf(hwSalt))));
                // checksumFile rethrows an IOException unchanged, so the catch below still sees it
                // and takes the random path.
                String keyFileChecksum = checksumFile(keyInfo.getCacheFile());
                ErrorReporter.reportError();
                // The salt is offset by 1000 here, so a salt of 5 contributes "5" to primaryId and
                // "1005" to this one.
                keyId = StringCodec.bytesToString(
                        StringCodec.combineBytes(
                                DigestHelper.digestString(keyFileChecksum),
                                DigestHelper.digestString(String.valueOf(hwSalt + 1000L))));
            } catch (BaseAppException | IOException e) {
                // On this path, both identifiers become independent random longs drawn from two
                // newly created generators.
                ErrorReporter.reportError();
                Random rng2;
                try {
                    // getSize(0) is 0, so the shift is 127.
                    int shift = 127 - View.MeasureSpec.getSize(0);
                    Object[] name = new Object[1];
                    decodeString(shift, "", name);
                    rng2 = (SecureRandom) Class.forName(((String) name[0]).intern()).getDeclaredConstructor()
                            .newInstance();
                } catch (Throwable t2) {
                    Throwable cause = t2.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t2;
                }
                hwKeyHash = String.valueOf(rng2.nextLong());
                Random rng3;
                try {
                    // A packed position of 0 is a group position, for which getPackedPositionChild
                    // returns -1, so 126 - (-1) again gives 127.
                    int shift = 126 - ExpandableListView.getPackedPositionChild(0L);
                    Object[] name = new Object[1];
                    decodeString(shift, "", name);
                    rng3 = (SecureRandom) Class.forName(((String) name[0]).intern()).getDeclaredConstructor()
                            .newInstance();
                } catch (Throwable t2) {
                    Throwable cause = t2.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t2;
                }
                keyId = String.valueOf(rng3.nextLong());
            }
            this.primaryId = hwKeyHash;
            this.secondaryId = keyId;
        } catch (Throwable t) {
            // The throw lets the compiler see that the block ends here; rethrow itself does the
            // throwing.
            throw rethrow(t);
        }
    }

    /**
     * Streams the given file through CRC32 and returns the decimal value.
     */
    public static String checksumFile(File file) {
        // Reads in 16 KiB chunks until read reports no more bytes. An empty file leaves the CRC at
        // 0 and returns "0".
        try {
            CRC32 crc = new CRC32();
            // try-with-resources closes the stream on both return and failure.
            try (InputStream in = new FileInputStream(file)) {
                byte[] buf = new byte[16384];
                int step = hashStep + 99;
                hashState = step % 128;
                int parity = step % 2;
                int read;
                while ((read = in.read(buf)) > 0) {
                    crc.update(buf, 0, read);
                }
                // getValue returns the unsigned 32-bit CRC as a long, so the text is never
                // negative (for example 4294967295 for an all-ones CRC); lowercasing digits
                // changes nothing.
                String value = String.valueOf(crc.getValue()).toLowerCase(DefaultLocale.getLocale());
                int tail = hashStep + 113;
                hashState = tail % 128;
                int tailParity = tail % 2;
                return value;
            }
        } catch (Throwable e) {
            // Any failure, including IOException, leaves with its original type.
            throw rethrow(e);
        }
    }

    /**
     * Decodes an encoded string by reading its bytes in reverse through the
     * character table and stores the result in out[0].
     */
    public static void decodeString(int shift, String encoded, Object[] out) {
        try {
            // Because decodeStep is always odd, i is even and ready is true. On the first call
            // decodeStep is 1, so i is 80, decodeState becomes 80 and decodeStep becomes 109.
            int i = decodeStep + 79;
            decodeState = i % 128;
            boolean ready = (i % 2 != 0) ? false : true;
            if (ready) {
                // The encoded text becomes bytes in the named charset, and each byte is later used
                // as a table offset.
                byte[] bytes = encoded.getBytes("");
                int next = decodeState + 29;
                int nextState = next % 128;
                decodeStep = nextState;
                int parity = next % 2;
                Buffer2 cursor = new Buffer2();
                // Each table entry is passed through a reflected int-to-Character method into a
                // new local array, so the static charTable keeps its contents; an empty table
                // gives an empty copy.
                char[] localCharTable = charTable;
                if (localCharTable != null) {
                    nextState += 83;
                    decodeState = nextState % 128;
                    int len = localCharTable.length;
                    char[] buf = new char[len];
                    for (int idx = 0; idx < len; idx++) {
                        char entry = localCharTable[idx];
                        char mapped;
                        try {
                            Object[] args = {(int) entry};
                            HashMap cache = ReflectionCache.methodCache;
                            // Methods are looked up once and cached in ReflectionCache.methodCache
                            // under a fixed integer key, so later calls skip loadClass and
                            // getMethod.
                            Object method = cache.get(37112357);
                            if (method == null) {
                                char classKey = (char) TextUtils.getCapsMode("", 0, 0);
                                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass(classKey,
                                        (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 10,
                                        10 - View.resolveSize(0, 0))).getMethod("", int.class);
                                cache.put(37112357, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        buf[idx] = mapped;
                    }
                    localCharTable = buf;
                }
                // keySeed is also transformed by a reflected int method, and that result is what
                // gets subtracted from each character.
                int seed = keySeed;
                int localKeySeed;
                try {
                    Object[] args = {seed};
                    HashMap cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1062134672);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass((char) (7240 - Color.green(0)),
                                10 - TextUtils.lastIndexOf("", '0', 0, 0), 311 - Color.alpha(0));
                        byte zero = (byte) 0;
                        byte same = zero;
                        Object[] name = new Object[1];
                        // With all three arguments zero, buildLookupName yields a one-byte name.
                        buildLookupName(zero, same, same, name);
                        method = owner.getMethod((String) name[0], int.class);
                        cache.put(-1062134672, method);
                    }
                    localKeySeed = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                if (decodeEnabled) {
                    // The output has one char per encoded byte; cursor.limit holds that count and
                    // cursor.position walks up from 0.
                    char[] chars = new char[cursor.limit = bytes.length];
                    cursor.position = 0;
                    while (cursor.position < cursor.limit) {
                        int pos = cursor.position;
                        int last = cursor.limit - 1;
                        // Bytes are read back to front and offset into table indexes. With three
                        // bytes, position 0 reads bytes[2] and position 2 reads bytes[0]; with
                        // shift 127, a byte of 0 reads entry 127.
                        chars[pos] = (char) (localCharTable[bytes[last - pos] + shift] - localKeySeed);
                        try {
                            Object[] args = new Object[2];
                            // The reflected method receives the cursor twice, and the loop depends
                            // on it advancing cursor.position, since nothing else here does.
                            args[1] = cursor;
                            args[0] = cursor;
                            HashMap cache = ReflectionCache.methodCache;
                            Object method = cache.get(661446711);
                            if (method == null) {
                                char classKey = (char) (38156 - TextUtils.getTrimmedLength(""));
                                float length = PointF.length(0.0F, 0.0F);
                                Class owner = (Class) ReflectionCache.loadClass(classKey,
                                        (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 19,
                                        186 - TextUtils.lastIndexOf("", '0', 0));
                                byte zero = (byte) 0;
                                byte one = (byte) (zero + 1);
                                Object[] name = new Object[1];
                                buildLookupName(zero, one, (byte) (one - 1), name);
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
                    }
                    String decoded = new String(chars);
                    // decodeStep is odd, so tail is even and the decoded string goes to out[0];
                    // after the first call's update, this gives 109 + 113 = 222.
                    int tail = decodeStep + 113;
                    decodeState = tail % 128;
                    if (tail % 2 == 0) {
                        out[0] = decoded;
                        return;
                    }
                    throw null;
                }
                if (useDefaults) {
                    int tail = decodeState + 21;
                    decodeStep = tail % 128;
                    int tailParity = tail % 2;
                    throw null;
                }
                throw null;
            }
            encoded.getBytes("");
            throw null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Prepares decodeString's inputs: an empty table, both flags on and the fixed seed. The static
     * block calls it once, before any decoding.
     */
    public static void initDefaults() {
        charTable = new char[]{};
        useDefaults = true;
        decodeEnabled = true;
        keySeed = -1530835756;
    }

    public static void initByteTable() {
        byteTable = new byte[]{};
    }

    /**
     * Builds a name of 1 - 2*n1 bytes. The first byte is 108 - shift, and each later byte steps
     * down by the next byteTable value, starting at index 4 - 2*seed. With n1 of 0, the loop
     * returns after one byte without reading the table.
     */
    public static void buildLookupName(byte n1, short shift, short seed, Object[] out) {
        int pos = 4 - seed * 2;
        int char1 = 108 - shift;
        int len = 1 - n1 * 2;
        byte[] charTbl = byteTable;
        byte[] nameBytes = new byte[len];
        int idx = 0;
        // Only a null table shifts the starting byte by the start index before the loop.
        if (charTbl == null) {
            char1 += -pos;
            pos++;
        }
        while (true) {
            int nextIdx = idx + 1;
            nameBytes[idx] = (byte) char1;
            if (nextIdx == len) {
                // This constructor uses a high byte of 0, so each byte becomes the char with that
                // low byte; a byte of -1 becomes 255.
                out[0] = new String(nameBytes, 0);
                return;
            }
            char1 += -charTbl[pos];
            pos++;
            idx = nextIdx;
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as RuntimeException at each call site, so checked
        // throwables pass through undeclared.
        throw (T) thrown;
    }
}
