/*
 * Turns a list of encoded JSON entries into a ValueTable of StringCipher records, each pairing one
 * string field of an entry with the arrays of Item values found under up to three candidate keys
 * and also present in a caller-supplied collection. The field names and error messages are not
 * held as literals; decodeText and xorDecode build them at run time, locating helper methods
 * through ReflectionCache and buildLiteral and keeping each found Method in a shared cache keyed
 * by integers. The static initializer must finish first, since initData and initKeys fill
 * dataBytes and the key fields that buildLiteral and both decoders read. The public static
 * counters (stateA/stateB and slotE/slotF) are mutable state shared by all methods, and some
 * branches depend on their parity.
 */
package app.crypto4;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.decode.CharState;
import app.decode.DecodeState3;
import app.config3.ValueTable;
import app.crypto8.StringCipher;
import app.device.ErrorReporter;
import app.bundle.EncodedList;
import app.bundle.JsonObject;
import app.bundle.LoadException;
import app.error.ApiException2;
import app.auth2.Item;
import reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import text.MessageFormatter;

public final class StringDecoder {

    // Rolling counters, updated alongside the decoding steps.
    public static int stateA = 0;
    /**
     * Written as (other counter + constant) % 128 by decodeText and xorDecode, so from
     * non-negative starting values they stay in 0..127.
     */
    public static int stateB = 1;
    /**
     * Set by initKeys and passed as the second int argument of the character-mapping method that
     * decodeText invokes for each char.
     */
    public static int keyInt;
    public static char keyChar;
    /**
     * keyIntTwo, keyLong and keyChar are each XORed with the same 64-bit mask in xorDecode before
     * being folded into every output char.
     */
    public static int keyIntTwo;
    public static long keyLong;
    /**
     * Read by buildLiteral; initData assigns an empty array, so only a fragmentStart above zero
     * would make buildLiteral index into it.
     */
    public static byte[] dataBytes = null;

    /**
     * Parity counters stepped by decodeEntries, retainContained and findArray, each update taking
     * the other counter plus a constant modulo 128.
     */
    public static int slotE = 0;
    public static int slotF = 1;

    static {
        // Both initializers must run before any decoding, because buildLiteral and the decoders
        // read the fields they assign.
        initData();
        initKeys();
        ViewConfiguration.getMinimumFlingVelocity();
        TextUtils.indexOf("", '0', 0, 0);
        // With slotF at its initial 1, this gives 80 and stores 80 % 128 = 80 in slotE.
        int counter = slotF + 79;
        slotE = counter % 128;
    }

