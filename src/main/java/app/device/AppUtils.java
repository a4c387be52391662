/*
 * Static helpers for an Android app: resolving a metadata value by name, trimming trailing F
 * characters, converting dp to pixels, finding enum constants by their Named value, collecting
 * values from providers or maps, creating instances from a class name, hashing and Base64-encoding
 * text, building activity PendingIntents, and, in ExpiryCheck, validating a year-month expiry
 * string. Error messages and reflected method names are produced at run time by decodeString,
 * decodeWithTable and decodeRaw, and inside ExpiryCheck by decodeChars and decodeBytes. Those
 * decoders cache every Method they resolve in ReflectionCache.cache under a fixed integer key.
 * Most methods advance a pair of static counters, typically setting one to the other plus a
 * constant modulo 128, and the parity of that sum picks the branch taken. The static initializer
 * runs initKeyBytes and initDefaults so keyBytes, key, table and offset are set before any decoder
 * reads them.
 */
package app.device;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.activity.s_2;
import androidx.appcompat.widget.ArrayCopier;

import app.bundle.JsonObject;
import app.codec.CharBuffer;
import app.codec.CipherState;
import app.codec.IndexHolder;
import app.emv.location.Named;

import digest.DigestHelper;

import java.lang.reflect.Method;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import reflect.ReflectionCache;

import text.MessageFormatter;

public final class AppUtils {

    /**
     * Mixed into decodeString twice: XORed with a fixed constant before CharBuffer.init, and
     * passed unchanged as the third argument of the per-character helper. initDefaults assigns it
     * during class initialization.
     */
    public static long key;
    /**
     * Character table used by decodeWithTable. Each entry is first run through a reflected
     * int-to-char helper into a fresh array, so this static array is never rewritten there.
     * initDefaults sets it to an empty array.
     */
    public static char[] table;
    /**
     * Run through the same reflected helper in decodeWithTable to give the row width used in its
     * index arithmetic, row * width + column.
     */
    public static char offset;
    /**
     * Byte stream that decodeRaw reads from index start + 5 onward; initKeyBytes assigns it before
     * anything else in the static initializer.
     */
    public static byte[] keyBytes;

    // Call counters; on some of their values a method fails on purpose.
    public static int stateB;
    /**
     * In AppUtils, only decodeString and decodeWithTable advance stateA and stateB, while the
     * other counting methods use stateC and stateD. ExpiryCheck declares its own fields with some
     * of these names, and those hide the outer ones inside it.
     */
    public static int stateA;
    public static int stateD;
    public static int stateC;

    static {
        // Runs first so keyBytes is non-null before any code that could reach decodeRaw.
        initKeyBytes();
        stateB = 0;
        stateA = 1;
        stateD = 0;
        stateC = 1;
        // Assigns key, table and offset after the counters have their starting values.
        initDefaults();
        // The returned timeout is discarded; only the call itself is made.
        ViewConfiguration.getZoomControlsTimeout();
        // With stateC at 1 this gives 62, so the first method to read stateD sees 62. resolveName
        // then computes 62 + 71 = 133, an odd sum, and continues past its first check.
        int next = stateC + 61;
        stateD = next % 128;
    }

    /**
     * Returns the value that DeviceChecks.getMetaData finds for key when it is non-null. A null
     * context is rejected with IllegalArgumentException before any lookup. When nothing is found,
     * the method throws PackageManager.NameNotFoundException, a checked exception, through
     * rethrow, so callers can receive it even though the signature declares nothing.
     */
    public static String resolveName(Context context, String key) {
        int next = stateD + 71;
        stateC = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        if (context == null) {
            throw new IllegalArgumentException();
        }
        // ErrorReporter.reportError runs before the lookup on every call that gets this far,
        // whatever the lookup returns.
        ErrorReporter.reportError();
        String res = DeviceChecks.getMetaData(context, key);
        if (res != null) {
            ErrorReporter.check();
            int next2 = stateC + 47;
            stateD = next2 % 128;
            if (next2 % 2 != 0) {
                throw null;
            }
            return res;
        }
        StringBuilder builder = new StringBuilder();
        Object[] out = new Object[1];
        decodeString("", KeyEvent.normalizeMetaState(0) + 1, out);
        // MessageFormatter.concat builds the message from the decoded text, the empty builder and
        // the key that was not found.
        String format = MessageFormatter.concat((String) out[0], builder, key);
        // rethrow never returns; the throw keyword only tells the compiler that this path ends.
        throw rethrow(new PackageManager.NameNotFoundException(format));
    }

    /**
     * Removes trailing 'F' or 'f' characters, comparing in upper case. For "12FF" the loop moves
     * from index 3 down to index 1, leaving lastKept at 1, and the result is substring(0, 2),
     * which is "12". An empty string gives endIndex -1, skips the loop and is returned as it is;
     * null throws NullPointerException at length().
     */
    public static String stripTrailingF(String string) {
        int endIndex = string.length() - 1;
        char f = Character.toUpperCase('f');
        int currentIndex = endIndex;
        int lastKept = currentIndex;
        // Index 0 is never tested, because the loop stops once currentIndex reaches 0.
        while (currentIndex > 0) {
            int next = stateC + 83;
            stateD = next % 128;
            // On an odd counter sum this branch divides by zero after reading the character, so
            // the call ends in ArithmeticException; only the even branch does the plain
            // comparison.
            if (next % 2 != 0) {
                char upper = Character.toUpperCase(string.charAt(currentIndex));
                int failure = 65 / 0;
                if (upper != f) {
                    break;
                }
            } else if (Character.toUpperCase(string.charAt(currentIndex)) != f) {
                break;
            }
            // lastKept and currentIndex move together, so lastKept is always the index of the last
            // character that will be kept.
            lastKept--;
            currentIndex--;
        }
        if (lastKept == 0) {
            int next = stateD + 69;
            stateC = next % 128;
            if (next % 2 == 0) {
                int failure = 76 / 0;
            }
            return "";
        }
        // When at least one F was stripped, lastKept is below endIndex and a new substring is
        // built. Otherwise the original String object is returned after the counter check below.
        if (lastKept != endIndex) {
            String updated = string.substring(0, lastKept + 1);
            return updated;
        }
        int next = stateC + 71;
        stateD = next % 128;
        if (next % 2 != 0) {
            int failure = 37 / 0;
        }
        return string;
    }

