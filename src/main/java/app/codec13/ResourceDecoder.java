/*
 * Builds PureApplication objects from a JSON-like source and returns them through the
 * ServiceEndpoint interface. fetchAll first turns each entry of one array into an application
 * through createEntry. It then reads one set of shared values (key blob, records from
 * parseRecords, many byte fields, settings, amount, limit flag, flags, mode, nested and alternate
 * objects) and copies them into every application. Every JSON key it uses is computed at run time
 * by decodeString or decodeBytes, and those methods call helper methods found through
 * ReflectionCache and cached under integer ids. Static counters are advanced modulo 128 on most
 * calls, and their parity decides which branch runs.
 */
package app.codec13;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.activity.s_2;
import androidx.appcompat.widget.ArrayCopier;

import app.auth.SessionManager;
import app.bundle.EncodedList;
import app.bundle.JsonObject;
import app.bundle.LoadException;
import app.cipher.CipherState;
import app.cipher.IndexHolder;
import app.codec2.ChunkCipher;
import app.codec2.StringCodec;
import app.config7.ServiceEndpoint;
import app.config7.TextDecoder;
import app.device.ErrorReporter;
import app.emv.codec.TlvNode;
import app.emv.codec.ValueDecoder;
import app.error.ApiException2;
import app.settings.Settings2;
import app.transaction.Flags;

import emv.application.PureApplication;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import text.MessageFormatter;

import reflect.ReflectionCache;

/**
 * Service endpoint whose two fetch methods both build PureApplication instances. fetchOne builds a
 * bare one; fetchAll fills each one from a source object.
 */
