/*
 * Builds service endpoints from a ServiceType and holds the runtime string decoding that some of
 * those builds depend on. createService returns a fresh implementation per type, with two
 * exceptions: CONFIG compares the caller's name with decoded strings to pick the ConfigClient
 * argument or fail, and RESULT's outcome depends on a shared counter. decodeString turns an
 * encoded byte sequence into a String using charTable, seedValue and methods looked up by
 * reflection, and decodeName spells such method names from byteTable. The static block fills
 * byteTable and the decode settings at class load, and createService and decodeString both advance
 * shared counter pairs.
 */
package app.config7;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.auth.SessionManager;
import app.codec8.EntryLoader;
import app.codec13.ResourceDecoder;
import app.config8.ConfigClient;
import app.crypto.codec.TokenCodec;
import app.data.Buffer2;
import app.device.ErrorReporter;
import app.loader.ItemLoader;
import app.loader.ResultLoader;
import app.parser.entry.ConnectionInfoFactory;
import app.records.RecordListLoader;
import app.records3.RecordLoader;
import app.session.StringDecryptor;
import reflect.ReflectionCache;

public final class ServiceFactory {
    /**
     * Substitution alphabet indexed by an input byte plus the offset in decodeString; each entry
     * is first passed through a reflected char mapping before use.
     */
    public static char[] charTable;
    /**
     * Argument to the reflected call that yields the key subtracted from every decoded char.
     */
    public static int seedValue;
    public static boolean strictMode;
    /**
     * decodeString produces a result only while this is true; otherwise it throws
     * NullPointerException whatever strictMode holds.
     */
    public static boolean useDecoder;
    public static byte[] byteTable;
    /**
     * Counters kept modulo 128; within each pair, one value is computed from the other on each
     * call.
     */
    public static int decodeCounter;
    public static int decodeStep;
    public static int factoryCounter;
    public static int factoryStep;

    static {
        // Tables and settings are set here once, before any createService or decodeString call can
        // read them.
        initByteTable();
        decodeCounter = 0;
        decodeStep = 1;
        factoryCounter = 0;
        factoryStep = 1;
        initTables();
        SystemClock.elapsedRealtime();
        SystemClock.uptimeMillis();
        TextUtils.getOffsetBefore("", 0);
        // With factoryCounter reset to 0 just above, this leaves factoryStep at 125.
        int next = factoryCounter + 125;
        factoryStep = next % 128;
    }

    /**
     * Returns a new endpoint for the given type; serviceTypeName is read only in the CONFIG case
     * and must be non-null there, and a type with no case ends in UnsupportedOperationException.
     */
    public static ServiceEndpoint<? extends SessionManager> createService(ServiceType type, String serviceTypeName) {
        // Right after class load factoryStep is 125, so this sets factoryCounter to (125 + 119) %
        // 128 = 116.
        int next = factoryStep + 119;
        factoryCounter = next % 128;
        ErrorReporter.reportError();
        switch (type) {
            case RESOURCE_DECODER: {
                return new ResourceDecoder();
            }
            case CONNECTION_INFO: {
                return new ConnectionInfoFactory();
            }
            case STRING_DECRYPTOR: {
                return new StringDecryptor();
            }
            case RECORD_LIST: {
                return new RecordListLoader();
            }
            case ENTRY: {
                return new EntryLoader();
            }
            case CONFIG: {
                int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 127;
                Object[] decoded = new Object[1];
                decodeString(length, "", decoded);
                // Names are tried in order: the first decoded name equal to serviceTypeName
                // decides the ConfigClient argument, and if neither matches, a RuntimeException
                // carrying a decoded message is thrown.
                if (serviceTypeName.equals(((String) decoded[0]).intern())) {
                    int argLength = 127 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    Object[] argDecoded = new Object[1];
                    decodeString(argLength, "", argDecoded);
                    return new ConfigClient(((String) argDecoded[0]).intern());
                }
                int altLength = ImageFormat.getBitsPerPixel(0) + 128;
                Object[] altDecoded = new Object[1];
                decodeString(altLength, "", altDecoded);
                if (serviceTypeName.equals(((String) altDecoded[0]).intern())) {
                    int argLength = (ViewConfiguration.getTapTimeout() >> 16) + 127;
                    Object[] argDecoded = new Object[1];
                    decodeString(argLength, "", argDecoded);
                    return new ConfigClient(((String) argDecoded[0]).intern());
                }
                int messageLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127;
                Object[] message = new Object[1];
                decodeString(messageLength, "", message);
                throw new RuntimeException(((String) message[0]).intern());
            }
            case TOKEN: {
                return new TokenCodec();
            }
            case RECORD: {
                return new RecordLoader();
            }
            case ITEM: {
                return new ItemLoader();
            }
            case RESULT: {
                // The loader is built before the check, so its constructor runs even when this
                // case throws.
                ResultLoader loader = new ResultLoader();
                // Returned only when factoryCounter + 121 is odd; from 116 the sum is 237, so the
                // loader comes back and factoryStep becomes 237 % 128 = 109.
                int after = factoryCounter + 121;
                factoryStep = after % 128;
                if ((after % 2 == 0 ? 1 : 0) != 1) {
                    return loader;
                }
                throw new ArithmeticException("/ by zero");
            }
            default: {
                // Color.alpha(0) is 0, so the offset is 127; the message is a decoded prefix
                // followed by the enum constant's name.
                int prefixLength = 127 - Color.alpha(0);
                Object[] prefix = new Object[1];
                decodeString(prefixLength, "", prefix);
                throw new UnsupportedOperationException(new StringBuilder()
                        .append(((String) prefix[0]).intern()).append(type.name()).toString());
            }
        }
    }

