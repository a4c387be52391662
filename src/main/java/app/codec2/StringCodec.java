package app.codec2;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.device.AppUtils;
import app.device.ErrorReporter;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import crypto.block.BlockCipher;

import reflect.ReflectionCache;

import text.MessageFormatter;

public final class StringCodec {

    public static int[] keyTable;
    public static byte[] dataTable;

    // Rolling state counters updated throughout this class
    public static int sequence;
    public static int index;
    public static int cursor;
    public static int offset;

    static {
        initDataTable();
        sequence = 0;
        index = 1;
        cursor = 0;
        offset = 1;

        initKeyTable();
        // Platform calls like this one return fixed values here, such as -1 for an unknown image
        // format. Lengths computed from them are therefore constant: for example, 3 - (-1) gives
        // 4.
        ImageFormat.getBitsPerPixel(0);
        int next = offset + 95;
        cursor = next % 128;
    }

    /**
     * Keeps the last four chars. A string of exactly four chars is returned as it is, while a
     * shorter one is reported and replaced by "".
     */
    public static String lastFourChars(String str) {
        int current = offset;
        int next = current + 3;
        cursor = next % 128;
        if (str != null) {
            int step = AppUtils.stateB + 41;
            AppUtils.stateA = step % 128;
            int len = str.length();
            if (len != 4) {
                if (len > 4) {
                    str = str.substring(len - 4);
                    int step2 = AppUtils.stateB + 125;
                    AppUtils.stateA = step2 % 128;
                    if (step2 % 2 == 0) {
                        // Deliberate ArithmeticException on this branch
                        int trap = 26 / 0;
                    }
                } else {
                    ErrorReporter.reportError();
                    str = "";
                }
            }
            int step3 = offset + 49;
            cursor = step3 % 128;
            if (step3 % 2 != 0) {
                // Deliberate ArithmeticException on this branch
                int trap = 45 / 0;
                return str;
            }
            return str;
        }

        current += 99;
        cursor = current % 128;
        if (current % 2 == 0) {
            return null;
        }
        throw null;
    }

    /**
     * An empty array returns true, and the loop stops at the first byte that fails.
     */
    public static boolean checkBytes(byte[] data) {
        int next = offset + 109;
        cursor = next % 128;
        for (int i = 0; i < data.length; i++) {
            if (!isNonLetterByte(data[i])) {
                return false;
            }
            int step = offset + 43;
            cursor = step % 128;
        }
        return true;
    }

    public static byte[] combineBytes(byte[] a, byte[] b) {
        int next = cursor + 89;
        offset = next % 128;
        if (next % 2 != 0) {
            int length = a.length;
            if (b.length == length) {
                byte[] result = new byte[length];
                int i = 0;
                while (i < length) {
                    int step = cursor + 79;
                    offset = step % 128;
                    if (step % 2 == 0) {
                        result[i] = (byte) (a[i] | b[i]);
                        i += 87;
                        continue;
                    }
                    result[i] = (byte) (a[i] ^ b[i]);
                    i++;
                }
                return result;
            }

            int[] seq = {-255868254, 1848356723, 1772643277, 1991648330, 38120328, 2081213600, 1032943063, 267632203,
                    -486302650, -545667893, -389119439, 192755246, 940158890, 1815667526, -1936423322, 206941511,
                    -413376637, 1676745715, 684890660, -1716035323, 1013447760, -1067079449};
            int len = 41 - View.resolveSize(0, 0);
            Object[] strBuf = new Object[1];
            decryptToString(seq, len, strBuf);
            throw new RuntimeException(((String) strBuf[0]).intern());
        }
        throw null;
    }

    /**
     * Null bytes give an empty string, and a null separator is treated as empty. The separator
     * goes only between elements, never after the last.
     */
    public static String formatBytesWithSeparator(byte[] bytes, String separator) {
        if (bytes == null) {
            int next = cursor + 51;
            offset = next % 128;
            return "";
        }
        if (separator == null) {
            int next = offset + 103;
            cursor = next % 128;
            separator = "";
        }

        StringBuilder result = new StringBuilder();
        int n = bytes.length;
        int i = 0;
        while (i < n) {
            int next = offset + 63;
            cursor = next % 128;
            int[] seq = {-413355628, 1506240179};
            // getPackedPositionChild(0L) is -1, so len is 4. This pattern and length are the same
            // ones isNonLetterByte uses.
            int len = ExpandableListView.getPackedPositionChild(0L) + 5;
            Object[] strBuf = new Object[1];
            decryptToString(seq, len, strBuf);
            result.append(String.format(((String) strBuf[0]).intern(), Byte.valueOf(bytes[i])));
            if (++i < n) {
                result.append(separator);
            }
        }

        String text = result.toString();
        int next = cursor + 33;
        offset = next % 128;
        return text;
    }

