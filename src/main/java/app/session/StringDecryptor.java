/*
 * Turns packed character tables into strings at run time and uses those strings to choose how
 * session descriptors are loaded from a JSON configuration. decodeChars passes each char of
 * tableA, together with seed and a per-call key, through two helper methods reached by reflection,
 * then narrows the results to chars. decodePairs maps its input two chars at a time through a grid
 * alphabet built from tableB and then XORs every char. decodeText builds short byte strings from
 * keyBytes and supplies the method names that some reflective lookups need. The static initializer
 * must fill keyBytes and the tables before any decoder runs, and fetchAll uses the decoded strings
 * as JSON keys, expected values and error messages before handing loading to SessionFactory or
 * TokenCodec.
 */
package app.session;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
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

import app.auth.SessionManager;
import app.bundle.JsonObject;
import core.cipher.CipherState;
import app.decode.DecodeState;
import app.config7.ServiceEndpoint;
import app.error.ApiException2;
import core.model.Descriptor;
import app.device.ErrorReporter;
import app.parser.entry.RecordLoader;
import reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import text.MessageFormatter;

/**
 * Only fetchOne and fetchAll are instance methods, and both are the ServiceEndpoint overrides;
 * every other member is static and shared by all callers.
 */
public final class StringDecryptor implements ServiceEndpoint {
    /**
     * Source chars for decodeChars; a call reads the slice from index start to start + length - 1,
     * so that slice must lie inside this array.
     */
    public static char[] tableA;
    /**
     * Passed unchanged as the third argument to the per-char decoding helper in decodeChars.
     */
    public static long seed;
    /**
     * Alphabet for decodePairs; each entry is mapped through a reflected helper into a fresh
     * array, so this array itself is never changed.
     */
    public static char[] tableB;
    /**
     * Mapped through the same helper as tableB, and the result is used as the row width of the
     * decodePairs grid.
     */
    public static char marker;
    /**
     * Table of signed deltas that decodeText adds together to produce successive bytes.
     */
    public static byte[] keyBytes;
    /**
     * guard and cursor are counters that decodeChars and decodePairs update from each other,
     * always reduced modulo 128; in decodeChars the parity of the sum picks a branch and decides
     * whether the result is written.
     */
    public static int guard;
    public static int cursor;
    /**
     * phase and offset are the matching pair of counters that fetchOne and fetchAll step modulo
     * 128.
     */
    public static int phase;
    public static int offset;

