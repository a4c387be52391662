package app.context;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.device.ErrorReporter;

import fr.welvivik.antelopsecurecmodule.ScmJni;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import welvivik.wallet.XorPayload;

import app.data.Buffer2;
import app.text.CharBuffer;
import app.bundle.JsonObject;
import app.auth2.Item;
import app.bundle.LoadException;
import app.device.DefaultLocale;
import app.eligibility.MenuView;
import reflect.ReflectionCache;

/**
 * Holds one native bridge per instance; the counters, key material and tables are static and
 * shared by every instance.
 */
public final class SecureCodec {
    public static char[] keyChars;
    /**
     * XORed with a fixed constant before CharBuffer.prepare sees it in resolveName, and passed
     * unmixed as the third argument of the per-character method there.
     */
    public static long key;
    public static boolean strictMode;
    /**
     * cursorG through cursorJ are stepping counters: each use adds a constant and keeps the result
     * modulo 128, so they stay in 0..127, and the parity of a step picks between branches in many
     * methods.
     */
    public static int cursorG;
    public static int cursorH;
    public static int cursorI;
    public static int cursorJ;
    public static boolean fastMode;
    /**
     * Offset table read by decodeLiteral, whose length also feeds the size argument in
     * resolveName; this initializer runs before the static block, which then calls initTable.
     */
    public static byte[] emptyBytes = null;
    public static int seed;
    /**
     * Created once per instance from the Context; transform sends padded buffers through its e
     * method and release calls its d method.
     */
    public final ScmJni nativeBridge;

    public static void initTable() {
        SecureCodec.emptyBytes = new byte[]{};
    }