    /**
     * An empty prefix matches any data, and a prefix longer than data does not match.
     */
    public static boolean matchesPrefix(byte[] data, byte[] prefix) {
        int next = cursor + 13;
        int state = next % 128;
        offset = state;
        if (next % 2 != 0) {
            if (prefix.length <= data.length) {
                byte[] slice = new byte[prefix.length];
                System.arraycopy(data, 0, slice, 0, prefix.length);
                return Arrays.equals(slice, prefix);
            }
            state += 15;
            int value = cursor = state % 128;
            int step = value + 105;
            offset = step % 128;
            if (step % 2 != 0) {
                return false;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Each pair of hex digits becomes one byte, high digit first. For example, "1A" gives 0x1A.
     * Null, empty or malformed input ends in an IllegalArgumentException with a decoded message.
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString != null) {
            int next = cursor + 107;
            offset = next % 128;
            if (hexString.length() != 0) {
                int step = offset + 55;
                cursor = step % 128;
                if (step % 2 != 0 ? hexString.length() - 4 == 0 : hexString.length() % 2 == 0) {
                    int length = hexString.length();
                    byte[] bytes = new byte[length / 2];
                    int i = 0;
                    while (i < length) {
                        int high = hexDigitValue(hexString.charAt(i));
                        // Reading charAt(i + 1) relies on the even-length check above.
                        int low = hexDigitValue(hexString.charAt(i + 1));
                        if (high != -1 && low != -1) {
                            bytes[i / 2] = (byte) ((high << 4) + low);
                            i += 2;
                            continue;
                        }
                        StringBuilder builder = new StringBuilder();
                        int[] seq = {1136486918, -1257224628, 861416917, 1570345525, 937606668, 782360557, 582030636,
                                -68999377, 715001989, 856663168, -890393932, 288232838, -1421685619, -1721681477,
                                -1078686093, -565685419, 904836286, 1228674872, -7857379, 1172345340};
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int len = 38 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                        Object[] strBuf = new Object[1];
                        decryptToString(seq, len, strBuf);
                        throw new IllegalArgumentException(MessageFormatter.concat((String) strBuf[0], builder, hexString));
                    }
                    return bytes;
                }
            }
        }

        // This message is decoded with the same data as the length error in parseHexByte, so the
        // two methods report alike.
        StringBuilder builder = new StringBuilder();
        int[] seq = {1136486918, -1257224628, 861416917, 1570345525, -4286090, -1513069492, -1205610923, 1882196728,
                1880433747, 1736259979, 2125305604, -1567583280, 524780326, -1874337268, 1191507971, -1094493161,
                -1052323804, 1696338740, -1971871812, -1113516776};
        int len = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 39;
        Object[] strBuf = new Object[1];
        decryptToString(seq, len, strBuf);
        throw new IllegalArgumentException(MessageFormatter.concat((String) strBuf[0], builder, hexString));
    }

    /**
     * Null or empty data formats to "", which is rejected before BigDecimal parsing.
     */
    public static BigDecimal toBigDecimal(byte[] data) {
        int next = offset + 53;
        cursor = next % 128;
        if (next % 2 == 0) {
            String value = bytesToString(data);
            if ("".equals(value)) {
                throw new NumberFormatException();
            }
            BigDecimal result = new BigDecimal(value);
            int step = offset + 51;
            cursor = step % 128;
            return result;
        }
        bytesToString(data);
        throw null;
    }

    /**
     * Formats the byte with the same pattern as formatBytesWithSeparator and is true when the
     * result has no letter.
     */
    public static boolean isNonLetterByte(byte b) {
        int next = cursor + 75;
        offset = next % 128;
        int[] seq = {-413355628, 1506240179};
        int len = 3 - ImageFormat.getBitsPerPixel(0);
        Object[] strBuf = new Object[1];
        decryptToString(seq, len, strBuf);
        char[] chars = String.format(((String) strBuf[0]).intern(), Byte.valueOf(b)).toCharArray();
        for (int i = 0, charCount = chars.length; i < charCount; i++) {
            if (Character.isLetter(chars[i])) {
                int step = offset + 49;
                cursor = step % 128;
                return step % 2 != 0;
            }
        }

        return true;
    }

    /**
     * Both arrays must have the same length; otherwise an IllegalArgumentException with a decoded
     * message is thrown.
     */
    public static byte[] orArrays(byte[] a, byte[] b) {
        int next = offset + 105;
        cursor = next % 128;
        if (next % 2 == 0) {
            int length = a.length;
            if (length == b.length) {
                byte[] result = new byte[length];
                for (int i = 0; i < length; i++) {
                    int step = offset + 121;
                    cursor = step % 128;
                    result[i] = (byte) (a[i] | b[i]);
                }
                return result;
            }

            int[] seq = {-1566236702, -1384910239, -221301227, 1383932639, 1904810888, -1131548838, 696711119, 424600580,
                    628259701, 391203419, 321136542, 797342512, 1604745441, 296619734, 709927420, -657062816,
                    2141432170, 1248548053, -183602628, -1164469144, -2120727790, -1661977532, 838206452, -1623069013,
                    -602892482, 290115236, 1032943063, 267632203, -486302650, -545667893};
            int len = (android.os.Process.myPid() >> 22) + 60;
            Object[] strBuf = new Object[1];
            decryptToString(seq, len, strBuf);
            throw new IllegalArgumentException(((String) strBuf[0]).intern());
        }
        throw null;
    }

    /**
     * Parses exactly two hex digits into one byte. For example, "FF" gives (byte) -1.
     */
    public static byte parseHexByte(String input) {
        int next = cursor + 15;
        offset = next % 128;
        if (next % 2 == 0 ? input.length() == 4 : input.length() == 2) {
            int high = hexDigitValue(input.charAt(0));
            int low = hexDigitValue(input.charAt(1));
            if (high != -1) {
                int step = offset + 109;
                cursor = step % 128;
                if (low != -1) {
                    return (byte) ((high << 4) + low);
                }
            }

            StringBuilder builder = new StringBuilder();
            int[] seq = {1136486918, -1257224628, 861416917, 1570345525, 937606668, 782360557, 582030636, -68999377,
                    715001989, 856663168, -890393932, 288232838, -1421685619, -1721681477, -1078686093, -565685419,
                    904836286, 1228674872, -7857379, 1172345340};
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // After boot elapsedRealtime is positive, so len is 38, the same length hexToBytes
            // uses for this message.
            int len = 39 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            Object[] strBuf = new Object[1];
            decryptToString(seq, len, strBuf);
            throw new IllegalArgumentException(MessageFormatter.concat((String) strBuf[0], builder, input));
        }

        StringBuilder builder = new StringBuilder();
        int[] seq = {1136486918, -1257224628, 861416917, 1570345525, -4286090, -1513069492, -1205610923, 1882196728,
                1880433747, 1736259979, 2125305604, -1567583280, 524780326, -1874337268, 1191507971, -1094493161,
                -1052323804, 1696338740, -1971871812, -1113516776};
        int len = 38 - ImageFormat.getBitsPerPixel(0);
        Object[] strBuf = new Object[1];
        decryptToString(seq, len, strBuf);
        throw new IllegalArgumentException(MessageFormatter.concat((String) strBuf[0], builder, input));
    }

    /**
     * Compares arrays by content rather than by reference and returns the first match, or -1 when
     * none matches.
     */
    public static int indexOfArray(List<int[]> list, int[] target) {
        for (int i = 0; i < list.size(); i++) {
            int next = offset + 85;
            cursor = next % 128;
            int[] item = list.get(i);
            if (Arrays.equals(item, target)) {
                int step = offset + 115;
                cursor = step % 128;
                if (step % 2 != 0) {
                    // Deliberate ArithmeticException on this branch
                    int trap = 35 / 0;
                    return i;
                }
                return i;
            }
        }
        return -1;
    }

    /**
     * month is 1-based while Calendar months are 0-based. Day 1 is set first, so getActualMaximum
     * measures the target month; for example, month 2 of a leap year ends on day 29.
     */
    public static String formatMonthHeader(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.getTime();

        // The pattern is decoded from 4 ints, which give 8 chars, of which 6 are kept because
        // Color.argb(0, 0, 0, 0) is 0.
        int[] seq = {911207356, -1940786037, 1920608502, 791332822};
        int len = 6 - Color.argb(0, 0, 0, 0);
        Object[] strBuf = new Object[1];
        decryptToString(seq, len, strBuf);
        String pattern = ((String) strBuf[0]).intern();
        // Locale.ENGLISH keeps month names the same whatever the device locale.
        String formatted = new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime());
        int next = offset + 49;
        cursor = next % 128;
        return formatted;
    }