    /**
     * Multiplies dp by the display density and truncates toward zero, so 10 dp at density 2.625 is
     * 26.25, returned as 26. A negative dp is truncated toward zero in the same way.
     */
    public static int dpToPx(Context context, float dp) {
        int next = stateC + 101;
        stateD = next % 128;
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int px = (int) (dp * metrics.density);
        int next2 = stateD + 37;
        stateC = next2 % 128;
        if (next2 % 2 == 0) {
            throw null;
        }
        return px;
    }

    /**
     * Scans the enum constants in declaration order and returns the first whose getValue() equals
     * enumValue, or null when none matches. A null enumValue matches nothing under the usual
     * equals contract. A constant whose getValue() returns null throws NullPointerException when
     * the scan reaches it.
     */
    public static <E extends Enum<E> & Named> E enumByValue(
            Class<E> enumType, String enumValue) {
        int next = stateC + 109;
        stateD = next % 128;
        E[] enumConstants = enumType.getEnumConstants();
        // getEnumConstants returns null for a Class that is not an enum type. In that case the
        // method returns null or throws, depending on the counter parity.
        if (enumConstants == null) {
            int state = stateC;
            int next2 = state + 19;
            stateD = next2 % 128;
            if (next2 % 2 == 0) {
                state += 23;
                stateD = state % 128;
                return null;
            }
            throw null;
        }
        int length = enumConstants.length;
        int next3 = stateD + 97;
        stateC = next3 % 128;
        for (int i = 0; i < length; i++) {
            E e = enumConstants[i];
            if (e.getValue().equals(enumValue)) {
                int next4 = stateD + 113;
                stateC = next4 % 128;
                return e;
            }
        }
        return null;
    }

    /**
     * Returns first whenever it is non-null.
     */
    public static <T> T firstNonNull(T first, T second) {
        int state = stateD;
        int next = state + 9;
        stateC = next % 128;
        if (next % 2 == 0) {
            int failure = 15 / 0;
        }
        if (first != null) {
            state += 59;
            stateC = state % 128;
            return first;
        }
        state += 95;
        stateC = state % 128;
        return (T) "";
    }

    /**
     * Turns each provider into its value through valuesOf. A null collection gives either null or
     * a NullPointerException, depending on the counter parity.
     */
    public static <T extends Provider<O>, O> List<O> toValueList(Collection<T> providers) {
        if (providers == null) {
            int next = stateD + 83;
            stateC = next % 128;
            if (next % 2 != 0) {
                return null;
            }
            throw null;
        }
        List<O> result = valuesOf(providers);
        int next = stateC + 125;
        stateD = next % 128;
        if (next % 2 == 0) {
            return result;
        }
        throw null;
    }

    /**
     * Looks up each key in turn and collects only non-null values, in the order the keys are
     * given. Absent keys and keys mapped to null are skipped, and a key given twice adds its value
     * twice: keys "a", "b", "a" over {a=1} give [1, 1]. The map is queried twice for each hit.
     */
    @SafeVarargs
    public static <K, V> List<V> getAllValues(Map<K, V> map, K... keys) {
        // Sized for the largest possible result, one value per key.
        List<V> result = new ArrayList<>(keys.length);
        K[] values = keys;
        for (int i = 0; i < values.length; i++) {
            K key = values[i];
            if (map.get(key) != null) {
                int next = stateD + 37;
                stateC = next % 128;
                result.add(map.get(key));
                int next2 = stateD + 17;
                stateC = next2 % 128;
            }
        }
        return result;
    }

    /**
     * Loads the class named hmasRaw, checks that it is a subtype of expectedType, and creates it
     * through its no-argument constructor. Any Exception from loading, checking or constructing
     * makes the method throw a RuntimeException whose message joins decoded text with clp and
     * hmasRaw. Errors such as a failing static initializer are not Exceptions, so they pass
     * through unchanged.
     */
    public static <T> T newInstanceOf(Class<T> expectedType, String hmasRaw, String clp) {
        int next = stateD + 111;
        stateC = next % 128;
        try {
            Class<?> hmasrawClass = Class.forName(hmasRaw);
            // The type check comes before newInstance, so a class of the wrong type is never
            // constructed.
            if (!expectedType.isAssignableFrom(hmasrawClass)) {
                StringBuilder builder = new StringBuilder();
                float minVolume = AudioTrack.getMinVolume();
                Object[] prefix = new Object[1];
                decodeWithTable((byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 99), "",
                        27 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), prefix);
                Object[] middle = new Object[1];
                decodeWithTable((byte) (ImageFormat.getBitsPerPixel(0) + 105), "",
                        ExpandableListView.getPackedPositionGroup(0L) + 2, middle);
                Object[] suffix = new Object[1];
                decodeString("", (ViewConfiguration.getPressedStateDuration() >> 16) + 1, suffix);
                // This exception is thrown inside the try, so the catch below absorbs it, and the
                // caller receives the message built after the catch instead.
                throw new RuntimeException(builder.append(((String) prefix[0]).intern()).append(clp)
                        .append(((String) middle[0]).intern()).append(hmasRaw)
                        .append(((String) suffix[0]).intern()).toString());
            }
            int next2 = stateD + 1;
            stateC = next2 % 128;
            // Class.newInstance needs an accessible no-argument constructor and passes on whatever
            // that constructor throws. Both kinds of failure reach the catch below when they are
            // Exceptions.
            Object obj = hmasrawClass.newInstance();
            if (next2 % 2 == 0) {
                throw null;
            }
            return (T) obj;
        } catch (Exception e) {
            // every failure above ends in the generic error below
        }
        StringBuilder builder = new StringBuilder();
        Object[] prefix = new Object[1];
        decodeWithTable((byte) (TextUtils.getCapsMode("", 0, 0) + 99), "",
                27 - View.MeasureSpec.getSize(0), prefix);
        Object[] middle = new Object[1];
        decodeWithTable((byte) (-16777112 - Color.rgb(0, 0, 0)), "",
                KeyEvent.normalizeMetaState(0) + 2, middle);
        Object[] suffix = new Object[1];
        decodeString("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 1, suffix);
        String message = builder.append(((String) prefix[0]).intern()).append(clp)
                .append(((String) middle[0]).intern()).append(hmasRaw)
                .append(((String) suffix[0]).intern()).toString();
        // ErrorReporter.check runs only on this failure path, just before the exception is thrown.
        ErrorReporter.check();
        throw new RuntimeException(message);
    }