    /**
     * Writes a string of length chars to out[0]. The method works in two passes: the first fills a
     * long for each position through reflected helpers, and the second narrows each long to a
     * char. Any failure, including a checked one thrown by a helper, leaves through sneakyThrow
     * without being wrapped.
     */
    public static void decodeChars(int length, int start, char key, Object[] out) {
        try {
            // The loop index lives in a DecodeState object rather than a local variable because
            // the step that advances it is a reflected call that receives this object.
            DecodeState state = new DecodeState();
            // One long per output char, kept at full width until the second pass narrows it.
            long[] values = new long[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                if ((index < length ? 1 : 0) != 0) {
                    // Stores guard + 39 modulo 128 into cursor, and the parity of the unreduced
                    // sum picks between two bodies that make the same three calls in the same
                    // order.
                    int branch = guard + 39;
                    cursor = branch % 128;
                    if (branch % 2 == 0) {
                        char source = tableA[start + index];
                        HashMap cache;
                        long expanded;
                        try {
                            // The char is widened to int and boxed, because the resolved helper's
                            // single parameter is an int.
                            Object[] args = {(int) source};
                            cache = ReflectionCache.cache;
                            // The shared cache is keyed by boxed int constants; a null entry means
                            // the method has not been resolved yet, so it is looked up once and
                            // stored for every later call.
                            Object cached = cache.get(1220637918);
                            if (cached == null) {
                                char classKey = (char) View.MeasureSpec.getMode(0);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                cached = ((Class) ReflectionCache.resolveClass(classKey,
                                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 11,
                                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 624))
                                        .getMethod("", int.class);
                                cache.put(1220637918, cached);
                            }
                            // The call is static, so the receiver is null. The result is unboxed
                            // as a Long, and a helper returning any other type would fail here
                            // with a ClassCastException.
                            expanded = (Long) ((Method) cached).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Reflective invocation wraps the helper's own exception in a cause,
                            // and that cause is rethrown so callers see the real failure; an
                            // exception with no cause is rethrown as it is.
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        long position = state.index;
                        long seedValue = StringDecryptor.seed;
                        long decoded;
                        try {
                            // The argument order is expanded, position, seed, key, which matches
                            // the parameter types long, long, long, int built below; position is
                            // the int index widened to long.
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = seedValue;
                            args[1] = position;
                            args[0] = expanded;
                            Object cached = cache.get(951640209);
                            if (cached == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) (18639
                                        - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                        (ViewConfiguration.getLongPressTimeout() >> 16) + 10, Color.alpha(0) + 206);
                                byte zero = (byte) 0;
                                byte same = (byte) zero;
                                Object[] nameOut = new Object[1];
                                // The helper's method name is not a literal: decodeText produces
                                // it from keyBytes using all-zero seeds.
                                decodeText(zero, same, (byte) same, nameOut);
                                String name = (String) nameOut[0];
                                Class[] types = new Class[4];
                                Class<Long> longType = long.class;
                                types[0] = longType;
                                types[1] = longType;
                                types[2] = longType;
                                types[3] = int.class;
                                // getMethod finds only public methods, so the resolved helper must
                                // be public on the owner class.
                                cached = owner.getMethod(name, types);
                                cache.put(951640209, cached);
                            }
                            decoded = (Long) ((Method) cached).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        values[index] = decoded;
                        try {
                            Object[] args = new Object[2];
                            // The same state object fills both parameters of the advance helper.
                            args[1] = state;
                            args[0] = state;
                            Object cached = cache.get(678878028);
                            if (cached == null) {
                                cached = ((Class) ReflectionCache.resolveClass((char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 63915),
                                        Drawable.resolveOpacity(0, 0) + 9, View.combineMeasuredStates(0, 0) + 573))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(678878028, cached);
                            }
                            ((Method) cached).invoke(null, args);
                            // No local code increments the index, so the loop re-reads state.index
                            // and ends only when the reflected call has moved it to length or
                            // beyond.
                            continue;
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                    }
                    // This body runs when guard + 39 is odd; it makes the same calls with the same
                    // cache keys but builds the resolveClass arguments from other platform
                    // expressions. Whichever body resolves a method first fills the cache for
                    // both.
                    char source = tableA[start + index];
                    HashMap cache;
                    long expanded;
                    try {
                        Object[] args = {(int) source};
                        cache = ReflectionCache.cache;
                        Object cached = cache.get(1220637918);
                        if (cached == null) {
                            cached = ((Class) ReflectionCache.resolveClass((char) View.MeasureSpec.getSize(0),
                                    11 - View.MeasureSpec.makeMeasureSpec(0, 0), Gravity.getAbsoluteGravity(0, 0) + 625))
                                    .getMethod("", int.class);
                            cache.put(1220637918, cached);
                        }
                        expanded = (Long) ((Method) cached).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    long position = state.index;
                    long seedValue = StringDecryptor.seed;
                    long decoded;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seedValue;
                        args[1] = position;
                        args[0] = expanded;
                        Object cached = cache.get(951640209);
                        if (cached == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) (View.MeasureSpec.getSize(0) + 18639),
                                    TextUtils.getOffsetBefore("", 0) + 10, TextUtils.indexOf("", "", 0, 0) + 206);
                            byte zero = (byte) 0;
                            byte same = (byte) zero;
                            Object[] nameOut = new Object[1];
                            decodeText(zero, same, (byte) same, nameOut);
                            String name = (String) nameOut[0];
                            Class[] types = new Class[4];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            types[3] = int.class;
                            cached = owner.getMethod(name, types);
                            cache.put(951640209, cached);
                        }
                        decoded = (Long) ((Method) cached).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    values[index] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object cached = cache.get(678878028);
                        if (cached == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            char classKey = (char) (63915
                                    - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                            int classLength = (android.os.Process.myTid() >> 22) + 9;
                            float minVolume = AudioTrack.getMinVolume();
                            cached = ((Class) ReflectionCache.resolveClass(classKey, classLength,
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 573))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(678878028, cached);
                        }
                        ((Method) cached).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
                // Second pass: the index is reset because the first loop leaves state.index at or
                // past length.
                char[] chars = new char[length];
                state.index = 0;
                int counter = guard + 111;
                cursor = counter % 128;
                int parity = counter % 2;
                while (true) {
                    int pos = state.index;
                    if (pos < length) {
                        // The narrowing cast keeps only the low 16 bits of each decoded long, so
                        // 0x12345 becomes the char 0x2345.
                        chars[pos] = (char) (int) values[pos];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            HashMap cache = ReflectionCache.cache;
                            Object cached = cache.get(678878028);
                            if (cached == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                cached = ((Class) ReflectionCache.resolveClass((char) (63916
                                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                        9 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                        View.resolveSizeAndState(0, 0, 0) + 573))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(678878028, cached);
                            }
                            ((Method) cached).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                    }
                    String result = new String(chars);
                    // guard becomes cursor + 55 modulo 128, and the finished string is written to
                    // out[0] when that sum is even.
                    int check = cursor + 55;
                    guard = check % 128;
                    if ((check % 2 != 0 ? 0 : 1) != 0) {
                        out[0] = result;
                        return;
                    }
                    try {
                        throw null;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables from the helpers pass through a method that
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes the text two characters at a time through the substitution table.
    public static void decodePairs(byte shift, String encoded, int length, Object[] out) {
        // Characters are read from encoded only at indexes below length, so encoded must hold at
        // least length chars or toCharArray indexing throws. The output always has exactly length
        // chars.
        try {
            // Stores guard + 37 modulo 128 in cursor; the parity is computed but not read.
            int counter = guard + 37;
            cursor = counter % 128;
            int parity = counter % 2;
            char[] charArray = encoded.toCharArray();
            // Holds the pair position, the two chars and their grid rows and columns; the object
            // is shared by reference with the reflected helpers, which is how they see and update
            // it.
            CipherState cipherState = new CipherState();
            char[] alphabet = tableB;
            // When tableB is null no mapping takes place and alphabet stays null. Pairs of
            // identical chars and an odd tail never index alphabet, but any pair of differing
            // chars does.
            if (alphabet != null) {
                int alphabetLength = alphabet.length;
                // A fresh array is built so the mapped alphabet does not overwrite tableB; the
                // next call maps tableB again from scratch.
                char[] mapped = new char[alphabetLength];
                for (int i = 0; i < alphabetLength; i++) {
                    char source = alphabet[i];
                    char converted;
                    try {
                        Object[] args = {(int) source};
                        HashMap cache = ReflectionCache.cache;
                        Object cached = cache.get(-1479020743);
                        if (cached == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            cached = ((Class) ReflectionCache.resolveClass((char) (16767
                                    - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                                    12 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 603)).getMethod("", int.class);
                            cache.put(-1479020743, cached);
                        }
                        // The helper resolved under this key takes an int and returns a boxed
                        // Character.
                        converted = (Character) ((Method) cached).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    mapped[i] = converted;
                }
                alphabet = mapped;
            }
            // marker goes through the same char helper, and its mapped value charValue serves as
            // the grid width, so an alphabet position is row * charValue + col.
            char markerValue = marker;
            char charValue;
            try {
                Object[] args = {(int) markerValue};
                HashMap cache = ReflectionCache.cache;
                Object cached = cache.get(-1479020743);
                if (cached == null) {
                    char classKey = (char) (16767 - View.MeasureSpec.getSize(0));
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    cached = ((Class) ReflectionCache.resolveClass(classKey, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 10,
                            View.MeasureSpec.getSize(0) + 603)).getMethod("", int.class);
                    cache.put(-1479020743, cached);
                }
                charValue = (Character) ((Method) cached).invoke(null, args);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            char[] result = new char[length];
            int pairLength;
            // An odd length leaves one unpaired final char, which is only shifted. For example,
            // with length 5 the pairs are (0,1) and (2,3), and result[4] becomes charArray[4] -
            // shift.
            if (length % 2 != 0) {
                int guardValue = guard;
                int step = guardValue + 15;
                cursor = step % 128;
                int stepParity = step % 2;
                pairLength = length - 1;
                // The subtraction happens in int and is cast back to char, so it wraps modulo
                // 65536, and a negative shift adds instead.
                result[pairLength] = (char) (charArray[pairLength] - shift);
                int nextStep = guardValue + 31;
                cursor = nextStep % 128;
                int nextParity = nextStep % 2;
            } else {
                pairLength = length;
            }
            // With pairLength 0 the pair loop is skipped entirely, and only the tail and the XOR
            // step run.
            if (pairLength > 1) {
                int step = guard + 17;
                cursor = step % 128;
                int stepParity = step % 2;
                cipherState.pos = 0;
                while (true) {
                    int pos = cipherState.pos;
                    // pos moves by 2 from 0, and pairLength is even, so pos never points at a lone
                    // char.
                    if (pos >= pairLength) {
                        break;
                    }
                    char first = charArray[pos];
                    cipherState.firstChar = first;
                    int next = pos + 1;
                    char second = charArray[next];
                    cipherState.secondChar = second;
                    // A pair of identical chars skips the grid lookup and goes to the plain shift
                    // branch below.
                    if ((first == second ? 1 : 0) != 1) {
                        HashMap cache;
                        int lookup;
                        try {
                            // The 13 arguments alternate between the shared cipherState and the
                            // width charValue, in the order of the Object and int parameter types
                            // declared below.
                            Object[] args = new Object[13];
                            args[12] = cipherState;
                            args[11] = (int) charValue;
                            args[10] = cipherState;
                            args[9] = cipherState;
                            args[8] = (int) charValue;
                            args[7] = cipherState;
                            args[6] = cipherState;
                            args[5] = (int) charValue;
                            args[4] = cipherState;
                            args[3] = cipherState;
                            args[2] = (int) charValue;
                            args[1] = cipherState;
                            args[0] = cipherState;
                            cache = ReflectionCache.cache;
                            Object cached = cache.get(40444110);
                            if (cached == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                                        19 - View.resolveSize(0, 0), 74 - KeyEvent.normalizeMetaState(0));
                                byte zero = (byte) 0;
                                byte one = (byte) (zero + 1);
                                Object[] nameOut = new Object[1];
                                // The helper's name is produced by decodeText with a value seed of
                                // 1, which differs from the seeds used by the other lookups.
                                decodeText(zero, one, (byte) (one - 1), nameOut);
                                String name = (String) nameOut[0];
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
                                cached = owner.getMethod(name, types);
                                cache.put(40444110, cached);
                            }
                            // The rows and columns read after this call come from cipherState;
                            // this method never assigns them itself, so their values depend on the
                            // state the reflected helpers leave behind.
                            lookup = (Integer) ((Method) cached).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        int secondCol = cipherState.secondCol;
                        // The 78 and 44 ternary simply tests lookup == secondCol, and equality
                        // selects the branch that asks a second helper for the first output index.
                        if ((lookup == secondCol ? 78 : 44) != 44) {
                            int firstLookup;
                            try {
                                Object[] args = new Object[11];
                                args[10] = cipherState;
                                args[9] = (int) charValue;
                                args[8] = cipherState;
                                args[7] = (int) charValue;
                                args[6] = (int) charValue;
                                args[5] = cipherState;
                                args[4] = cipherState;
                                args[3] = (int) charValue;
                                args[2] = (int) charValue;
                                args[1] = cipherState;
                                args[0] = cipherState;
                                Object cached = cache.get(1015986309);
                                if (cached == null) {
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    char classKey = (char) (1
                                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                    int classLength = 19 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    long laterNanos = SystemClock.elapsedRealtimeNanos();
                                    Class owner = (Class) ReflectionCache.resolveClass(classKey, classLength,
                                            75 - (laterNanos < 0L ? -1 : laterNanos == 0L ? 0 : 1));
                                    byte zero = (byte) 0;
                                    byte two = (byte) (zero + 2);
                                    Object[] nameOut = new Object[1];
                                    // This lookup uses value seed 2, giving a different name from
                                    // the one above.
                                    decodeText(zero, two, (byte) (two - 2), nameOut);
                                    String name = (String) nameOut[0];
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
                                    cached = owner.getMethod(name, types);
                                    cache.put(1015986309, cached);
                                }
                                firstLookup = (Integer) ((Method) cached).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            // Row-major grid index: with width 5, row 2 and column 3 give 2 * 5 +
                            // 3 = 13.
                            int secondIndex = cipherState.secondRow * charValue + cipherState.secondCol;
                            int target = cipherState.pos;
                            result[target] = alphabet[firstLookup];
                            result[target + 1] = alphabet[secondIndex];
                        } else {
                            // If lookup differs from secondCol, the two chars either share a row
                            // or form the corners of a rectangle.
                            int firstRow = cipherState.firstRow;
                            int secondRow = cipherState.secondRow;
                            if (firstRow == secondRow) {
                                // For a shared row, both columns are replaced by the value s_2.b
                                // returns for them and the width, and are written back to
                                // cipherState before being used as indexes.
                                int firstCol = cipherState.firstCol = s_2.b(cipherState.firstCol, charValue, 1, charValue);
                                int shiftedSecondCol = cipherState.secondCol = s_2.b(secondCol, charValue, 1, charValue);
                                int target = cipherState.pos;
                                result[target] = alphabet[firstRow * charValue + firstCol];
                                result[target + 1] = alphabet[secondRow * charValue + shiftedSecondCol];
                            } else {
                                // Rectangle case: each char keeps its own row and takes the other
                                // char's column. With width 5, first (1,0) and second (3,2) give
                                // alphabet[1*5+2] = alphabet[7] and alphabet[3*5+0] =
                                // alphabet[15].
                                int secondIndex = secondRow * charValue + cipherState.firstCol;
                                int target = cipherState.pos;
                                result[target] = alphabet[firstRow * charValue + secondCol];
                                result[target + 1] = alphabet[secondIndex];
                            }
                        }
                    } else {
                        // Updates guard from cursor + 105 modulo 128 before the plain shift.
                        int sameStep = cursor + 105;
                        guard = sameStep % 128;
                        int sameParity = sameStep % 2;
                        // Identical chars are only shifted, the same way as an odd tail char.
                        result[pos] = (char) (first - shift);
                        result[next] = (char) (second - shift);
                    }
                    // pos advances by two through cipherState, because it is the helpers' view of
                    // the position as well.
                    cipherState.pos += 2;
                }
            }
            // The 15 and 66 ternary is just i < length. Every output char is XORed, including the
            // shifted tail and any identical pairs; for example 0x0041 ^ 0x359a = 0x35db.
            for (int i = 0; (i < length ? 15 : 66) != 66; i++) {
                int step = guard + 81;
                cursor = step % 128;
                int stepParity = step % 2;
                result[i] ^= 0x359a;
            }
            // A new String is built from the finished array, and out[0] is the only output.
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a string of 1 - 2 * lengthSeed bytes. The first byte is valueSeed * 2 + 97, and each
     * following byte adds keyBytes[index] to the previous value, with index starting at indexSeed
     * * 3 + 4. For example, seeds (2, 1, -1) give size 3 and a first value of 99, and the next
     * bytes add keyBytes[10] and then keyBytes[11]. A lengthSeed of 1 or more makes size zero or
     * negative, which fails at allocation or at the first write.
     */
    public static void decodeText(short indexSeed, byte valueSeed, byte lengthSeed, Object[] out) {
        int value = valueSeed * 2 + 97;
        int index = indexSeed * 3 + 4;
        byte[] source = keyBytes;
        int size = 1 - lengthSeed * 2;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int pos;
        // With no keyBytes, the start index is folded into the first value and the index moves one
        // place on. The loop below never reads source when size is 1, but any larger size would
        // index the null array.
        if (source == null) {
            int nextIndex = index;
            nextIndex++;
            pos = 0;
            value = index + value;
            index = nextIndex;
        } else {
            pos = 0;
        }
        while (true) {
            // The cast keeps only the low 8 bits, so the running sum wraps modulo 256 in every
            // byte written.
            bytes[pos] = (byte) value;
            int nextPos = pos + 1;
            // The final byte is written before this check, so exactly size bytes are produced and
            // source is read size - 1 times.
            if (pos == last) {
                // This String constructor uses 0 as the high byte of every char, so each byte b
                // becomes the char b & 0xff, giving Latin-1 text.
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = source[index];
            index++;
            pos = nextPos;
            value = delta + value;
        }
    }

    /**
     * Wraps the four arguments in a new Descriptor and returns it typed as a SessionManager, with
     * no validation or lookup; phase and offset are stepped around the construction.
     */
    @Override
    public final SessionManager fetchOne(String domain, String session, int index, String region) {
        int counter = phase + 97;
        offset = counter % 128;
        int parity = counter % 2;
        SessionManager sessionManager = new Descriptor(domain, session, index, region);
        int next = phase + 15;
        int updated = offset = next % 128;
        int nextParity = next % 2;
        int last = updated + 91;
        phase = last % 128;
        int lastParity = last % 2;
        return sessionManager;
    }

    /**
     * Chooses a loader from the JSON configuration and returns whatever it loads. A decoded key
     * being present selects SessionFactory. Otherwise a decoded key's value must equal a decoded
     * expected string, which selects TokenCodec, and any other value, a failed read or a null
     * session ends in ApiException2. jsonObject must be non-null whenever session is.
     */
    @Override
    public final List<Descriptor> fetchAll(String domain, String session, int key, String accessKeyId, JsonObject jsonObject) throws ApiException2 {
        if (session != null) {
            // Each decodeChars argument is a constant adjusted by a platform call on zero input.
            // For example, makeMeasureSpec(0, 0) is 0, so keyLength is 13, and any long-press
            // timeout under 65536 ms shifts to 0, which makes keyStart 25.
            int keyLength = 13 - View.MeasureSpec.makeMeasureSpec(0, 0);
            int keyStart = (ViewConfiguration.getLongPressTimeout() >> 16) + 25;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            char keyChar = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            Object[] keyOut = new Object[1];
            decodeChars(keyLength, keyStart, keyChar, keyOut);
            RecordLoader<Descriptor> sessionFactory;
            // Decoded strings are interned before use; hasKey decides the loader without reading
            // the value.
            if (jsonObject.hasKey(((String) keyOut[0]).intern())) {
                // ErrorReporter.reportError() is called before each of the two loaders is chosen,
                // and also before the read failure below is raised.
                ErrorReporter.reportError();
                sessionFactory = new SessionFactory();
            } else {
                String configValue;
                try {
                    int valueLength = 6 - TextUtils.indexOf("", '0', 0, 0);
                    int valueStart = AndroidCharacter.getMirror('0') + 31;
                    char valueChar = (char) (24404 - Drawable.resolveOpacity(0, 0));
                    Object[] valueOut = new Object[1];
                    decodeChars(valueLength, valueStart, valueChar, valueOut);
                    configValue = jsonObject.getString(((String) valueOut[0]).intern());
                } catch (Exception e) {
                    ErrorReporter.reportError();
                    byte shift = (byte) (17 - View.MeasureSpec.getSize(0));
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int messageLength = 33 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                    Object[] messageOut = new Object[1];
                    decodePairs(shift, "", messageLength, messageOut);
                    String message = ((String) messageOut[0]).intern();
                    throw new ApiException2(message);
                }
                int counter = offset + 73;
                int updated = phase = counter % 128;
                int parity = counter % 2;
                int next = updated + 69;
                offset = next % 128;
                int nextParity = next % 2;
                int match = -1;
                // The hash is compared first and equals confirms it, the pattern a switch on a
                // String produces; only a full equals match sets match to 0.
                if (configValue.hashCode() == 49524) {
                    int expectedLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 3;
                    int expectedStart = TextUtils.getOffsetAfter("", 0) + 86;
                    char expectedChar = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 33106);
                    Object[] expectedOut = new Object[1];
                    decodeChars(expectedLength, expectedStart, expectedChar, expectedOut);
                    if (configValue.equals(((String) expectedOut[0]).intern())) {
                        match = 0;
                    }
                }
                // Any other value is rejected, and the message joins a decoded prefix with the
                // value that was actually found through MessageFormatter.concat.
                if (match != 0) {
                    StringBuilder sb = new StringBuilder();
                    byte shift = (byte) (Color.argb(0, 0, 0, 0) + 52);
                    int messageLength = TextUtils.indexOf("", "", 0) + 46;
                    Object[] messageOut = new Object[1];
                    decodePairs(shift, "", messageLength, messageOut);
                    throw new ApiException2(MessageFormatter.concat((String) messageOut[0], sb, configValue));
                }
                TokenCodec tokenCodec = new TokenCodec();
                ErrorReporter.reportError();
                sessionFactory = tokenCodec;
            }
            // Both loaders take the same five arguments, so the chosen branch affects only which
            // implementation reads jsonObject.
            List<Descriptor> loadAll = sessionFactory.load(domain, session, key, accessKeyId, jsonObject);
            int tail = offset + 119;
            phase = tail % 128;
            int tailParity = tail % 2;
            return loadAll;
        }
        // Reached only when session is null; the exception message is decoded from tableA starting
        // at index resolveOpacity(0, 0).
        int missingLength = 25 - View.combineMeasuredStates(0, 0);
        int resolveOpacity = Drawable.resolveOpacity(0, 0);
        char missingChar = (char) Color.blue(0);
        Object[] missingOut = new Object[1];
        decodeChars(missingLength, resolveOpacity, missingChar, missingOut);
        String intern = ((String) missingOut[0]).intern();
        throw new ApiException2(intern);
    }

    static {
        // keyBytes is filled before initTables and before any decoder can be called, because
        // decodeText reads it while resolving helper names. The four counters start at 0 and 1.
        initKeyBytes();
        guard = 0;
        cursor = 1;
        phase = 0;
        offset = 1;
        initTables();
        ImageFormat.getBitsPerPixel(0);
        ImageFormat.getBitsPerPixel(0);
        int counter = phase + 63;
        offset = counter % 128;
        if ((counter % 2 == 0 ? 0 : 1) == 0) {
            try {
                int unused = 15 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    /**
     * Sets the tables, seed and marker that decodeChars and decodePairs read; a call to either
     * decoder before this method runs would see null tables.
     */
    public static void initTables() {
        tableA = new char[]{};
        seed = -8160342726091094293L;
        tableB = new char[]{};
        marker = '\u1819';
    }

    /**
     * decodeText reads this array, and only its null check distinguishes an unset table.
     */
    public static void initKeyBytes() {
        keyBytes = new byte[]{};
    }

    /**
     * The type parameter is inferred as RuntimeException at each call site, so any throwable,
     * checked or not, is rethrown without being declared. The RuntimeException return type lets
     * callers write throw sneakyThrow(t) so the compiler treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