    /**
     * Inputs of unequal length are rejected with a decoded message rather than truncated.
     */
    public static byte[] andArrays(byte[] a, byte[] b) {
        int next = offset + 23;
        cursor = next % 128;
        if (next % 2 != 0) {
            int lengthA = a.length;
            int lengthB = b.length;
            // Deliberate ArithmeticException on this branch
            int trap = 28 / 0;
        }
        int length = a.length;
        if (length == b.length) {
            byte[] result = new byte[length];
            for (int i = 0; i < length; i++) {
                int step = offset + 101;
                cursor = step % 128;
                result[i] = (byte) (a[i] & b[i]);
            }
            return result;
        }

        int[] seq = {-1735051052, 1625732219, 2125305604, -1567583280, 1812560527, 248137112, -1783615671, -1566423823,
                -858492346, 1537934663, 718346180, 467895539, -393307886, 1606516301, 1555702287, 857336996, 464677000,
                -235980880, -1134473613, 1562085461, -1835118141, 1208404926, -548724090, -1506069731, -1307444032,
                313554607, 655201041, -1922390814, -219458512, -1824181019, 1013447760, -1067079449};
        int len = (ViewConfiguration.getLongPressTimeout() >> 16) + 61;
        Object[] strBuf = new Object[1];
        decryptToString(seq, len, strBuf);
        throw new IllegalArgumentException(((String) strBuf[0]).intern());
    }

