/*
 * Parses date strings of the form year, month, day into java.util.Date values. Dashes between the
 * date fields are optional, and the date may be followed by a 'T' time part with hours, minutes,
 * optional seconds and fraction, and a zone suffix. parseDate walks the string left to right with
 * a running index, uses parseDigits for each fixed-width numeric field and matchesCharAt to step
 * over optional separators, then fills a non-lenient GregorianCalendar. Error messages and the id
 * behind UTC are built at run time by decryptPairs and decryptBlocks, which look up helper methods
 * by reflection once and keep them in ReflectionCache.methodCache. Both decoders read static key
 * material that the static initializer installs before its first decode, so that order must hold.
 */
package dateparse;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import text.MessageFormatter;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

import cipher.BlockCipher;
import cipher.CharCursor;
import reflect.ReflectionCache;

/**
 * Holds only static members; parseDate reads UTC, so the static initializer must finish before any
 * date can be parsed.
 */
public final class Iso8601Parser {
    /**
     * Keys for decryptPairs, all four assigned in initCipherKeys: the two mix keys are XORed with
     * a fixed long and cut to 16 bits when each round's mixed value is built, while the two round
     * keys go straight to the reflective round helper.
     */
    public static char secondMixKey;
    public static char secondRoundKey;
    public static char firstMixKey;
    public static char firstRoundKey;
    /**
     * Encoded round keys for decryptBlocks, set by initCipherKeys; when non-null, each entry is
     * passed through a reflective helper before use, and entries 16 and 17 are read for the
     * closing step of every block, so the decoded array needs at least 18 entries whenever a block
     * is decoded.
     */
    public static int[] subkeys;
    /**
     * Difference table read by decodeMethodName to rebuild reflective method names; decryptPairs
     * derives its name arguments from this array's length, so changing its size changes which name
     * is built.
     */
    public static byte[] methodNameBytes = null;
    /**
     * Rolling counters the methods update as they run; every update takes a sum modulo 128, so
     * with the non-negative starting values they stay in 0..127, and their parity chooses between
     * the branches guarded by step % 2.
     */
    public static int stringCounterA;
    public static int stringCounterB;
    public static int parseCounterA;
    public static int parseCounterB;
    /**
     * Zone used for a 'Z' suffix and for the two offset strings that parseDate treats as equal to
     * it; its id is decoded once in the static initializer.
     */
    public static final TimeZone UTC;

