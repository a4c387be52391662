package app.filter;

import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.view.View;
import android.view.ViewConfiguration;

import app.net2.Reader;
import app.net2.UrlSigner;
import app.strings3.StringSource;
import app.strings3.StringTable;
import crypto.block.BlockCipher;
import image.decode.FileDecoder;
import image.decode.UriFileDecoder;
import reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;

/**
 * A Provider backed by a single UrlSigner built from the shop URL. Its label and source both come
 * from that signer.
 */
public final class SecureStore implements Provider {
    public static int[] keyTable;
    public static byte[] keyBytes = null;
    /**
     * Every write to cursor and slot takes a value mod 128, so after any update they lie in 0 to
     * 127. phase is only ever set to 1.
     */
    public static int phase;
    public static int cursor;
    public static int slot;

    /**
     * The only instance state. Equality, getSource and getLabel all go through it.
     */
    public final UrlSigner config;

    static {
        // Both tables must be filled before any decoding runs. Both decodeString and decodeBytes
        // read these statics without a null check on the path taken here.
        initKeyBytes();
        phase = 1;
        cursor = 0;
        slot = 1;
        initKeyTable();
        ViewConfiguration.getWindowTouchSlop();
        int i = cursor + 89;
        slot = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public SecureStore(String shopUrl) {
        this.config = new UrlSigner(shopUrl);
    }

    /**
     * Decrypts the packed character blocks in {@code charData} and stores a string of
     * {@code length} characters in {@code out[0]}.
     */
    public static void decodeString(int[] charData, int length, Object[] out) {
        try {
            BlockCipher blockCipher = new BlockCipher();
            char[] block = new char[4];
            char[] chars = new char[charData.length * 2];
            int[] keys = keyTable;
            Integer keyMethodId = 1221114574;
            if (keys != null) {
                int keyCount = keys.length;
                int[] decodedKeys = new int[keyCount];
                for (int k = 0; k < keyCount; k++) {
                    int key = keys[k];
                    int decoded;
                    try {
                        Object[] args = {key};
                        HashMap cache = ReflectionCache.cache;
                        // The resolved Method is cached under a fixed id, so class and method
                        // lookup runs only on the first call that finds the cache empty.
                        Object method = cache.get(keyMethodId);
                        if (method == null) {
                            Method resolved = ((Class) ReflectionCache.resolveClass(
                                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 11,
                                    625 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                                    .getMethod("r", int.class);
                            cache.put(keyMethodId, resolved);
                            method = resolved;
                        }
                        decoded = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    decodedKeys[k] = decoded;
                }
                keys = decodedKeys;
            }
            // keyTable holds 18 entries: one round key for each of the 16 rounds, plus two applied
            // after the last round. The first decoding pass only fixes this length, and roundKeys
            // takes its values from the second pass.
            int keyLength = keys.length;
            int[] roundKeys = new int[keyLength];
            int[] source = keyTable;
            if (source != null) {
                int sourceCount = source.length;
                int[] decodedSource = new int[sourceCount];
                int step = phase + 75;
                int stepMod = step % 128;
                int stepParity = step % 2;
                int index = 0;
                while (true) {
                    if (index >= sourceCount) {
                        source = decodedSource;
                        break;
                    }
                    int innerStep = phase + 3;
                    int innerMod = innerStep % 128;
                    int innerParity = innerStep % 2;
                    int value = source[index];
                    int decoded;
                    try {
                        Object[] args = {value};
                        HashMap cache = ReflectionCache.cache;
                        Object method = cache.get(keyMethodId);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolveClass((char) Color.argb(0, 0, 0, 0),
                                    View.MeasureSpec.makeMeasureSpec(0, 0) + 11, -16776591 - Color.rgb(0, 0, 0)))
                                    .getMethod("r", int.class);
                            cache.put(keyMethodId, method);
                        }
                        decoded = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    decodedSource[index] = decoded;
                    index++;
                }
            }
            System.arraycopy(source, 0, roundKeys, 0, keyLength);
            blockCipher.position = 0;
            // The local position++ below never writes back. Only the method invoked at the end of
            // each block can move blockCipher.position forward, and the loop ends once it reaches
            // charData.length.
            while (true) {
                int position = blockCipher.position;
                if (position >= charData.length) {
                    out[0] = new String(chars, 0, length);
                    return;
                }
                int loopStep = phase + 55;
                int loopMod = loopStep % 128;
                int loopParity = loopStep % 2;
                // Each int packs two UTF-16 chars, high half first. Because block[1] and block[3]
                // are chars, they add back without sign extension, so left and right equal the
                // original ints.
                block[0] = (char) (charData[position] >> 16);
                block[1] = (char) charData[position];
                position++;
                block[2] = (char) (charData[position] >> 16);
                block[3] = (char) charData[position];
                blockCipher.left = (block[0] << 16) + block[1];
                blockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.expandKey(roundKeys);
                // Each round XORs a round key into left and mixes it. The invoked method's result
                // becomes the new right, and the old right becomes the new left.
                for (int round = 0; round < 16; round++) {
                    int mix = BlockCipher.step(blockCipher.left ^= roundKeys[round]);
                    int result;
                    try {
                        Object[] args = new Object[4];
                        args[3] = blockCipher;
                        args[2] = blockCipher;
                        args[1] = mix;
                        args[0] = blockCipher;
                        HashMap cache = ReflectionCache.cache;
                        Object method = cache.get(594726277);
                        if (method == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            char classSeed = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                    + 30193);
                            int classSpan = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 12;
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class cipherClass = (Class) ReflectionCache.resolveClass(classSeed, classSpan,
                                    (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 503);
                            byte first = (byte) 0;
                            byte second = (byte) (first + 1);
                            Object[] name = new Object[1];
                            decodeBytes(first, second, (byte) (second - 1), name);
                            method = cipherClass.getMethod((String) name[0], Object.class, int.class, Object.class,
                                    Object.class);
                            cache.put(594726277, method);
                        }
                        result = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    blockCipher.left = blockCipher.right;
                    blockCipher.right = result;
                }
                // This undoes the swap made by the last round, then applies keys 16 and 17 to the
                // two halves before they are split back into chars.
                int left = blockCipher.left;
                int swapped = blockCipher.left = blockCipher.right;
                blockCipher.right = left;
                int right = left ^ roundKeys[16];
                blockCipher.right = right;
                int newLeft = swapped ^ roundKeys[17];
                blockCipher.left = newLeft;
                block[0] = (char) (newLeft >>> 16);
                block[1] = (char) newLeft;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                BlockCipher.expandKey(roundKeys);
                // index counts ints, not chars, so each block of two ints fills four chars
                // starting at index * 2. Block 0 writes chars 0 to 3 and block 2 writes chars 4 to
                // 7.
                int offset = blockCipher.position * 2;
                chars[offset] = block[0];
                chars[offset + 1] = block[1];
                chars[offset + 2] = block[2];
                chars[offset + 3] = block[3];
                try {
                    Object[] args = new Object[2];
                    args[1] = blockCipher;
                    args[0] = blockCipher;
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(1425616868);
                    if (method == null) {
                        char classSeed = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class cls = (Class) ReflectionCache.resolveClass(classSeed,
                                19 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                (android.os.Process.myPid() >> 22) + 168);
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        Object[] name = new Object[1];
                        decodeBytes(first, second, (byte) second, name);
                        method = cls.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(1425616868, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
        } catch (Throwable thrown) {
            // Checked throwables from the reflective calls leave unchanged and undeclared, without
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        int current = slot;
        int i = current + 49;
        int i1 = i % 128;
        cursor = i1;
        if (i % 2 == 0) {
            if (this != obj) {
                if (obj != null) {
                    i1 += 3;
                    slot = i1 % 128;
                    int i2 = i1 % 2;
                    // The exact class is required, not a subclass, and equality then rests on
                    // config alone.
                    if (SecureStore.class == obj.getClass()) {
                        boolean equals = Objects.equals(this.config, ((SecureStore) obj).config);
                        int i3 = cursor + 51;
                        slot = i3 % 128;
                        if (i3 % 2 != 0) {
                            return equals;
                        }
                        throw null;
                    }
                }
                return false;
            }
            current += 79;
            cursor = current % 128;
            if (current % 2 != 0) {
                int i2 = 25 / 0;
                return true;
            }
            return true;
        }
        throw null;
    }

    @Override
    public final String toString() {
        // The result is three decoded literals, each followed by the text of the shared symbol
        // table, the config and the marker decoder in turn, then a closing brace.
        StringBuilder builder = new StringBuilder();
        int[] charData = {-1245906087, 1892369389, -1993450599, 1529302732, -547707844, -633647493, 512023407,
                -542266852, 736697440, 704255313, 1941091155, 333968427, 23623557, -1224357792, 186642471,
                -522267277, 686282509, -1843431897, 2000242276, 816275595, 222094024, 1040646002};
        // Color.argb(0, 0, 0, 0) is 0, so 41 chars are kept from a 44-char buffer.
        int length = 41 - Color.argb(0, 0, 0, 0);
        Object[] target = new Object[1];
        decodeString(charData, length, target);
        StringBuilder append = builder.append(((String) target[0]).intern()).append(getSymbols().toString());
        int[] charData2 = {797212538, 422806595, 1347735241, -477734874, -368261405, -1507023202};
        // resolveSize with an unspecified measure spec returns the requested size of 0, so all 12
        // decoded chars are kept.
        int length2 = View.resolveSize(0, 0) + 12;
        Object[] target2 = new Object[1];
        decodeString(charData2, length2, target2);
        StringBuilder append2 = append.append(((String) target2[0]).intern()).append(getConfig().toString());
        int[] charData3 = {797212538, 422806595, -1401864506, 1371718429, 1733685454, 1104822424, 222094024,
                1040646002};
        // For any scroll-bar size below 256 the shift gives 0, so 13 of the 16 decoded chars are
        // kept.
        int length3 = 13 - (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] target3 = new Object[1];
        decodeString(charData3, length3, target3);
        String sb = append2.append(((String) target3[0]).intern()).append(getMarker().toString()).append('}')
                .toString();
        int i = slot + 25;
        cursor = i % 128;
        if (i % 2 == 0) {
            return sb;
        }
        throw null;
    }

    /**
     * Returns the shared StringTable instance, which also serves as the descriptor.
     */
    public static StringTable getSymbols() {
        int i = slot + 125;
        cursor = i % 128;
        int i2 = i % 2;
        StringTable stringTable = StringTable.INSTANCE;
        int i3 = slot + 5;
        cursor = i3 % 128;
        int i4 = i3 % 2;
        return stringTable;
    }

    public static void initKeyTable() {
        keyTable = new int[]{
                456375612,
                726034279,
                1812112491,
                1811952989,
                -1201221215,
                821696997,
                400344187,
                -1677108398,
                113075545,
                -1111446666,
                289658350,
                1594421841,
                434049077,
                1092310103,
                611271437,
                2078677134,
                632578217,
                314542430
        };
    }

    /** Builds a string from {@code keyBytes} and stores it in {@code out[0]}. */
    public static void decodeBytes(short count, int start, short offset, Object[] out) {
        int size = count * 3 + 1;
        int value = 115 - start * 2;
        byte[] key = keyBytes;
        int keyIndex = offset * 4 + 4;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int index;
        if (key == null) {
            index = 0;
            value = -last + keyIndex++;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (index == last) {
                // This String constructor takes each byte as the low eight bits of one char, with
                // a high byte of 0.
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            byte delta = key[keyIndex];
            keyIndex++;
            value = -delta + value;
        }
    }

    public static void initKeyBytes() {
        keyBytes = new byte[]{
                71,
                41,
                -111,
                61
        };
    }

    /**
     * Returns the shared UriFileDecoder instance, which also serves as the file decoder.
     */
    public static UriFileDecoder getMarker() {
        int i = slot + 51;
        cursor = i % 128;
        int i2 = i % 2;
        UriFileDecoder uriFileDecoder = UriFileDecoder.INSTANCE;
        int i3 = slot + 101;
        cursor = i3 % 128;
        if (!(i3 % 2 != 0)) {
            return uriFileDecoder;
        }
        throw null;
    }

    @Override
    public final Reader getSource() {
        int i = cursor + 87;
        slot = i % 128;
        if (i % 2 == 0) {
            getConfig();
            throw null;
        }
        return getConfig();
    }

    public final UrlSigner getConfig() {
        int current = slot;
        int i = current + 27;
        cursor = i % 128;
        boolean z = i % 2 == 0;
        UrlSigner urlSigner = this.config;
        int i2 = current + 69;
        cursor = i2 % 128;
        if (i2 % 2 == 0) {
            return urlSigner;
        }
        throw null;
    }

    @Override
    public final String getLabel() {
        int i = slot + 45;
        cursor = i % 128;
        boolean z = !(i % 2 == 0);
        String label = getConfig().getHash();
        int i2 = cursor + 5;
        slot = i2 % 128;
        if (!(i2 % 2 == 0)) {
            return label;
        }
        int i3 = 89 / 0;
        return label;
    }

    @Override
    public final FileDecoder getDecoder() {
        int i = cursor + 83;
        slot = i % 128;
        if (i % 2 != 0) {
            UriFileDecoder marker = getMarker();
            int i2 = slot + 71;
            cursor = i2 % 128;
            int i3 = i2 % 2;
            return marker;
        }
        getMarker();
        throw null;
    }

    @Override
    public final StringSource getDescriptor() {
        int i = cursor + 123;
        slot = i % 128;
        int i2 = i % 2;
        StringTable symbols = getSymbols();
        int i3 = slot + 111;
        cursor = i3 % 128;
        if (!(i3 % 2 != 0)) {
            return symbols;
        }
        throw null;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
