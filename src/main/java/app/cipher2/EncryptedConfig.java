/*
 * Holds an immutable set of APDU values and renders them as labelled text for toString. The labels
 * and the number format pattern come from two static decoders, decryptFormat and decryptString.
 * Each decoder looks up its helper methods by reflection through ReflectionCache and caches each
 * Method under a fixed integer key. The static initializer sets up shared static state: a seed, a
 * char table, a byte table, a magic number, two flags and four rolling counters. Every getter and
 * decoder advances these counters modulo 128 and branches on their parity, so the order of calls
 * across the class decides which branch runs.
 */
package app.cipher2;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.firebase.concurrent.IndexMath;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.codec2.StringCodec;
import app.device.DefaultLocale;
import reflect.ReflectionCache;
import app.core.apdu.ApduType;
import app.io.Buffer2;
import app.text.CharBuffer;

public final class EncryptedConfig
{
    /**
     * decryptString XORs this with a fixed constant before passing it to CharBuffer.prepare, and
     * also passes it unchanged to the reflected call for each character.
     */
    public static long seed;
    /**
     * When non-null, decryptFormat maps each entry through a reflected method into a new array,
     * then indexes that array by byte value plus offset; the static array itself is never replaced
     * there.
     */
    public static char[] charTable;
    /**
     * decryptFormat converts this through a reflected int-to-int method and subtracts the result
     * from every output char.
     */
    public static int magic;
    /**
     * Only read by decryptFormat, and only when enabledFlag is false, where it also advances
     * indexB.
     */
    public static boolean debugFlag;
    public static boolean enabledFlag;
    /**
     * Byte table read by decodeBytes; decryptFormat also uses its length as the base argument of
     * one name decode.
     */
    public static byte[] emptyBytes;
    /**
     * Rolling counters kept in 0..127 by every "% 128" update; indexA and indexB are driven by the
     * two decoders, while indexC and indexD are driven by the instance methods, formatInt and
     * toString.
     */
    public static int indexA;
    public static int indexB;
    public static int indexC;
    public static int indexD;