    /**
     * Builds a string of 1 - size*3 characters into out[0]: the first is base + 107 and each later
     * one adds the next table entry to the previous value, starting at table index 4 - offset*2.
     * With offset 0 and size -2 the count is 7, and the six later characters use table entries 4
     * through 9.
     */
    public static void decodeLiteral(final byte offset, final byte base, final int size, final Object[] out) {
        final byte[] table = SecureCodec.emptyBytes;
        int value = base + 107;
        final int count = 1 - size * 3;
        int index = 4 - offset * 2;
        final byte[] bytes = new byte[count];
        final int last = count - 1;
        int position;
        // A null table raises the start value by count - 1 and shifts the read index by one.
        if (table == null) {
            value += last;
            index++;
            position = 0;
        }
        else {
            position = 0;
        }
        while (true) {
            // The value is stored before the end check, so a count of 1 reads no table entry at
            // all.
            bytes[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor turns each byte into one char whose high
                // byte is the given 0.
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            value = table[index] + value;
            index++;
        }
    }

    public SecureCodec(final Context context) {
        this.nativeBridge = new ScmJni(context);
    }

    public final void postPair(final String str, final String str2) {
        try {
            ErrorReporter.reportError();
            final JsonObject o = new JsonObject();
            final int delay = ViewConfiguration.getScrollDefaultDelay() >> 16;
            final Object[] firstName = new Object[1];
            resolveName("", delay, firstName);
            o.put(((String) firstName[0]).intern(), str);
            final Object[] secondName = new Object[1];
            deobfuscateKey(TextUtils.indexOf((CharSequence) "", '0') + 128, secondName);
            o.put(((String) secondName[0]).intern(), str2);
            // Operation 50 with variant 0 takes the native path in transform, not the local Base64
            // branch kept for 17 and 1.
            this.transform(50, 0, o.toJsonString(), null, null, null, null);
        }
        catch (final LoadException ex) {
            ErrorReporter.reportError();
            return;
        }
        final int step = SecureCodec.cursorH + 119;
        SecureCodec.cursorG = step % 128;
    }

    /**
     * Same flow as postPair, but both keys come from resolveName and the second value is stored
     * through putInt, so the JSON holds one string and one number.
     */
    public final void postRequest(final String str, final int value) {
        try {
            ErrorReporter.reportError();
            final JsonObject o = new JsonObject();
            final int timeout = ViewConfiguration.getTapTimeout() >> 16;
            final Object[] firstName = new Object[1];
            resolveName("", timeout, firstName);
            o.put(((String) firstName[0]).intern(), str);
            final int fading = ViewConfiguration.getFadingEdgeLength() >> 16;
            final Object[] secondName = new Object[1];
            resolveName("", fading, secondName);
            o.putInt(((String) secondName[0]).intern(), value);
            this.transform(50, 0, o.toJsonString(), null, null, null, null);
        }
        catch (final LoadException ex) {
            ErrorReporter.reportError();
            return;
        }
        final int step = SecureCodec.cursorH + 101;
        SecureCodec.cursorG = step % 128;
        if (step % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Both branches report and then call d on the native bridge; the parity of cursorG + 87
     * chooses between them.
     */
    public final void release() {
        final int step = SecureCodec.cursorG + 87;
        SecureCodec.cursorH = step % 128;
        if (step % 2 != 0) {
            ErrorReporter.reportError();
            this.nativeBridge.d();
            return;
        }
        ErrorReporter.reportError();
        this.nativeBridge.d();
        throw null;
    }

    /**
     * Sends the text through transform with variant 0, using operation 14 when cursorG + 101 is
     * odd and 70 when it is even; with cursorG at 0 the sum is 101, odd, so operation 14 is used.
     */
    public final String decrypt(final String s) {
        final int step = SecureCodec.cursorG + 101;
        SecureCodec.cursorH = step % 128;
        String transform;
        if (step % 2 != 0) {
            ErrorReporter.reportError();
            transform = this.transform(14, 0, s, null, null, null, null);
        }
        else {
            ErrorReporter.reportError();
            transform = this.transform(70, 0, s, null, null, null, null);
        }
        return transform;
    }

    /**
     * cursorH + 65 odd selects operation 116 with variant 3, even selects 12 with variant 5; with
     * cursorH at 1 the sum is 66, so 12 and 5 are used.
     */
    public final String encryptWithTag(final String s) {
        final int step = SecureCodec.cursorH + 65;
        SecureCodec.cursorG = step % 128;
        return step % 2 != 0 ? this.transform(116, 3, s, null, null, null, null)
                : this.transform(12, 5, s, null, null, null, null);
    }

    /**
     * cursorH + 67 odd selects operation 34 with variant 121, even selects 12 with variant 6; with
     * cursorH at 1 the sum is 68, even, so 12 and 6 are used.
     */
    public final String decryptWithMode(final String s) {
        final int step = SecureCodec.cursorH + 67;
        SecureCodec.cursorG = step % 128;
        return step % 2 != 0 ? this.transform(34, 121, s, null, null, null, null)
                : this.transform(12, 6, s, null, null, null, null);
    }

    /**
     * Operation 17 with variant 1 decodes locally and returns without touching native code; every
     * other pair is padded, sent to the native bridge and unpadded. A null str skips padding, and
     * padBlock turns null byte inputs into null. The result stays null when the unpadded response
     * is null or empty.
     */
    public final String transform(final int operation, final int variant, final String str, final byte[] primary, final byte[] secondary, final byte[] tertiary, final byte[][] blocks) {
        String result = null;
        if (operation == 17 && variant == 1) {
            final int step = MenuView.cursorY + 1;
            MenuView.cursorZ = step % 128;
            final boolean evenStep = step % 2 == 0;
            decoded: {
                try {
                    byte[] raw;
                    plain: {
                        if (!evenStep) {
                            // Both branches decode the Base64 text bytes encoded with the
                            // DefaultLocale charset; only the flags and the header byte that is
                            // checked differ.
                            raw = Base64.decode(str.getBytes(DefaultLocale.getCharset()), 10);
                            // A first byte other than 31 means no gzip header, so the decoded
                            // bytes become the result as plain text.
                            if (raw[0] != 31) {
                                break plain;
                            }
                        }
                        else {
                            raw = Base64.decode(str.getBytes(DefaultLocale.getCharset()), 82);
                            if (raw[1] != 3) {
                                break plain;
                            }
                        }
                        // GZIP magic header detected: inflate the payload
                        if (raw[1] == -117) {
                            // Inflates in 32-byte reads, decoding each chunk to text separately
                            // and appending it to the builder.
                            final InputStream stream = new GZIPInputStream(new ByteArrayInputStream(raw));
                            final StringBuilder builder = new StringBuilder();
                            final byte[] buffer = new byte[32];
                            while (true) {
                                final int read = stream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                builder.append(new String(buffer, 0, read, DefaultLocale.getCharset()));
                            }
                            stream.close();
                            result = builder.toString();
                            break decoded;
                        }
                    }
                    // Reached for data without the gzip header: the decoded bytes are returned as
                    // text without inflating.
                    result = new String(raw, DefaultLocale.getCharset());
                }
                catch (final IOException ex) {
                    // An IOException from inflating returns null, because result has not been
                    // assigned at that point.
                    ErrorReporter.reportError();
                    final int failStep = SecureCodec.cursorG + 63;
                    SecureCodec.cursorH = failStep % 128;
                    return result;
                }
            }
            final int after = MenuView.cursorZ + 121;
            MenuView.cursorY = after % 128;
            if (after % 2 != 0) {
                throw null;
            }
            final int tail = SecureCodec.cursorG + 63;
            SecureCodec.cursorH = tail % 128;
            return result;
        }
        ErrorReporter.reportError();
        // Text is encoded with the DefaultLocale charset before padding, so the native side only
        // receives padded byte arrays.
        final byte[] paddedText = str != null ? padBlock(str.getBytes(DefaultLocale.getCharset())) : null;
        final byte[] paddedPrimary = padBlock(primary);
        final byte[] paddedSecondary = padBlock(secondary);
        byte[] paddedTertiary;
        // A null tertiary buffer skips padding and reaches the native call as null.
        if (tertiary == null) {
            paddedTertiary = null;
        }
        else {
            final int step = SecureCodec.cursorG + 75;
            SecureCodec.cursorH = step % 128;
            if (step % 2 == 0) {
                padBlock(tertiary);
                throw null;
            }
            paddedTertiary = padBlock(tertiary);
            final int next = SecureCodec.cursorH + 55;
            SecureCodec.cursorG = next % 128;
        }
        byte[][] paddedBlocks;
        // Each entry of blocks is padded into a new array of the same length, so the caller's
        // outer array is left as it was.
        if (blocks != null) {
            final int step = SecureCodec.cursorH + 87;
            SecureCodec.cursorG = step % 128;
            paddedBlocks = new byte[blocks.length][];
            for (int index = 0; index < blocks.length; ++index) {
                final int inner = SecureCodec.cursorH + 119;
                SecureCodec.cursorG = inner % 128;
                paddedBlocks[index] = padBlock(blocks[index]);
            }
        }
        else {
            paddedBlocks = null;
        }
        ErrorReporter.reportError();
        // Native call with the operation and variant codes and every padded input; its response is
        // itself in padded form and is unpadded below.
        final byte[] response = this.nativeBridge.e(operation, variant, paddedText, paddedPrimary, paddedSecondary, paddedTertiary, paddedBlocks);
        // The caller's three buffers and the padded copies reach XorPayload.wipe only after the
        // native call has returned; the caller's block arrays are never passed, only their padded
        // copies.
        XorPayload.wipe(primary);
        XorPayload.wipe(secondary);
        XorPayload.wipe(tertiary);
        XorPayload.wipe(paddedPrimary);
        XorPayload.wipe(paddedSecondary);
        XorPayload.wipe(paddedTertiary);
        if (paddedBlocks != null) {
            final int length = paddedBlocks.length;
            for (int index = 0; index < length; ++index) {
                XorPayload.wipe(paddedBlocks[index]);
            }
            final int step = XorPayload.stateC + 123;
            XorPayload.stateD = step % 128;
            final int count = paddedBlocks.length;
            int index = 0;
            while (index < count) {
                final int inner = XorPayload.stateC + 41;
                XorPayload.stateD = inner % 128;
                if (inner % 2 != 0) {
                    XorPayload.wipe(paddedBlocks[index]);
                    index++;
                    continue;
                }
                XorPayload.wipe(paddedBlocks[index]);
                index += 51;
            }
            final int last = XorPayload.stateD + 77;
            XorPayload.stateC = last % 128;
            if (last % 2 != 0) {
                final int trap = 42 / 0;
            }
        }
        // unpadBlock drops the 16-byte lead block, reverses the byte chaining and cuts at the last
        // 0x80 marker.
        final byte[] unpadded = unpadBlock(response);
        if (unpadded != null) {
            final int step = SecureCodec.cursorH + 35;
            SecureCodec.cursorG = step % 128;
            // An empty unpadded response leaves result null rather than an empty string.
            if (unpadded.length != 0) {
                result = new String(unpadded, DefaultLocale.getCharset());
            }
        }
        ErrorReporter.reportError();
        return result;
    }

    public static void onCreate() {
        SecureCodec.key = -6027683311687602108L;
        SecureCodec.keyChars = new char[]{};
        SecureCodec.strictMode = true;
        SecureCodec.fastMode = true;
        SecureCodec.seed = -1530835927;
    }

    /**
     * Produces a string in array[0]: CharBuffer.prepare builds a char array from the mixed key,
     * the characters of s and n, the first four characters act as a header, and every later
     * character is replaced by the result of a reflectively found method. Failures are unwrapped
     * to their cause and rethrown through sneakyThrow, so checked exceptions reach callers
     * undeclared.
     */
    public static void resolveName(final String s, final int n, final Object[] array) {
        try {
            final int step = SecureCodec.cursorI + 39;
            SecureCodec.cursorJ = step % 128;
            char[] charArray;
            if (step % 2 == 0) {
                charArray = s.toCharArray();
                final int trap = 18 / 0;
            }
            else {
                charArray = s.toCharArray();
            }
            final int next = SecureCodec.cursorI + 19;
            SecureCodec.cursorJ = next % 128;
            final CharBuffer charBuffer = new CharBuffer();
            // The per-character method below still receives the unmixed key; only prepare sees
            // this XORed form.
            final char[] decode = CharBuffer.prepare(SecureCodec.key ^ 0x9155588e50e73f44L, charArray, n);
            // Decoding starts after the four header characters.
            charBuffer.position = 4;
            while (true) {
                final int position = charBuffer.position;
                if (position >= decode.length) {
                    // the first four characters are a header, not part of the name
                    final String value = new String(decode, 4, decode.length - 4);
                    final int tail = SecureCodec.cursorJ + 11;
                    SecureCodec.cursorI = tail % 128;
                    if (tail % 2 != 0) {
                        final int trap = 46 / 0;
                        array[0] = value;
                        return;
                    }
                    array[0] = value;
                    return;
                }
                // offset is the index inside the resulting string, so the character at position 4
                // has offset 0.
                final int offset = charBuffer.offset = position - 4;
                // Each character is first XORed with one of the four header characters, chosen by
                // position modulo 4; position 6 uses header character 2.
                final long mixed = decode[position] ^ decode[position % 4];
                final long offsetValue = offset;
                final long keyValue = SecureCodec.key;
                HashMap cache;
                char decodedChar;
                try {
                    final Object[] args = {mixed, offsetValue, keyValue};
                    cache = ReflectionCache.cache;
                    // Method objects live in ReflectionCache.cache under fixed int keys, so class
                    // resolution and getMethod run only on the first call for each key.
                    Object method = cache.get(675014930);
                    if (method == null) {
                        final long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        final Class type = (Class) ReflectionCache.resolveClass((char) (1
                                - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1)),
                                11 - TextUtils.getOffsetAfter("", 0),
                                625 - ExpandableListView.getPackedPositionGroup(0L));
                        method = type.getMethod("", long.class, long.class, long.class);
                        cache.put(675014930, method);
                    }
                    decodedChar = (Character) ((Method) method).invoke(null, args);
                }
                catch (final Throwable e) {
                    // Invocation failures arrive wrapped; the cause is rethrown when present so
                    // callers see the underlying exception.
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The decoded character overwrites its input in place, which is why the header
                // slice is left out when the string is built.
                decode[position] = decodedChar;
                try {
                    // Both arguments are the same CharBuffer, and this call is the only step in
                    // the loop that moves position, so the loop ends only if the invoked method
                    // advances it past the end.
                    final Object[] args = {charBuffer, charBuffer};
                    Object method = cache.get(-230780175);
                    if (method == null) {
                        final char mirror = (char) (AndroidCharacter.getMirror('0') - 48);
                        final float maxVolume = AudioTrack.getMaxVolume();
                        final Class type = (Class) ReflectionCache.resolveClass(mirror, 11 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                TextUtils.getOffsetAfter("", 0) + 376);
                        final byte size = (byte) SecureCodec.emptyBytes.length;
                        final Object[] methodName = new Object[1];
                        decodeLiteral((byte) 0, size, (byte) (size - 4), methodName);
                        method = type.getMethod((String) methodName[0], Object.class, Object.class);
                        cache.put(-230780175, method);
                    }
                    ((Method) method).invoke(null, args);
                }
                catch (final Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        }
        catch (final Throwable thrown) {
            // sneakyThrow rethrows the original Throwable unchanged, including checked ones the
            // signature does not declare.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a string into array[0] in three steps: every keyChars entry is converted by a
     * reflectively found int-to-char method, the seed is converted by another into a shift, and
     * the output is filled from bytes read in reverse, each byte plus n indexing the converted
     * table, minus the shift.
     */
    public static void deobfuscateKey(final int n, final Object[] array) {
        try {
            final int counter = SecureCodec.cursorJ;
            final int step = counter + 97;
            SecureCodec.cursorI = step % 128;
            final int next = counter + 43;
            SecureCodec.cursorI = next % 128;
            final byte[] bytes = "".getBytes("");
            final Buffer2 cursor = new Buffer2();
            char[] keyChars = SecureCodec.keyChars;
            // Conversion writes into a new array that replaces only the local reference, so the
            // static keyChars itself is never altered; a null keyChars skips conversion.
            if (keyChars != null) {
                final int length = keyChars.length;
                final char[] decoded = new char[length];
                int index = 0;
                while (true) {
                    if (index >= length) {
                        keyChars = decoded;
                        break;
                    }
                    final int inner = SecureCodec.cursorI + 53;
                    SecureCodec.cursorJ = inner % 128;
                    final char source = keyChars[index];
                    char value;
                    try {
                        final Object[] args = {(int) source};
                        final HashMap cache = ReflectionCache.cache;
                        Object method = cache.get(37112357);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getTapTimeout() >> 16),
                                    TextUtils.indexOf("", '0', 0, 0) + 12, 10 - TextUtils.indexOf("", "")))
                                    .getMethod("", int.class);
                            cache.put(37112357, method);
                        }
                        value = (Character) ((Method) method).invoke(null, args);
                    }
                    catch (final Throwable e) {
                        final Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[index] = value;
                    index++;
                }
            }
            // The seed is turned into a shift once per call, and the same shift is subtracted from
            // every output character.
            final int seedValue = SecureCodec.seed;
            int shift;
            try {
                final Object[] args = {seedValue};
                final HashMap cache = ReflectionCache.cache;
                Object method = cache.get(-1062134672);
                if (method == null) {
                    final char marker = (char) (7240 - Color.green(0));
                    final float maxVolume = AudioTrack.getMaxVolume();
                    final float pointLength = PointF.length(0.0F, 0.0F);
                    final Class type = (Class) ReflectionCache.resolveClass(marker, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 10,
                            (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 311);
                    final byte zero = (byte) 0;
                    final byte one = (byte) (zero + 1);
                    final Object[] methodName = new Object[1];
                    decodeLiteral(zero, one, (byte) (one - 1), methodName);
                    method = type.getMethod((String) methodName[0], int.class);
                    cache.put(-1062134672, method);
                }
                shift = (Integer) ((Method) method).invoke(null, args);
            }
            catch (final Throwable e) {
                final Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // While fastMode has the value onCreate gives it, this branch builds the result.
            if (SecureCodec.fastMode) {
                final int fastStep = SecureCodec.cursorJ + 113;
                SecureCodec.cursorI = fastStep % 128;
                // One output character per byte; the shared Buffer2 carries index and length so
                // the reflective advance call can move the loop along.
                final char[] buffer = new char[cursor.length = bytes.length];
                cursor.index = 0;
                while (true) {
                    final int index = cursor.index;
                    int limit = cursor.length;
                    if (index < limit) {
                        limit--;
                        // limit has just been lowered by one, so with three bytes, indexes 0, 1
                        // and 2 read bytes 2, 1 and 0, and each of those bytes plus n selects a
                        // table entry.
                        buffer[index] = (char) (keyChars[bytes[limit - index] + n] - shift);
                        try {
                            // The loop has no increment of its own: it continues only after this
                            // call, which receives the Buffer2 twice and must advance cursor.index
                            // for the loop to finish.
                            final Object[] args = {cursor, cursor};
                            final HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(661446711);
                            if (method == null) {
                                final char marker = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 38156);
                                final int width = 19 - (ViewConfiguration.getEdgeSlop() >> 16);
                                final float scrollFriction = ViewConfiguration.getScrollFriction();
                                final Class type = (Class) ReflectionCache.resolveClass(marker, width,
                                        188 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                final byte zero = (byte) 0;
                                final byte same = (byte) zero;
                                final Object[] methodName = new Object[1];
                                decodeLiteral(zero, same, (byte) same, methodName);
                                method = type.getMethod((String) methodName[0], Object.class, Object.class);
                                cache.put(661446711, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        }
                        catch (final Throwable e) {
                            final Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    // Reached once cursor.index is no longer below cursor.length.
                    array[0] = new String(buffer);
                    return;
                }
            }
            if (SecureCodec.strictMode) {
                throw null;
            }
            throw null;
        }
        catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static {
        initTable();
        // Each counter pair starts at 0 and 1, so the first parity checks have a fixed outcome.
        SecureCodec.cursorI = 0;
        SecureCodec.cursorJ = 1;
        SecureCodec.cursorG = 0;
        SecureCodec.cursorH = 1;
        onCreate();
        Color.argb(0, 0, 0, 0);
        final int step = SecureCodec.cursorH + 115;
        SecureCodec.cursorG = step % 128;
        if (step % 2 != 0) {
            final int trap = 8 / 0;
        }
    }

    /**
     * Returns a new array laid out as a 16-byte lead block, the payload, a 0x80 byte and zero fill
     * up to a multiple of 16, then chains every byte after the lead block with the byte 16 places
     * earlier. Null or empty input gives null.
     */
    public static byte[] padBlock(final byte[] array) {
        try {
            int counter = SecureCodec.cursorG;
            final int step = counter + 17;
            SecureCodec.cursorH = step % 128;
            if (step % 2 != 0) {
                if (array != null && array.length != 0) {
                    counter += 117;
                    SecureCodec.cursorH = counter % 128;
                    Object generator;
                    try {
                        final int capsMode = TextUtils.getCapsMode("", 0, 0);
                        final Object[] className = new Object[1];
                        resolveName("", capsMode, className);
                        // The class name comes from resolveName, and a fresh instance is built
                        // with its no-argument constructor on every call.
                        generator = Class.forName(((String) className[0]).intern())
                                .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
                    }
                    catch (final Throwable e) {
                        final Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // position starts at 16 because the lead block is copied as is and only later
                    // bytes are chained.
                    int position = 16;
                    final byte[] prefix = new byte[16];
                    try {
                        final Object[] args = {prefix};
                        final int slop = ViewConfiguration.getWindowTouchSlop() >> 8;
                        final Object[] className = new Object[1];
                        resolveName("", slop, className);
                        final Class<?> type = Class.forName(((String) className[0]).intern());
                        final int red = Color.red(0);
                        final Object[] methodName = new Object[1];
                        resolveName("", red, methodName);
                        // A method named by resolveName is invoked on that instance with the
                        // 16-byte array; whatever it writes there becomes the lead block.
                        type.getMethod(((String) methodName[0]).intern(), byte[].class).invoke(generator, args);
                    }
                    catch (final Throwable e) {
                        final Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // layout: 16-byte prefix, payload, 0x80 marker, zero fill up to a multiple of 16
                    int total = array.length + 17;
                    // The 17 extra bytes cover the lead block and the marker: a 5-byte payload
                    // gives 22, remainder 6, so total rounds up to 32, while a 15-byte payload
                    // gives exactly 32 and needs no fill.
                    final int remainder = total % 16;
                    if (remainder > 0) {
                        total += 16 - remainder;
                    }
                    final byte[] output = new byte[total];
                    int index = 0;
                    while (index < 16) {
                        final int inner = SecureCodec.cursorH + 69;
                        SecureCodec.cursorG = inner % 128;
                        if (inner % 2 != 0) {
                            output[index] = prefix[index];
                            index += 45;
                            continue;
                        }
                        output[index] = prefix[index];
                        index++;
                    }
                    int source = 0;
                    while (source < array.length) {
                        final int inner = SecureCodec.cursorH + 99;
                        SecureCodec.cursorG = inner % 128;
                        if (inner % 2 != 0) {
                            output[source + 113] = array[source];
                            source += 42;
                            continue;
                        }
                        // The payload starts directly after the lead block.
                        output[source + 16] = array[source];
                        source++;
                    }
                    // The marker sits right after the payload, so unpadBlock finds the payload end
                    // by scanning back from the tail.
                    output[array.length + 16] = -128;
                    for (int fill = array.length + 17; fill < total; fill++) {
                        output[fill] = 0;
                    }
                    // chain each byte with the one 16 positions earlier
                    for (; position < total; position++) {
                        // Bytes below 16 never change, so the first payload byte at position 16 is
                        // XORed with lead byte 0 and mask 42; from position 32 on, the byte 16
                        // earlier has already been chained itself.
                        output[position] = (byte) (output[position - 16] ^ output[position] ^ (position + 26) % 256);
                    }
                    return output;
                }
                return null;
            }
            throw null;
        }
        catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Undoes padBlock's chaining: result byte i comes from the input bytes at i and i + 16 with
     * mask (i + 42) % 256, the same mask padBlock applied at position i + 16, so the lead block
     * drops out. Null or empty input gives null.
     */
    public static byte[] unpadBlock(final byte[] array) {
        final int step = SecureCodec.cursorH + 125;
        SecureCodec.cursorG = step % 128;
        if (array != null && array.length != 0) {
            // The result is 16 bytes shorter than the input because the lead block is not part of
            // the payload.
            int end = array.length - 16;
            final byte[] plain = new byte[end];
            for (int i = 0; i < end; ++i) {
                plain[i] = (byte) (array[i + 16] ^ array[i] ^ (i + 42) % 256);
            }
            // The scan starts at the last result byte.
            end--;
            final int next = SecureCodec.cursorH + 43;
            SecureCodec.cursorG = next % 128;
            // search backwards for the 0x80 end marker
            while (end > 0) {
                final int inner = SecureCodec.cursorG + 47;
                int counter = inner % 128;
                SecureCodec.cursorH = counter;
                // Stops at the first 0x80 seen from the end, so earlier 0x80 bytes inside the
                // payload are kept; for 32 bytes padded from a 5-byte payload the scan walks from
                // index 15 down to 5 and five bytes are returned.
                if (plain[end] == -128) {
                    break;
                }
                end--;
                counter += 21;
                SecureCodec.cursorG = counter % 128;
            }
            // If no marker turns up before index 0, end is 0 and an empty array is returned.
            return Arrays.copyOf(plain, end);
        }
        return null;
    }

    /**
     * Maps FIRST through SIXTH to 1 through 6 and null to 0; any other constant throws
     * UnsupportedOperationException whose message is a resolveName prefix followed by the
     * constant's name.
     */
    public static int enumToCode(final Item item) {
        final int n = SecureCodec.cursorH + 109;
        SecureCodec.cursorG = n % 128;
        if (item != null) {
            switch (item) {
                case FIRST: {
                    return 1;
                }
                case SECOND: {
                    return 2;
                }
                case THIRD: {
                    return 3;
                }
                case FOURTH: {
                    return 4;
                }
                case FIFTH: {
                    final int n2 = SecureCodec.cursorH + 125;
                    SecureCodec.cursorG = n2 % 128;
                    if (n2 % 2 != 0) {
                        final int trap = 6 / 0;
                        return 5;
                    }
                    return 5;
                }
                case SIXTH: {
                    return 6;
                }
                default: {
                    final StringBuilder sb = new StringBuilder();
                    final int indexOf = -1 - TextUtils.indexOf((CharSequence) "", '0', 0, 0);
                    final Object[] prefix = new Object[1];
                    resolveName("", indexOf, prefix);
                    final String concat = sb.append(((String) prefix[0]).intern()).append(item.name()).toString();
                    throw new UnsupportedOperationException(concat);
                }
            }
        }
        return 0;
    }

    /**
     * Throws the given Throwable unchecked: the cast to T is erased at run time, so checked
     * exceptions pass through without being declared or wrapped. It never returns; the
     * RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler treats
     * the path as ended.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
