/*
 * Builds an EventData record from a message name and a JSON text. resolve reads each field under a
 * key that is produced at runtime by decryptString or decryptBlocks. It turns the ad-type and
 * action strings into enums through getAdType and requestError, and parses the timestamp through
 * getTimestampMs. decryptString mixes characters using helper methods found by reflection, and
 * each helper is cached in the shared ReflectionCache.methods map under a fixed integer id.
 * decryptBlocks unpacks int pairs into 64-bit blocks and runs sixteen keyed rounds on each block.
 * The static initializer fills table and the key fields, and the methods also rewrite the shared
 * counter and parity fields as they run.
 */
package records;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

import text.MessageFormatter;

import app.actions.Action;
import app.actions.AdRequest;
import app.bundle.JsonObject;
import app.bundle.LoadException;
import app.cipher.BlockCipher;
import app.cipher.DecodeState;
import app.decode.Resolver;
import app.error.ApiException2;
import app.settings.Settings2;
import dateparse.Iso8601Parser;
import app.device.ErrorReporter;
import app.emv.context.EventData;
import app.emv.context.StringCipher;
import reflect.ReflectionCache;

/**
 * Implements Resolver through resolve, the only instance method. Every field is static, so
 * instances keep no state of their own.
 */
public final class RecordParser implements Resolver {
    // Key material used by decryptString.
    public static long keyLong;
    public static int keyInt;
    public static char keyChar;
    // Round keys used by decryptBlocks.
    public static int[] blockKeys;
    // Offsets used by decodeName.
    public static byte[] table = null;
    /**
     * Step counters shared by the decode methods (cipher fields) and the parsing methods (parse
     * fields). Each update stores a small sum modulo 128, so once written they stay in 0..127.
     * They are plain static fields with no synchronization.
     */
    public static int cipherCounter;
    public static int cipherParity;
    public static int parseCounter;
    public static int parseParity;