    // Decodes an obfuscated string into result[0] using the character table and a key resolved by reflection.
    public static void decodeString(int offset, String input, Object[] result) {
        // Any throwable raised inside, checked or not, leaves through sneakyThrow, so callers see
        // the original exception even though none is declared.
        try {
            int next = decodeStep + 69;
            decodeCounter = next % 128;
            byte[] bytes = input.getBytes("");
            Buffer2 buffer = new Buffer2();
            char[] table = charTable;
            // A null charTable skips the remapping; otherwise each char is replaced by the result
            // of a reflected static int-to-Character method, written into a new array so charTable
            // itself stays unchanged.
            if (table != null) {
                int after = decodeStep + 9;
                decodeCounter = after % 128;
                int length = table.length;
                char[] mapped = new char[length];
                for (int index = 0; index < length; index++) {
                    int step = decodeCounter + 99;
                    decodeStep = step % 128;
                    char current = table[index];
                    char mappedChar;
                    try {
                        Object[] args = {(int) current};
                        HashMap cache = ReflectionCache.cache;
                        // The Method is resolved once and stored in the shared ReflectionCache map
                        // under a fixed integer key, so later calls skip getMethod.
                        Object method = cache.get(37112357);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolveClass((char) TextUtils.indexOf("", "", 0, 0),
                                    -16777205 - Color.rgb(0, 0, 0), AndroidCharacter.getMirror('0') - 38))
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
            // The key comes from a reflected static int-to-Integer method applied to seedValue;
            // its name is built by decodeName from the first byteTable entry, and the Method is
            // cached the same way as above.
            int seed = seedValue;
            int key;
            try {
                Object[] args = {seed};
                HashMap cache = ReflectionCache.cache;
                Object method = cache.get(-1062134672);
                if (method == null) {
                    Class owner = (Class) ReflectionCache.resolveClass((char) (7288 - AndroidCharacter.getMirror('0')),
                            -16777205 - Color.rgb(0, 0, 0), 311 - View.resolveSizeAndState(0, 0, 0));
                    byte[] nameTable = byteTable;
                    byte first = nameTable[0];
                    byte second = nameTable[0];
                    Object[] name = new Object[1];
                    decodeName(first, (byte) (first + 1), second, name);
                    method = owner.getMethod((String) name[0], int.class);
                    cache.put(-1062134672, method);
                }
                key = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (useDecoder) {
                // The buffer's limit becomes the input length and its position 0; the loop exits
                // only when position reaches limit, and this method never moves position itself,
                // so progress rests on the reflected call below, which receives the buffer in both
                // argument slots.
                char[] chars = new char[buffer.limit = bytes.length];
                buffer.position = 0;
                while (true) {
                    int position = buffer.position;
                    int limit = buffer.limit;
                    if (position < limit) {
                        limit--;
                        // After limit-- this reads bytes[limit - 1 - position], so output is
                        // filled front to back from the input read back to front: with three
                        // bytes, chars[0] comes from bytes[2] and chars[2] from bytes[0]. Each
                        // byte plus offset indexes the table, and the key is subtracted from that
                        // char.
                        chars[position] = (char) (table[bytes[limit - position] + offset] - key);
                        try {
                            Object[] args = new Object[2];
                            args[1] = buffer;
                            args[0] = buffer;
                            HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(661446711);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) (38156 - View.MeasureSpec.getSize(0)),
                                        TextUtils.indexOf("", "", 0) + 19, TextUtils.indexOf("", "", 0, 0) + 187);
                                byte first = byteTable[0];
                                byte second = first;
                                Object[] name = new Object[1];
                                decodeName(first, second, second, name);
                                method = owner.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(661446711, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    // The decoded text is handed back through result[0] rather than a return
                    // value.
                    result[0] = new String(chars);
                    return;
                }
            }
            // With useDecoder false no text is produced, and the call ends in NullPointerException
            // either way.
            if (strictMode) {
                throw new NullPointerException();
            }
            throw new NullPointerException();
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Resets the decode settings that decodeString reads; the static block calls it once at load.
     */
    public static void initTables() {
        charTable = new char[]{};
        strictMode = true;
        useDecoder = true;
        seedValue = -1530835771;
    }

    // Builds a reflected member name from the byte table.
    public static void decodeName(byte offsetSeed, short base, short lengthSeed, Object[] result) {
        // Output length is 1 - 4 * lengthSeed, so lengthSeed must be 0 or less: 0 gives one byte,
        // -1 gives five. The first byte is base + 107, and each later byte adds the next table
        // entry, starting at index 5 - 3 * offsetSeed.
        int length = 1 - lengthSeed * 4;
        int value = base + 107;
        byte[] table = byteTable;
        int index = 5 - offsetSeed * 3;
        byte[] bytes = new byte[length];
        int count;
        if (table == null) {
            value = index++ + value;
            count = 0;
        } else {
            count = 0;
        }
        // The table is read only for bytes after the first, so a length of 1 returns without
        // touching it.
        while (true) {
            int nextCount = count + 1;
            bytes[count] = (byte) value;
            if (nextCount == length) {
                // The hibyte constructor with 0 maps each byte to the char with the same unsigned
                // value, so names stay within the Latin-1 range.
                result[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            index++;
            value += delta;
            count = nextCount;
        }
    }

    public static void initByteTable() {
        // Supplies the table decodeName reads to build reflected method names.
        byteTable = new byte[]{};
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