    static
    {
        // This must run before anything can call decodeBytes, so the byte table is set before any
        // decoding starts.
        EncryptedConfig.initBytes();
        indexA = 0;
        indexB = 1;
        indexC = 0;
        indexD = 1;
        EncryptedConfig.initStatics();
        KeyEvent.getModifierMetaStateMask();
        // indexC was just set to 0, so counter is 25 and indexD becomes 25; 25 is odd, so the
        // initializer finishes normally.
        int counter = indexC + 25;
        indexD = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    // Builds a string from the byte table, each byte being added to the running value.
    public static void decodeBytes(short base, byte start, byte size, Object[] result) {
        // Output length is 1 - size * 3, so a size of 0 gives one byte. The first value is 111 -
        // base, and the table index starts at 3 - start * 2.
        byte[] table = emptyBytes;
        int length = 1 - size * 3;
        int value = 111 - base;
        int index = 3 - start * 2;
        byte[] out = new byte[length];
        int last = length - 1;
        int position;
        // With no table, the start index is folded into the first value; in both branches writing
        // begins at position 0.
        if (table == null) {
            value += index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // The index moves forward before any read, so the first table byte used is at 4 -
            // start * 2.
            index++;
            out[position] = (byte) value;
            // The exit check comes before the table read, so a one-byte output returns without
            // touching the table; longer outputs need length - 1 bytes after the start index.
            if (position == last) {
                // The hibyte constructor makes each char (0 << 8) | (b & 0xff), so every byte maps
                // to a char in 0..255.
                result[0] = new String(out, 0);
                return;
            }
            byte delta = table[index];
            position++;
            value = delta + value;
        }
    }

    public static void decryptFormat(int offset, String encoded, Object[] result) {
        try {
            // Only an odd counter enters the decoding path; the result is stored in indexB, while
            // indexA is advanced later in the method.
            int counter = indexA + 117;
            indexB = counter % 128;
            if (counter % 2 != 0) {
                byte[] bytes = encoded.getBytes("");
                Buffer2 buffer = new Buffer2();
                char[] table = charTable;
                // Each table char is mapped through a char-returning method that is resolved once
                // and cached under key 37112357, and the mapped copy is used only locally.
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int index = 0; index < length; index++) {
                        char original = table[index];
                        char mappedChar;
                        try {
                            Object[] args = {(int) original};
                            HashMap cache = ReflectionCache.methodCache;
                            Object method = cache.get(37112357);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                // Each resolveClass argument is a constant shifted by the sign
                                // (-1, 0 or 1) of a platform value.
                                method = ((Class) ReflectionCache.resolveClass((char) ((zoomControlsTimeout < 0L ? -1
                                        : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                        11 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 9))
                                        .getMethod("", int.class);
                                cache.put(37112357, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        mapped[index] = mappedChar;
                    }
                    table = mapped;
                }
                int magicValue = magic;
                int intValue;
                try {
                    Object[] args = {magicValue};
                    HashMap cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1062134672);
                    if (method == null) {
                        // Resolves the class whose method converts magic; that method's name comes
                        // from decodeBytes with base 3 and size 0, which is a single-byte name.
                        Class target = (Class) ReflectionCache.resolveClass((char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 7240),
                                (android.os.Process.myTid() >> 22) + 11,
                                311 - (ViewConfiguration.getTapTimeout() >> 16));
                        byte start = (byte) 3;
                        byte size = (byte) (start - 3);
                        Object[] name = new Object[1];
                        decodeBytes(start, size, size, name);
                        method = target.getMethod((String) name[0], int.class);
                        cache.put(-1062134672, method);
                    }
                    intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Output is produced only while enabledFlag is set.
                if (!enabledFlag) {
                    if (debugFlag) {
                        int next = indexA + 25;
                        indexB = next % 128;
                        throw null;
                    }
                    throw null;
                }
                int next = indexB + 33;
                indexA = next % 128;
                // buffer.length and the output array both take the input byte count. Nothing in
                // the loop changes buffer.position except the reflected call, which receives
                // buffer as both arguments.
                char[] chars = new char[buffer.length = bytes.length];
                buffer.position = 0;
                while (buffer.position < buffer.length) {
                    int position = buffer.position;
                    int length = buffer.length;
                    int step = indexA + 115;
                    indexB = step % 128;
                    // IndexMath.combine picks which input byte to read from step, length and
                    // position. That byte plus offset indexes the mapped table, and intValue is
                    // subtracted to give the output char.
                    chars[position] = (char) (table[bytes[IndexMath.combine(step, 2, length, -1, position)] + offset] - intValue);
                    try {
                        Object[] args = {buffer, buffer};
                        HashMap cache = ReflectionCache.methodCache;
                        Object method = cache.get(661446711);
                        if (method == null) {
                            // The class key is 38156 adjusted by the sign of a packed group
                            // position, and the name length is 67 minus the mirror of '0'.
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            char classKey = (char) ((packedPosition < 0L ? -1
                                    : packedPosition == 0L ? 0 : 1) + 38156);
                            int nameLength = 67 - AndroidCharacter.getMirror('0');
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class target = (Class) ReflectionCache.resolveClass(classKey, nameLength,
                                    188 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                            byte start = (byte) emptyBytes.length;
                            byte size = (byte) (start - 4);
                            Object[] name = new Object[1];
                            decodeBytes(start, size, size, name);
                            method = target.getMethod((String) name[0], Object.class, Object.class);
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
                int last = indexA + 65;
                indexB = last % 128;
                if (last % 2 == 0) {
                    int fail = 39 / 0;
                    result[0] = decoded;
                    return;
                }
                // The decoded text is passed back through result[0], since the method itself
                // returns nothing.
                result[0] = decoded;
                return;
            }
            throw null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void decryptString(String encoded, int key, Object[] result) {
        try {
            // The mirror of decryptFormat: here only an even counter enters the decoding path.
            int counter = indexB + 89;
            indexA = counter % 128;
            if (counter % 2 == 0) {
                char[] chars = encoded.toCharArray();
                CharBuffer buffer = new CharBuffer();
                // prepare returns a char array whose first four entries serve as a repeating key.
                // Decoding starts at position 4, and those four entries are dropped from the
                // result.
                char[] decoded = CharBuffer.prepare(seed ^ 0x9155588e50e73f44L, chars, key);
                buffer.position = 4;
                int next = indexA + 83;
                indexB = next % 128;
                while (buffer.position < decoded.length) {
                    int position = buffer.position;
                    int stepIndex = buffer.offset = position - 4;
                    // Each char is XORed with key slot position % 4; for example, position 9 uses
                    // decoded[1]. Positions below 4 are never overwritten, so the key stays fixed
                    // for the whole loop.
                    long mixed = decoded[position] ^ decoded[position % 4];
                    long step = stepIndex;
                    long currentSeed = seed;
                    HashMap cache;
                    char decodedChar;
                    try {
                        // The XOR result, the step (position - 4) and the current seed are passed
                        // as longs to a method cached under key 675014930, which returns the final
                        // char.
                        Object[] args = {mixed, step, currentSeed};
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(675014930);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.resolveClass((char) TextUtils.getOffsetAfter("", 0),
                                    11 - View.MeasureSpec.getSize(0), 625 - KeyEvent.keyCodeFromString(""));
                            Class<Long> longType = long.class;
                            Class[] parameterTypes = {longType, longType, longType};
                            method = target.getMethod("", parameterTypes);
                            cache.put(675014930, method);
                        }
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Writes in place, so the array ends up holding the four key chars followed by
                    // the decoded text.
                    decoded[position] = decodedChar;
                    try {
                        // The only call in the loop that can advance buffer.position; its method
                        // name comes from decodeBytes with all-zero arguments, which yields a
                        // one-byte name.
                        Object[] args = {buffer, buffer};
                        Object method = cache.get(-230780175);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.resolveClass((char) ExpandableListView.getPackedPositionType(0L),
                                    MotionEvent.axisFromString("") + 11,
                                    (byte) KeyEvent.getModifierMetaStateMask() + 377);
                            byte start = (byte) 0;
                            byte size = start;
                            Object[] name = new Object[1];
                            decodeBytes(start, size, size, name);
                            method = target.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(-230780175, method);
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
                // Skips the four key chars at the front of the array.
                result[0] = new String(decoded, 4, decoded.length - 4);
                return;
            }
            encoded.toCharArray();
            throw null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void initStatics() {
        // Called once from the static initializer. Calling it again resets the seed, table, flags
        // and magic, but leaves the counters alone.
        seed = 6727576500443537384L;
        charTable = new char[]{};
        debugFlag = true;
        enabledFlag = true;
        magic = -1530835807;
    }

    public static void initBytes() {
        // Must run before any decodeBytes call, because decodeBytes reads this array.
        emptyBytes = new byte[]{};
    }

    @Override
    public final String toString()
    {
        // Appends label and value pairs in a fixed order: kind, size, count, width, height,
        // apduType, flag, keyBytes, then a salt label and the salt. Each label is decoded with an
        // offset or key taken from a platform call, then interned.
        final StringBuilder sb = new StringBuilder();
        Object[] kindLabel = new Object[1];
        decryptFormat(MotionEvent.axisFromString("") + 128, "", kindLabel);
        sb.append(((String) kindLabel[0]).intern()).append(formatInt(kind));

        Object[] sizeLabel = new Object[1];
        decryptFormat(TextUtils.lastIndexOf("", '0', 0) + 128, "", sizeLabel);
        sb.append(((String) sizeLabel[0]).intern()).append(formatInt(size));

        Object[] countLabel = new Object[1];
        decryptFormat(Color.green(0) + 127, "", countLabel);
        sb.append(((String) countLabel[0]).intern()).append(formatInt(count));

        Object[] widthLabel = new Object[1];
        decryptString("", View.MeasureSpec.getMode(0), widthLabel);
        sb.append(((String) widthLabel[0]).intern()).append(formatInt(width));

        Object[] heightLabel = new Object[1];
        decryptString("", View.getDefaultSize(0, 0), heightLabel);
        sb.append(((String) heightLabel[0]).intern()).append(formatInt(height));

        Object[] typeLabel = new Object[1];
        decryptString("", TextUtils.indexOf("", "", 0, 0), typeLabel);
        sb.append(((String) typeLabel[0]).intern()).append(apduType);

        Object[] flagLabel = new Object[1];
        decryptString("", android.os.Process.myPid() >> 22, flagLabel);
        sb.append(((String) flagLabel[0]).intern()).append(flag);

        Object[] keyLabel = new Object[1];
        decryptString("", View.MeasureSpec.getMode(0), keyLabel);
        // keyBytes is rendered through StringCodec rather than the array's default text.
        sb.append(((String) keyLabel[0]).intern()).append(StringCodec.bytesToString(keyBytes));

        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] saltLabel = new Object[1];
        // The offset is 126 plus the sign of uptimeMillis, so a positive uptime gives 127.
        decryptFormat((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 126, "", saltLabel);
        sb.append(((String) saltLabel[0]).intern());

        String salt;
        int counter;
        // A non-null salt is read with the charset from DefaultLocale; a null salt is replaced by
        // a decoded label. The two branches advance different counters (indexC versus indexD).
        if (saltBytes != null) {
            salt = new String(saltBytes, DefaultLocale.getCharset());
            counter = indexD + 15;
            indexC = counter % 128;
        } else {
            Object[] nullLabel = new Object[1];
            decryptString("", View.MeasureSpec.getMode(0), nullLabel);
            salt = ((String) nullLabel[0]).intern();
            counter = indexC + 57;
            indexD = counter % 128;
        }
        String text = sb.append(salt).toString();
        int next = indexC + 79;
        indexD = next % 128;
        if (next % 2 == 0) {
            int fail = 70 / 0;
            return text;
        }
        return text;
    }

    /**
     * Set once in the constructor. The arrays are stored as given, so any caller that keeps a
     * reference to them sees later changes.
     */
    public final int kind;
    public final int size;
    public final int count;
    public final int width;
    public final int height;
    public final ApduType apduType;
    public final boolean flag;
    public final byte[] keyBytes;
    public final byte[] saltBytes;
    public final boolean enabled;

    public EncryptedConfig(final int kind, final int size, final int count, final int width, final int height, final ApduType apduType,
                           final boolean flag, final byte[] keyBytes, final byte[] saltBytes, final boolean enabled) {
        // Plain assignment with no checks, so null arrays and a null apduType are accepted.
        this.kind = kind;
        this.size = size;
        this.count = count;
        this.width = width;
        this.height = height;
        this.apduType = apduType;
        this.flag = flag;
        this.keyBytes = keyBytes;
        this.saltBytes = saltBytes;
        this.enabled = enabled;
    }

    /** A command that is not processed: its kind and the response that answers it. */
    public static EncryptedConfig rejected(ApduType apduType, byte[] response) {
        // All ints are zero and both booleans false. The response goes in the keyBytes slot, so
        // getResponse returns it, while getData returns null.
        return new EncryptedConfig(0, 0, 0, 0, 0, apduType, false, response, null, false);
    }

    public final ApduType getType() {
        // Returns apduType; the counter update moves indexC from indexD.
        int counter = indexD + 47;
        indexC = counter % 128;
        ApduType type;
        if (counter % 2 == 0) {
            type = apduType;
        } else {
            type = apduType;
            int fail = 51 / 0;
        }
        return type;
    }

    public final int getLc() {
        // Returns height, not a field named after Lc.
        int counter = indexD + 57;
        indexC = counter % 128;
        if (counter % 2 == 0) {
            return height;
        }
        throw null;
    }

    public final int getCount() {
        // indexC is written twice and only the second value stays: with indexD at 25 it ends as
        // 44.
        int start = indexD;
        indexC = (start + 69) % 128;
        int value = count;
        indexC = (start + 19) % 128;
        return value;
    }

    public final int getP2() {
        // Returns width, not a field named after P2.
        int counter = indexC + 85;
        indexD = counter % 128;
        if (counter % 2 != 0) {
            return width;
        }
        throw null;
    }

    public final byte[] getData() {
        // Returns saltBytes, which is null for objects built by rejected or create.
        int start = indexD;
        indexC = (start + 101) % 128;
        byte[] bytes = saltBytes;
        indexC = (start + 9) % 128;
        return bytes;
    }

    public final boolean isPassThrough() {
        // Returns the enabled field.
        int start = indexC;
        int counter = start + 73;
        indexD = counter % 128;
        if (counter % 2 != 0) {
            boolean value = enabled;
            start += 33;
            indexD = start % 128;
            return value;
        }
        throw null;
    }

    public final byte[] getResponse() {
        // The counters are chained: with indexD at 25, indexC becomes 20 and indexD then becomes
        // 5.
        int counter = indexD + 123;
        int next = indexC = counter % 128;
        byte[] bytes = keyBytes;
        indexD = (next + 113) % 128;
        return bytes;
    }

    public final boolean isValid() {
        // Returns the flag field, behind two parity checks on indexC.
        int start = indexD;
        int counter = start + 55;
        indexC = counter % 128;
        if (counter % 2 == 0) {
            boolean value = flag;
            start += 5;
            indexC = start % 128;
            if (start % 2 == 0) {
                return value;
            }
            throw null;
        }
        throw null;
    }

    public static EncryptedConfig create(final ApduType type, final byte[] keyBytes) {
        // Builds exactly the same values as rejected: zeros, false flags, keyBytes holding the
        // response, and a null salt.
        final EncryptedConfig config = new EncryptedConfig(0, 0, 0, 0, 0, type, false, keyBytes, null, false);
        int counter = indexD + 111;
        indexC = counter % 128;
        if (counter % 2 == 0) {
            return config;
        }
        throw null;
    }

    public static String formatInt(int value) {
        // The pattern for the odd branch is decoded with a key of the tap timeout shifted right by
        // 16 bits, and then the boxed value is formatted.
        int counter = indexC + 9;
        indexD = counter % 128;
        String formatted;
        if (counter % 2 != 0) {
            Object[] pattern = new Object[1];
            decryptString("", ViewConfiguration.getTapTimeout() >> 16, pattern);
            formatted = String.format(((String) pattern[0]).intern(), Integer.valueOf(value));
        } else {
            Object[] pattern = new Object[1];
            decryptString("", ViewConfiguration.getTapTimeout() >>> 122, pattern);
            String format = ((String) pattern[0]).intern();
            Object[] args = new Object[1];
            args[1] = value;
            formatted = String.format(format, args);
        }
        return formatted;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked exceptions pass through
        // without a throws clause. The RuntimeException return type lets callers write "throw
        // rethrow(...)", so the compiler sees that the path ends there.
        throw (T) thrown;
    }
}