    static {
        // Class initialization runs this block once, before any static method or resolve can run.
        // So table and the key fields are already set when decodeName, decryptString and
        // decryptBlocks first read them.
        initTable();
        cipherCounter = 0;
        cipherParity = 1;
        parseCounter = 0;
        parseParity = 1;
        initKeys();
        KeyEvent.normalizeMetaState(0);
        SystemClock.uptimeMillis();
        int step = parseParity + 111;
        // Traced from the values just set: parseParity is 1, so step is 112 and parseCounter
        // becomes 112.
        parseCounter = step % 128;
        if ((step % 2 != 0 ? 75 : 25) == 75) {
            try {
                int unused = 36 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Maps an ad-type string to an AdRequest. The hash code picks at most one candidate, that
     * candidate's text is decoded at runtime and compared with equals, and the match number then
     * selects the enum. An unknown string, or one whose hash matches but whose text differs, is
     * reported and thrown as ApiException2. A null kind fails at hashCode.
     */
    public static AdRequest getAdType(String kind) throws ApiException2 {
        int step = parseParity + 35;
        parseCounter = step % 128;
        int parity = step % 2;
        int hashCode = kind.hashCode();
        // -1 means no candidate matched; it falls through every test below to the error path.
        int match = -1;
        switch (hashCode) {
            // Each case still compares against the decoded text, because distinct strings can
            // share a hash code. When equals fails, match stays -1.
            case -1881484424:
                {
                    int[] encoded = {};
                    int length = 6 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    Object[] out = new Object[1];
                    decryptBlocks(encoded, length, out);
                    // The 79/95 ternary is equals negated, so a mismatch breaks out with match
                    // still -1.
                    if ((kind.equals(((String) out[0]).intern()) ? 79 : 95) != 79) {
                        break;
                    }
                    match = 1;
                    break;
                }
            case -1769016063:
                {
                    // The seed and offset for decryptString come from platform calls, and the
                    // decoded candidate depends on exactly these values. Replacing any of these
                    // calls changes the text that kind is compared with.
                    char seed = (char) Color.argb(0, 0, 0, 0);
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    int offset = -1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                    Object[] out = new Object[1];
                    decryptString(seed, offset, "", "", out);
                    if (kind.equals(((String) out[0]).intern())) {
                        match = 0;
                    }
                    break;
                }
            case -1564332615:
                {
                    int[] encoded = {};
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    int length = 12 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                    Object[] out = new Object[1];
                    decryptBlocks(encoded, length, out);
                    if (kind.equals(((String) out[0]).intern())) {
                        int next = parseParity + 85;
                        parseCounter = next % 128;
                        int nextParity = next % 2;
                        match = 4;
                    }
                    break;
                }
            case -912227312:
                {
                    char seed = (char) (48 - AndroidCharacter.getMirror('0'));
                    long uptime = SystemClock.uptimeMillis();
                    int offset = 1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                    Object[] out = new Object[1];
                    decryptString(seed, offset, "",
                            "", out);
                    if (kind.equals(((String) out[0]).intern())) {
                        match = 5;
                    }
                    break;
                }
            case -379334758:
                {
                    char seed = (char) (ExpandableListView.getPackedPositionGroup(0L) + 25133);
                    int offset = ViewConfiguration.getKeyRepeatDelay() >> 16;
                    Object[] out = new Object[1];
                    decryptString(seed, offset, "",
                            "", out);
                    if (kind.equals(((String) out[0]).intern())) {
                        int next = parseParity + 55;
                        parseCounter = next % 128;
                        int nextParity = next % 2;
                        match = 2;
                    }
                    break;
                }
            case 2089988781:
                {
                    float maxVolume = AudioTrack.getMaxVolume();
                    char seed = (char) (25187 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                    int offset = 1388785709 - View.resolveSize(0, 0);
                    Object[] out = new Object[1];
                    decryptString(seed, offset, "",
                            "", out);
                    if ((kind.equals(((String) out[0]).intern()) ? 17 : 32) != 32) {
                        match = 3;
                    }
                    break;
                }
            default:
                break;
        }
        // Match numbers map as follows: 0 to DEFAULT, 1 to INTERSTITIAL, 2, 4 and 5 to NATIVE, and
        // 3 to BANNER. Anything else reaches the error branch.
        if (match != 0) {
            if (match != 1) {
                if (match != 2) {
                    if (match != 3) {
                        if (match != 4) {
                            if (match == 5) {
                                return AdRequest.NATIVE;
                            }
                            // Reaching here means no candidate matched. The failure is reported
                            // first and a decoded message is then thrown, so callers get
                            // ApiException2 rather than a null result.
                            ErrorReporter.reportError();
                            char seed = (char) (ViewConfiguration.getTouchSlop() >> 8);
                            int offset = View.resolveSizeAndState(0, 0, 0);
                            Object[] out = new Object[1];
                            decryptString(seed, offset,
                                    "",
                                    "", out);
                            String text = ((String) out[0]).intern();
                            throw new ApiException2(text);
                        }
                        return AdRequest.NATIVE;
                    }
                    return AdRequest.BANNER;
                }
                return AdRequest.NATIVE;
            }
            return AdRequest.INTERSTITIAL;
        }
        return AdRequest.DEFAULT;
    }

    /**
     * Parses an ISO 8601 timestamp with Iso8601Parser; malformed input is reported and turned into
     * an ApiException2 whose message is decoded at runtime. The method declares no checked
     * exception, so the outer catch passes every Throwable, including that ApiException2, through
     * sneakyThrow. The exception object reaches the caller unchanged, even though the compiler
     * does not track it.
     */
    public static Date getTimestampMs(String input) {
        try {
            int step = parseParity + 119;
            parseCounter = step % 128;
            int parity = step % 2;
            Date date;
            try {
                date = Iso8601Parser.parseDate(input);
            } catch (IllegalArgumentException e) {
                // Only IllegalArgumentException is translated here. Other exceptions from the
                // parser go straight to the outer catch.
                ErrorReporter.reportError();
                int[] encoded = {};
                int length = TextUtils.getOffsetBefore("", 0) + 20;
                Object[] out = new Object[1];
                decryptBlocks(encoded, length, out);
                String text = ((String) out[0]).intern();
                throw new ApiException2(text);
            }
            int next = parseParity + 77;
            parseCounter = next % 128;
            if ((next % 2 != 0 ? 6 : 73) == 73) {
                return date;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword only tells the compiler this path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps an action string to an Action in the same way as getAdType: a hash filter, then equals
     * against a runtime-decoded candidate. Match 0 gives GESTURE, 1 CLOSE, 2 DEFAULT and 3 OPEN.
     * Any other string is reported and thrown as ApiException2.
     */
    public static Action requestError(String kind) throws ApiException2 {
        int hashCode = kind.hashCode();
        int match = -1;
        switch (hashCode) {
            case -1015619173:
                {
                    char seed = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    float complex = TypedValue.complexToFloat(0);
                    int offset = complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1;
                    Object[] out = new Object[1];
                    decryptString(seed, offset, "", "",
                            out);
                    if (kind.equals(((String) out[0]).intern())) {
                        // This branch writes parseParity from parseCounter, the reverse of the
                        // other branches' order.
                        int next = parseCounter + 69;
                        parseParity = next % 128;
                        int nextParity = next % 2;
                        match = 0;
                    }
                    break;
                }
            case 518126018:
                {
                    char seed = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    int offset = -1 - android.os.Process.getGidForName("");
                    Object[] out = new Object[1];
                    decryptString(seed, offset, "", "", out);
                    if (kind.equals(((String) out[0]).intern())) {
                        int next = parseParity + 31;
                        parseCounter = next % 128;
                        int nextParity = next % 2;
                        match = 3;
                    }
                    break;
                }
            case 1350822958:
                {
                    char seed = (char) View.resolveSize(0, 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    int offset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1;
                    Object[] out = new Object[1];
                    decryptString(seed, offset, "", "", out);
                    if (kind.equals(((String) out[0]).intern())) {
                        int next = parseParity + 77;
                        parseCounter = next % 128;
                        int nextParity = next % 2;
                        match = 1;
                    }
                    break;
                }
            case 1574760332:
                {
                    int[] encoded = {};
                    int length = (ViewConfiguration.getTapTimeout() >> 16) + 7;
                    Object[] out = new Object[1];
                    decryptBlocks(encoded, length, out);
                    // A mismatch leaves match at -1.
                    if (!kind.equals(((String) out[0]).intern())) {
                        break;
                    }
                    match = 2;
                    break;
                }
            default:
                break;
        }
        if (match != 0) {
            if (match != 1) {
                if (match != 2) {
                    if (match == 3) {
                        return Action.OPEN;
                    }
                    // No candidate matched, so the error is reported and the decoded message
                    // thrown.
                    ErrorReporter.reportError();
                    char seed = (char) (Color.alpha(0) + 11987);
                    float complex = TypedValue.complexToFloat(0);
                    int offset = complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1;
                    Object[] out = new Object[1];
                    decryptString(seed, offset, "",
                            "", out);
                    String text = ((String) out[0]).intern();
                    throw new ApiException2(text);
                }
                return Action.DEFAULT;
            }
            return Action.CLOSE;
        }
        return Action.GESTURE;
    }

    // Decodes a character string; the mixing steps are looked up by reflection and cached.
    public static void decryptString(char seed, int offset, String data, String key, Object[] out) {
        // For each position of data, two reflective helpers derive a pair of indexes from state. A
        // third helper updates state from a scaled key char and a table char, and a fourth returns
        // a new table char. The output char is the updated key char XORed with the data char and
        // the three key fields, so the output has as many chars as data. Any error leaves through
        // sneakyThrow.
        try {
            int step = cipherCounter + 3;
            cipherParity = step % 128;
            if (step % 2 != 0) {
                // The per-position steps rewrite keyCopy and tableCopy, so each output char
                // depends on all earlier positions as well as its own.
                char[] keyChars = key.toCharArray();
                int next = cipherParity + 27;
                cipherCounter = next % 128;
                int nextParity = next % 2;
                char[] dataChars = data.toCharArray();
                char[] emptyChars = "".toCharArray();
                int third = cipherCounter + 111;
                cipherParity = third % 128;
                int thirdParity = third % 2;
                char[] tableChars = emptyChars;
                DecodeState state = new DecodeState();
                int keyLength = keyChars.length;
                char[] keyCopy = new char[keyLength];
                int tableLength = tableChars.length;
                char[] tableCopy = new char[tableLength];
                System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
                System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
                // The seed changes only the first key char and the offset only the third table
                // char. So the same data and key decode differently under a different seed or
                // offset.
                keyCopy[0] ^= seed;
                tableCopy[2] += (char) offset;
                int dataLength = dataChars.length;
                char[] result = new char[dataLength];
                // state.index is both the loop counter and the input the helpers read. It must
                // start at 0 and advance only at the end of each pass.
                state.index = 0;
                // The 31/6 ternary just tests state.index < dataLength.
                while ((state.index < dataLength ? 31 : 6) != 6) {
                    int loop = cipherCounter + 19;
                    cipherParity = loop % 128;
                    int loopParity = loop % 2;
                    HashMap methods;
                    int firstIndex;
                    try {
                        // Each helper is looked up the same way: the Method is fetched from
                        // ReflectionCache.methods by a fixed integer id. Only on a miss is its
                        // class loaded through ReflectionCache.loadClass and its name built by
                        // decodeName; it is then stored, so later passes skip the lookup. Each id
                        // must stand for one method, because every caller shares the map.
                        Object[] args = {state};
                        methods = ReflectionCache.methods;
                        Object method = methods.get(1863555052);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (-1 - TextUtils.indexOf("", '0', 0)),
                                    View.MeasureSpec.getMode(0) + 18, Color.rgb(0, 0, 0) + 16777602);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] name = new Object[1];
                            decodeName(zero, minusOne, (byte) -minusOne, name);
                            method = type.getMethod((String) name[0], Object.class);
                            methods.put(1863555052, method);
                        }
                        // Invoking with a null receiver needs a static method. The boxed Integer
                        // result is unboxed, so a null return would throw.
                        firstIndex = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // invoke wraps an exception thrown inside the helper in
                        // InvocationTargetException. Rethrowing getCause surfaces the helper's own
                        // exception; errors that carry no cause are rethrown as they are.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int secondIndex;
                    try {
                        Object[] args = {state};
                        Object method = methods.get(193152217);
                        if (method == null) {
                            char classSeed = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 63251);
                            long elapsed = SystemClock.elapsedRealtime();
                            Class type = (Class) ReflectionCache.loadClass(classSeed,
                                    12 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1),
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 333);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] name = new Object[1];
                            decodeName(zero, minusOne, (byte) (minusOne + 4), name);
                            method = type.getMethod((String) name[0], Object.class);
                            methods.put(193152217, method);
                        }
                        secondIndex = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The key char for the state update cycles through the first four key
                    // positions, index modulo 4, and is multiplied by 32718. For index 6 that is
                    // keyCopy[2]. When data has four or more chars, key needs at least four.
                    int mixedKey = keyCopy[state.index % 4] * 32718;
                    char tableChar = tableCopy[firstIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = mixedKey;
                        args[0] = state;
                        Object method = methods.get(-214405509);
                        if (method == null) {
                            char classSeed = (char) Drawable.resolveOpacity(0, 0);
                            int classLength = 11 - TextUtils.indexOf("", "");
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class type = (Class) ReflectionCache.loadClass(classSeed, classLength,
                                    (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)
                                    + 446);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] name = new Object[1];
                            decodeName(zero, minusOne, (byte) (minusOne + 1), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            method = type.getMethod(methodName, parameterTypes);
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
                    // This key char is taken at secondIndex instead of cyclically. The table char
                    // is read again at firstIndex, now after the state update.
                    int secondKey = keyCopy[secondIndex] * 32718;
                    char secondTableChar = tableCopy[firstIndex];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) secondTableChar;
                        args[0] = secondKey;
                        Object method = methods.get(1384491093);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (38156 - Color.blue(0)),
                                    19 - TextUtils.getTrimmedLength(""), TextUtils.getOffsetAfter("", 0) + 187);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] name = new Object[1];
                            decodeName(zero, minusOne, (byte) (minusOne & 8), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = type.getMethod(methodName, parameterTypes);
                            methods.put(1384491093, method);
                        }
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Writing back the mixed table char, and state.value as the new key char,
                    // makes later positions depend on this one. The output below uses the freshly
                    // stored keyCopy[secondIndex].
                    tableCopy[secondIndex] = mixed;
                    keyCopy[secondIndex] = state.value;
                    int position = state.index;
                    char dataChar = dataChars[position];
                    // The three key fields are each XORed with the same 64-bit mask and folded in.
                    // keyInt and keyChar are narrowed to int and char first, and the whole long is
                    // cut to its low 16 bits.
                    result[position] = (char) (int) (keyCopy[secondIndex] ^ dataChar ^ (keyLong ^ 0xb41cd676f0aac690L)
                            ^ (int) (keyInt ^ 0xb41cd676f0aac690L) ^ (char) (int) (keyChar ^ 0xb41cd676f0aac690L));
                    state.index = position + 1;
                }
                // new String copies result, so the working arrays are not shared with the returned
                // text.
                out[0] = new String(result);
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string packed two characters per int with a 16-round block cipher.
    public static void decryptBlocks(int[] encoded, int length, Object[] out) {
        // Each encoded int carries two 16-bit chars, and each pair of ints forms one 64-bit block:
        // left from the first int, right from the second. Round keys come from blockKeys, each
        // replaced by a reflective int-to-int helper's result. They are reversed for the sixteen
        // rounds and reversed back afterwards. Output is cut to length chars.
        try {
            BlockCipher cipher = new BlockCipher();
            char[] block = new char[4];
            char[] result = new char[encoded.length * 2];
            int[] keys = blockKeys;
            if ((keys != null ? 79 : 64) == 79) {
                int keyCount = keys.length;
                int[] decodedKeys = new int[keyCount];
                for (int index = 0; index < keyCount; index++) {
                    int step = cipherCounter + 125;
                    cipherParity = step % 128;
                    int parity = step % 2;
                    int key = keys[index];
                    int value;
                    try {
                        // Uses the same cached reflective lookup as decryptString. Each key is
                        // replaced by the helper's int result.
                        Object[] args = {key};
                        HashMap methods = ReflectionCache.methods;
                        Object method = methods.get(1221114574);
                        if (method == null) {
                            char classSeed = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                            int classLength = 11 - (ViewConfiguration.getPressedStateDuration() >> 16);
                            float complex = TypedValue.complexToFloat(0);
                            method = ((Class) ReflectionCache.loadClass(classSeed, classLength,
                                    625 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1)))
                                    .getMethod("", int.class);
                            methods.put(1221114574, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedKeys[index] = value;
                }
                int after = cipherCounter + 117;
                cipherParity = after % 128;
                int afterParity = after % 2;
                keys = decodedKeys;
            }
            // roundKeys has one slot per entry of blockKeys. The rounds below read up to index 17,
            // so at least 18 keys are needed.
            int roundKeyCount = keys.length;
            int[] roundKeys = new int[roundKeyCount];
            int[] source = blockKeys;
            if ((source != null ? 68 : 82) != 82) {
                int sourceCount = source.length;
                int[] decodedSource = new int[sourceCount];
                for (int index = 0; index < sourceCount; index++) {
                    int step = cipherCounter + 37;
                    cipherParity = step % 128;
                    int parity = step % 2;
                    int key = source[index];
                    int value;
                    try {
                        Object[] args = {key};
                        HashMap methods = ReflectionCache.methods;
                        Object method = methods.get(1221114574);
                        if (method == null) {
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            method = ((Class) ReflectionCache.loadClass((char) (degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1), Color.argb(0, 0, 0, 0) + 11,
                                    625 - (ViewConfiguration.getWindowTouchSlop() >> 8))).getMethod("", int.class);
                            methods.put(1221114574, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedSource[index] = value;
                }
                source = decodedSource;
            }
            // The round keys are a working copy, so reverseKeys below reorders roundKeys and not
            // blockKeys.
            System.arraycopy(source, 0, roundKeys, 0, roundKeyCount);
            cipher.index = 0;
            while (true) {
                int position = cipher.index;
                if (position < encoded.length) {
                    // Unpacking example: the int 0x00410042 gives block[0] = 0x0041 and block[1] =
                    // 0x0042, and the next int fills block[2] and block[3]. So encoded must hold
                    // an even number of ints from the current index.
                    block[0] = (char) (encoded[position] >> 16);
                    block[1] = (char) encoded[position];
                    position++;
                    block[2] = (char) (encoded[position] >> 16);
                    block[3] = (char) encoded[position];
                    // chars are unsigned, so (block[0] << 16) + block[1] rebuilds the int bit for
                    // bit. For the example above, left is 0x00410042.
                    cipher.left = (block[0] << 16) + block[1];
                    cipher.right = (block[2] << 16) + block[3];
                    // The keys are reversed before the rounds and again after them, so every block
                    // starts from the same key order.
                    BlockCipher.reverseKeys(roundKeys);
                    for (int round = 0; round < 16; round++) {
                        // Each round XORs the left half with the next round key and mixes it. The
                        // reflective helper then combines the mixed value with the cipher object,
                        // which it receives three times. The halves rotate: the old right becomes
                        // left and the helper result becomes right.
                        int mixed = BlockCipher.mix(cipher.left ^= roundKeys[round]);
                        int value;
                        try {
                            Object[] args = new Object[4];
                            args[3] = cipher;
                            args[2] = cipher;
                            args[1] = mixed;
                            args[0] = cipher;
                            HashMap methods = ReflectionCache.methods;
                            Object method = methods.get(594726277);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass((char) (TextUtils.lastIndexOf("", '0', 0, 0) + 30195),
                                        12 - TextUtils.indexOf("", "", 0, 0),
                                        android.os.Process.getGidForName("") + 504);
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                Object[] name = new Object[1];
                                decodeName(zero, minusOne, (byte) (minusOne & 0x30), name);
                                method = type.getMethod((String) name[0], Object.class, int.class, Object.class, Object.class);
                                methods.put(594726277, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        cipher.left = cipher.right;
                        cipher.right = value;
                    }
                    // After sixteen rounds the last rotation is undone. Round keys 16 and 17 then
                    // whiten the halves: right becomes left ^ k16 and left becomes right ^ k17.
                    int left = cipher.left;
                    int right = cipher.left = cipher.right;
                    cipher.right = left;
                    int newRight = left ^ roundKeys[16];
                    cipher.right = newRight;
                    int newLeft = right ^ roundKeys[17];
                    cipher.left = newLeft;
                    // >>> keeps the high char free of sign bits, and the four chars go out in the
                    // same layout they were read in.
                    block[0] = (char) (newLeft >>> 16);
                    block[1] = (char) newLeft;
                    block[2] = (char) (newRight >>> 16);
                    block[3] = (char) newRight;
                    BlockCipher.reverseKeys(roundKeys);
                    // Output chars start at twice cipher.index, so the block read from ints p and
                    // p+1 fills chars 2p to 2p+3.
                    int target = cipher.index * 2;
                    result[target] = block[0];
                    result[target + 1] = block[1];
                    result[target + 2] = block[2];
                    result[target + 3] = block[3];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cipher;
                        args[0] = cipher;
                        HashMap methods = ReflectionCache.methods;
                        // No statement in this method advances cipher.index after it is set to 0.
                        // The loop reaches the next block only through what the helpers called
                        // with cipher do to it, after which continue restarts the loop.
                        Object method = methods.get(1425616868);
                        if (method == null) {
                            char classSeed = (char) TextUtils.getCapsMode("", 0, 0);
                            int classLength = View.MeasureSpec.getMode(0) + 19;
                            long elapsed = SystemClock.elapsedRealtime();
                            Class type = (Class) ReflectionCache.loadClass(classSeed, classLength,
                                    (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 167);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] name = new Object[1];
                            decodeName(zero, minusOne, (byte) (minusOne & 0x32), name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            methods.put(1425616868, method);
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
                // Cutting to length drops any chars of the last block that are not needed. length
                // must not exceed twice encoded.length.
                out[0] = new String(result, 0, length);
                return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds an EventData from the name in message and the JSON in secret. Fields are read under
     * keys decoded at runtime and converted by getAdType, requestError, getTimestampMs,
     * Settings2.parse and BigDecimal. A LoadException from the try block is wrapped into
     * ApiException2, while an ApiException2 from the converters passes through unchanged.
     */
    @Override
    public final EventData resolve(String message, String secret) throws ApiException2 {
        // result is returned only when every step succeeds. Any failure throws instead of handing
        // back a partly filled record.
        EventData result = new EventData();
        try {
            // The JSON text is parsed once, and every later read uses this object.
            JsonObject json = new JsonObject(secret);
            result.setName(message);
            char typeSeed = (char) KeyEvent.getDeadChar(0, 0);
            long threadTime = SystemClock.currentThreadTimeMillis();
            int typeOffset = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1;
            Object[] typeKey = new Object[1];
            decryptString(typeSeed, typeOffset, "", "", typeKey);
            result.setSummary(json.getString(((String) typeKey[0]).intern()));
            // The summary must be set before this call, because the digest takes both message and
            // summary. The same hex value becomes both key and category.
            String key = StringCipher.digestHex(message, result.getSummary());
            result.setKey(key);
            result.setCategory(key);
            int[] valueEncoded = {};
            int valueLength = 12 - (android.os.Process.myPid() >> 22);
            Object[] valueKey = new Object[1];
            decryptBlocks(valueEncoded, valueLength, valueKey);
            result.setSource(Settings2.parse(json.getString(((String) valueKey[0]).intern())));
            char adTypeSeed = (char) (30773 - TextUtils.indexOf("", "", 0, 0));
            int adTypeOffset = 2109518186 - TextUtils.indexOf("", "");
            Object[] adTypeKey = new Object[1];
            decryptString(adTypeSeed, adTypeOffset,
                    "",
                    "", adTypeKey);
            // The ad-type string must be one getAdType recognizes; otherwise resolve fails with
            // that method's ApiException2.
            result.setAdRequest(getAdType(json.getString(((String) adTypeKey[0]).intern())));
            char actionSeed = (char) (TextUtils.indexOf("", '0', 0, 0) + 6661);
            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
            int actionOffset = 938533948 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1);
            Object[] actionKey = new Object[1];
            decryptString(actionSeed, actionOffset,
                    "",
                    "", actionKey);
            result.setMetadata(requestError(json.getString(((String) actionKey[0]).intern())));
            char dateSeed = (char) View.getDefaultSize(0, 0);
            int dateOffset = Color.rgb(0, 0, 0) + 16777216;
            Object[] dateKey = new Object[1];
            decryptString(dateSeed, dateOffset,
                    "",
                    "", dateKey);
            // An unparsable timestamp aborts resolve through getTimestampMs instead of leaving the
            // date unset.
            result.setTimestamp(getTimestampMs(json.getString(((String) dateKey[0]).intern())));
            char hasAmountSeed = (char) (18446 - View.MeasureSpec.makeMeasureSpec(0, 0));
            int hasAmountOffset = Color.alpha(0);
            Object[] hasAmountKey = new Object[1];
            decryptString(hasAmountSeed, hasAmountOffset, "", "", hasAmountKey);
            // The amount is only read when its key is present.
            if ((json.hasKey(((String) hasAmountKey[0]).intern()) ? 29 : 42) == 29) {
                int step = parseCounter + 51;
                parseParity = step % 128;
                int parity = step % 2;
                char amountSeed = (char) (android.os.Process.getGidForName("") + 18447);
                int amountOffset = ViewConfiguration.getWindowTouchSlop() >> 8;
                Object[] amountKey = new Object[1];
                decryptString(amountSeed, amountOffset, "", "", amountKey);
                // The amount passes through double, and BigDecimal.valueOf takes the double's
                // shortest decimal text. abs drops the sign, so -12.5 is stored as 12.5.
                result.setAmount(BigDecimal.valueOf(json.getDouble(((String) amountKey[0]).intern()).doubleValue()).abs());
                int next = parseCounter + 111;
                parseParity = next % 128;
                int nextParity = next % 2;
            }
            char labelSeed = (char) (TextUtils.lastIndexOf("", '0') + 1);
            int labelOffset = View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] labelKey = new Object[1];
            decryptString(labelSeed, labelOffset, "",
                    "", labelKey);
            // This field and the three after it are read with optStringOrNull, while the earlier
            // fields use getString.
            result.setCaption(json.optStringOrNull(((String) labelKey[0]).intern()));
            int[] descriptionEncoded = {};
            int descriptionLength = 18 - View.combineMeasuredStates(0, 0);
            Object[] descriptionKey = new Object[1];
            decryptBlocks(descriptionEncoded, descriptionLength, descriptionKey);
            result.setDescription(json.optStringOrNull(((String) descriptionKey[0]).intern()));
            char noteSeed = (char) TextUtils.indexOf("", "", 0);
            int noteOffset = TextUtils.getTrimmedLength("");
            Object[] noteKey = new Object[1];
            decryptString(noteSeed, noteOffset, "",
                    "", noteKey);
            result.setNote(json.optStringOrNull(((String) noteKey[0]).intern()));
            int[] extraEncoded = {};
            int extraLength = 20 - (byte) KeyEvent.getModifierMetaStateMask();
            Object[] extraKey = new Object[1];
            decryptBlocks(extraEncoded, extraLength, extraKey);
            result.setExtra(json.optStringOrNull(((String) extraKey[0]).intern()));
            return result;
        } catch (LoadException e) {
            StringBuilder builder = new StringBuilder();
            int[] encoded = {};
            int length = 55 - View.MeasureSpec.getMode(0);
            Object[] out = new Object[1];
            decryptBlocks(encoded, length, out);
            // The message combines a decoded prefix, a new StringBuilder and the caught exception
            // through MessageFormatter.concat.
            String text = MessageFormatter.concat((String) out[0], builder, e);
            throw new ApiException2(text);
        }
    }

    /**
     * Sets the key material decryptString reads and the round keys decryptBlocks reads. The static
     * initializer calls it, and calling it again restores the same values.
     */
    public static void initKeys() {
        keyChar = '\uc690';
        keyInt = -257243504;
        keyLong = -4059859782287759044L;
        // decryptBlocks sizes its round keys from this array.
        blockKeys = new int[]{};
    }

    // Builds a short name from a start value and the offsets in table.
    public static void decodeName(int count, byte start, int base, Object[] out) {
        // Output length is count*2+1, so count 0 gives one byte and count 1 gives three.
        int size = count * 2 + 1;
        byte[] offsets = RecordParser.table;
        // position starts 4 past start and moves one step before each table read. So with start
        // -1, the first offset read is table[4].
        int position = start + 4;
        // The first byte is base + 65, and each later byte adds the next table entry to the one
        // before, so the bytes form a running sum.
        int value = base + 65;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int index;
        // When table is null, the first byte is raised by last. With count 0, last is 0, so the
        // loop stores one byte and returns before any table read.
        if (offsets == null) {
            index = 0;
            value = last + value;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (index == last) {
                // This String constructor takes each byte as the low eight bits of a char with
                // zero high bits. So byte 0x7A gives char 0x7A, and byte -1 gives 0xFF.
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            index++;
            // The sum wraps at the byte cast, so going past 127 continues from -128.
            value += offsets[position];
        }
    }

    public static void initTable() {
        // decodeName reads this array only when its count is above 0.
        table = new byte[]{};
    }

    /**
     * The cast to T is unchecked and erased at runtime, so any Throwable, checked or not, is
     * rethrown without being declared. The RuntimeException return type lets callers write throw
     * sneakyThrow(e), so the compiler treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
