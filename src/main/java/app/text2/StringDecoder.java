/*
 * Produces display text for objects that hold a ConfigSource, a label and a list of parts, with
 * all fixed wording kept only as an encoded character table and decoded on demand. The static
 * initializer fills that table and a long seed before any method runs. decodeChars decodes one
 * slice of the table per call, passing each character through three static methods found by
 * reflection and kept in ReflectionCache.cache. toString calls decodeChars once per literal and
 * joins the parts between those pieces. The static counters stateA to stateD only steer which of
 * two equivalent branches runs.
 */
package app.text2;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.lifecycle.ArrayFiller;

import app.device.AppUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import app.auth2.ConfigSource;

import app.decode.DecodeState;

import pool.Dispatcher;
import pool.ObjectPool;

import sync.LockHelper;

import reflect.ReflectionCache;

/**
 * Holds a {@link ConfigSource}, a label and a list of parts; {@link #toString()} describes them
 * using text decoded from an encoded character table.
 */
public abstract class StringDecoder<CredentialsLoader extends Dispatcher> {

    /**
     * Raw list read only by toString, which calls toString on every element, so a null element
     * makes it throw a NullPointerException.
     */
    public final ArrayList parts = new ArrayList<>();
    public final ConfigSource loader;
    public final String label;
    /**
     * Byte table read by decodeString; initKeys sets it.
     */
    public static byte[] keyBytes;
    /**
     * Seed passed unchanged as the third argument of the per-character decoding method in
     * decodeChars.
     */
    public static long key;
    /**
     * Encoded table of 1682 characters filled by initChars; decodeChars reads chars[start +
     * index], so start plus length must stay within it.
     */
    public static char[] chars;
    /**
     * Branch counters kept modulo 128; stateA and stateB are read and rewritten by decodeChars,
     * stateC and stateD by the static initializer and toString.
     */
    public static int stateC;
    public static int stateA;
    public static int stateD;
    public static int stateB;

    static {
        // Both tables must be in place before any decode runs, which the static initializer
        // guarantees by filling them before the class is usable.
        initKeys();
        // Starting stateA even and stateB odd matters: decodeChars adds 59 to an even stateA and
        // 43 to an odd stateB, so the shown updates keep the parities and always pick the same
        // branches.
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        initChars();
        Color.red(0);
        KeyEvent.getDeadChar(0, 0);
        KeyEvent.getModifierMetaStateMask();
        int branch = stateC + 93;
        stateD = branch % 128;
        int parity = branch % 2;
    }

    /**
     * Initializes a {@link StringDecoder}
     *
     * @param l the associated {@link ConfigSource}.
     * @param name the label.
     */
    public StringDecoder(ConfigSource l, String name) {
        new LockHelper();
        new TreeMap<>();
        new ObjectPool();
        // Both values are stored as given with no null check; toString appends them directly.
        loader = l;
        label = name;
    }

    /**
     * Builds a string from the key bytes and stores it in {@code out[0]}.
     */
    public static void decodeString(short len, byte start, byte key, Object[] out) {
        // Each argument sets one parameter: len fixes the first table position, start the first
        // byte value and key the output length, so key 2 gives a 9-byte result.
        int index = 4 - len * 3;
        int value = 97 - start * 2;
        byte[] keyBytes = StringDecoder.keyBytes;
        int limit = key * 4 + 1;
        byte[] b = new byte[limit];
        int c;
        if (keyBytes == null) {
            value = index + -limit;
            index++;
            c = 0;
        } else {
            c = 0;
        }
        while (true) {
            int next = c + 1;
            // The first byte written is the starting value itself; each later byte is the previous
            // value minus the next keyBytes entry.
            b[c] = (byte) value;
            if (next == limit) {
                // The String(byte[], int) constructor with a high byte of 0 maps each byte to the
                // char with the same low 8 bits.
                out[0] = new String(b, 0);
                return;
            }
            value += -keyBytes[index];
            index++;
            c = next;
        }
    }