    static {
        // Both init calls come first because decryptBlocks below reads subkeys and, through
        // decodeMethodName, methodNameBytes; decoding before them would meet null arrays.
        initEncodedBytes();
        // The counters are set to fixed starting values before any decode step reads or updates
        // them.
        stringCounterA = 0;
        stringCounterB = 1;
        parseCounterA = 0;
        parseCounterB = 1;
        initCipherKeys();
        ViewConfiguration.getScrollBarFadeDuration();
        int[] encodedName = {-1185752087, -256953690};
        // decryptBlocks cuts the decoded id to nameLength characters; the result is interned and
        // then resolved by TimeZone.getTimeZone into the shared UTC zone.
        int nameLength = ExpandableListView.getPackedPositionChild(0L) + 4;
        Object[] decoded = new Object[1];
        decryptBlocks(encodedName, nameLength, decoded);
        UTC = TimeZone.getTimeZone(((String) decoded[0]).intern());
        int step = parseCounterB + 107;
        parseCounterA = step % 128;
        if ((step % 2 != 0 ? 96 : 53) == 96) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Parses the decimal digits of s from beginIndex inclusive to endIndex exclusive. Indices are
     * checked first: a negative beginIndex, an endIndex past the end or a reversed range throws
     * NumberFormatException carrying the whole string, and an empty range returns 0.
     */
    public static int parseDigits(String s, int beginIndex, int endIndex) {
        if ((beginIndex >= 0 ? 61 : 97) == 61) {
            int step = parseCounterA + 89;
            parseCounterB = step % 128;
            int parity = step % 2;
            if (endIndex <= s.length() && beginIndex <= endIndex) {
                int i;
                int result;
                // The first digit is read before the loop so that result starts at its negated
                // value; a non-digit there throws NumberFormatException with a decoded prefix
                // followed by the offending range.
                if (beginIndex < endIndex) {
                    i = beginIndex + 1;
                    // Character.digit with radix 10 also accepts Unicode decimal digits from other
                    // scripts and returns -1 for any other character, which the check below turns
                    // into an exception.
                    int digit = Character.digit(s.charAt(beginIndex), 10);
                    if (digit < 0) {
                        StringBuilder builder = new StringBuilder();
                        int messageLength = 16 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        Object[] decoded = new Object[1];
                        decryptPairs("",
                                messageLength, decoded);
                        String message = builder.append(((String) decoded[0]).intern()).append(s.substring(beginIndex, endIndex)).toString();
                        throw new NumberFormatException(message);
                    }
                    // digits are accumulated as a negative value
                    result = -digit;
                } else {
                    i = beginIndex;
                    result = 0;
                }
                // Each pass folds one more digit in as result * 10 - digit, and the loop returns
                // the negation once i reaches endIndex; for "2024" over 0..4, result goes -2, -20,
                // -202, -2024 and 2024 is returned.
                while (true) {
                    if ((i < endIndex ? 0 : 1) != 0) {
                        return -result;
                    }
                    int loopStep = parseCounterB + 89;
                    parseCounterA = loopStep % 128;
                    int next;
                    int digit;
                    if (loopStep % 2 != 0) {
                        next = i + 95;
                        digit = Character.digit(s.charAt(i), 123);
                        if (digit < 0) {
                            break;
                        }
                    } else {
                        next = i + 1;
                        digit = Character.digit(s.charAt(i), 10);
                        if (digit < 0) {
                            break;
                        }
                    }
                    result = result * 10 - digit;
                    i = next;
                }
                // Reached only through a break on a non-digit inside the range; the message
                // repeats the decoded prefix and the whole range, not just the bad character.
                StringBuilder builder = new StringBuilder();
                int messageLength = 16 - KeyEvent.normalizeMetaState(0);
                Object[] decoded = new Object[1];
                decryptPairs("",
                        messageLength, decoded);
                String message = builder.append(((String) decoded[0]).intern()).append(s.substring(beginIndex, endIndex)).toString();
                throw new NumberFormatException(message);
            }
        }
        // Any out-of-range index ends here with the full input as the message.
        throw new NumberFormatException(s);
    }

    /**
     * Reads fields at fixed widths with a moving cursor: four year digits at 0..4, then two digits
     * each for month and day, each optionally preceded by '-'. For "2024-03-15" the dashes at 4
     * and 7 give monthStart 5, dayStart 8 and pos 10; for "20240315" they give 4, 6 and 8.
     */
    public static Date parseDate(String isoDate) {
        int year = parseDigits(isoDate, 0, 4);
        int monthStart;
        if (matchesCharAt(isoDate, 4, '-')) {
            monthStart = 5;
        } else {
            monthStart = 4;
        }
        int dayStart = monthStart + 2;
        int month = parseDigits(isoDate, monthStart, dayStart);
        if (matchesCharAt(isoDate, dayStart, '-')) {
            int step = parseCounterB + 1;
            parseCounterA = step % 128;
            int parity = step % 2;
            dayStart++;
        }
        int pos = dayStart + 2;
        int day = parseDigits(isoDate, dayStart, pos);
        boolean hasT = matchesCharAt(isoDate, pos, 'T');
        if (!hasT) {
            int step = parseCounterA + 27;
            parseCounterB = step % 128;
            if ((step % 2 == 0 ? 0 : 1) != 1) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // With no 'T' and nothing after the day, the result is midnight of that date in the
            // default zone, because the GregorianCalendar(int, int, int) constructor uses the
            // default time zone.
            if (isoDate.length() <= pos) {
                return new GregorianCalendar(year, month - 1, day).getTime();
            }
        }
        int hour;
        int index;
        int minutes;
        int seconds;
        int milliseconds;
        // With 'T', the cursor steps past it and reads two hour digits, an optional ':', two
        // minute digits and another optional ':'; "T10:30:45" and "T103045" both give hour 10 and
        // minute 30.
        if (hasT) {
            int step = parseCounterB + 1;
            parseCounterA = step % 128;
            int parity = step % 2;
            pos++;
            int minuteStart = pos + 2;
            hour = parseDigits(isoDate, pos, minuteStart);
            if (matchesCharAt(isoDate, minuteStart, ':')) {
                int colonStep = parseCounterA + 45;
                parseCounterB = colonStep % 128;
                int colonParity = colonStep % 2;
                minuteStart++;
            }
            index = minuteStart + 2;
            minutes = parseDigits(isoDate, minuteStart, index);
            if (!!matchesCharAt(isoDate, index, ':')) {
                int secondsColonStep = parseCounterB + 21;
                parseCounterA = secondsColonStep % 128;
                if (secondsColonStep % 2 != 0) {
                    index += 83;
                } else {
                    index++;
                }
            }
            // Seconds are read only when something follows the minutes and it is not a zone sign;
            // "T10:30Z" leaves seconds and milliseconds at zero with index on the 'Z'.
            if ((isoDate.length() > index ? 1 : 0) != 0) {
                int lengthStep = parseCounterA + 37;
                parseCounterB = lengthStep % 128;
                int lengthParity = lengthStep % 2;
                char c = isoDate.charAt(index);
                if ((c != 'Z' ? 1 : 0) != 0 && c != '+' && c != '-') {
                    pos = index + 2;
                    seconds = parseDigits(isoDate, index, pos);
                    // leap seconds are clamped to 59
                    if (seconds > 59 && (seconds < 63 ? 39 : 28) == 39) {
                        // Only 60, 61 and 62 are pulled down; larger values pass through and are
                        // rejected later, when the non-lenient calendar computes the time.
                        seconds = 59;
                    }
                    // A '.' after the seconds starts a fraction; without one the cursor stays
                    // right after the seconds and milliseconds are zero.
                    if ((matchesCharAt(isoDate, pos, '.') ? 64 : 84) != 64) {
                        index = pos;
                        milliseconds = 0;
                    } else {
                        int fractionStep = parseCounterB + 3;
                        parseCounterA = fractionStep % 128;
                        int fractionParity = fractionStep % 2;
                        pos++;
                        // pos moves to the first fraction character and the scan starts one past
                        // it, so that first character is not examined here; parseDigits below
                        // rejects it if it is not a digit.
                        index = pos + 1;
                        // The scan stops at the first non-digit, normally a zone sign or 'Z', or
                        // at the end of the string, and leaves index there for zone parsing.
                        while (true) {
                            if ((index < isoDate.length() ? 0 : 1) == 1) {
                                index = isoDate.length();
                                int endStep = parseCounterA + 51;
                                parseCounterB = endStep % 128;
                                int endParity = endStep % 2;
                                break;
                            }
                            int scanStep = parseCounterA + 57;
                            parseCounterB = scanStep % 128;
                            char digitChar;
                            if ((scanStep % 2 == 0 ? 4 : 26) != 26) {
                                digitChar = isoDate.charAt(index);
                                if ((digitChar >= 'Z' ? 70 : 79) == 79) {
                                    break;
                                }
                            } else {
                                digitChar = isoDate.charAt(index);
                                if (digitChar < '0') {
                                    break;
                                }
                            }
                            if (digitChar > '9') {
                                break;
                            }
                            index++;
                        }
                        // only the first three fraction digits are used
                        int fractionEnd = Math.min(index, pos + 3);
                        int fraction = parseDigits(isoDate, pos, fractionEnd);
                        // The fraction is scaled up to milliseconds by 10^(3 - digits used): ".5"
                        // gives 5 × 100 = 500, ".12" gives 12 × 10 = 120, and ".123456" gives 123
                        // × 1 = 123, with extra digits dropped rather than rounded. A '.' at the
                        // very end reads an empty range and gives 0.
                        double scale = Math.pow(10.0, 3 - (fractionEnd - pos));
                        double value = fraction;
                        milliseconds = (int) (scale * value);
                    }
                } else {
                    seconds = 0;
                    milliseconds = 0;
                }
            } else {
                seconds = 0;
                milliseconds = 0;
            }
        } else {
            // A date with no 'T' but with trailing text keeps every time field at zero and goes
            // straight to zone parsing at pos, so "2024-03-15Z" is midnight UTC.
            minutes = 0;
            seconds = 0;
            hour = 0;
            index = pos;
            milliseconds = 0;
        }
        // Any text left after the date or time must be a zone designator. When nothing is left
        // here, a 'T' part was present, because date-only input returned earlier, so the method
        // falls through to the final exception and a time without a zone is rejected.
        if (isoDate.length() > index) {
            char c = isoDate.charAt(index);
            TimeZone tz;
            // 'Z' maps directly to the shared UTC zone.
            if (c == 'Z') {
                int zoneStep = parseCounterA + 63;
                parseCounterB = zoneStep % 128;
                if ((zoneStep % 2 == 0 ? 1 : 0) != 0) {
                    tz = UTC;
                    try {
                        int trap = 32 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    tz = UTC;
                }
            } else {
                // Any character other than 'Z', '+' or '-' is rejected with a message built from a
                // decoded prefix, the character itself and a decoded suffix.
                if ((c != '+' ? 96 : 51) != 51 && c != '-') {
                    StringBuilder builder = new StringBuilder();
                    int prefixLength = 29 - View.resolveSizeAndState(0, 0, 0);
                    Object[] prefix = new Object[1];
                    decryptPairs("",
                            prefixLength, prefix);
                    StringBuilder withChar = builder.append(((String) prefix[0]).intern()).append(c);
                    int[] encodedSuffix = {-1108372661, 1491013667};
                    int suffixLength = -(byte) KeyEvent.getModifierMetaStateMask();
                    Object[] suffix = new Object[1];
                    decryptBlocks(encodedSuffix, suffixLength, suffix);
                    String message = withChar.append(((String) suffix[0]).intern()).toString();
                    throw new IllegalArgumentException(message);
                }
                // The whole remaining string, sign included, is taken as the offset text. It is
                // first compared with two decoded literals, and a match with either one is treated
                // as UTC.
                String tzName = isoDate.substring(index);
                int candidateLength = 5 - KeyEvent.keyCodeFromString("");
                Object[] candidate = new Object[1];
                decryptPairs("", candidateLength, candidate);
                if (!((String) candidate[0]).intern().equals(tzName)) {
                    int offsetStep = parseCounterA + 33;
                    parseCounterB = offsetStep % 128;
                    int offsetParity = offsetStep % 2;
                    int otherLength = TextUtils.lastIndexOf("", '0') + 7;
                    Object[] otherCandidate = new Object[1];
                    decryptPairs("", otherLength, otherCandidate);
                    if (!((String) otherCandidate[0]).intern().equals(tzName)) {
                        StringBuilder builder = new StringBuilder();
                        int[] encodedPrefix = {-1185752087, -256953690};
                        int prefixLength = 3 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        Object[] idPrefix = new Object[1];
                        decryptBlocks(encodedPrefix, prefixLength, idPrefix);
                        // Any other offset becomes a zone id that MessageFormatter.concat builds
                        // from a decoded prefix, the builder and the offset text, and
                        // TimeZone.getTimeZone resolves that id.
                        String zoneId = MessageFormatter.concat((String) idPrefix[0], builder, tzName);
                        tz = TimeZone.getTimeZone(zoneId);
                        // TimeZone.getTimeZone returns GMT for an id it does not understand
                        // instead of failing, so the returned id is checked against the requested
                        // one. A mismatch is accepted only if removing every occurrence of a
                        // decoded separator from the returned id makes the two equal; otherwise an
                        // IllegalArgumentException names both ids.
                        String id = tz.getID();
                        if (!id.equals(zoneId)) {
                            int separatorLength = 1 - (android.os.Process.myPid() >> 22);
                            Object[] separator = new Object[1];
                            decryptPairs("", separatorLength, separator);
                            if (!id.replace(((String) separator[0]).intern(), "").equals(zoneId)) {
                                StringBuilder messageBuilder = new StringBuilder();
                                int[] encodedMessage = {};
                                int messageLength = 33 - Gravity.getAbsoluteGravity(0, 0);
                                Object[] messageStart = new Object[1];
                                decryptBlocks(encodedMessage, messageLength, messageStart);
                                StringBuilder withId = messageBuilder.append(((String) messageStart[0]).intern()).append(zoneId);
                                int middleLength = (android.os.Process.myPid() >> 22) + 20;
                                Object[] middle = new Object[1];
                                decryptPairs("",
                                        middleLength, middle);
                                String message = withId.append(((String) middle[0]).intern()).append(tz.getID()).toString();
                                throw new IllegalArgumentException(message);
                            }
                        }
                    } else {
                        tz = UTC;
                    }
                } else {
                    tz = UTC;
                }
            }
            // The calendar is non-lenient, so getTime throws IllegalArgumentException for
            // out-of-range fields such as month 13, hour 25 or 31 April instead of rolling them
            // over. The numeric fields are Calendar.YEAR (1), MONTH (2), DAY_OF_MONTH (5),
            // HOUR_OF_DAY (11), MINUTE (12), SECOND (13) and MILLISECOND (14).
            Calendar cal2 = new GregorianCalendar(tz);
            cal2.setLenient(false);
            cal2.set(1, year);
            // Calendar months count from zero, so a parsed "03" is stored as 2.
            cal2.set(2, month - 1);
            cal2.set(5, day);
            cal2.set(11, hour);
            cal2.set(12, minutes);
            cal2.set(13, seconds);
            cal2.set(14, milliseconds);
            return cal2.getTime();
        }
        // Reached only when a time part is present but no zone follows it, as in
        // "2024-03-15T10:30".
        int messageLength = 22 - Color.green(0);
        Object[] decoded = new Object[1];
        decryptPairs("",
                messageLength, decoded);
        String message = ((String) decoded[0]).intern();
        throw new IllegalArgumentException(message);
    }

    // Decodes a string stored as character pairs, each run through 16 reflective cipher rounds.
    public static void decryptPairs(String encoded, int length, Object[] out) {
        // Works through encoded two characters at a time from cursor.index, transforms each pair
        // in 16 rounds and writes it back at the same position in result. The output is the first
        // length characters, so length must not exceed the encoded length.
        try {
            int step = stringCounterB + 21;
            stringCounterA = step % 128;
            if ((step % 2 != 0 ? 1 : 0) != 1) {
                char[] source = encoded.toCharArray();
                CharCursor cursor = new CharCursor();
                char[] result = new char[source.length];
                cursor.index = 0;
                char[] pair = new char[2];
                while (true) {
                    int index = cursor.index;
                    if (index < source.length) {
                        pair[0] = source[index];
                        index++;
                        // source[index + 1] is read without a bounds check, so the encoded text
                        // must have an even length.
                        pair[1] = source[index];
                        // sum starts at a fixed value and drops by a fixed step after every round,
                        // so each of the 16 rounds mixes in a different amount.
                        int sum = 58224;
                        for (int round = 0; round < 16; round++) {
                            char right = pair[1];
                            // By Java precedence this is (pair[0] + sum) ^ ((pair[0] << 4) + k),
                            // where k is firstMixKey XORed with the long constant and cast to
                            // char, which keeps only the low 16 bits.
                            int mixed = pair[0] + sum ^ (pair[0] << 4) + (char) (int) (firstMixKey ^ 0x4c446c1c98615feeL);
                            int shifted = pair[0] >>> 5;
                            char key = firstRoundKey;
                            HashMap methodCache;
                            char charValue;
                            try {
                                // The helper receives the right half, the mixed value, the left
                                // half shifted right by five and the round key; its char result
                                // replaces pair[1].
                                Object[] args = new Object[4];
                                args[3] = (int) key;
                                args[2] = shifted;
                                args[1] = mixed;
                                args[0] = (int) right;
                                methodCache = ReflectionCache.methodCache;
                                // The helper is resolved once: on the first miss, its class and
                                // decoded name are used to find the Method, which is stored in the
                                // shared cache under a fixed key that the second half of each
                                // round reads as well.
                                Object method = methodCache.get(1422750166);
                                if (method == null) {
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    char classKey = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                                    int classLength = Color.blue(0) + 10;
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class helperClass = (Class) ReflectionCache.resolveClass(classKey, classLength,
                                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 376);
                                    byte nameBase = (byte) methodNameBytes.length;
                                    byte nameOffset = (byte) (nameBase - 4);
                                    Object[] methodName = new Object[1];
                                    decodeMethodName(nameBase, nameOffset, (byte) nameOffset, methodName);
                                    String name = (String) methodName[0];
                                    Class[] parameterTypes = new Class[4];
                                    Class<Integer> intType = int.class;
                                    parameterTypes[0] = intType;
                                    parameterTypes[1] = intType;
                                    parameterTypes[2] = intType;
                                    parameterTypes[3] = intType;
                                    method = helperClass.getMethod(name, parameterTypes);
                                    methodCache.put(1422750166, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                // Method.invoke wraps the helper's own exception in
                                // InvocationTargetException, so the cause is rethrown when present
                                // and the original failure surfaces.
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            pair[1] = charValue;
                            char left = pair[0];
                            // The second half-round mirrors the first with the new pair[1] as
                            // input and secondMixKey and secondRoundKey as keys; its result
                            // replaces pair[0].
                            int secondMixed = pair[1] + sum ^ (pair[1] << 4) + (char) (int) (secondMixKey ^ 0x4c446c1c98615feeL);
                            int secondShifted = pair[1] >>> 5;
                            char secondKey = secondRoundKey;
                            char secondCharValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) secondKey;
                                args[2] = secondShifted;
                                args[1] = secondMixed;
                                args[0] = (int) left;
                                // Reuses the methodCache reference from the first half of the
                                // round, which has already filled this entry.
                                Object method = methodCache.get(1422750166);
                                if (method == null) {
                                    Class helperClass = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getScrollBarSize() >> 8),
                                            Color.red(0) + 10, 376 - (ViewConfiguration.getLongPressTimeout() >> 16));
                                    byte nameBase = (byte) methodNameBytes.length;
                                    byte nameOffset = (byte) (nameBase - 4);
                                    Object[] methodName = new Object[1];
                                    decodeMethodName(nameBase, nameOffset, (byte) nameOffset, methodName);
                                    String name = (String) methodName[0];
                                    Class[] parameterTypes = new Class[4];
                                    Class<Integer> intType = int.class;
                                    parameterTypes[0] = intType;
                                    parameterTypes[1] = intType;
                                    parameterTypes[2] = intType;
                                    parameterTypes[3] = intType;
                                    method = helperClass.getMethod(name, parameterTypes);
                                    methodCache.put(1422750166, method);
                                }
                                secondCharValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            pair[0] = secondCharValue;
                            sum -= 40503;
                        }
                        // Both transformed characters go back at cursor.index, the position the
                        // pair was read from.
                        int position = cursor.index;
                        result[position] = pair[0];
                        result[position + 1] = pair[1];
                        // Nothing in this method advances cursor.index, so moving on to the next
                        // pair depends on this reflectively invoked helper, which receives the
                        // cursor in both argument slots and is cached under its own key.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            HashMap methodCache = ReflectionCache.methodCache;
                            Object method = methodCache.get(-1846073252);
                            if (method == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class helperClass = (Class) ReflectionCache.resolveClass((char) (41901
                                        - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                        12 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        (ViewConfiguration.getTouchSlop() >> 8) + 492);
                                byte nameBase = (byte) 0;
                                byte nameOffset = (byte) nameBase;
                                Object[] methodName = new Object[1];
                                decodeMethodName(nameBase, nameOffset, (byte) nameOffset, methodName);
                                method = helperClass.getMethod((String) methodName[0], Object.class, Object.class);
                                methodCache.put(-1846073252, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int nextStep = stringCounterA + 3;
                        stringCounterB = nextStep % 128;
                        int nextParity = nextStep % 2;
                        continue;
                    }
                    // Only the first length characters of result become the string; anything
                    // beyond them is dropped.
                    out[0] = new String(result, 0, length);
                    return;
                }
            }
            encoded.toCharArray();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // Every failure, checked or unchecked, leaves through rethrowUnchecked without being
            // wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    // Decodes a string stored as 32-bit blocks with an 18-key Feistel scheme.
    public static void decryptBlocks(int[] blocks, int length, Object[] out) {
        // Each pair of ints in blocks forms one block of two 32-bit halves, and each block yields
        // four chars, so result holds two chars per int and is cut to length at the end.
        // blocks[position + 1] is read without a bounds check, so blocks must hold an even number
        // of ints.
        try {
            BlockCipher state = new BlockCipher();
            char[] halves = new char[4];
            char[] result = new char[blocks.length * 2];
            // When subkeys is set, each stored key is turned into its working value by a
            // reflective helper that takes one int and is cached under decodeKeyId.
            int[] keys = subkeys;
            Integer decodeKeyId = 1221114574;
            if (keys != null) {
                int keyCount = keys.length;
                int[] decodedKeys = new int[keyCount];
                for (int index = 0; (index < keyCount ? 10 : 91) != 91; index++) {
                    int encodedKey = keys[index];
                    int intValue;
                    try {
                        Object[] args = {encodedKey};
                        HashMap methodCache = ReflectionCache.methodCache;
                        Object method = methodCache.get(decodeKeyId);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    11 - (ViewConfiguration.getTouchSlop() >> 8), KeyEvent.normalizeMetaState(0) + 625))
                                    .getMethod("", int.class);
                            methodCache.put(decodeKeyId, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedKeys[index] = intValue;
                }
                keys = decodedKeys;
            }
            // keyCount comes from the first decoded copy. The same subkeys are decoded a second
            // time into sourceKeys, and their first keyCount entries are copied into roundKeys;
            // both copies come from one array, so the counts match.
            int keyCount = keys.length;
            int[] roundKeys = new int[keyCount];
            int[] sourceKeys = subkeys;
            if (sourceKeys != null) {
                int sourceCount = sourceKeys.length;
                int[] decodedKeys = new int[sourceCount];
                int index = 0;
                while (index < sourceCount) {
                    int keyStep = stringCounterA + 71;
                    stringCounterB = keyStep % 128;
                    int keyParity = keyStep % 2;
                    int encodedKey = sourceKeys[index];
                    int intValue;
                    try {
                        Object[] args = {encodedKey};
                        HashMap methodCache = ReflectionCache.methodCache;
                        Object method = methodCache.get(decodeKeyId);
                        if (method == null) {
                            char classKey = (char) View.MeasureSpec.getMode(0);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionCache.resolveClass(classKey,
                                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 12,
                                    625 - Color.green(0))).getMethod("", int.class);
                            methodCache.put(decodeKeyId, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedKeys[index] = intValue;
                    index++;
                    int nextStep = stringCounterA + 79;
                    stringCounterB = nextStep % 128;
                    int nextParity = nextStep % 2;
                }
                sourceKeys = decodedKeys;
            }
            System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
            // state.position indexes the first int of the current block.
            state.position = 0;
            while (true) {
                int position = state.position;
                if (position < blocks.length) {
                    int blockStep = stringCounterA + 107;
                    stringCounterB = blockStep % 128;
                    int blockParity = blockStep % 2;
                    // Each int is split into its high and low 16 bits and rebuilt, so left and
                    // right hold exactly blocks[position] and blocks[position + 1].
                    halves[0] = (char) (blocks[position] >> 16);
                    halves[1] = (char) blocks[position];
                    position++;
                    halves[2] = (char) (blocks[position] >> 16);
                    halves[3] = (char) blocks[position];
                    state.left = (halves[0] << 16) + halves[1];
                    state.right = (halves[2] << 16) + halves[3];
                    // BlockCipher.swapKeyOrder is applied to roundKeys here, before the rounds,
                    // and again after each block is written out.
                    BlockCipher.swapKeyOrder(roundKeys);
                    int round = 0;
                    while (round < 16) {
                        int roundStep = stringCounterA + 63;
                        stringCounterB = roundStep % 128;
                        if ((roundStep % 2 == 0 ? 91 : 88) != 91) {
                            // Each round XORs the left half with that round's key, passes the
                            // result through BlockCipher.roundFunction and hands the value to a
                            // cached reflective helper together with the state. The halves then
                            // rotate: the old right becomes the new left and the helper's result
                            // becomes the new right.
                            int roundValue = BlockCipher.roundFunction(state.left ^= roundKeys[round]);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = roundValue;
                                args[0] = state;
                                HashMap methodCache = ReflectionCache.methodCache;
                                Object method = methodCache.get(594726277);
                                if (method == null) {
                                    Class helperClass = (Class) ReflectionCache.resolveClass((char) (30242 - AndroidCharacter.getMirror('0')),
                                            12 - Gravity.getAbsoluteGravity(0, 0), TextUtils.indexOf("", '0', 0) + 504);
                                    byte nameOffset = (byte) 0;
                                    Object[] methodName = new Object[1];
                                    decodeMethodName((byte) 7, nameOffset, (byte) nameOffset, methodName);
                                    method = helperClass.getMethod((String) methodName[0], Object.class, int.class, Object.class,
                                            Object.class);
                                    methodCache.put(594726277, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            state.left = state.right;
                            state.right = intValue;
                            round++;
                            continue;
                        }
                        int roundValue = BlockCipher.roundFunction(state.left ^= roundKeys[round]);
                        int intValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = state;
                            args[2] = state;
                            args[1] = roundValue;
                            args[0] = state;
                            HashMap methodCache = ReflectionCache.methodCache;
                            Object method = methodCache.get(594726277);
                            if (method == null) {
                                Class helperClass = (Class) ReflectionCache.resolveClass((char) ((byte) KeyEvent.getModifierMetaStateMask() + 30195),
                                        12 - Color.green(0), ExpandableListView.getPackedPositionType(0L) + 503);
                                byte nameOffset = (byte) 0;
                                Object[] methodName = new Object[1];
                                decodeMethodName((byte) 7, nameOffset, (byte) nameOffset, methodName);
                                method = helperClass.getMethod((String) methodName[0], Object.class, int.class, Object.class, Object.class);
                                methodCache.put(594726277, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        state.left = state.right;
                        state.right = intValue;
                        round += 22;
                    }
                    // After the rounds the halves are exchanged and combined with the last two
                    // keys: the new right is the old left XOR roundKeys[16] and the new left is
                    // the old right XOR roundKeys[17].
                    int oldLeft = state.left;
                    int oldRight = state.left = state.right;
                    state.right = oldLeft;
                    int newRight = oldLeft ^ roundKeys[16];
                    state.right = newRight;
                    int newLeft = oldRight ^ roundKeys[17];
                    state.left = newLeft;
                    // Each 32-bit half is written as its high 16 bits followed by its low 16 bits.
                    halves[0] = (char) (newLeft >>> 16);
                    halves[1] = (char) newLeft;
                    halves[2] = (char) (newRight >>> 16);
                    halves[3] = (char) newRight;
                    BlockCipher.swapKeyOrder(roundKeys);
                    // Each int becomes two chars, so the block read from ints position and
                    // position + 1 fills chars 2*position through 2*position + 3.
                    int offset = state.position * 2;
                    result[offset] = halves[0];
                    result[offset + 1] = halves[1];
                    result[offset + 2] = halves[2];
                    result[offset + 3] = halves[3];
                    // Nothing else here advances state.position, so reaching the next block
                    // depends on this cached reflective helper called with the state; the continue
                    // then returns to the top of the block loop.
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        HashMap methodCache = ReflectionCache.methodCache;
                        Object method = methodCache.get(1425616868);
                        if (method == null) {
                            char classKey = (char) (-1 - MotionEvent.axisFromString(""));
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class helperClass = (Class) ReflectionCache.resolveClass(classKey,
                                    19 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    168 - (ViewConfiguration.getLongPressTimeout() >> 16));
                            byte nameBase = (byte) 5;
                            byte nameOffset = (byte) (nameBase - 5);
                            Object[] methodName = new Object[1];
                            decodeMethodName(nameBase, nameOffset, (byte) nameOffset, methodName);
                            method = helperClass.getMethod((String) methodName[0], Object.class, Object.class);
                            methodCache.put(1425616868, method);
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
                out[0] = new String(result, 0, length);
                return;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Sets the four keys for decryptPairs and the encoded subkeys for decryptBlocks; the static
     * initializer calls it before its first decryptBlocks call.
     */
    public static void initCipherKeys() {
        secondRoundKey = '\u7902';
        firstMixKey = '\u8440';
        firstRoundKey = '\u09d8';
        secondMixKey = '\u8d8f';
        subkeys = new int[]{};
    }

    /**
     * Returns true only when pos lies inside s and the character there equals c. A pos at or past
     * the end gives false instead of an exception, which lets parseDate probe optional separators
     * at the very end of the input.
     */
    public static boolean matchesCharAt(String s, int pos, char c) {
        int step = parseCounterA + 33;
        parseCounterB = step % 128;
        if (step % 2 == 0) {
            int length = s.length();
            int marker;
            try {
                int trap = 43 / 0;
                marker = pos < length ? 88 : 44;
            } catch (Throwable e) {
                throw e;
            }
            if (marker == 44) {
                return false;
            }
        } else if ((pos < s.length() ? 48 : 97) != 48) {
            return false;
        }
        if ((s.charAt(pos) == c ? 65 : 55) == 65) {
            int matchStep = parseCounterA + 65;
            parseCounterB = matchStep % 128;
            int matchParity = matchStep % 2;
            return true;
        }
        return false;
    }

    /**
     * Installs the difference table read by decodeMethodName; the static initializer runs it
     * before the first decode.
     */
    public static void initEncodedBytes() {
        methodNameBytes = new byte[]{};
    }

    // Rebuilds a reflective method name from the running differences in methodNameBytes.
    public static void decodeMethodName(int base, byte offset, short count, Object[] out) {
        // The first character code is 120 - base, and each later code subtracts the next table
        // byte from the previous one, reading from index 4 - offset * 4 onward. size is count * 4
        // + 1, so a count of 0 yields a one-character name built from base alone without reading
        // the table.
        int value = 120 - base;
        int index = 3 - offset * 4;
        int size = count * 4 + 1;
        byte[] bytes = methodNameBytes;
        byte[] decoded = new byte[size];
        int written;
        if (bytes == null) {
            value += -size;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            index++;
            decoded[written] = (byte) value;
            if (++written == size) {
                // String(byte[], int hibyte) with hibyte 0 turns each byte into the char with the
                // same low eight bits and a zero high byte, so every code lies in 0..255.
                out[0] = new String(decoded, 0);
                return;
            }
            value += -bytes[index];
        }
    }

    /**
     * The cast to the type parameter T is unchecked and erased, so any Throwable, checked ones
     * included, is thrown unchanged without a throws clause. The declared RuntimeException return
     * type only lets callers write throw rethrowUnchecked(...) so the compiler treats that branch
     * as ending.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