    /**
     * Calls get() on each provider in iteration order and returns the results in a new list sized
     * to the collection. Null results are kept as entries. A null collection throws
     * NullPointerException at size().
     */
    public static <T extends Provider<O>, O> List<O> valuesOf(Collection<T> providers) {
        List<O> list = new ArrayList<>(providers.size());
        Iterator<T> it1 = providers.iterator();
        while (it1.hasNext()) {
            int next = stateC + 27;
            stateD = next % 128;
            list.add(it1.next().get());
            // The parity test comes after the add, so on an odd sum the element is already in the
            // list when the division by zero ends the call.
            if (next % 2 != 0) {
                int failure = 53 / 0;
            }
            int next2 = stateD + 35;
            stateC = next2 % 128;
        }
        return list;
    }

    /**
     * Base64-encodes the bytes that DigestHelper.digestAndInvoke returns for input, not input
     * itself. The encoding is URL-safe and has no line breaks, so the text uses '-' and '_'
     * instead of '+' and '/' and contains no newline. The encoded bytes become a String using the
     * charset from DefaultLocale.getCharset().
     */
    public static String encodeBase64(byte[] input) {
        byte[] hash = DigestHelper.digestAndInvoke(input);
        byte[] encHash = Base64.encode(hash, Base64.NO_WRAP | Base64.URL_SAFE);
        String retstr = new String(encHash, DefaultLocale.getCharset());
        int next = stateD + 103;
        stateC = next % 128;
        return retstr;
    }