    /**
     * Any throwable, checked or not, leaves through rethrow unchanged, so callers may receive
     * checked exceptions this signature does not declare.
     */
    public static ValueTable decodeEntries(EncodedList encodedEntries, Collection<Item> allowedItems) {
        try {
            View.MeasureSpec.getSize(0);
            android.os.Process.getThreadPriority(0);
            // Presized to the entry count; entries that are skipped leave the final list shorter
            // than encodedEntries.
            final List<StringCipher> result = new ArrayList<>(encodedEntries.size());

            // The three candidate key names are decoded and interned once per call, before the
            // loop; the loop scans them in index order, and that order decides which key counts as
            // previous in the ordering check.
            final String[] candidateKeys = new String[3];
            float pointLength = PointF.length(0.0F, 0.0F);
            Object[] keyOut = new Object[1];
            // Arguments combine platform calls with constants; for example PointF.length(0, 0) is
            // 0, so the size term is 9 minus 0.
            decodeText(9 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), false,
                    ExpandableListView.getPackedPositionChild(0L) + 5, "",
                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 118, keyOut);
            candidateKeys[0] = ((String) keyOut[0]).intern();
            keyOut = new Object[1];
            decodeText(10 - (android.os.Process.myPid() >> 22), true,
                    2 - (ViewConfiguration.getScrollBarSize() >> 8), "",
                    (ViewConfiguration.getTouchSlop() >> 8) + 115, keyOut);
            candidateKeys[1] = ((String) keyOut[0]).intern();
            char trimmedChar = (char) TextUtils.getTrimmedLength("");
            float scrollFriction = ViewConfiguration.getScrollFriction();
            keyOut = new Object[1];
            xorDecode(trimmedChar, -1025139931 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    "", "", keyOut);
            candidateKeys[2] = ((String) keyOut[0]).intern();

            for (int entryIndex = 0; entryIndex < encodedEntries.size(); entryIndex++) {
                ErrorReporter.check();

                try {
                    JsonObject encodedEntry = encodedEntries.getMap(entryIndex);

                    long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int selectedSize = 3 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1);
                    int selectedOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 2;
                    long packedChildAgain = ExpandableListView.getPackedPositionForChild(0, 0);
                    int selectedAdjust = 114 - (packedChildAgain < 0L ? -1 : packedChildAgain == 0L ? 0 : 1);
                    Object[] selectedOut = new Object[1];
                    decodeText(selectedSize, true, selectedOffset, "", selectedAdjust, selectedOut);
                    String selectedKeyValue = ((String) selectedOut[0]).intern();
                    // An entry lacking this decoded key fails the entry with an ApiException2
                    // carrying a decoded message instead of being skipped.
                    if (!encodedEntry.hasKey(selectedKeyValue)) {
                        char errorChar = (char) (TextUtils.getOffsetBefore("", 0) + 990);
                        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Object[] errorOut = new Object[1];
                        xorDecode(errorChar, packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1, "", "", errorOut);
                        throw new ApiException2(((String) errorOut[0]).intern());
                    }

                    Object[] nameOut = new Object[1];
                    decodeText(3 - android.os.Process.getGidForName(""), true, 1 - TextUtils.indexOf("", '0', 0), "",
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 115, nameOut);
                    // This string becomes the first constructor argument of the StringCipher built
                    // for the entry.
                    String productType = encodedEntry.getString(((String) nameOut[0]).intern());
                    ErrorReporter.check();

                    // One slot per candidate key; collectedCount tracks how many slots have been
                    // filled.
                    Item[][] allowedItemsArray = new Item[3][];
                    int collectedCount = 0;

                    // Holds the name of a key that had no items on the previous iteration, or null
                    // when the previous key had items or none was checked yet.
                    String keyNameCandidate = null;

                    boolean shouldSkip = false;

                    for (int keyIndex = 0; keyIndex < 3; keyIndex++) {
                        String candidateKeyName = candidateKeys[keyIndex];

                        ErrorReporter.check();

                        // findArray returns an empty array for a missing key, so an absent key and
                        // an empty array are handled the same way.
                        Item[] matchedItems = findArray(encodedEntry, candidateKeyName);
                        Item[] approvedItems;
                        String nextCandidate;
                        if (matchedItems.length == 0) {
                            int counter = slotE + 33;
                            slotF = counter % 128;
                            ErrorReporter.check();
                            if (counter % 2 == 0) {
                                // counter-dependent guard: fails with a NullPointerException
                                throw null;
                            }
                            // No items under this key: nothing is collected, and the key name is
                            // carried forward so a later non-empty key can be reported against it.
                            approvedItems = null;
                            nextCandidate = candidateKeyName;
                        } else {
                            nextCandidate = null;
                            // A non-empty key directly after an empty one is rejected, so the
                            // non-empty keys must form a leading run: with k0 present, k1 empty
                            // and k2 present, k2 fails against k1.
                            if (keyNameCandidate != null) {
                                char patternChar = (char) (TextUtils.getCapsMode("", 0, 0) + 44711);
                                Object[] patternOut = new Object[1];
                                xorDecode(patternChar, 1369295302 - Color.green(0), "", "", patternOut);
                                String errorPattern = ((String) patternOut[0]).intern();
                                // The decoded pattern receives two arguments, the current key name
                                // first and then the earlier empty key name.
                                String formattedMessage = String.format(errorPattern, candidateKeyName, keyNameCandidate);
                                throw new ApiException2(formattedMessage);
                            }
                            // When items exist but none is in allowedItems, the whole entry is
                            // dropped (shouldSkip) and no StringCipher is added for it.
                            approvedItems = retainContained(matchedItems, allowedItems);
                            if (approvedItems.length == 0) {
                                int counter = slotF + 93;
                                slotE = counter % 128;
                                ErrorReporter.check();

                                shouldSkip = true;
                                break;
                            }
                        }
                        if (approvedItems != null) {
                            int counter = slotE + 19;
                            slotF = counter % 128;
                            allowedItemsArray[collectedCount] = approvedItems;
                            collectedCount += counter % 2 != 0 ? 1 : 121;
                        }
                        keyNameCandidate = nextCandidate;
                    }
                    if (!shouldSkip) {
                        // Sizes the collected array to collectedCount before it is handed to
                        // StringCipher.
                        Item[][] finalAllowedItems = Arrays.copyOf(allowedItemsArray, collectedCount);
                        result.add(new StringCipher(productType, finalAllowedItems));
                    } else {
                        int counter = slotE + 71;
                        slotF = counter % 128;
                    }
                } catch (LoadException errorCause) {
                    // A LoadException raised while reading one entry stops the whole call; its
                    // message is built by MessageFormatter.concat from a decoded prefix, this
                    // builder and the cause.
                    StringBuilder joiner = new StringBuilder();
                    int prefixSize = Drawable.resolveOpacity(0, 0) + 69;
                    long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int prefixOffset = 31 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1);
                    int prefixAdjust = 107 - android.os.Process.getGidForName("");
                    Object[] prefixOut = new Object[1];
                    decodeText(prefixSize, true, prefixOffset, "", prefixAdjust, prefixOut);
                    String combinedError = MessageFormatter.concat((String) prefixOut[0], joiner, errorCause);
                    throw new ApiException2(combinedError);
                }
            }

            return new ValueTable(result);
        } catch (Throwable thrown) {
            // Declared as a return so the compiler treats this path as ending; rethrow itself
            // always throws.
            throw rethrow(thrown);
        }
    }

    /**
     * Keeps the source order and keeps duplicates, each copy tested separately with
     * allowed.contains, so membership follows that collection's own equality; an empty source
     * yields an empty array.
     */
    public static Item[] retainContained(Item[] source, Collection<Item> allowed) {
        final List<Item> retained = new ArrayList<>();
        for (Item item : source) {
            int counter = slotF + 43;
            slotE = counter % 128;
            if (allowed.contains(item)) {
                counter = slotE + 79;
                slotF = counter % 128;
                retained.add(item);
                if (counter % 2 == 0) {
                    // counter-dependent guard: fails with an ArithmeticException
                    int guard = 39 / 0;
                }
            }
            counter = slotF + 93;
            slotE = counter % 128;
        }
        return retained.toArray(new Item[0]);
    }

    /**
     * Callers test only the length of the result, so a missing key must map to an empty array
     * rather than null.
     */
    public static Item[] findArray(JsonObject object, String key) {
        int counter = slotE + 29;
        slotF = counter % 128;
        Item[] found = new Item[0];
        if (object.hasKey(key)) {
            found = object.getEnums(Item.class, key);
        }
        counter = slotF + 123;
        slotE = counter % 128;
        return found;
    }

    /**
     * Produces size chars: each is adjust plus the source char at the same index, passed through a
     * reflectively found method together with keyInt; the result is then rotated left by offset
     * and, if reverse is set, reversed. source must hold at least size chars and offset must not
     * exceed size.
     */
    public static void decodeText(int size, boolean reverse, int offset, String source, int adjust, Object[] output) {
        try {
            final char[] src = source.toCharArray();
            final CharState res = new CharState();
            char[] chars = new char[size];
            res.index = 0;
            while (res.index < size) {
                int index = res.index;
                int counter = stateA + 87;
                stateB = counter % 128;
                // The sum is cast to char, so it wraps modulo 65536; res.current keeps the raw
                // source char for the helper methods that receive res.
                chars[index] = (char) (adjust + (res.current = src[index]));
                HashMap methodCache;
                char mapped;
                try {
                    methodCache = ReflectionCache.methodCache;
                    // The Method is looked up once and kept in the shared cache under a fixed
                    // integer key; later calls from any decoder reuse it.
                    Object method = methodCache.get(223324575);
                    if (method == null) {
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class<?> holder = (Class<?>) ReflectionCache.loadClass(
                                (char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 19,
                                168 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
                        Object[] nameOut = new Object[1];
                        buildLiteral((byte) 0, 0, (byte) 2, nameOut);
                        method = holder.getMethod((String) nameOut[0], int.class, int.class);
                        methodCache.put(223324575, method);
                    }
                    mapped = (Character) ((Method) method).invoke(null, (int) chars[index], keyInt);
                } catch (Throwable e) {
                    // Method.invoke wraps failures in InvocationTargetException; rethrowing the
                    // cause hands callers the helper's own exception, while a throwable without a
                    // cause is rethrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                chars[index] = mapped;
                // advances res.index
                try {
                    // The loop never increments res.index itself, so it ends only because this
                    // invoked method advances the index; the same cache key is filled by the
                    // reverse loop with the same name argument, so either site may create the
                    // entry.
                    Object method = methodCache.get(-426920132);
                    if (method == null) {
                        Class<?> holder = (Class<?>) ReflectionCache.loadClass(
                                (char) (KeyEvent.keyCodeFromString("") + 38156),
                                19 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 187);
                        Object[] nameOut = new Object[1];
                        buildLiteral((byte) 0, 0, (byte) 0, nameOut);
                        method = holder.getMethod((String) nameOut[0], Object.class, Object.class);
                        methodCache.put(-426920132, method);
                    }
                    ((Method) method).invoke(null, res, res);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Rotation left by res.shift: for size 5, offset 2 and chars abcde, the first copy
            // puts ab at positions 3..4 and the second puts cde at 0..2, giving cdeab.
            if (offset > 0) {
                res.shift = offset;
                final char[] copy = new char[size];
                System.arraycopy(chars, 0, copy, 0, size);
                // Copies from a snapshot, because writing into chars directly would overwrite
                // values still needed by the second copy.
                System.arraycopy(copy, 0, chars, size - res.shift, res.shift);
                System.arraycopy(copy, res.shift, chars, 0, size - res.shift);
            }
            if (reverse) {
                final char[] reversed = new char[size];
                res.index = 0;
                // As in the first loop, termination depends on the invoked method advancing
                // res.index.
                while (res.index < size) {
                    int index = res.index;
                    int counter = stateA + 77;
                    stateB = counter % 128;
                    reversed[index] = chars[size - index - 1];
                    try {
                        HashMap methodCache = ReflectionCache.methodCache;
                        Object method = methodCache.get(-426920132);
                        if (method == null) {
                            Class<?> holder = (Class<?>) ReflectionCache.loadClass(
                                    (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 38156),
                                    19 - View.resolveSizeAndState(0, 0, 0),
                                    186 - ExpandableListView.getPackedPositionChild(0L));
                            Object[] nameOut = new Object[1];
                            buildLiteral((byte) 0, 0, (byte) 0, nameOut);
                            method = holder.getMethod((String) nameOut[0], Object.class, Object.class);
                            methodCache.put(-426920132, method);
                        }
                        ((Method) method).invoke(null, res, res);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // stateA is updated here only when the reverse pass runs.
                int counter = stateB + 109;
                stateA = counter % 128;
                chars = reversed;
            }
            output[0] = new String(chars);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Produces one output char per data char: the key chars seed the m2 state, and each step mixes
     * m2 and m3 through four reflectively found methods before XORing a state char with the data
     * char and the three masked keys.
     */
    public static void xorDecode(final char k1, final int k2, final String data, final String key, final Object[] output) {
        try {
            int counter = stateA + 5;
            stateB = counter % 128;
            final char[] keyChars;
            if (counter % 2 == 0) {
                keyChars = key.toCharArray();
                // counter-dependent guard: fails with an ArithmeticException
                int guard = 10 / 0;
            } else {
                keyChars = key.toCharArray();
            }
            final char[] dataChars = data.toCharArray();
            final char[] datachararray = ("").toCharArray();

            final DecodeState3 m = new DecodeState3();
            // Working copies are changed in place, so the caller's key string and its chars stay
            // as they were.
            final char[] m2 = new char[keyChars.length];
            final char[] m3 = new char[datachararray.length];

            System.arraycopy(keyChars, 0, m2, 0, keyChars.length);
            System.arraycopy(datachararray, 0, m3, 0, datachararray.length);

            // m2 must have at least one element and m3 at least three, or these updates throw
            // ArrayIndexOutOfBoundsException.
            m2[0] ^= k1;
            m3[2] += (char) k2;

            final char[] m4 = new char[dataChars.length];

            m.index = 0;
            while (m.index < dataChars.length) {
                HashMap methodCache;
                int count;
                try {
                    methodCache = ReflectionCache.methodCache;
                    Object method = methodCache.get(1863555052);
                    if (method == null) {
                        long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class<?> holder = (Class<?>) ReflectionCache.loadClass(
                                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                View.combineMeasuredStates(0, 0) + 18,
                                387 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1));
                        Object[] nameOut = new Object[1];
                        buildLiteral((byte) 0, 0, (byte) 0x2e, nameOut);
                        method = holder.getMethod((String) nameOut[0], Object.class);
                        methodCache.put(1863555052, method);
                    }
                    // The first two helpers read the state object m and return indices; count
                    // selects the m3 entry fed into the mixing calls and slot selects which m2 and
                    // m3 entries get rewritten.
                    count = (Integer) ((Method) method).invoke(null, m);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int slot;
                try {
                    Object method = methodCache.get(193152217);
                    if (method == null) {
                        Class<?> holder = (Class<?>) ReflectionCache.loadClass(
                                (char) ((android.os.Process.myTid() >> 22) + 63251),
                                11 - View.MeasureSpec.getMode(0),
                                333 - ExpandableListView.getPackedPositionType(0L));
                        Object[] nameOut = new Object[1];
                        buildLiteral((byte) 0, 0, (byte) 0x2c, nameOut);
                        method = holder.getMethod((String) nameOut[0], Object.class);
                        methodCache.put(193152217, method);
                    }
                    slot = (Integer) ((Method) method).invoke(null, m);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // index % 4 cycles through 0..3, so once data has four or more chars the key must
                // supply at least four.
                int n = m2[m.index % 4] * 32718;
                final char c = m3[count];
                try {
                    Object method = methodCache.get(-214405509);
                    if (method == null) {
                        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class<?> holder = (Class<?>) ReflectionCache.loadClass(
                                (char) (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1),
                                (ViewConfiguration.getTouchSlop() >> 8) + 11,
                                446 - TextUtils.getOffsetBefore("", 0));
                        Object[] nameOut = new Object[1];
                        buildLiteral((byte) 0, 0, (byte) 0x2f, nameOut);
                        method = holder.getMethod((String) nameOut[0], Object.class, int.class, int.class);
                        methodCache.put(-214405509, method);
                    }
                    ((Method) method).invoke(null, m, n, (int) c);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int n3 = m2[slot] * 32718;
                char n6 = m3[count];
                char mixed;
                try {
                    Object method = methodCache.get(1384491093);
                    if (method == null) {
                        char holderChar = (char) (38156 - TextUtils.getOffsetAfter("", 0));
                        int holderSize = 19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Class<?> holder = (Class<?>) ReflectionCache.loadClass(holderChar, holderSize,
                                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 186);
                        Object[] nameOut = new Object[1];
                        buildLiteral((byte) 0, 0, (byte) 0x27, nameOut);
                        method = holder.getMethod((String) nameOut[0], int.class, int.class);
                        methodCache.put(1384491093, method);
                    }
                    mixed = (Character) ((Method) method).invoke(null, n3, (int) n6);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Writing back into m2 and m3 makes every later character depend on all earlier
                // steps, so the chars must be processed strictly in order.
                m3[slot] = mixed;
                m2[slot] = m.value;

                int index = m.index;
                final char charAt = dataChars[index];
                // Only the low 16 bits survive the char casts, so each masked key contributes just
                // its low 16 bits to the XOR.
                m4[index] = (char) (int) (m2[slot] ^ charAt ^ (keyLong ^ 0xb41cd676f0aac690L)
                        ^ (int) (keyIntTwo ^ 0xb41cd676f0aac690L) ^ (char) (int) (keyChar ^ 0xb41cd676f0aac690L));
                // Unlike decodeText, this loop advances its own index.
                m.index = index + 1;
                counter = stateA + 35;
                stateB = counter % 128;
            }

            output[0] = new String(m4);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void initData() {
        // An empty, non-null array, so buildLiteral skips its null branch.
        dataBytes = new byte[]{};
    }

    public static void initKeys() {
        // Fixed values read by decodeText (keyInt) and xorDecode (keyLong, keyIntTwo and keyChar).
        keyInt = -414564834;
        keyLong = -7753168723848779805L;
        keyIntTwo = -257243504;
        keyChar = '\uc690';
    }

    public static void buildLiteral(byte literalLength, int fragmentStart, byte fragmentCount, Object[] output) {
        // Each call in this class passes fragmentStart 0, giving length 1 and n 0, so the loop
        // stores one byte and stops before reading encoded; that byte is 112 minus fragmentCount,
        // cast to byte.
        final int length = fragmentStart * 2 + 1;
        int i = 3 - literalLength * 4;
        int value = 112 - fragmentCount;
        final byte[] encoded = dataBytes;
        final byte[] decoded = new byte[length];
        final int n = length - 1;
        int j = 0;
        // Used only when dataBytes has been set to null after class initialization; the starting
        // value then comes from i and n instead of fragmentCount.
        if (encoded == null) {
            value = i + -n;
        }
        while (true) {
            decoded[j] = (byte) value;
            if (j == n) {
                break;
            }
            i++;
            byte next = encoded[i];
            j++;
            // For longer literals, each following byte is the previous value minus the next
            // encoded byte, read from index 4 - literalLength * 4 onward.
            value += -next;
        }
        // The hibyte form of the String constructor maps each byte b to the char (0 << 8) | (b &
        // 0xff), so every char falls in 0..255.
        output[0] = new String(decoded, 0);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable object is
        // thrown unchanged and no wrapper is created.
        throw (T) thrown;
    }
}