public final class ResourceDecoder
implements ServiceEndpoint {
    /**
     * Character table for decodeString; each entry goes through a reflective transform before it
     * is read as a grid laid out row by row.
     */
    public static char[] keyChars;
    /**
     * Passed through the same reflective transform as keyChars; decodeString uses the resulting
     * char value as the grid width (columns per row).
     */
    public static char keyChar;
    /**
     * Source table for decodeBytes; after the per-entry transform, it is sliced using the start
     * and count taken from params.
     */
    public static char[] cipherTable;
    /**
     * Delta table read by buildKey when it produces names longer than one character; it is
     * assigned by initKeyBytes during static initialization.
     */
    public static byte[] keyBytes = null;
    /**
     * cipherCounter and cipherIndex are advanced by decodeString and decodeBytes with fixed steps
     * modulo 128, so they always stay in 0..127; the parity of a sum picks a branch. They are
     * static, so every call on any thread shares them, and no locking surrounds the updates.
     */
    public static int cipherCounter;
    public static int cipherIndex;
    /**
     * offsetB and indexB play the same counter role for createEntry, parseRecords, fetchOne and
     * fetchAll, and each method writes one from the other.
     */
    public static int offsetB;
    public static int indexB;

    static {
        // The byte table is set first, so it is in place before any reflective lookup calls
        // buildKey.
        ResourceDecoder.initKeyBytes();
        cipherCounter = 0;
        cipherIndex = 1;
        offsetB = 0;
        indexB = 1;
        // The character tables are assigned here; decodeString and decodeBytes read them on every
        // call, so changing them changes every computed key.
        ResourceDecoder.initKeyChars();
        ViewConfiguration.getKeyRepeatTimeout();
        TypedValue.complexToFloat(0);
        // With offsetB just set to 0, next is 17 and indexB becomes 17.
        int next = offsetB + 17;
        indexB = next % 128;
        int parity = next % 2;
    }

    /**
     * Builds one application from a single entry map. It sets the identifier and record bytes from
     * entry keys, then stores the value found in those record bytes under one tag. The caller is
     * fetchAll, once for each array element.
     */
    public static PureApplication createEntry(JsonObject source, String name, String cert, int code, String templateHash) {
        PureApplication application = new PureApplication(name, cert, code, templateHash);
        int[] params = {};
        int one = 1;
        Object[] out = new Object[1];
        // Each lookup key is produced into out[0] and interned before use; with reverse false,
        // decodeBytes skips its reversal step.
        decodeBytes(false, params, "", out);
        application.setIdentifier(source.getBytes(((String) out[0]).intern()));
        // The shift and length given to decodeString combine platform calls with constants;
        // decodeString needs both to size and adjust its output.
        byte shift = (byte) (ExpandableListView.getPackedPositionChild(0L) + 28);
        int length = View.combineMeasuredStates(0, 0) + 3;
        Object[] out1 = new Object[1];
        decodeString(shift, "", length, out1);
        application.setRecordData(source.getBytes(((String) out1[0]).intern()));
        // The record bytes are read back from the application, so the tag search works on exactly
        // what setRecordData stored.
        byte[] recordData = application.getRecordBytes();
        String[] tags = new String[1];
        byte tagShift = (byte) (AndroidCharacter.getMirror('0') + 18);
        int tagLength = -16777212 - Color.rgb(0, 0, 0);
        Object[] out2 = new Object[1];
        decodeString(tagShift, "", tagLength, out2);
        tags[0] = ((String) out2[0]).intern();
        // The tags array holds one computed tag, and TlvNode.findValue searches recordData for it.
        application.setTagValue(TlvNode.findValue(recordData, tags));
        // The application is returned only when next is even; the other branch leaves through the
        // throw below.
        int next = indexB + 71;
        offsetB = next % 128;
        if ((next % 2 != 0 ? 0 : one) != 0) {
            return application;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Turns each map in the list into a TextDecoder. Each entry needs a text field of exactly four
     * characters, read as two hex bytes, plus a byte field. An empty list yields an empty result,
     * subject to the final parity check.
     */
    public static List<TextDecoder> parseRecords(EncodedList entries) {
        try {
            ArrayList<TextDecoder> list = new ArrayList<>();
            int next = indexB + 77;
            offsetB = next % 128;
            int parity = next % 2;
            int index = 0;
            // The loop runs while index < size; it moves forward only on the success path, because
            // a bad entry throws.
            while ((index < entries.size() ? 0 : 1) != 1) {
                JsonObject entry = entries.getMap(index);
                byte shift = (byte) (AndroidCharacter.getMirror('0') + 54);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // The key length is 3 minus the signum of the elapsed CPU time, so a positive CPU
                // time gives 2.
                int length = 3 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                Object[] out = new Object[1];
                decodeString(shift, "", length, out);
                String text = entry.getString(((String) out[0]).intern());
                // Only a four-character text is accepted; any other length, including an empty
                // one, goes to the throw path below.
                if (text.length() == 4) {
                    // Each half is parsed as one hex byte; for example "9F02" gives first = 0x9F
                    // and second = 0x02.
                    byte first = StringCodec.parseHexByte(text.substring(0, 2));
                    byte second = StringCodec.parseHexByte(text.substring(2, 4));
                    Object table = TextDecoder.charTable;
                    int[] params = {};
                    Object[] out1 = new Object[1];
                    decodeBytes(true, params, "", out1);
                    // The payload bytes for this entry come from a second key, computed with
                    // reverse true.
                    byte[] data = entry.getBytes(((String) out1[0]).intern());
                    list.add(new TextDecoder(first, second, data));
                    index++;
                    continue;
                }
                // On a wrong text length, an ApiException2 is thrown with a computed message; the
                // outer catch passes it on unchanged through rethrow.
                int[] params = {};
                Object[] out1 = new Object[1];
                decodeBytes(false, params,
                        "",
                        out1);
                String message = ((String) out1[0]).intern();
                throw new ApiException2(message);
            }
            // The list is returned when end is odd; otherwise the throw below runs.
            int end = offsetB + 91;
            indexB = end % 128;
            if (end % 2 != 0) {
                return list;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable error) {
            // Any throwable, including ApiException2 and reflection failures, propagates as is,
            // without being declared.
            throw rethrow(error);
        }
    }

    /**
     * Computes a string of the given length from encoded characters and writes it to out[0]. It
     * reads characters in pairs and maps each pair through a grid of table characters whose width
     * comes from keyChar. An odd final character is only reduced by shift. A last pass adjusts
     * every character before the String is built.
     */
    public static void decodeString(byte shift, String encoded, int length, Object[] out) {
        try {
            // The input must have at least length characters, because indexes up to length - 1 are
            // read directly.
            char[] source = encoded.toCharArray();
            CipherState state = new CipherState();
            char[] table = keyChars;
            // When keyChars is present, each entry is replaced by the reflective transform's
            // result, so the grid holds transformed characters and the static array stays as it
            // was.
            if ((table != null ? 21 : 31) != 31) {
                int tableLength = table.length;
                char[] decodedTable = new char[tableLength];
                for (int index = 0; (index < tableLength ? 82 : 93) != 93; index++) {
                    char current = table[index];
                    char charValue;
                    try {
                        Object[] args = {(int) current};
                        HashMap cache = ReflectionCache.cache;
                        // The Method is looked up once and cached under a fixed id, so later calls
                        // skip class and method resolution.
                        Object method = cache.get(-1479020743);
                        if (method == null) {
                            method = ((Class) ReflectionCache.findClass((char) (View.MeasureSpec.getMode(0) + 16767),
                                    ImageFormat.getBitsPerPixel(0) + 12, (android.os.Process.myPid() >> 22) + 603))
                                    .getMethod("", int.class);
                            cache.put(-1479020743, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps errors from the target in an exception whose cause is
                        // the real error; that cause is rethrown when present, and the wrapper
                        // otherwise.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedTable[index] = charValue;
                }
                table = decodedTable;
            }
            // The transformed keyChar becomes charValue, the number of columns used in every
            // row-times-width index below.
            char keyValue = keyChar;
            char charValue;
            try {
                Object[] args = {(int) keyValue};
                HashMap cache = ReflectionCache.cache;
                Object method = cache.get(-1479020743);
                if (method == null) {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    char classKey = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 16766);
                    int classSize = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 11;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    method = ((Class) ReflectionCache.findClass(classKey, classSize,
                            602 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
                            .getMethod("", int.class);
                    cache.put(-1479020743, method);
                }
                charValue = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // On odd lengths the pair loop covers only the first length - 1 characters.
            char[] result = new char[length];
            int pairLength;
            // Even lengths are processed fully as pairs. For odd ones, e.g. length 5, pairLength
            // is 4 and result[4] = source[4] - shift.
            if ((length % 2 != 0 ? 21 : 25) != 21) {
                pairLength = length;
            } else {
                pairLength = length - 1;
                result[pairLength] = (char) (source[pairLength] - shift);
                int next = cipherIndex + 33;
                cipherCounter = next % 128;
                int parity = next % 2;
            }
            // With fewer than two pair characters there are no pairs, so only the final pass runs.
            if (pairLength > 1) {
                state.index = 0;
                while (true) {
                    int position = state.index;
                    if ((position < pairLength ? 0 : 1) == 1) {
                        break;
                    }
                    int step = cipherCounter + 23;
                    cipherIndex = step % 128;
                    // Two equal characters in a pair are each reduced by shift and skip the grid
                    // lookup.
                    if ((step % 2 == 0 ? 69 : 17) != 69 ? (state.firstChar = source[position]) == (state.secondChar = source[position + 1])
                            : ((state.firstChar = source[position]) == (state.secondChar = source[position << 1]) ? 0 : 1) != 1) {
                        result[position] = (char) (state.firstChar - shift);
                        position++;
                        result[position] = (char) (state.secondChar - shift);
                    } else {
                        HashMap cache;
                        int matchValue;
                        try {
                            // The helper gets the shared state and the width several times; after
                            // the call, rows and columns are read from state, and the returned int
                            // is compared with firstColumn.
                            Object[] args = new Object[13];
                            args[12] = state;
                            args[11] = (int) charValue;
                            args[10] = state;
                            args[9] = state;
                            args[8] = (int) charValue;
                            args[7] = state;
                            args[6] = state;
                            args[5] = (int) charValue;
                            args[4] = state;
                            args[3] = state;
                            args[2] = (int) charValue;
                            args[1] = state;
                            args[0] = state;
                            cache = ReflectionCache.cache;
                            Object method = cache.get(40444110);
                            if (method == null) {
                                // The class key and the two sizes given to findClass come from
                                // platform calls plus constants; the name comes from buildKey.
                                char classKey = (char) KeyEvent.keyCodeFromString("");
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class targetClass = (Class) ReflectionCache.findClass(classKey,
                                        20 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                        74 - KeyEvent.getDeadChar(0, 0));
                                byte zero = (byte) 0;
                                byte same = (byte) zero;
                                Object[] nameOut = new Object[1];
                                // With step 0, base 0 and length argument 0, buildKey returns a
                                // one-character method name.
                                buildKey(zero, same, (byte) same, nameOut);
                                String methodName = (String) nameOut[0];
                                Class[] types = new Class[13];
                                types[0] = Object.class;
                                types[1] = Object.class;
                                Class<Integer> intType = int.class;
                                types[2] = intType;
                                types[3] = Object.class;
                                types[4] = Object.class;
                                types[5] = intType;
                                types[6] = Object.class;
                                types[7] = Object.class;
                                types[8] = intType;
                                types[9] = Object.class;
                                types[10] = Object.class;
                                types[11] = intType;
                                types[12] = Object.class;
                                method = targetClass.getMethod(methodName, types);
                                cache.put(40444110, method);
                            }
                            // The helper's int result decides which of three grid rules applies to
                            // the pair.
                            matchValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int column = state.firstColumn;
                        // When the result equals firstColumn, the first output position comes from
                        // a second helper and the second from the state.
                        if (matchValue == column) {
                            int firstPosition;
                            try {
                                Object[] args = new Object[11];
                                args[10] = state;
                                args[9] = (int) charValue;
                                args[8] = state;
                                args[7] = (int) charValue;
                                args[6] = (int) charValue;
                                args[5] = state;
                                args[4] = state;
                                args[3] = (int) charValue;
                                args[2] = (int) charValue;
                                args[1] = state;
                                args[0] = state;
                                Object method = cache.get(1015986309);
                                if (method == null) {
                                    Class targetClass = (Class) ReflectionCache.findClass((char) Color.green(0),
                                            KeyEvent.normalizeMetaState(0) + 19, View.MeasureSpec.getSize(0) + 74);
                                    byte zero = (byte) 0;
                                    byte two = (byte) (zero + 2);
                                    Object[] nameOut = new Object[1];
                                    buildKey(zero, two, (byte) (two - 2), nameOut);
                                    String methodName = (String) nameOut[0];
                                    Class[] types = new Class[11];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    types[2] = intType;
                                    types[3] = intType;
                                    types[4] = Object.class;
                                    types[5] = Object.class;
                                    types[6] = intType;
                                    types[7] = intType;
                                    types[8] = Object.class;
                                    types[9] = intType;
                                    types[10] = Object.class;
                                    method = targetClass.getMethod(methodName, types);
                                    cache.put(1015986309, method);
                                }
                                firstPosition = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // Grid index is row * width + column; for example, width 5, secondRow
                            // 2 and firstColumn 3 give index 13.
                            int secondPosition = state.secondRow * charValue + state.firstColumn;
                            int current = state.index;
                            result[current] = table[firstPosition];
                            result[current + 1] = table[secondPosition];
                        } else {
                            int firstRow = state.firstRow;
                            int secondRow = state.secondRow;
                            // When the rows differ, each character is taken at its own row with
                            // firstColumn and secondColumn.
                            if ((firstRow == secondRow ? 80 : 70) != 80) {
                                int secondPosition = secondRow * charValue + state.secondColumn;
                                int current = state.index;
                                result[current] = table[firstRow * charValue + column];
                                result[current + 1] = table[secondPosition];
                            } else {
                                int next = cipherCounter + 23;
                                cipherIndex = next % 128;
                                int parity = next % 2;
                                // When both rows match, both columns are replaced through s_2.b
                                // with the width, and the two new columns are crossed between the
                                // outputs.
                                int secondColumn = state.secondColumn = s_2.b(state.secondColumn, charValue, 1, charValue);
                                int firstColumn = state.firstColumn = s_2.b(column, charValue, 1, charValue);
                                int current = state.index;
                                result[current] = table[firstRow * charValue + secondColumn];
                                result[current + 1] = table[secondRow * charValue + firstColumn];
                            }
                        }
                    }
                    // The index moves by two per pair, including pairs with equal characters,
                    // where only position was advanced locally.
                    state.index += 2;
                }
            }
            // The final pass covers indexes 0..length-1; each step advances the counters and
            // picks, by parity, either an AND mask with a jump of 24 or an XOR with a step of 1.
            int step = cipherCounter + 125;
            cipherIndex = step % 128;
            int parity = step % 2;
            int index = 0;
            while (index < length) {
                int next = cipherCounter + 59;
                int nextIndex = next % 128;
                cipherIndex = nextIndex;
                if (next % 2 == 0) {
                    result[index] &= 0xeff;
                    index += 24;
                } else {
                    result[index] ^= 0x359a;
                    index++;
                }
                nextIndex += 125;
                cipherCounter = nextIndex % 128;
                int nextParity = nextIndex % 2;
            }
            // A new String is built from the result array, so later changes to the array are not
            // seen by callers.
            out[0] = new String(result);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Computes a string from a slice of cipherTable and writes it to out[0]. params holds start,
     * count, offset and rotation in that order. The slice goes through per-character transforms
     * chosen by the mask bytes, with each character chained to the previous output, then optional
     * reversal and offset steps.
     */
    public static void decodeBytes(boolean reverse, int[] params, String mask, Object[] out) {
        try {
            int step = cipherCounter + 121;
            cipherIndex = step % 128;
            // The body runs only when step is odd; otherwise control falls to the throw at the
            // end.
            if (step % 2 != 0) {
                byte[] maskBytes = mask.getBytes("");
                IndexHolder holder = new IndexHolder();
                // params must hold at least four ints; they are read by position, and no length
                // check is made.
                int start = params[0];
                int count = params[1];
                int offset = params[2];
                int rotation = params[3];
                char[] table = cipherTable;
                // A present table is transformed entry by entry into a new array, and the static
                // array is not written.
                if ((table != null ? 0 : 1) == 0) {
                    int next = cipherIndex + 115;
                    cipherCounter = next % 128;
                    char[] decodedTable;
                    int index;
                    int tableLength;
                    // The counter parity decides whether the transform loop starts at index 0 or
                    // 1.
                    if (next % 2 != 0) {
                        tableLength = table.length;
                        decodedTable = new char[tableLength];
                        index = 1;
                    } else {
                        tableLength = table.length;
                        decodedTable = new char[tableLength];
                        index = 0;
                    }
                    for (; (index < tableLength ? 1 : 0) != 0; index++) {
                        char current = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) current};
                            HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(-1791949395);
                            if (method == null) {
                                // Lookup arguments come from platform calls plus constants, and
                                // the one-character method name comes from buildKey.
                                Class targetClass = (Class) ReflectionCache.findClass((char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                        (ViewConfiguration.getEdgeSlop() >> 16) + 12,
                                        457 - (ViewConfiguration.getEdgeSlop() >> 16));
                                byte zero = (byte) 0;
                                Object[] nameOut = new Object[1];
                                buildKey(zero, (byte) (zero | 0x14), zero, nameOut);
                                method = targetClass.getMethod((String) nameOut[0], int.class);
                                cache.put(-1791949395, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decodedTable[index] = charValue;
                    }
                    table = decodedTable;
                }
                char[] chars = new char[count];
                // Copies count characters starting at start; start + count beyond the table length
                // makes System.arraycopy throw IndexOutOfBoundsException.
                System.arraycopy(table, start, chars, 0, count);
                // Each position is transformed with one of two helpers, each given the current
                // character and the previous output character.
                if (maskBytes != null) {
                    int next = cipherCounter + 27;
                    cipherIndex = next % 128;
                    int parity = next % 2;
                    char[] decoded = new char[count];
                    holder.index = 0;
                    char previous = '\0';
                    while (true) {
                        int position = holder.index;
                        if (position < count) {
                            // A mask byte equal to 1 selects the first helper; any other value
                            // selects the second.
                            if ((maskBytes[position] == 1 ? 42 : 0) != 0) {
                                char current = chars[position];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    HashMap cache = ReflectionCache.cache;
                                    Object method = cache.get(-1499135362);
                                    if (method == null) {
                                        Class targetClass = (Class) ReflectionCache.findClass((char) (63251
                                                - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                                                View.MeasureSpec.getSize(0) + 11,
                                                333 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                                        byte zero = (byte) 0;
                                        Object[] nameOut = new Object[1];
                                        buildKey(zero, (byte) (zero | 0x16), zero, nameOut);
                                        String methodName = (String) nameOut[0];
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = targetClass.getMethod(methodName, types);
                                        cache.put(-1499135362, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                decoded[position] = charValue;
                            } else {
                                char current = chars[position];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    HashMap cache = ReflectionCache.cache;
                                    Object method = cache.get(1676677407);
                                    if (method == null) {
                                        char classKey = (char) ((android.os.Process.myTid() >> 22) + 15268);
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        Class targetClass = (Class) ReflectionCache.findClass(classKey,
                                                13 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                                TextUtils.indexOf("", '0') + 540);
                                        byte zero = (byte) 0;
                                        Object[] nameOut = new Object[1];
                                        buildKey(zero, (byte) (zero | 0x13), zero, nameOut);
                                        String methodName = (String) nameOut[0];
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = targetClass.getMethod(methodName, types);
                                        cache.put(1676677407, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                decoded[position] = charValue;
                            }
                            // The output just written becomes previous, so each character depends
                            // on the one before it; the first uses '\0'.
                            previous = decoded[holder.index];
                            // The loop position lives in holder and is advanced by a reflective
                            // helper, so this loop ends only through that helper's changes to
                            // holder.index.
                            try {
                                Object[] args = new Object[2];
                                args[1] = holder;
                                args[0] = holder;
                                HashMap cache = ReflectionCache.cache;
                                Object method = cache.get(-334059687);
                                if (method == null) {
                                    char classKey = (char) (View.combineMeasuredStates(0, 0) + 41901);
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
                                    Class targetClass = (Class) ReflectionCache.findClass(classKey,
                                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 10,
                                            (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1) + 491);
                                    byte zero = (byte) 0;
                                    Object[] nameOut = new Object[1];
                                    buildKey(zero, (byte) (zero | 0x12), zero, nameOut);
                                    method = targetClass.getMethod((String) nameOut[0], Object.class, Object.class);
                                    cache.put(-334059687, method);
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
                        // Once every position is done, the transformed array replaces the copied
                        // slice.
                        chars = decoded;
                        break;
                    }
                }
                if ((rotation > 0 ? 84 : 62) == 84) {
                    int next = cipherIndex + 37;
                    cipherCounter = next % 128;
                    int parity = next % 2;
                    char[] rotated = new char[count];
                    ArrayCopier.rotate(chars, 0, rotated, 0, count, count, rotation, rotated, 0, chars, rotation, rotated, rotation, chars, 0);
                }
                // Reversal puts character i at count - 1 - i; for count 3, "abc" becomes "cba".
                if (reverse) {
                    char[] reversed = new char[count];
                    holder.index = 0;
                    int next = cipherCounter + 105;
                    cipherIndex = next % 128;
                    int parity = next % 2;
                    while (true) {
                        int position = holder.index;
                        if ((position < count ? 0 : 95) == 95) {
                            break;
                        }
                        reversed[position] = chars[count - position - 1];
                        position++;
                        holder.index = position;
                    }
                    chars = reversed;
                }
                // When offset is positive, the odd-parity branch subtracts params[2] from each
                // character; a char wraps modulo 65536 below zero.
                if (offset > 0) {
                    int next = cipherIndex + 95;
                    cipherCounter = next % 128;
                    int parity = next % 2;
                    int position = 0;
                    while (true) {
                        holder.index = position;
                        if (position >= count) {
                            break;
                        }
                        int inner = cipherCounter + 15;
                        cipherIndex = inner % 128;
                        if (inner % 2 == 0) {
                            chars[position] <<= params[3];
                            position *= 1;
                            continue;
                        }
                        chars[position] -= params[2];
                        position++;
                    }
                }
                // The result is built from chars as it stands after the enabled steps.
                out[0] = new String(chars);
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Builds a bare application from the four arguments, with no source data, and returns it as a
     * SessionManager.
     */
    @Override
    public final SessionManager fetchOne(String name, String cert, int code, String templateHash) {
        int step = offsetB + 39;
        indexB = step % 128;
        int parity = step % 2;
        // indexB was just set from offsetB + 39, and both later sums start from that value, so the
        // second write to offsetB wins.
        PureApplication application = new PureApplication(name, cert, code, templateHash);
        int current = indexB;
        int next = current + 47;
        offsetB = next % 128;
        int nextParity = next % 2;
        // The application is returned when last is even; otherwise the throw runs.
        int last = current + 113;
        offsetB = last % 128;
        if ((last % 2 != 0 ? 0 : 1) != 0) {
            return application;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Builds one application per element of the source's entry array, then fills each one with
     * shared fields read from the source and its details object. A LoadException at any step stops
     * the work and is rethrown as ApiException2 with a formatted message; other runtime exceptions
     * propagate unchanged.
     */
    @Override
    public final List<PureApplication> fetchAll(String name, String cert, int code, String templateHash, JsonObject source) throws ApiException2 {
        // Set by each LoadException catch and read only on the exit path after the labeled block.
        LoadException failure;
        failed: {
            ArrayList<PureApplication> list;
            EncodedList entries;
            int index;
            try {
                if (false) {
                    throw (LoadException) null;
                }
                // The reporter call runs before any parsing, on every invocation.
                ErrorReporter.reportError();
                list = new ArrayList<>();
                byte shift = (byte) (114 - KeyEvent.normalizeMetaState(0));
                int length = (ViewConfiguration.getScrollBarSize() >> 8) + 12;
                Object[] out = new Object[1];
                decodeString(shift, "", length, out);
                // entries is the array whose element count decides how many applications are
                // built.
                entries = source.getJsonArray(((String) out[0]).intern());
                index = 0;
            } catch (LoadException e) {
                failure = e;
                break failed;
            }
            // Each pass either adds one application and moves on, or, once index reaches the size,
            // reads the shared fields, applies them and returns. Every unlabeled break in a catch
            // leaves this loop and reaches the failure path.
            while (true) {
                nextEntry: {
                    byte[] keyBlob;
                    List records;
                    JsonObject details;
                    byte[] primaryData;
                    byte[] secondaryData;
                    byte[] extraData;
                    byte[] headerData;
                    Settings2 settings;
                    byte[] configData;
                    String recordText;
                    byte[] optionData;
                    byte[] trailerData;
                    boolean hasAmount;
                    BigDecimal amount;
                    amountRead: {
                        try {
                            if (false) {
                                throw (LoadException) null;
                            }
                            // While entries remain, control skips the shared reads and goes to the
                            // add step below the labeled block.
                            if (index < entries.size()) {
                                break nextEntry;
                            }
                            byte shift = (byte) (116 - TextUtils.getTrimmedLength(""));
                            int length = 9 - View.combineMeasuredStates(0, 0);
                            Object[] out = new Object[1];
                            decodeString(shift, "", length, out);
                            // The key blob is derived once and used for all applications; how it
                            // is split depends on the list size.
                            keyBlob = ChunkCipher.deriveKeyBlob(source.getBytes(((String) out[0]).intern()));
                            int[] params = {};
                            Object[] out1 = new Object[1];
                            decodeBytes(false, params, "", out1);
                            List<TextDecoder> parsed;
                            // Records are parsed once; an ApiException2 from parseRecords is not a
                            // LoadException, so it propagates out of fetchAll without wrapping.
                            records = parsed = parseRecords(source.getJsonArray(((String) out1[0]).intern()));
                            Iterator recordIterator = ((ArrayList) parsed).iterator();
                            recordText = null;
                            // recordText becomes the first non-null text among the records, or
                            // stays null when none has one or the list is empty.
                            while (recordIterator.hasNext()) {
                                recordText = ((TextDecoder) recordIterator.next()).getText();
                                if ((recordText != null ? 15 : 6) != 6) {
                                    break;
                                }
                            }
                            int[] params1 = {};
                            Object[] out2 = new Object[1];
                            decodeBytes(true, params1, "", out2);
                            // Most of the fields below come from this one details object, and
                            // every application receives the same values.
                            details = source.getJsonObject(((String) out2[0]).intern());
                            int[] params2 = {};
                            Object[] out3 = new Object[1];
                            decodeBytes(true, params2, "", out3);
                            primaryData = details.getBytes(((String) out3[0]).intern());
                            int[] params3 = {};
                            Object[] out4 = new Object[1];
                            decodeBytes(true, params3, "", out4);
                            secondaryData = details.getBytes(((String) out4[0]).intern());
                            int[] params4 = {};
                            Object[] out5 = new Object[1];
                            decodeBytes(false, params4, "", out5);
                            extraData = details.getBytes(((String) out5[0]).intern());
                            byte headerShift = (byte) (android.os.Process.getGidForName("") + 105);
                            int headerLength = 12 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            Object[] out6 = new Object[1];
                            decodeString(headerShift, "", headerLength, out6);
                            headerData = details.getBytes(((String) out6[0]).intern());
                            byte settingsShift = (byte) (104 - Color.alpha(0));
                            int settingsLength = 12 - (ViewConfiguration.getScrollBarSize() >> 8);
                            Object[] out7 = new Object[1];
                            decodeString(settingsShift, "", settingsLength, out7);
                            // The settings code is read as hex, so "1A" gives 26; a non-hex string
                            // throws NumberFormatException, which this catch does not handle.
                            settings = Settings2.fromCode(Integer.parseInt(details.getString(((String) out7[0]).intern()), 16));
                            int[] params5 = {};
                            Object[] out8 = new Object[1];
                            decodeBytes(false, params5, "", out8);
                            configData = details.getBytes(((String) out8[0]).intern());
                            int[] params6 = {};
                            Object[] out9 = new Object[1];
                            decodeBytes(false, params6, "", out9);
                            optionData = details.getBytes(((String) out9[0]).intern());
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            byte trailerShift = (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 10);
                            int trailerLength = 17 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                            Object[] out10 = new Object[1];
                            decodeString(trailerShift, "",
                                    trailerLength, out10);
                            trailerData = details.getBytes(((String) out10[0]).intern());
                            int[] params7 = {};
                            Object[] out11 = new Object[1];
                            decodeBytes(false, params7, "", out11);
                            // With no amount key, amount stays null and hasAmount false, and the
                            // labeled break skips the decoding.
                            if ((details.hasKey(((String) out11[0]).intern()) ? 23 : 37) == 37) {
                                amount = null;
                                hasAmount = false;
                                break amountRead;
                            }
                        } catch (LoadException e) {
                            failure = e;
                            break;
                        }
                        int next = indexB + 107;
                        offsetB = next % 128;
                        int parity = next % 2;
                        try {
                            if (false) {
                                throw (LoadException) null;
                            }
                            int[] params = {};
                            Object[] out = new Object[1];
                            decodeBytes(false, params, "", out);
                            // The amount is decoded with the settings just read, so settings must
                            // come first.
                            amount = ValueDecoder.decodeAmount(details.getBytes(((String) out[0]).intern()), settings);
                            hasAmount = true;
                        } catch (LoadException e) {
                            failure = e;
                            break;
                        }
                    }
                    byte[] alternateFirst;
                    Iterator<PureApplication> iterator;
                    boolean hasLimit;
                    Flags flags;
                    byte[] optionalData;
                    byte mode;
                    byte[] nestedFirst;
                    byte[] alternateSecond;
                    byte[] nestedSecond;
                    try {
                        if (false) {
                            throw (LoadException) null;
                        }
                        int[] params = {};
                        Object[] out = new Object[1];
                        decodeBytes(true, params, "",
                                out);
                        // hasLimit is true only when both keys exist; if either is missing it is
                        // false and nothing is parsed.
                        if (details.hasKey(((String) out[0]).intern())) {
                            int[] params1 = {};
                            Object[] out1 = new Object[1];
                            decodeBytes(false, params1,
                                    "", out1);
                            if (details.hasKey(((String) out1[0]).intern())) {
                                int[] params2 = {};
                                Object[] out2 = new Object[1];
                                decodeBytes(true, params2,
                                        "",
                                        out2);
                                ValueDecoder.decodeAmount(details.getBytes(((String) out2[0]).intern()), settings);
                                int[] params3 = {};
                                Object[] out3 = new Object[1];
                                decodeBytes(false, params3,
                                        "",
                                        out3);
                                // The amount and short values are parsed but not kept; a value
                                // outside the short range, such as "40000", throws
                                // NumberFormatException out of fetchAll.
                                Short.parseShort(details.getString(((String) out3[0]).intern()));
                                hasLimit = true;
                            } else {
                                hasLimit = false;
                            }
                        } else {
                            hasLimit = false;
                        }
                        byte flagShift = (byte) (40 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        int flagLength = View.combineMeasuredStates(0, 0) + 19;
                        Object[] out1 = new Object[1];
                        decodeString(flagShift, "",
                                flagLength, out1);
                        byte[] flagBytes = details.getBytes(((String) out1[0]).intern());
                        // Flags are built from a required byte field, so a missing key fails the
                        // whole call.
                        flags = new Flags(flagBytes);
                        int[] params1 = {};
                        Object[] out2 = new Object[1];
                        decodeBytes(false, params1, "", out2);
                        // optBytes is used here, unlike the getBytes calls around it, so this
                        // field may be absent.
                        optionalData = details.optBytes(((String) out2[0]).intern());
                        long uptimeMillis = SystemClock.uptimeMillis();
                        byte modeShift = (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 79);
                        int modeLength = 2 - TextUtils.indexOf("", '0');
                        Object[] out3 = new Object[1];
                        decodeString(modeShift, "", modeLength, out3);
                        // Mode is read as a Byte and unboxed into a primitive byte.
                        mode = details.getByte(((String) out3[0]).intern()).byteValue();
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        byte nestedShift = (byte) (3 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                        int nestedLength = 11 - Color.alpha(0);
                        Object[] out4 = new Object[1];
                        decodeString(nestedShift, "", nestedLength, out4);
                        // Both nested byte fields come from this sub-object, each under its own
                        // computed key.
                        JsonObject nested = details.getJsonObject(((String) out4[0]).intern());
                        byte firstShift = (byte) (Gravity.getAbsoluteGravity(0, 0) + 57);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int firstLength = 4 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        Object[] out5 = new Object[1];
                        decodeString(firstShift, "", firstLength, out5);
                        nestedFirst = nested.getBytes(((String) out5[0]).intern());
                        byte secondShift = (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 57);
                        int secondLength = View.resolveSizeAndState(0, 0, 0) + 3;
                        Object[] out6 = new Object[1];
                        decodeString(secondShift, "", secondLength, out6);
                        nestedSecond = nested.getBytes(((String) out6[0]).intern());
                        int[] params2 = {};
                        Object[] out7 = new Object[1];
                        decodeBytes(false, params2, "", out7);
                        // Without the alternate key, both alternate fields stay null and are still
                        // passed to every application.
                        if (details.hasKey(((String) out7[0]).intern())) {
                            int[] params3 = {};
                            Object[] out8 = new Object[1];
                            decodeBytes(false, params3, "", out8);
                            JsonObject alternate = details.getJsonObject(((String) out8[0]).intern());
                            byte alternateFirstShift = (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 57);
                            int alternateFirstLength = 3 - KeyEvent.keyCodeFromString("");
                            Object[] out9 = new Object[1];
                            decodeString(alternateFirstShift, "", alternateFirstLength, out9);
                            alternateFirst = alternate.getBytes(((String) out9[0]).intern());
                            byte alternateSecondShift = (byte) ((android.os.Process.myPid() >> 22) + 57);
                            int alternateSecondLength = 3 - TextUtils.getOffsetAfter("", 0);
                            Object[] out10 = new Object[1];
                            decodeString(alternateSecondShift, "", alternateSecondLength, out10);
                            alternateSecond = alternate.getBytes(((String) out10[0]).intern());
                        } else {
                            alternateFirst = null;
                            alternateSecond = null;
                        }
                        // The iterator walks applications already built by createEntry; with zero
                        // entries it is empty and the empty list is returned right away.
                        iterator = list.iterator();
                    } catch (LoadException e) {
                        failure = e;
                        break;
                    }
                    while (true) {
                        try {
                            if (false) {
                                throw (LoadException) null;
                            }
                            // The list is returned after every application has been filled.
                            if (!iterator.hasNext()) {
                                return list;
                            }
                        } catch (LoadException e) {
                            failure = e;
                            break;
                        }
                        int next = offsetB + 119;
                        indexB = next % 128;
                        int parity = next % 2;
                        codeSet: {
                            PureApplication application;
                            try {
                                if (false) {
                                    throw (LoadException) null;
                                }
                                application = iterator.next();
                                // With several applications, each gets the part of the blob
                                // matched by its lookup key; with exactly one, it gets the whole
                                // blob.
                                if (list.size() > 1) {
                                    application.setKeyBlob(ChunkCipher.findMatchingValue(application.getLookupKey(), keyBlob));
                                } else {
                                    application.setKeyBlob(keyBlob);
                                }
                                // All applications share the same records list and byte-array
                                // references.
                                application.setRecords(records);
                                application.setPrimaryData(primaryData);
                                application.setSecondaryData(secondaryData);
                                application.setExtraData(extraData);
                                application.setHeaderData(headerData);
                                application.setConfigData(configData);
                                application.setOptionData(optionData);
                                application.setTrailerData(trailerData);
                                application.setHasAmount(hasAmount);
                                application.setAmount(amount);
                                application.setHasLimit(hasLimit);
                                application.setFlags(flags);
                                application.setOptionalData(optionalData);
                                application.setMode(mode);
                                application.setNestedFirst(nestedFirst);
                                application.setNestedSecond(nestedSecond);
                                application.setAlternateFirst(alternateFirst);
                                application.setAlternateSecond(alternateSecond);
                                int marker;
                                // Without record text the code step is skipped; with it, every
                                // application gets the same code.
                                if (recordText != null) {
                                    marker = 23;
                                } else {
                                    marker = 46;
                                }
                                if (marker == 46) {
                                    break codeSet;
                                }
                            } catch (LoadException e) {
                                failure = e;
                                break;
                            }
                            int step = offsetB + 69;
                            indexB = step % 128;
                            int stepParity = step % 2;
                            try {
                                if (false) {
                                    throw (LoadException) null;
                                }
                                // The code is the last four characters of the record text.
                                application.setCode(StringCodec.lastFourChars(recordText));
                            } catch (LoadException e) {
                                failure = e;
                                break;
                            }
                        }
                        int after = indexB + 47;
                        offsetB = after % 128;
                        int afterParity = after % 2;
                        try {
                            if (false) {
                                throw (LoadException) null;
                            }
                        } catch (LoadException e) {
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                int next = offsetB + 33;
                indexB = next % 128;
                int parity = next % 2;
                try {
                    if (false) {
                        throw (LoadException) null;
                    }
                    // Entries are turned into applications in array order, so list order matches
                    // the source.
                    list.add(createEntry(entries.getMap(index), name, cert, code, templateHash));
                    index++;
                } catch (LoadException e) {
                    failure = e;
                    break;
                }
            }
        }
        // The message joins a computed prefix, an empty builder and the caught LoadException, and
        // it is thrown as ApiException2.
        StringBuilder builder = new StringBuilder();
        byte shift = (byte) (68 - TextUtils.getTrimmedLength(""));
        int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 62;
        Object[] out = new Object[1];
        decodeString(shift, "",
                length, out);
        String message = MessageFormatter.concat((String) out[0], builder, failure);
        throw new ApiException2(message);
    }

    /**
     * Assigns the tables read by decodeString and decodeBytes; it must run before either method
     * runs.
     */
    public static void initKeyChars() {
        keyChars = new char[]{};
        keyChar = '\u1819';
        cipherTable = new char[]{};
    }

    /**
     * Builds a string into out[0] from a start value and the keyBytes deltas. The output has 1 - 2
     * * encryptedLength bytes, and each byte after the first is the previous value minus the next
     * table byte. Every call site passes 0, giving one character built from base + 99.
     */
    public static void buildKey(int step, short base, short encryptedLength, Object[] out) {
        byte[] table = keyBytes;
        int value = base + 99;
        // encryptedLength 0 gives length 1; -2 gives length 5. Positive values give a length of 0
        // or less, and creating the array then fails.
        int length = 1 - encryptedLength * 2;
        int tableIndex = 3 - step * 2;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        // A null table resets the start value from tableIndex and last.
        if (table == null) {
            value = tableIndex + -last;
            index = 0;
        } else {
            index = 0;
        }
        // tableIndex is incremented before each read, so with step 0 the first delta comes from
        // index 4.
        while (true) {
            tableIndex++;
            result[index] = (byte) value;
            int nextIndex = index + 1;
            if (index == last) {
                // This constructor sets each char's high byte to 0 and its low byte to the stored
                // byte, so every char is in 0..255.
                out[0] = new String(result, 0);
                return;
            }
            // The table is read only when more than one byte is produced.
            byte delta = table[tableIndex];
            index = nextIndex;
            value += -delta;
        }
    }

    /**
     * Sets the delta table that buildKey reads; it runs first in the static initializer.
     */
    public static void initKeyBytes() {
        keyBytes = new byte[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T has no effect at run time, so the original throwable propagates unchanged.
        // The RuntimeException return type lets callers write throw rethrow(e), which ends that
        // path.
        throw (T) thrown;
    }
}