    static void initKeys() {
        keyBytes = new byte[]{};
    }

    /**
     * Decodes {@code seqLen} characters of the encoded table starting at {@code start}
     * and stores the resulting string in {@code out[0]}.
     */
    public static void decodeChars(int seqLen, int start, char key, Object[] out) {
        try {
            // DecodeState carries the loop position; the loops read state.index and never
            // increment it themselves, so the reflective call at the end of each step must advance
            // it.
            DecodeState state = new DecodeState();
            // Decoded values are collected as longs first and narrowed to chars in the second
            // loop.
            long[] values = new long[seqLen];
            state.index = 0;
            while (true) {
                int index = state.index;
                if (index < seqLen) {
                    // With stateA even, as the static initializer sets it, branch is odd (0 + 59 =
                    // 59), the ternary yields 84 and this block is skipped, so the code from the
                    // second chars read onward handles each character.
                    int branch = stateA + 59;
                    stateB = branch % 128;
                    if ((branch % 2 == 0 ? 99 : 84) != 84) {
                        char encoded = chars[start + index];
                        HashMap cache;
                        long code;
                        try {
                            Object[] args = {(int) encoded};
                            cache = ReflectionCache.cache;
                            // Each reflective target is found once through
                            // ReflectionCache.loadClass, from a char key, a length and an offset
                            // built from platform calls, and then cached under a fixed integer key
                            // so later characters and calls reuse the same Method.
                            Object method = cache.get(1220637918);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        (android.os.Process.myPid() >> 22) + 11,
                                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 625))
                                        .getMethod("", int.class);
                                cache.put(1220637918, method);
                            }
                            // First step: converts the raw table character into a long code.
                            code = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Method.invoke wraps exceptions from the target in
                            // InvocationTargetException; the cause is rethrown so callers see the
                            // target's own exception, or the throwable itself when there is no
                            // cause.
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        long position = state.index;
                        long seed = StringDecoder.key;
                        long decoded;
                        try {
                            // Arguments are the character code, its position in the slice, the
                            // class-wide seed and the caller's char key, so the same table
                            // character decodes differently by position and key.
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = seed;
                            args[1] = position;
                            args[0] = code;
                            Object method = cache.get(951640209);
                            if (method == null) {
                                char classKey = (char) (18639 - View.resolveSizeAndState(0, 0, 0));
                                int classLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 10;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class cls = (Class) ReflectionCache.loadClass(classKey, classLength,
                                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 205);
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                Object[] o = new Object[1];
                                decodeString(b, b1, (byte) b1, o);
                                String name = (String) o[0];
                                Class[] classes = new Class[4];
                                Class<Long> longType = long.class;
                                classes[0] = longType;
                                classes[1] = longType;
                                classes[2] = longType;
                                classes[3] = int.class;
                                method = cls.getMethod(name, classes);
                                cache.put(951640209, method);
                            }
                            decoded = (Long) ((Method) method).invoke(null, args);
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
                            // The same state object is passed twice; this call is what moves
                            // state.index on, and continue restarts the loop at the new index.
                            args[1] = state;
                            args[0] = state;
                            Object method = cache.get(678878028);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                float length = PointF.length(0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass((char) (63916
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                        (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 9,
                                        KeyEvent.getDeadChar(0, 0) + 573)).getMethod("", Object.class, Object.class);
                                cache.put(678878028, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                    }
                    // Same three steps as the block above; only the platform calls used to locate
                    // the classes differ, so both paths give the same result.
                    char encoded = chars[start + index];
                    HashMap cache;
                    long code;
                    try {
                        Object[] args = {(int) encoded};
                        cache = ReflectionCache.cache;
                        Object method = cache.get(1220637918);
                        if (method == null) {
                            char classKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            method = ((Class) ReflectionCache.loadClass(classKey,
                                    12 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                    624 - (byte) KeyEvent.getModifierMetaStateMask())).getMethod("", int.class);
                            cache.put(1220637918, method);
                        }
                        // Converts the table character at start + index into the long code passed
                        // on to the combining method.
                        code = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    long position = state.index;
                    long seed = StringDecoder.key;
                    long decoded;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = position;
                        args[0] = code;
                        Object method = cache.get(951640209);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.loadClass((char) (18638 - TextUtils.indexOf("", '0', 0)),
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 10,
                                    206 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            Object[] o = new Object[1];
                            decodeString(b, b1, (byte) b1, o);
                            String name = (String) o[0];
                            Class[] classes = new Class[4];
                            Class<Long> longType = long.class;
                            classes[0] = longType;
                            classes[1] = longType;
                            classes[2] = longType;
                            classes[3] = int.class;
                            method = cls.getMethod(name, classes);
                            cache.put(951640209, method);
                        }
                        // The combined long is later narrowed to a char, so only its low 16 bits
                        // reach the output.
                        decoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // Stored at the index read at the top of this pass, before the advancing call
                    // changes state.index.
                    values[index] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = cache.get(678878028);
                        if (method == null) {
                            char classKey = (char) (63914 - TextUtils.lastIndexOf("", '0', 0, 0));
                            int classLength = TextUtils.getOffsetBefore("", 0) + 9;
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            method = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 572))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(678878028, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
                // Second pass: copies the decoded values into a char array, with state.index reset
                // so the same advancing call can drive this loop as well.
                char[] ret = new char[seqLen];
                state.index = 0;
                while (true) {
                    int current = state.index;
                    // Ends once the index reaches seqLen; with seqLen 0 the result is the empty
                    // string.
                    if ((current < seqLen ? 0 : 1) != 0) {
                        String str = new String(ret);
                        // With stateB odd, branch is even (for example 59 + 43 = 102), so the
                        // result is stored at the later out[0] assignment, and stateA stays even
                        // for the next call.
                        int branch = stateB + 43;
                        stateA = branch % 128;
                        if (branch % 2 != 0) {
                            try {
                                int trap = 97 / 0;
                                out[0] = str;
                                return;
                            } catch (Throwable thrown) {
                                throw thrown;
                            }
                        }
                        out[0] = str;
                        return;
                    }
                    // Narrowing cast keeps the low 16 bits of each decoded long as one char.
                    ret[current] = (char) (int) values[current];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        HashMap cache = ReflectionCache.cache;
                        Object method = cache.get(678878028);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (TextUtils.lastIndexOf("", '0', 0, 0) + 63916),
                                    9 - TextUtils.getOffsetAfter("", 0),
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 573))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(678878028, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
            }
        } catch (Throwable undeclared) {
            // Converts any checked throwable into an unchecked throw so the method needs no throws
            // clause.
            throw rethrow(undeclared);
        }
    }

    public static void initChars() {
        // Table size matches the count handed to ArrayFiller.fill, which writes the characters
        // using ISO-8859-1.
        char[] chars = new char[1682];
        ArrayFiller.fill("",
                "ISO-8859-1", chars, 0, 1682);
        StringDecoder.chars = chars;
        // Seed read by every decodeChars call through StringDecoder.key.
        StringDecoder.key = 3946004069374046905L;
    }

    @Override
    public final String toString() {
        // Each literal is produced by one decodeChars call with its own length, table offset and
        // char key, each built from platform calls; intern() then shares equal decoded strings.
        StringBuilder sb0 = new StringBuilder();
        int length1 = TextUtils.indexOf("", '0', 0, 0) + 41;
        int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
        int fallback = 16;
        char key1 = (char) Color.alpha(0);
        Object[] objects = new Object[1];
        decodeChars(length1, 1466 - (pressedStateDuration >> 16), key1, objects);
        // Opening text followed by the ConfigSource, appended through its own toString.
        StringBuilder withLoader = sb0.append(((String) objects[0]).intern()).append(loader);
        int length2 = 14 - ImageFormat.getBitsPerPixel(0);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int offset2 = 1507 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
        char key2 = (char) View.combineMeasuredStates(0, 0);
        Object[] objects1 = new Object[1];
        decodeChars(length2, offset2, key2, objects1);
        // The label is followed by a closing single quote.
        StringBuilder withLabel = withLoader.append(((String) objects1[0]).intern()).append(label).append('\'');
        float complexToFloat = TypedValue.complexToFloat(0);
        int length3 = 23 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        int offset3 = (ViewConfiguration.getTouchSlop() >> 8) + 1521;
        char key3 = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 18886);
        Object[] objects2 = new Object[1];
        decodeChars(length3, offset3, key3, objects2);
        StringBuilder head = withLabel.append(((String) objects2[0]).intern());
        int length4 = 3 - View.resolveSize(0, 0);
        float maxVolume = AudioTrack.getMaxVolume();
        int offset4 = 998 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        char key4 = (char) (2045 - ExpandableListView.getPackedPositionGroup(0L));
        Object[] objects3 = new Object[1];
        decodeChars(length4, offset4, key4, objects3);
        // Decoded once and reused between every pair of parts.
        String separator = ((String) objects3[0]).intern();
        Iterator iter = this.parts.iterator();
        StringBuilder sb = new StringBuilder();
        // These updates act on AppUtils counters, not this class's own stateC and stateD.
        int branch = AppUtils.stateC + 37;
        AppUtils.stateD = branch % 128;
        int parity = branch % 2;
        while (true) {
            // The loop ends when the iterator has no more elements; an empty list leaves sb empty,
            // so nothing appears between the head and the closing text.
            if ((iter.hasNext() ? 49 : 48) != 49) {
                StringBuilder withParts = head.append(sb.toString());
                long laterNanos = SystemClock.elapsedRealtimeNanos();
                int length5 = (laterNanos < 0L ? -1 : laterNanos == 0L ? 0 : 1) + 9;
                int offset5 = (android.os.Process.myTid() >> 22) + 1544;
                char key5 = (char) ExpandableListView.getPackedPositionGroup(0L);
                Object[] objects4 = new Object[1];
                decodeChars(length5, offset5, key5, objects4);
                // Two more decoded literals follow, each followed by the text of a null reference,
                // then a closing brace.
                StringBuilder withFirst = withParts.append(((String) objects4[0]).intern()).append((Object) null);
                int length6 = 12 - View.MeasureSpec.getMode(0);
                int offset6 = 1553 - TextUtils.lastIndexOf("", '0', 0, 0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                char key6 = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                Object[] objects5 = new Object[1];
                decodeChars(length6, offset6, key6, objects5);
                String str = withFirst.append(((String) objects5[0]).intern()).append((Object) null).append('}').toString();
                int check = stateC + 9;
                stateD = check % 128;
                // With stateC at its initial 0, check is 9, which is odd, so the built string is
                // returned.
                if ((check % 2 == 0 ? 5 : fallback) != 5) {
                    return str;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Each part is rendered with its own toString.
            sb.append(iter.next().toString());
            // The separator is added only when another part follows, so there is none after the
            // last part; for parts A, B and C the result is A, separator, B, separator, C.
            if (iter.hasNext()) {
                int next = AppUtils.stateD + 121;
                AppUtils.stateC = next % 128;
                // On an odd counter the separator is appended and the loop goes on to the next
                // part.
                if (next % 2 != 0) {
                    sb.append(separator);
                    continue;
                }
                sb.append(separator);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so any throwable, checked or not,
        // propagates unchanged; the declared RuntimeException return lets callers write throw
        // rethrow(...) to end a branch.
        throw (T) thrown;
    }
}