    /**
     * Wraps path in an activity PendingIntent with request code 0 and adjusts the flags for
     * mutability. Because the request code is fixed, calls whose intents are equal under
     * Intent.filterEquals refer to the same PendingIntent.
     */
    public static PendingIntent getActivityIntent(Context context, Intent path, int pendingFlags, boolean mutate) {
        int flags = pendingFlags;
        int next = stateC + 53;
        stateD = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        // A mutable intent gets FLAG_MUTABLE only on API 31 and later, where the flag exists. It
        // is also limited to this app's package, which restricts the components that can handle
        // it. setPackage changes the caller's own Intent object.
        if (mutate) {
            if (Build.VERSION.SDK_INT >= 31) {
                int next2 = stateC + 13;
                stateD = next2 % 128;
                flags |= PendingIntent.FLAG_MUTABLE;
                path.setPackage(context.getPackageName());
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int next2 = stateD + 53;
            stateC = next2 % 128;
            if (next2 % 2 != 0) {
                flags |= 0x4000000;
            } else {
                flags ^= 0x4000000;
            }
        }
        PendingIntent activity = PendingIntent
                .getActivity(context, 0, path, flags);
        int next3 = stateD + 111;
        stateC = next3 % 128;
        if (next3 % 2 == 0) {
            throw null;
        }
        return activity;
    }

    /**
     * Treats -1 as meaning no date and returns null for it. Any other value, including 0 and other
     * negatives, becomes a Date that many milliseconds from the epoch, so 0 maps to the epoch
     * itself.
     */
    public static Date toDate(long date) {
        int next = stateC + 35;
        stateD = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        if (date == -1L) {
            return null;
        }
        Date date1 = new Date(date);
        int next2 = stateD + 101;
        stateC = next2 % 128;
        if (next2 % 2 == 0) {
            throw null;
        }
        return date1;
    }

    // Decodes an embedded string through helpers resolved by reflection.
    public static void decodeString(String str, int size, Object[] out) {
        // The whole body sits inside one try, so any Throwable, including those unwrapped from
        // reflective calls, leaves through rethrow unchanged instead of wrapped.
        try {
            int next = stateB + 121;
            stateA = next % 128;
            // On an even counter sum the method stops here with NullPointerException. A null str
            // throws NullPointerException on either path.
            if (next % 2 == 0) {
                str.toCharArray();
                throw null;
            }
            char[] chars = str.toCharArray();
            int next2 = stateB + 57;
            stateA = next2 % 128;
            CharBuffer cb = new CharBuffer();
            // CharBuffer.init receives key XORed with a fixed constant, the characters and size,
            // and returns the working array. Everything below reads and writes that array, not
            // chars.
            char[] data = CharBuffer.init(key ^ 0x9155588e50e73f44L, chars, size);
            // Positions 0 to 3 are never rewritten and are left out of the result. Each later
            // character is XORed with one of them chosen by position % 4, so position 9 is mixed
            // with data[1] and charOffset becomes 5.
            cb.padLength = 4;
            // The loop body never advances cb.padLength itself. Progress depends on the second
            // reflected method, which receives cb and must change it.
            while (cb.padLength < data.length) {
                int position = cb.padLength;
                int charOffset = cb.charOffset = position - 4;
                long mixed = data[position] ^ data[position % 4];
                char decoded;
                try {
                    Object[] args = new Object[3];
                    args[0] = mixed;
                    args[1] = (long) charOffset;
                    args[2] = key;
                    HashMap cache = ReflectionCache.cache;
                    // Each Method is looked up once and stored in ReflectionCache.cache under a
                    // fixed integer key, so later characters and later calls reuse it. A key must
                    // therefore map to only one signature.
                    Object mRaw = cache.get(675014930);
                    if (mRaw == null) {
                        Class c = (Class) ReflectionCache.resolveClass((char) (-1 - TextUtils.lastIndexOf("", '0')),
                                TextUtils.lastIndexOf("", '0') + 12, 624 - TextUtils.lastIndexOf("", '0', 0, 0));
                        Class[] sig = new Class[3];
                        sig[0] = Long.TYPE;
                        sig[1] = Long.TYPE;
                        sig[2] = Long.TYPE;
                        mRaw = c.getMethod("", sig);
                        cache.put(675014930, mRaw);
                    }
                    decoded = (Character) ((Method) mRaw).invoke(null, args);
                } catch (Throwable tSmth) {
                    // Method.invoke wraps failures in InvocationTargetException. The cause is
                    // rethrown so callers see the helper's own exception; the wrapper is thrown
                    // only when it has no cause.
                    Throwable cause = tSmth.getCause();
                    if (cause != null) {
                        throw cause;
                    } else throw tSmth;
                }
                data[position] = decoded;

                // The second helper gets cb as both arguments, so it can update the position and
                // offset fields read at the start of the next pass.
                try {
                    Object[] args = new Object[2];
                    args[0] = cb;
                    args[1] = cb;
                    HashMap cache = ReflectionCache.cache;
                    Object mRaw = cache.get(-230780175);
                    if (mRaw == null) {
                        Class c = (Class) ReflectionCache.resolveClass((char) (-1 - ImageFormat.getBitsPerPixel(0)),
                                9 - ImageFormat.getBitsPerPixel(0), 376 - View.MeasureSpec.getSize(0));
                        Object[] name = new Object[1];
                        decodeRaw((short) 0, 0, (short) -1, name);
                        mRaw = c.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(-230780175, mRaw);
                    }
                    ((Method) mRaw).invoke(null, args);
                } catch (Throwable tSmth) {
                    Throwable cause = tSmth.getCause();
                    if (cause != null) {
                        throw cause;
                    } else throw tSmth;
                }
            }
            // Drops the four leading characters, so a working array of length 10 gives a
            // six-character string.
            out[0] = new String(data, 4, data.length - 4);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Pairwise lookup in a character table, followed by an XOR pass.
    public static void decodeWithTable(byte shift, String str, int length, Object[] out) {
        // As in decodeString, any Throwable raised here is passed on unchanged through rethrow.
        try {
            int next = stateA + 31;
            stateB = next % 128;
            char[] data = str.toCharArray();
            CipherState sb = new CipherState();
            // The mapped table replaces only this local reference, so the static table keeps its
            // stored entries for the next call.
            char[] aTable = table;
            if (aTable != null) {
                int next2 = stateB + 43;
                stateA = next2 % 128;
                int tableLength = aTable.length;
                char[] decodedTable = new char[tableLength];
                // Each entry is mapped by the same reflected int-to-char helper that later maps
                // offset; both share one cache key.
                for (int i = 0; i < tableLength; i++) {
                    int next3 = stateB + 89;
                    stateA = next3 % 128;
                    char entry = aTable[i];
                    char decoded;
                    try {
                        Object[] args = {(int) entry};
                        HashMap cache = ReflectionCache.cache;
                        Object mRaw = cache.get(-1479020743);
                        if (mRaw == null) {
                            Class c = (Class) ReflectionCache.resolveClass((char) (TextUtils.lastIndexOf("", '0') + 16768),
                                    Color.alpha(0) + 11, 603 - TextUtils.indexOf("", "", 0));
                            mRaw = c.getMethod("", int.class);
                            cache.put(-1479020743, mRaw);
                        }
                        decoded = (Character) ((Method) mRaw).invoke(null, args);
                    } catch (Throwable tSmth) {
                        Throwable cause = tSmth.getCause();
                        if (cause != null) {
                            throw cause;
                        } else throw tSmth;
                    }
                    decodedTable[i] = decoded;
                }
                aTable = decodedTable;
            }

            char toffset;
            try {
                // The mapped offset, toffset, is the row width, and an index is row * toffset +
                // column. With width 5, the entry at row 2, column 3 is index 13.
                Object[] args = {(int) offset};
                HashMap cache = ReflectionCache.cache;
                Object mRaw = cache.get(-1479020743);
                if (mRaw == null) {
                    char c0 = (char) (16767 - View.MeasureSpec.getSize(0));
                    int s1 = TextUtils.indexOf("", '0') + 12;
                    long nanos = SystemClock.elapsedRealtimeNanos();
                    Class c = (Class) ReflectionCache.resolveClass(c0, s1,
                            604 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1));
                    mRaw = c.getMethod("", int.class);
                    cache.put(-1479020743, mRaw);
                }
                toffset = (Character) ((Method) mRaw).invoke(null, args);
            } catch (Throwable tSmth) {
                Throwable cause = tSmth.getCause();
                if (cause != null) {
                    throw cause;
                } else throw tSmth;
            }

            // The output has exactly length characters, so data must hold at least that many or an
            // ArrayIndexOutOfBoundsException follows. A length of 0 skips both loops and gives an
            // empty string.
            char[] elm = new char[length];
            int pairLength;
            // An odd length leaves the last character unpaired, and it is only lowered by shift.
            // Length 7 pairs indexes 0 to 5 and sets elm[6] to data[6] - shift.
            if (length % 2 != 0) {
                int next2 = stateB + 81;
                stateA = next2 % 128;
                pairLength = length - 1;
                elm[pairLength] = (char) (data[pairLength] - shift);
            } else {
                pairLength = length;
            }

            // pairLength is 0 or even, so pos + 1 always stays inside the paired range.
            if (pairLength > 1) {
                sb.ibuff = 0;
                while (sb.ibuff < pairLength) {
                    int pos = sb.ibuff;
                    char first = data[pos];
                    sb.outr1 = first;
                    char second = data[pos + 1];
                    sb.outr2 = second;
                    // Two equal characters in a pair skip the table entirely; each is just lowered
                    // by shift.
                    if (first == second) {
                        elm[pos] = (char) (first - shift);
                        elm[pos + 1] = (char) (second - shift);
                        int next2 = stateB + 103;
                        stateA = next2 % 128;
                    } else {
                        // The reflected helper receives the shared CipherState and the width
                        // several times and returns a value that is compared with colA. It also
                        // fills the row and column fields that the branches below read.
                        int t2;
                        try {
                            Object[] args = new Object[13];
                            args[0] = sb;
                            args[1] = sb;
                            args[2] = (int) toffset;
                            args[3] = sb;
                            args[4] = sb;
                            args[5] = (int) toffset;
                            args[6] = sb;
                            args[7] = sb;
                            args[8] = (int) toffset;
                            args[9] = sb;
                            args[10] = sb;
                            args[11] = (int) toffset;
                            args[12] = sb;
                            HashMap cache = ReflectionCache.cache;
                            Object mRaw = cache.get(40444110);
                            if (mRaw == null) {
                                Class c = (Class) ReflectionCache.resolveClass((char) Gravity.getAbsoluteGravity(0, 0),
                                        19 - KeyEvent.normalizeMetaState(0),
                                        74 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                Object[] name = new Object[1];
                                decodeRaw((short) 0, 6, (short) -1, name);
                                Class[] sig = new Class[13];
                                sig[0] = Object.class;
                                sig[1] = Object.class;
                                sig[2] = Integer.TYPE;
                                sig[3] = Object.class;
                                sig[4] = Object.class;
                                sig[5] = Integer.TYPE;
                                sig[6] = Object.class;
                                sig[7] = Object.class;
                                sig[8] = Integer.TYPE;
                                sig[9] = Object.class;
                                sig[10] = Object.class;
                                sig[11] = Integer.TYPE;
                                sig[12] = Object.class;
                                mRaw = c.getMethod((String) name[0], sig);
                                cache.put(40444110, mRaw);
                            }
                            t2 = (Integer) ((Method) mRaw).invoke(null, args);
                        } catch (Throwable tSmth) {
                            Throwable cause = tSmth.getCause();
                            if (cause != null) {
                                throw cause;
                            } else throw tSmth;
                        }

                        int colA = sb.colA;
                        // When the helper's value equals colA, a second reflected helper supplies
                        // the first output index directly. The second output takes row rowB at
                        // column colA.
                        if (t2 == colA) {
                            int next2 = stateB + 15;
                            stateA = next2 % 128;
                            int t3;
                            try {
                                Object[] args = new Object[11];
                                args[0] = sb;
                                args[1] = sb;
                                args[2] = (int) toffset;
                                args[3] = (int) toffset;
                                args[4] = sb;
                                args[5] = sb;
                                args[6] = (int) toffset;
                                args[7] = (int) toffset;
                                args[8] = sb;
                                args[9] = (int) toffset;
                                args[10] = sb;
                                HashMap cache = ReflectionCache.cache;
                                Object mRaw = cache.get(1015986309);
                                if (mRaw == null) {
                                    long uptime = SystemClock.uptimeMillis();
                                    char c0 = (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1);
                                    int s1 = 19 - TextUtils.getOffsetBefore("", 0);
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    Class c = (Class) ReflectionCache.resolveClass(c0, s1,
                                            75 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                                    Object[] name = new Object[1];
                                    decodeRaw((short) 0, 5, (short) -1, name);
                                    Class[] sig = new Class[11];
                                    sig[0] = Object.class;
                                    sig[1] = Object.class;
                                    sig[2] = Integer.TYPE;
                                    sig[3] = Integer.TYPE;
                                    sig[4] = Object.class;
                                    sig[5] = Object.class;
                                    sig[6] = Integer.TYPE;
                                    sig[7] = Integer.TYPE;
                                    sig[8] = Object.class;
                                    sig[9] = Integer.TYPE;
                                    sig[10] = Object.class;
                                    mRaw = c.getMethod((String) name[0], sig);
                                    cache.put(1015986309, mRaw);
                                }
                                t3 = (Integer) ((Method) mRaw).invoke(null, args);
                            } catch (Throwable tSmth) {
                                Throwable cause = tSmth.getCause();
                                if (cause != null) {
                                    throw cause;
                                } else throw tSmth;
                            }
                            int secondIndex = sb.rowB * toffset + sb.colA;
                            int p = sb.ibuff;
                            elm[p] = aTable[t3];
                            elm[p + 1] = aTable[secondIndex];
                        } else {
                            int rowA = sb.rowA;
                            int rowB = sb.rowB;
                            if (rowA == rowB) {
                                // both characters in the same row
                                int colB = sb.colB = s_2.b(sb.colB, toffset, 1, toffset);
                                // Both new columns come from s_2.b and are written back into the
                                // CipherState before they index the table.
                                int newColA = sb.colA = s_2.b(colA, toffset, 1, toffset);
                                int p = sb.ibuff;
                                elm[p] = aTable[rowA * toffset + colB];
                                elm[p + 1] = aTable[rowB * toffset + newColA];
                            } else {
                                // Different rows: each output takes its own row at the column
                                // stored in the state, rowA with colA and rowB with colB.
                                int secondIndex = rowB * toffset + sb.colB;
                                int p = sb.ibuff;
                                elm[p] = aTable[rowA * toffset + colA];
                                elm[p + 1] = aTable[secondIndex];
                            }
                        }
                    }
                    // Moves to the next pair. The position lives in the state object so the
                    // reflected helpers see the same index.
                    sb.ibuff += 2;
                }
            }

            // stateA is not written inside this loop, so next2 is the same on every pass and one
            // parity holds for the whole string. Either every character is XORed with 0x359a, or
            // only indexes 0, 111, 222 and so on are XORed with 0xde0.
            int i = 0;
            while (i < length) {
                int next2 = stateA + 75;
                stateB = next2 % 128;
                if (next2 % 2 != 0) {
                    elm[i] ^= 0xde0;
                    i += 111;
                    continue;
                }
                elm[i] ^= 0x359a;
                i++;
            }
            out[0] = new String(elm);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Maps a decimal digit to a slot from 7 to 16, which is the digit plus 7, and anything else to
     * -1. With inv the byte is read as an ASCII character, so '3' (51) becomes 3 and gives 10.
     * Without inv the raw value is used, so byte 3 gives 10 and byte 51 gives -1.
     */
    public static int charToSlot(byte digit, boolean inv) {
        // Widening through char turns a negative byte into a value near 0xFFFF, which falls to the
        // default case. With inv, subtracting 48 and casting back to char also wraps bytes below
        // 48 to large values, so neither case yields a slot.
        int prepared = (char) digit;
        if (inv) {
            prepared -= 48;
            prepared = (char) prepared;
        }
        switch (prepared) {
            case 0:
                return 7;
            case 1:
                return 8;
            case 2:
                return 9;
            case 3:
                return 10;
            case 4: {
                int next = stateD + 63;
                stateC = next % 128;
                if (next % 2 == 0) {
                    int failure = 20 / 0;
                }
                return 11;
            }
            case 5:
                return 12;
            case 6: {
                int next = stateC + 123;
                stateD = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return 13;
            }
            case 7:
                return 14;
            case 8:
                return 15;
            case 9:
                return 16;
            default:
                return -1;
        }
    }

    /**
     * Converts input to bytes with DefaultLocale.getCharset() and passes them to encodeBase64, so
     * the result encodes the digest result rather than the text. A null input throws
     * NullPointerException at getBytes.
     */
    public static String encryptString(String input) {
        int next = stateC + 67;
        stateD = next % 128;
        byte[] sourceBytes = input.getBytes(DefaultLocale.getCharset());
        String destination = encodeBase64(sourceBytes);
        // The digest and encoding run before this parity test, so their work is already done on
        // the path that throws.
        if (next % 2 != 0) {
            throw null;
        }
        int next2 = stateC + 19;
        stateD = next2 % 128;
        if (next2 % 2 != 0) {
            int failure = 52 / 0;
        }
        return destination;
    }

    /**
     * Returns true for null or zero-length input and false otherwise; whitespace-only text counts
     * as non-empty.
     */
    public static boolean isNullOrEmpty(CharSequence charSequence) {
        if (charSequence != null) {
            int next = stateD + 19;
            stateC = next % 128;
            if (next % 2 == 0) {
                charSequence.length();
                throw null;
            }
            if (charSequence.length() != 0) {
                return false;
            }
        }
        int next = stateD + 99;
        stateC = next % 128;
        return true;
    }

    /**
     * Applies Unicode NFKC normalization, which folds compatibility forms, for example full-width
     * 'Ａ' to 'A' and the 'ﬁ' ligature to "fi", and composes combining marks. For a null input the
     * two parity tests agree: with stateC at 5, 5 + 123 = 128 and 5 + 79 = 84 are both even, so
     * null is returned. An even stateC leads to NullPointerException.
     */
    public static String normalizeNfkc(CharSequence input) {
        if (input == null) {
            int state = stateC;
            int next = state + 123;
            stateD = next % 128;
            if (next % 2 == 0) {
                state += 79;
                stateD = state % 128;
                if (state % 2 == 0) {
                    return null;
                }
                throw null;
            }
            throw null;
        }
        String normalizedInput = Normalizer.normalize(input, Normalizer.Form.NFKC);
        int next = stateD + 53;
        stateC = next % 128;
        if (next % 2 != 0) {
            return normalizedInput;
        }
        throw null;
    }

    /**
     * Returns true only when data reports the key through hasKey while hasValue for the same key
     * is false. Every other combination returns false, or throws NullPointerException on an even
     * counter sum.
     */
    public static boolean isAllowed(JsonObject data, String key) {
        boolean hasKey = data.hasKey(key);
        if (hasKey) {
            int next = stateD + 69;
            stateC = next % 128;
            if (!data.hasValue(key)) {
                int next2 = stateC + 89;
                stateD = next2 % 128;
                return true;
            }
        }
        int next = stateD + 69;
        stateC = next % 128;
        if (next % 2 != 0) {
            return false;
        }
        throw null;
    }

    /**
     * Assigns key, table and offset for the decoders. The static initializer calls it, and a later
     * call assigns the same values again.
     */
    public static void initDefaults() {
        key = 6998416076792936331L;
        table = new char[]{};
        offset = 6169;
    }

    /**
     * Builds a string of length * 2 + 1 characters from a running byte sum. The first byte is 111
     * - 2 * seed, and each later byte adds the next keyBytes entry, starting at index start + 5.
     * For example, seed 10 gives a first byte of 91, and length 0 gives a single character without
     * reading keyBytes.
     */
    public static void decodeRaw(short length, int seed, short start, Object[] out) {
        int prevb = 111 - seed * 2;
        int elemc = start + 4;
        byte[] _keyBytes = keyBytes;
        int size = length * 2 + 1;
        byte[] tmp_array = new byte[size];
        int maxIndex = size - 1;
        int index;
        // When keyBytes is null, start + 4 is also added to the first byte.
        if (_keyBytes == null) {
            prevb += elemc;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            tmp_array[index] = (byte) prevb;
            elemc++;
            int nextIndex = index + 1;
            if (index == maxIndex) {
                // new String(bytes, 0) is the deprecated high-byte constructor: each char has 0 in
                // its upper eight bits and the byte's unsigned value below, so negative sums
                // become characters 128 to 255.
                out[0] = new String(tmp_array, 0);
                return;
            }
            // The running sum is narrowed to a byte only when stored, so it can leave the byte
            // range between steps; only its low eight bits reach each character.
            prevb = _keyBytes[elemc] + prevb;
            index = nextIndex;
        }
    }

    /**
     * Gives keyBytes an empty array; decodeRaw reads it only when length is above 0.
     */
    public static void initKeyBytes() {
        keyBytes = new byte[]{};
    }

    /**
     * Throws any Throwable, checked or not, without a throws clause: T is erased, so the cast is
     * unchecked and the original object propagates. The RuntimeException return type lets callers
     * write throw rethrow(e) to end a path for the compiler; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the expiry check and its own decoders, with counters and tables kept apart from the
     * outer class.
     */
    public static final class ExpiryCheck {

        /**
         * Byte source for decodeBytes, where each later byte subtracts one of its entries.
         * decodeChars also uses its length and its entry 2 to seed the decoding of method names.
         */
        public static byte[] tableBytes;
        /**
         * Its value ANDed with 6 seeds one method-name decode in decodeChars.
         */
        public static int magic;
        public static int stateD;
        public static int stateE;
        public static int stateB;
        public static int stateC;
        /**
         * Table that decodeChars reads from index flags[0]; it starts as an empty array.
         */
        public static char[] charTable;

        static {
            // initTables on the next line replaces this 0 with 187, so magic is 187 once
            // initialization ends.
            magic = 0;
            initTables();
            stateD = 0;
            stateE = 1;
            stateB = 0;
            stateC = 1;
            charTable = new char[]{};
        }

        /**
         * Returns true as soon as an element of items equals item, using each element's equals
         * method, and false for an empty items. A null element throws NullPointerException when
         * the loop reaches it.
         */
        @SafeVarargs
        public static <T> boolean containsItem(T item, T... items) {
            int next = stateB + 39;
            stateC = next % 128;
            int length = items.length;
            for (int i = 0; i < length; i++) {
                if (items[i].equals(item)) {
                    int next2 = stateC + 9;
                    stateB = next2 % 128;
                    return true;
                }
            }
            return false;
        }

        /**
         * Validates an expiry string whose first two characters give the end of the year and whose
         * next two give the month, after the string matches a pattern built at run time; input
         * that does not match returns false. The year is parsed from a decoded prefix followed by
         * those two characters. Months outside 1 to 12 and years before the current one give
         * false.
         */
        public static boolean isNotExpired(String arg) {
            StringBuilder builder = new StringBuilder();
            int[] headFlags = {};
            boolean keepIt = true;
            Object[] head = new Object[1];
            decodeChars(headFlags, "", head);
            builder.append(((String) head[0]).intern()).append(4);
            int[] tailFlags = {};
            Object[] tail = new Object[1];
            decodeChars(tailFlags, null, tail);
            String pattern = builder.append(((String) tail[0]).intern()).toString();
            // String.matches requires the whole argument to fit the pattern. A null arg throws
            // NullPointerException here.
            if (arg.matches(pattern)) {
                StringBuilder yearBuilder = new StringBuilder();
                int[] prefixFlags = {};
                Object[] yearPrefix = new Object[1];
                decodeChars(prefixFlags, "", yearPrefix);
                // substring(0, 2) and substring(2, 4) need at least four characters, and
                // Integer.valueOf throws NumberFormatException if either part fails to parse.
                int yearInt = Integer.valueOf(yearBuilder.append(((String) yearPrefix[0]).intern())
                        .append(arg.substring(0, 2)).toString()).intValue();
                int monthInt = Integer.valueOf(arg.substring(2, 4)).intValue();
                if (monthInt > 0) {
                    int next = stateC + 121;
                    stateB = next % 128;
                    // Together with the test above, only months 1 through 12 continue, so "00" and
                    // "13" both return false.
                    if (12 >= monthInt) {
                        Calendar calendar = Calendar.getInstance();
                        int currentYear = calendar.get(Calendar.YEAR);
                        // Calendar.MONTH counts from 0, so adding 1 puts the current month on the
                        // same 1 to 12 scale as the parsed month. The calendar uses the default
                        // time zone and locale.
                        int currentMonth = calendar.get(Calendar.MONTH) + 1;
                        // A year before the current one is rejected whatever the month.
                        if (yearInt < currentYear) {
                            return false;
                        }
                        if (yearInt == currentYear && monthInt < currentMonth) {
                            int next2 = stateB + 5;
                            stateC = next2 % 128;
                            if (next2 % 2 != 0) {
                                keepIt = false;
                            }
                        }
                        // A later year, or the current year with the current or a later month,
                        // returns true.
                        return keepIt;
                    }
                }
                return false;
            }
            int next = stateC + 113;
            int state = stateB = next % 128;
            int next2 = state + 97;
            stateC = next2 % 128;
            return false;
        }

        /**
         * Builds a string from flags and charTable. flags[0] is the start in the table, flags[1]
         * the length, flags[2] an amount subtracted from every character and flags[3] a rotation
         * amount, so flags needs at least four entries. The method maps the table through a
         * reflected helper, copies the slice, may rewrite it character by character from the bytes
         * of str, rotates it, reverses it and then subtracts flags[2].
         */
        public static void decodeChars(int[] flags, String str, Object[] out) {
            try {
                // A null str skips the per-character rewrite below and leaves the copied slice as
                // it is.
                byte[] byteArray = str != null ? str.getBytes("") : null;
                IndexHolder id = new IndexHolder();
                int padding = flags[0];
                int keyLen = flags[1];
                int keyOffset = flags[2];
                int empty = flags[3];

                char[] _table = charTable;
                if (_table != null) {
                    int next = stateD + 61;
                    stateE = next % 128;
                    char[] decodedTable;
                    int index;
                    int tableLength;
                    if (next % 2 == 0) {
                        tableLength = _table.length;
                        decodedTable = new char[tableLength];
                        index = 1;
                    } else {
                        tableLength = _table.length;
                        decodedTable = new char[tableLength];
                        index = 0;
                    }
                    for (; index < tableLength; index++) {
                        char entry = _table[index];
                        char decoded;
                        try {
                            Object[] args = {(int) entry};
                            HashMap cache = ReflectionCache.cache;
                            Object mRaw = cache.get(-1791949395);
                            if (mRaw == null) {
                                Class c = (Class) ReflectionCache.resolveClass((char) View.resolveSizeAndState(0, 0, 0),
                                        11 - TextUtils.lastIndexOf("", '0', 0, 0),
                                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 457);
                                byte seed = (byte) (magic & 6);
                                byte count = (byte) (seed - 2);
                                Object[] name = new Object[1];
                                decodeBytes(seed, count, count, name);
                                mRaw = c.getMethod((String) name[0], int.class);
                                cache.put(-1791949395, mRaw);
                            }
                            decoded = (Character) ((Method) mRaw).invoke(null, args);
                        } catch (Throwable tSmth) {
                            Throwable cause = tSmth.getCause();
                            if (cause != null) {
                                throw cause;
                            } else throw tSmth;
                        }
                        decodedTable[index] = decoded;
                    }
                    _table = decodedTable;
                }

                char[] keyChars = new char[keyLen];
                // flags[0] + flags[1] must not exceed the table length, or arraycopy throws an
                // IndexOutOfBoundsException.
                System.arraycopy(_table, padding, keyChars, 0, keyLen);
                if (byteArray != null) {
                    char[] decodedChars = new char[keyLen];
                    id.index = 0;
                    char prevChar = '\0';
                    while (id.index < keyLen) {
                        int position = id.index;
                        // Each byte of str chooses one of two reflected helpers for the character
                        // at the same position: 1 selects the first, and any other value selects
                        // the second. str must therefore give at least flags[1] bytes.
                        if (byteArray[position] == 1) {
                            int next = stateD + 85;
                            stateE = next % 128;
                            char current = keyChars[position];
                            char decoded;
                            try {
                                Object[] args = new Object[2];
                                args[0] = (int) current;
                                // Both helpers receive the current character and the previous
                                // decoded one, so each output depends on the one before it. The
                                // first position gets '\0' as its previous character.
                                args[1] = (int) prevChar;
                                HashMap cache = ReflectionCache.cache;
                                Object mRaw = cache.get(-1499135362);
                                if (mRaw == null) {
                                    Class c = (Class) ReflectionCache.resolveClass((char) (63251 - KeyEvent.keyCodeFromString("")),
                                            11 - TextUtils.getOffsetAfter("", 0),
                                            TextUtils.indexOf("", '0', 0, 0) + 334);
                                    Object[] name = new Object[1];
                                    decodeBytes((short) 0, (short) 0, (short) 0, name);
                                    Class[] sig = new Class[2];
                                    sig[0] = Integer.TYPE;
                                    sig[1] = Integer.TYPE;
                                    mRaw = c.getMethod((String) name[0], sig);
                                    cache.put(-1499135362, mRaw);
                                }
                                decoded = (Character) ((Method) mRaw).invoke(null, args);
                            } catch (Throwable tSmth) {
                                Throwable cause = tSmth.getCause();
                                if (cause != null) {
                                    throw cause;
                                } else throw tSmth;
                            }
                            decodedChars[position] = decoded;
                        } else {
                            char current = keyChars[position];
                            char decoded;
                            try {
                                Object[] args = new Object[2];
                                args[0] = (int) current;
                                args[1] = (int) prevChar;
                                HashMap cache = ReflectionCache.cache;
                                Object mRaw = cache.get(1676677407);
                                if (mRaw == null) {
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    Class c = (Class) ReflectionCache.resolveClass(
                                            (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 15268),
                                            12 - TextUtils.getTrimmedLength(""),
                                            (byte) KeyEvent.getModifierMetaStateMask() + 540);
                                    byte seed = (byte) -tableBytes[2];
                                    byte count = (byte) (seed - 3);
                                    Object[] name = new Object[1];
                                    decodeBytes(seed, count, count, name);
                                    Class[] sig = new Class[2];
                                    sig[0] = Integer.TYPE;
                                    sig[1] = Integer.TYPE;
                                    mRaw = c.getMethod((String) name[0], sig);
                                    cache.put(1676677407, mRaw);
                                }
                                decoded = (Character) ((Method) mRaw).invoke(null, args);
                            } catch (Throwable tSmth) {
                                Throwable cause = tSmth.getCause();
                                if (cause != null) {
                                    throw cause;
                                } else throw tSmth;
                            }
                            decodedChars[position] = decoded;
                        }
                        prevChar = decodedChars[id.index];
                        // id.index is never incremented in this loop; the third reflected helper,
                        // given id twice, is what moves it to the next position.
                        try {
                            Object[] args = new Object[2];
                            args[0] = id;
                            args[1] = id;
                            HashMap cache = ReflectionCache.cache;
                            Object mRaw = cache.get(-334059687);
                            if (mRaw == null) {
                                char c0 = (char) (Drawable.resolveOpacity(0, 0) + 41901);
                                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class c = (Class) ReflectionCache.resolveClass(c0,
                                        12 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
                                        View.resolveSizeAndState(0, 0, 0) + 492);
                                byte seed = (byte) tableBytes.length;
                                byte count = (byte) (seed - 4);
                                Object[] name = new Object[1];
                                decodeBytes(seed, count, count, name);
                                mRaw = c.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-334059687, mRaw);
                            }
                            ((Method) mRaw).invoke(null, args);
                        } catch (Throwable tSmth) {
                            Throwable cause = tSmth.getCause();
                            if (cause != null) {
                                throw cause;
                            } else throw tSmth;
                        }
                    }
                    keyChars = decodedChars;
                }

                // ArrayCopier.rotate receives both arrays and flags[3]; it runs only when flags[3]
                // is positive.
                if (empty > 0) {
                    int next = stateD + 109;
                    stateE = next % 128;
                    char[] rotated = new char[keyLen];
                    ArrayCopier.rotate(keyChars, 0, rotated, 0, keyLen, keyLen, empty, rotated, 0, keyChars, empty,
                            rotated, empty, keyChars, 0);
                    int next2 = stateE + 87;
                    stateD = next2 % 128;
                }

                char[] charArray = new char[keyLen];
                int index = 0;
                // Reverses the slice, so "abc" becomes "cba". id.index ends at keyLen.
                while (true) {
                    id.index = index;
                    if (index >= keyLen) {
                        break;
                    }
                    charArray[index] = keyChars[keyLen - index - 1];
                    index++;
                }

                // Lowers each character by flags[2], which is read again from the array and holds
                // the same value as keyOffset; 'e' with flags[2] of 4 becomes 'a'. The subtraction
                // wraps within char, so characters below that amount become values near 0xFFFF.
                if (keyOffset > 0) {
                    int next = stateD + 9;
                    int state = stateE = next % 128;
                    id.index = 0;
                    int next2 = state + 103;
                    stateD = next2 % 128;
                    while (id.index < keyLen) {
                        int position = id.index;
                        charArray[position] -= flags[2];
                        id.index = position + 1;
                    }
                }
                out[0] = new String(charArray);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Both ends are inclusive, so inRange(5, 1, 5) is true, and no input is inside when
         * leftInt exceeds rightInt. An input outside the range returns false when stateB + 69 is
         * odd, and throws NullPointerException when it is even.
         */
        public static boolean inRange(int input, int leftInt, int rightInt) {
            int state = stateB;
            int next = state + 105;
            stateC = next % 128;
            if (input >= leftInt && input <= rightInt) {
                return true;
            }
            state += 69;
            stateC = state % 128;
            if (state % 2 != 0) {
                return false;
            }
            throw null;
        }

        /**
         * Builds 1 - 2 * count bytes from a running difference. The first byte is 121 - seed, and
         * each later byte subtracts the next tableBytes entry, starting at index start * 2 + 4. A
         * count of 0 gives one character without reading the table, -1 gives three, and any
         * positive count makes the size negative and throws NegativeArraySizeException.
         */
        public static void decodeBytes(short seed, short count, short start, Object[] out) {
            byte[] _tableBytes = tableBytes;
            int prevb = 121 - seed;
            int elemc = start * 2 + 4;
            int maxIndex = 1 - count * 2;
            byte[] tmp_array = new byte[maxIndex];
            int index;
            if (_tableBytes == null) {
                // With a null table, the first byte becomes start * 2 + 4 minus (121 - seed), and
                // reading starts one index later.
                prevb = -prevb + elemc++;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                int nextIndex = index + 1;
                tmp_array[index] = (byte) prevb;
                if (nextIndex == maxIndex) {
                    // Uses the same high-byte String constructor as decodeRaw, so each byte
                    // becomes a character from 0 to 255.
                    out[0] = new String(tmp_array, 0);
                    return;
                }
                byte sub = _tableBytes[elemc];
                elemc++;
                prevb = -sub + prevb;
                index = nextIndex;
            }
        }

        /**
         * Sets tableBytes to an empty array and magic to 187. The static initializer calls it
         * right after setting magic to 0.
         */
        public static void initTables() {
            tableBytes = new byte[]{};
            magic = 187;
        }

        /**
         * Same unchecked rethrow as in the outer class, used by decodeChars to pass any Throwable
         * on unchanged.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