    /**
     * Maps '0'-'9' to 0-9 and 'A'-'F' to 10-15. Characters below '0' or outside the hex letter
     * ranges return -1.
     */
    public static int hexDigitValue(char c) {
        int next = cursor + 95;
        int state = next % 128;
        offset = state;
        if ('0' <= c) {
            int step = state + 69;
            cursor = step % 128;
            if (c <= '9') {
                return c - 48;
            }
        }
        if ('A' <= c) {
            state += 115;
            cursor = state % 128;
            if (c <= 'F') {
                return c - 65 + 10;
            }
        }
        if ('a' <= c) {
            int current = cursor;
            int step = current + 61;
            offset = step % 128;
            if (c <= 'f') {
                current += 59;
                offset = current % 128;
                return current % 2 == 0 ? c * 10 - 7 : c - 97 + 10;
            }
        }
        return -1;
    }

    /**
     * Reads the first four bytes big-endian, and any later bytes are ignored. For example, {0x01,
     * 0x02, 0x03, 0x04} gives 0x01020304, since byte 0 shifts by (3 - 0) << 3 = 24. Arrays shorter
     * than four bytes throw.
     */
    public static int bytesToInt(byte[] b) {
        int next = offset + 63;
        cursor = next % 128;
        int value = 0;
        for (int i = 0; i < 4; i++) {
            // The & 0xFF stops negative bytes from sign-extending into the higher bytes.
            value += (b[i] & 0xFF) << (3 - i << 3);
        }

        int step = offset + 1;
        cursor = step % 128;
        return value;
    }

    /**
     * Decodes a packed array into a string of the requested length. Each int carries two 16-bit
     * chars, so every block reads input[position] and input[position + 1], and the output buffer
     * holds input.length * 2 chars. For example, 20 ints give 40 chars, of which only the first
     * length are kept.
     */
    public static void decryptToString(int[] input, int length, Object[] output) {
        try {
            BlockCipher cipher = new BlockCipher();
            char[] t = new char[4];
            char[] output_ = new char[input.length * 2];
            int[] decodedKeyTable = keyTable;
            Integer keyMethodId = 1221114574;

            if (decodedKeyTable != null) {
                int next = index + 41;
                sequence = next % 128;
                int tableLength = decodedKeyTable.length;
                int[] tempKey = new int[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    int entry = decodedKeyTable[i];
                    int decoded;
                    try {
                        Object[] objArray = {entry};
                        HashMap cache = ReflectionCache.cache;
                        Object m = cache.get(keyMethodId);
                        if (m == null) {
                            m = ((Class) ReflectionCache.findClass((char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                    -16777205 - Color.rgb(0, 0, 0), Gravity.getAbsoluteGravity(0, 0) + 625))
                                    .getMethod("r", int.class);
                            cache.put(keyMethodId, m);
                        }
                        // The lookup runs through reflection, and the Method is cached in
                        // ReflectionCache.cache under keyMethodId. The second key pass below uses
                        // the same id, so it reuses whatever this pass stored.
                        decoded = (Integer) ((Method) m).invoke(null, objArray);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    tempKey[i] = decoded;
                }
                decodedKeyTable = tempKey;
            }

            // The first decoded table is only used for its length, which matches keyTable.length.
            int key = decodedKeyTable.length;
            int[] key_ = new int[key];
            int[] keyTable_ = keyTable;
            if (keyTable_ != null) {
                int next = sequence + 35;
                index = next % 128;
                int tableLength = keyTable_.length;
                int[] obfuscatedKey = new int[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    int entry = keyTable_[i];
                    int decoded;
                    try {
                        Object[] objArray2 = {entry};
                        HashMap cache = ReflectionCache.cache;
                        Object m2 = cache.get(keyMethodId);
                        if (m2 == null) {
                            char c2 = (char) TextUtils.getCapsMode("", 0, 0);
                            int i6 = ExpandableListView.getPackedPositionType(0L) + 11;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            m2 = ((Class) ReflectionCache.findClass(c2, i6,
                                    626 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                    .getMethod("r", int.class);
                            cache.put(keyMethodId, m2);
                        }
                        decoded = (Integer) ((Method) m2).invoke(null, objArray2);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    obfuscatedKey[i] = decoded;
                }
                keyTable_ = obfuscatedKey;
            }
            // key_ receives the entries of the second decoding pass, not of decodedKeyTable.
            System.arraycopy(keyTable_, 0, key_, 0, key);

            cipher.position = 0;
            while (cipher.position < input.length) {
                int position = cipher.position;
                t[0] = (char) (input[position] >> 16);
                t[1] = (char) input[position];
                position++;
                t[2] = (char) (input[position] >> 16);
                t[3] = (char) input[position];
                cipher.left = (t[0] << 16) + t[1];
                cipher.right = (t[2] << 16) + t[3];
                BlockCipher.expandKey(key_);

                // This is a Feistel-style loop. Each of the 16 rounds mixes left with key_[i],
                // derives the new right half through the cached method, and moves the old right
                // half into left. The key must therefore hold at least 18 entries, because
                // key_[16] and key_[17] are used after the loop.
                for (int i = 0; i < 16; i++) {
                    int next = index + 123;
                    sequence = next % 128;

                    int step = BlockCipher.step(cipher.left ^= key_[i]);
                    int finalStep;

                    try {
                        Object[] newInstance = new Object[4];
                        newInstance[3] = cipher;
                        newInstance[2] = cipher;
                        newInstance[1] = step;
                        newInstance[0] = cipher;
                        HashMap cache = ReflectionCache.cache;
                        Object m6 = cache.get(594726277);
                        if (m6 == null) {
                            char c = (char) (30194 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            float fraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class cls11 = (Class) ReflectionCache.findClass(c,
                                    12 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                    503 - (fraction2 > 0.0F ? 1 : fraction2 == 0.0F ? 0 : -1));
                            byte first = dataTable[0];
                            byte second = first;
                            Object[] methodName = new Object[1];
                            decodeMethodName(first, second, second, methodName);
                            m6 = cls11.getMethod((String) methodName[0], Object.class, int.class, Object.class, Object.class);
                            cache.put(594726277, m6);
                        }
                        finalStep = (Integer) ((Method) m6).invoke(null, newInstance);
                    } catch (Throwable th2) {
                        Throwable cause2 = th2.getCause();
                        if (cause2 != null) {
                            throw cause2;
                        }
                        throw th2;
                    }
                    cipher.left = cipher.right;
                    cipher.right = finalStep;
                    int after = index + 73;
                    sequence = after % 128;
                }
                // Undoes the last round's swap, then folds in the two key entries that the rounds
                // do not use.
                int swap = cipher.left;
                cipher.left = cipher.right;
                cipher.right = swap;
                int swap2 = cipher.left;
                cipher.right ^= key_[16];
                cipher.left = swap2 ^ key_[17];

                t[0] = (char) (cipher.left >>> 16);
                t[1] = (char) cipher.left;
                t[2] = (char) (cipher.right >>> 16);
                t[3] = (char) cipher.right;
                BlockCipher.expandKey(key_);

                // Writes four chars at cipher.position * 2. The block position is only ever
                // advanced by the method invoked below, so output placement depends on that call.
                output_[cipher.position * 2 + 0] = t[0];
                output_[cipher.position * 2 + 1] = t[1];
                output_[cipher.position * 2 + 2] = t[2];
                output_[cipher.position * 2 + 3] = t[3];

                // The loop condition depends on this call; without it cipher.position never moves.
                try {
                    Object[] objArray6 = {cipher, cipher};
                    HashMap cache = ReflectionCache.cache;
                    Object m8 = cache.get(1425616868);
                    if (m8 == null) {
                        char c = (char) (-1 - android.os.Process.getGidForName(""));
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class cls16 = (Class) ReflectionCache.findClass(c,
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 18,
                                (ViewConfiguration.getTouchSlop() >> 8) + 168);
                        byte[] table = dataTable;
                        byte first = table[0];
                        byte third = table[0];
                        Object[] methodName = new Object[1];
                        decodeMethodName(first, (byte) (first + 1), third, methodName);
                        m8 = cls16.getMethod((String) methodName[0], Object.class, Object.class);
                        cache.put(1425616868, m8);
                    }
                    ((Method) m8).invoke(null, objArray6);
                } catch (Throwable th3) {
                    Throwable cause3 = th3.getCause();
                    if (cause3 != null) {
                        throw cause3;
                    }
                    throw th3;
                }
            }
            // Only the first length chars become the result; this truncation is why callers pass a
            // length smaller than input.length * 2.
            output[0] = new String(output_, 0, length);
        } catch (Throwable thrown) {
            // Lets checked throwables from the reflective calls leave the method without declaring
            // them.
            throw sneakyThrow(thrown);
        }
    }

    public static void initKeyTable() {
        keyTable = new int[]{2041646793, -92678281, -1436116620, 958059060, -1271089221, -856664059, -1009078371, -1201170705,
                -243718827, 1886725940, -1766703926, -1936161447, -990456687, -428152946, 1754319618, 1720666955,
                -447326250, 887562417};
    }

    /**
     * Concatenates the formatted bytes with no separator.
     */
    public static String bytesToString(byte[] data) {
        int next = offset + 39;
        cursor = next % 128;
        if (next % 2 == 0) {
            return formatBytesWithSeparator(data, "");
        }
        formatBytesWithSeparator(data, "");
        throw null;
    }

    /**
     * Checks whether the last two bytes are 0x90 and 0x00.
     */
    public static boolean hasTrailerMarker(byte[] data) {
        int next = cursor + 47;
        offset = next % 128;
        if (next % 2 != 0) {
            return endsWithMarker(data, (byte) -112, (byte) 0);
        }
        endsWithMarker(data, (byte) -112, (byte) 0);
        throw null;
    }

    public static boolean endsWithMarker(byte[] data, byte... marker) {
        if (marker.length == 1) {
            int next = offset + 119;
            cursor = next % 128;
            if (data[data.length - 2] == marker[0]) {
                int step = offset + 31;
                cursor = step % 128;
                return true;
            }
        }

        // data needs at least two bytes; shorter arrays throw.
        if (data[data.length - 2] != marker[0] || data[data.length - 1] != marker[1]) {
            int next = offset + 51;
            cursor = next % 128;
            return false;
        }

        int next = offset + 31;
        cursor = next % 128;
        return true;
    }

    // Builds a string from a seed value, stepping back by successive entries of dataTable
    public static void decodeMethodName(short start, short base, int count, Object[] output) {
        int length = count * 4 + 1;
        int value = base * 2 + 113;
        int position = start * 3 + 5;
        byte[] table = dataTable;
        byte[] chars = new byte[length];
        int last = length - 1;
        int i = 0;
        if (table == null) {
            value = value - position;
            position++;
        }
        while (true) {
            chars[i] = (byte) value;
            if (i == last) {
                // This String constructor takes the high byte as 0, so each byte becomes the char
                // with that low byte.
                output[0] = new String(chars, 0);
                return;
            }
            i++;
            byte delta = table[position];
            position++;
            value = value - delta;
        }
    }

    public static void initDataTable() {
        dataTable = new byte[]{0, -128, 58, -118, -96};
    }

    /**
     * The cast to T is erased at runtime, so any Throwable is rethrown unchanged. The
     * RuntimeException return type only lets callers write "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
