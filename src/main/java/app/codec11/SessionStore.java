/*
 * Persists one TimedRegistration per instance in SharedPreferences as a JSON string and keeps it
 * in the session field so that later reads skip storage. The preference file name, the entry key
 * and every JSON field name are produced at run time by decode or decodeTable. Those two read
 * static tables that the static initializer fills through initNames and initData before any other
 * member can run. Both decoders reach helper methods through reflection, build each method name
 * with decodeName and cache each Method in ReflectionCache.methods under an integer id.
 * loadSession, saveSession and clearSession share the session field, and most calls advance static
 * turn counters whose parity picks branches inside the decoders.
 */
package app.codec11;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.activity.s_2;

import reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import app.account.Account;
import app.action.AccessResult;
import app.bundle.JsonObject;
import app.bundle.LoadException;
import app.cipher.CipherState;
import app.decode.DecodeState2;
import app.device.ErrorReporter;
import app.card.request.ValidationHelper;
import app.prefs2.DefaultRetryPolicy;
import app.prefs2.ExponentialBackoff;
import app.prefs2.LinearBackoff;
import app.prefs2.RetryPolicy;

/**
 * Only the cached session is held per instance; all decoding state is static, so every instance
 * shares the same tables and counters.
 */
public final class SessionStore {
    /**
     * Character grid that decodeTable maps cell by cell and then indexes as rows of gridWidth
     * cells, at row * gridWidth + column.
     */
    public static char[] table;
    /**
     * Raw row width of the grid; decodeTable passes it through the same reflective character
     * mapping as the grid cells before using it as gridWidth.
     */
    public static char width;
    /**
     * Passed with start to the reflective index call in decode, and in one branch XORed with a
     * long constant and added into the starting read position.
     */
    public static int indexKey;
    /**
     * Passed with length to the reflective count call in decode, and combined with a table byte
     * when that call reports -1 and decode has to derive the count itself.
     */
    public static int lengthKey;
    /**
     * Passed as the int argument next to seed in the reflective call that yields the first decoded
     * character.
     */
    public static int charKey;
    /**
     * Byte table that decode reads backward from state.index to produce every character after the
     * first.
     */
    public static byte[] data;
    /**
     * Delta table that decodeName walks to spell reflective method names; initNames fills it in
     * the static initializer.
     */
    public static byte[] names = null;
    /**
     * decodeTurn and decodeNext are step counters advanced by odd increments and reduced modulo
     * 128, so from non-negative starts they stay between 0 and 127. decode and decodeTable pick
     * between code paths by their parity, so the path taken depends on how many decoder calls ran
     * before.
     */
    public static int decodeTurn;
    public static int decodeNext;
    /**
     * The same scheme for the session methods: loadSession, saveSession and clearSession advance
     * these two counters, and the static initializer tests their parity once.
     */
    public static int accessTurn;
    public static int accessNext;
    /**
     * Last session loaded or saved; null makes loadSession read preferences again.
     */
    public TimedRegistration session;

    static {
        // Both table initialisers run here, before any static method of the class can be called,
        // so the first decode, decodeTable or decodeName call already finds its tables set.
        initNames();
        int zero = 0;
        // The counters start at 0 and 1 before the first call advances them.
        decodeTurn = 0;
        decodeNext = 1;
        accessTurn = 0;
        accessNext = 1;
        initData();
        android.os.Process.myPid();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        Color.green(0);
        ViewConfiguration.getScrollBarFadeDuration();
        Gravity.getAbsoluteGravity(0, 0);
        Gravity.getAbsoluteGravity(0, 0);
        SystemClock.elapsedRealtimeNanos();
        TextUtils.getOffsetBefore("", 0);
        ViewConfiguration.getScrollFriction();
        android.os.Process.myPid();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        View.resolveSizeAndState(0, 0, 0);
        ExpandableListView.getPackedPositionChild(0L);
        TextUtils.getCapsMode("", 0, 0);
        SystemClock.uptimeMillis();
        Gravity.getAbsoluteGravity(0, 0);
        View.MeasureSpec.getMode(0);
        TextUtils.indexOf("", '0', 0);
        Gravity.getAbsoluteGravity(0, 0);
        android.os.Process.myPid();
        // With accessTurn freshly set to 0, turn is 3, accessNext becomes 3 and 3 % 2 is 1, so the
        // test yields 1, which is not 0, and the block below is not entered.
        int turn = accessTurn + 3;
        accessNext = turn % 128;
        if ((turn % 2 != 0 ? 1 : zero) == 0) {
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    // Decodes a string from the data table into out[0].
    public static void decode(short offset, int seed, byte mask, int start, int length, Object[] out) {
        // Any exception from the reflective calls leaves through the outer catch and rethrow, so
        // callers get the original throwable unchanged without a throws clause.
        try {
            DecodeState2 state = new DecodeState2();
            StringBuilder builder = new StringBuilder();
            // The number of characters to produce comes first from a reflective call on (length,
            // lengthKey); a result of -1 makes decode derive the count from the data table
            // instead.
            int key = lengthKey;
            int count;
            int missing;
            try {
                Object[] args = new Object[2];
                args[1] = key;
                args[0] = length;
                // Lookups are memoised in a shared map keyed by a fixed id, so the class loading
                // and name decoding below run only when the id is missing; the two later lookups
                // in this method under the same id reuse whatever Method is stored.
                HashMap cache = ReflectionCache.methods;
                Object method = cache.get(-1636699488);
                if (method == null) {
                    char classKey = (char) (17786 - (KeyEvent.getMaxKeyCode() >> 16));
                    int classLength = TextUtils.indexOf("", "", 0) + 11;
                    float maxVolume = AudioTrack.getMaxVolume();
                    // The class is named by three numbers handed to ReflectionCache.loadClass,
                    // each a constant adjusted by a platform call on fixed inputs.
                    Class type = (Class) ReflectionCache.loadClass(classKey, classLength, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 403);
                    byte nameKey = (byte) -1;
                    Object[] nameOut = new Object[1];
                    // decodeName writes the method name into nameOut; the signature asked for is
                    // two ints, matching the two entries of args.
                    decodeName(nameKey, (byte) (nameKey & 7), (byte) 0, nameOut);
                    String methodName = (String) nameOut[0];
                    Class[] parameterTypes = new Class[2];
                    parameterTypes[1] = parameterTypes[0] = int.class;
                    method = type.getMethod(methodName, parameterTypes);
                    cache.put(-1636699488, method);
                }
                // The target is static, so invoke gets a null receiver, and the Integer result is
                // unboxed into count.
                count = (Integer) ((Method) method).invoke(null, args);
                missing = count == -1 ? 1 : 0;
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            int unset;
            // unset records whether the count call returned -1; later both start-position branches
            // add it as the extra 1.
            if (missing != 0) {
                int turn = decodeTurn + 45;
                decodeNext = turn % 128;
                int parity = turn % 2;
                unset = 1;
            } else {
                unset = 0;
            }
            // The expression is 10 when unset is 1 and 84 otherwise, so this block runs only when
            // the reflective count call returned -1.
            if ((unset != 0 ? 10 : 84) != 84) {
                int turn = decodeNext + 101;
                decodeTurn = turn % 128;
                byte[] bytes;
                // The labelled block lets a null data table skip the byte mapping and fall through
                // with bytes left null.
                transform: {
                    if (turn % 2 != 0) {
                        bytes = data;
                        try {
                            int unused = 31 / 0;
                        } catch (Throwable thrown) {
                            throw thrown;
                        }
                        if (bytes == null) {
                            break transform;
                        }
                    } else {
                        bytes = data;
                        if (bytes == null) {
                            break transform;
                        }
                    }
                    // Each byte is sent through a reflective int-to-byte method and stored at the
                    // same position of a fresh array of the same size, so data itself is not
                    // modified.
                    int size = bytes.length;
                    byte[] decoded = new byte[size];
                    int position = 0;
                    while (true) {
                        if (position < size) {
                            int step = decodeTurn + 9;
                            decodeNext = step % 128;
                            if ((step % 2 == 0 ? 1 : 0) != 1) {
                                byte value = bytes[position];
                                byte byteValue;
                                try {
                                    Object[] args = {(int) value};
                                    HashMap cache = ReflectionCache.methods;
                                    Object method = cache.get(1775838852);
                                    if (method == null) {
                                        char classKey = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 8997);
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        Class type = (Class) ReflectionCache.loadClass(classKey,
                                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                                + 19,
                                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                                + 111);
                                        byte nameKey = (byte) -1;
                                        byte nameBase = (byte) (nameKey + 4);
                                        Object[] nameOut = new Object[1];
                                        decodeName(nameKey, nameBase, (byte) (nameBase - 3), nameOut);
                                        method = type.getMethod((String) nameOut[0], int.class);
                                        cache.put(1775838852, method);
                                    }
                                    byteValue = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                decoded[position] = byteValue;
                                position++;
                                continue;
                            }
                            byte value = bytes[position];
                            byte byteValue;
                            try {
                                Object[] args = {(int) value};
                                HashMap cache = ReflectionCache.methods;
                                Object method = cache.get(1775838852);
                                if (method == null) {
                                    char classKey = (char) (Color.green(0) + 8997);
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class type = (Class) ReflectionCache.loadClass(classKey,
                                            19 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                            112 - View.resolveSizeAndState(0, 0, 0));
                                    byte nameKey = (byte) -1;
                                    byte nameBase = (byte) (nameKey + 4);
                                    Object[] nameOut = new Object[1];
                                    decodeName(nameKey, nameBase, (byte) (nameBase - 3), nameOut);
                                    method = type.getMethod((String) nameOut[0], int.class);
                                    cache.put(1775838852, method);
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            decoded[position] = byteValue;
                            position <<= 1;
                            continue;
                        }
                        // Once the loop reaches size, bytes refers to the mapped copy.
                        bytes = decoded;
                        break;
                    }
                }
                // Objects.requireNonNull throws NullPointerException when data was null, so a
                // missing table stops the count derivation before any index is read.
                Objects.requireNonNull(bytes);
                int step = decodeNext + 9;
                decodeTurn = step % 128;
                int adjusted;
                // Both branches ask the reflective two-int method for an index from (start,
                // indexKey) and read one data byte there; they differ only in how that byte and
                // lengthKey are combined, and which one runs depends on the parity of decodeNext +
                // 9.
                if ((step % 2 != 0 ? 18 : 8) != 8) {
                    byte[] source = data;
                    int keyValue = indexKey;
                    int index;
                    try {
                        Object[] args = new Object[2];
                        args[1] = keyValue;
                        args[0] = start;
                        HashMap cache = ReflectionCache.methods;
                        Object method = cache.get(-1636699488);
                        if (method == null) {
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class type = (Class) ReflectionCache.loadClass((char) (17786 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)),
                                    11 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 404);
                            byte nameKey = (byte) -1;
                            Object[] nameOut = new Object[1];
                            decodeName(nameKey, (byte) (nameKey & 7), (byte) 0, nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = type.getMethod(methodName, parameterTypes);
                            cache.put(-1636699488, method);
                        }
                        index = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    adjusted = (byte) (int) (source[index] + -3928486750735444880L) * (int) (lengthKey / -3928486750735444880L);
                } else {
                    byte[] source = data;
                    int keyValue = indexKey;
                    int index;
                    try {
                        Object[] args = new Object[2];
                        args[1] = keyValue;
                        args[0] = start;
                        HashMap cache = ReflectionCache.methods;
                        Object method = cache.get(-1636699488);
                        if (method == null) {
                            char classKey = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 17786);
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            Class type = (Class) ReflectionCache.loadClass(classKey,
                                    (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                    + 11, 404 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                            byte nameKey = (byte) -1;
                            Object[] nameOut = new Object[1];
                            decodeName(nameKey, (byte) (nameKey & 7), (byte) 0, nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = type.getMethod(methodName, parameterTypes);
                            cache.put(-1636699488, method);
                        }
                        index = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    adjusted = (byte) (int) (source[index] ^ 0xc97b361d3d95d470L) + (int) (lengthKey ^ 0xc97b361d3d95d470L);
                }
                // When derived here, the count is narrowed to a byte, so it lies between -128 and
                // 127.
                count = (byte) adjusted;
            }
            // A count of zero or below produces no characters and out[0] receives an empty string.
            // Otherwise count characters are built: one from the reflective call below and count -
            // 1 from the loop.
            if (count > 0) {
                int turn = decodeNext + 119;
                decodeTurn = turn % 128;
                int base;
                int extra;
                // Both branches compute the start of the backward read from start, count and
                // indexKey and then add unset, so a count that had to be derived moves the read
                // position by one.
                if ((turn % 2 != 0 ? 14 : 66) != 14) {
                    base = start + count - 2 + (int) (indexKey ^ 0xc97b361d3d95d470L);
                    if (unset == 0) {
                        extra = 0;
                    } else {
                        extra = 1;
                    }
                } else {
                    base = start / count << 5 >>> (int) (indexKey % -3928486750735444880L);
                    if ((unset ^ 1) == 1) {
                        extra = 0;
                    } else {
                        extra = 1;
                    }
                }
                // state carries the read position, the previous and current characters and the
                // loop step between this method and the reflective helper that receives it.
                state.index = base + extra;
                // The helper receives state, seed, charKey and builder; after the call,
                // state.current is appended to the builder the helper returns and becomes the base
                // for the next character.
                int shift = charKey;
                Object result;
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = shift;
                    args[1] = seed;
                    args[0] = state;
                    HashMap cache = ReflectionCache.methods;
                    Object method = cache.get(694520890);
                    if (method == null) {
                        char classKey = (char) Gravity.getAbsoluteGravity(0, 0);
                        int classLength = MotionEvent.axisFromString("") + 20;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class type = (Class) ReflectionCache.loadClass(classKey, classLength,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 167);
                        byte nameKey = (byte) -1;
                        Object[] nameOut = new Object[1];
                        decodeName(nameKey, (byte) (nameKey & 6), (byte) 0, nameOut);
                        String methodName = (String) nameOut[0];
                        Class[] parameterTypes = new Class[4];
                        parameterTypes[0] = Object.class;
                        parameterTypes[2] = parameterTypes[1] = int.class;
                        parameterTypes[3] = Object.class;
                        method = type.getMethod(methodName, parameterTypes);
                        cache.put(694520890, method);
                    }
                    result = ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                ((StringBuilder) result).append(state.current);
                state.previous = state.current;
                // A copy of data with each byte XORed against the low byte of a long constant is
                // built here, and present then records whether data exists.
                byte[] bytes = data;
                if ((bytes != null ? 0 : 1) == 0) {
                    int size = bytes.length;
                    byte[] decoded = new byte[size];
                    int position = 0;
                    while ((position < size ? 49 : 19) != 19) {
                        decoded[position] = (byte) (int) (bytes[position] ^ 0xc97b361d3d95d470L);
                        position++;
                        int step = decodeNext + 1;
                        decodeTurn = step % 128;
                        int parity = step % 2;
                    }
                    bytes = decoded;
                }
                int present;
                if (bytes != null) {
                    int step = decodeTurn + 9;
                    decodeNext = step % 128;
                    int parity = step % 2;
                    present = 1;
                } else {
                    present = 0;
                }
                // counter starts at 1 because the first character is already in the builder; for
                // example count 3 gives the helper's character plus steps 1 and 2, three
                // characters in all.
                int counter = 1;
                while (true) {
                    state.step = counter;
                    // 37 means counter < count; any other value ends the loop.
                    if ((counter < count ? 37 : 82) != 37) {
                        break;
                    }
                    if (present == 0) {
                        state.index--;
                        throw null;
                    }
                    int step = decodeTurn + 95;
                    decodeNext = step % 128;
                    int parity = step % 2;
                    // state.index is post-decremented, so data is read from the start position
                    // toward lower indices, one byte per character.
                    byte value = (byte) (int) (data[state.index--] ^ 0xc97b361d3d95d470L);
                    // Each character is the previous one plus ((value + offset) ^ mask), with the
                    // sum narrowed to a byte before the XOR and the total narrowed to a char, so
                    // every character depends on all those before it.
                    builder.append(state.current = (char) (state.previous + ((byte) (value + offset) ^ mask)));
                    state.previous = state.current;
                    // counter is reread from state.step, so the loop continues from the value held
                    // in state.
                    counter = state.step + 1;
                }
            }
            // Callers read the decoded text from out[0]; the one-element array serves as the
            // output slot.
            out[0] = builder.toString();
        } catch (Throwable thrown) {
            // rethrow throws the original throwable unchecked; writing throw in front tells the
            // compiler that this path ends here.
            throw rethrow(thrown);
        }
    }

    // Decodes a pair-substituted string through the character grid into out[0].
    public static void decodeTable(byte shift, String encoded, int length, Object[] out) {
        // The grid cells and the width are first mapped through the same reflective char method.
        // The encoded chars are then handled in pairs: equal pairs only lose shift, and other
        // pairs are replaced through grid positions depending on whether their cells share a
        // column, share a row, or neither. An odd trailing character only loses shift, and every
        // output character is finally XORed with a fixed value.
        try {
            int turn = decodeNext + 65;
            decodeTurn = turn % 128;
            char[] chars;
            if (turn % 2 != 0) {
                chars = encoded.toCharArray();
                try {
                    int unused = 52 / 0;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            } else {
                chars = encoded.toCharArray();
            }
            // CipherState holds the current pair position, its two characters and their rows and
            // columns, and it is handed to both reflective pair helpers.
            CipherState state = new CipherState();
            char[] grid = table;
            // When table is null, grid stays null and no mapping is done.
            if (grid != null) {
                int step = decodeTurn + 21;
                decodeNext = step % 128;
                int size;
                char[] copy;
                if (step % 2 == 0) {
                    size = grid.length;
                    copy = new char[size];
                } else {
                    size = grid.length;
                    copy = new char[size];
                }
                // Each grid cell is passed through a reflective int-to-char method and written to
                // a fresh copy, so table itself stays unchanged.
                for (int position = 0; (position < size ? 1 : 0) != 0; position++) {
                    char value = grid[position];
                    char charValue;
                    try {
                        Object[] args = {(int) value};
                        HashMap cache = ReflectionCache.methods;
                        Object method = cache.get(-1479020743);
                        if (method == null) {
                            char classKey = (char) (16767 - View.MeasureSpec.getMode(0));
                            int classLength = 11 - KeyEvent.getDeadChar(0, 0);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            method = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 602))
                                    .getMethod("", int.class);
                            cache.put(-1479020743, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    copy[position] = charValue;
                }
                grid = copy;
            }
            // width goes through the same cached char method, so gridWidth is in the same mapped
            // form as the grid cells it indexes.
            char rawWidth = width;
            char gridWidth;
            try {
                Object[] args = {(int) rawWidth};
                HashMap cache = ReflectionCache.methods;
                Object method = cache.get(-1479020743);
                if (method == null) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    method = ((Class) ReflectionCache.loadClass((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 16766),
                            11 - (ViewConfiguration.getTouchSlop() >> 8), 603 - TextUtils.indexOf("", "", 0, 0)))
                            .getMethod("", int.class);
                    cache.put(-1479020743, method);
                }
                gridWidth = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // result is sized by length, not by the length of encoded.
            char[] result = new char[length];
            int limit;
            // An odd length decodes the last character alone by subtracting shift and excludes it
            // from pairing; for example length 5 gives limit 4, result[4] = chars[4] - shift, and
            // pairs (0,1) and (2,3).
            if (length % 2 != 0) {
                int step = decodeNext + 23;
                decodeTurn = step % 128;
                int parity = step % 2;
                limit = length - 1;
                result[limit] = (char) (chars[limit] - shift);
            } else {
                limit = length;
            }
            // A limit below 2 leaves no full pair; for example length 1 gives limit 0, so only the
            // tail step runs.
            if (limit > 1) {
                // state.position is the loop index itself and moves by two at the end of each
                // pair.
                state.position = 0;
                while (true) {
                    int position = state.position;
                    if ((position < limit ? 42 : 47) != 42) {
                        break;
                    }
                    int step = decodeNext + 79;
                    decodeTurn = step % 128;
                    int parity = step % 2;
                    char first = chars[position];
                    state.first = first;
                    int next = position + 1;
                    char second = chars[next];
                    state.second = second;
                    // Two equal characters are not substituted; each just has shift subtracted.
                    if (first == second) {
                        result[position] = (char) (first - shift);
                        result[next] = (char) (second - shift);
                    } else {
                        HashMap cache;
                        int column;
                        try {
                            // The first pair helper receives state and gridWidth in a fixed
                            // 13-argument order and returns a column; afterwards the code reads
                            // firstRow, secondRow, firstColumn and secondColumn from the same
                            // state object.
                            Object[] args = new Object[13];
                            args[12] = state;
                            args[11] = (int) gridWidth;
                            args[10] = state;
                            args[9] = state;
                            args[8] = (int) gridWidth;
                            args[7] = state;
                            args[6] = state;
                            args[5] = (int) gridWidth;
                            args[4] = state;
                            args[3] = state;
                            args[2] = (int) gridWidth;
                            args[1] = state;
                            args[0] = state;
                            cache = ReflectionCache.methods;
                            Object method = cache.get(40444110);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass((char) TextUtils.indexOf("", ""),
                                        (ViewConfiguration.getTouchSlop() >> 8) + 19,
                                        74 - KeyEvent.normalizeMetaState(0));
                                byte nameKey = (byte) -1;
                                byte nameBase = (byte) (nameKey + 1);
                                Object[] nameOut = new Object[1];
                                decodeName(nameKey, nameBase, (byte) nameBase, nameOut);
                                String methodName = (String) nameOut[0];
                                Class[] parameterTypes = new Class[13];
                                parameterTypes[0] = Object.class;
                                parameterTypes[1] = Object.class;
                                Class<Integer> intType = int.class;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = Object.class;
                                parameterTypes[4] = Object.class;
                                parameterTypes[5] = intType;
                                parameterTypes[6] = Object.class;
                                parameterTypes[7] = Object.class;
                                parameterTypes[8] = intType;
                                parameterTypes[9] = Object.class;
                                parameterTypes[10] = Object.class;
                                parameterTypes[11] = intType;
                                parameterTypes[12] = Object.class;
                                method = type.getMethod(methodName, parameterTypes);
                                cache.put(40444110, method);
                            }
                            column = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        // A returned column that differs from state.secondColumn selects the
                        // same-row or rectangle rule; an equal column selects the same-column rule
                        // through a second helper.
                        int secondColumn = state.secondColumn;
                        if ((column == secondColumn ? 1 : 0) != 1) {
                            int firstRow = state.firstRow;
                            int secondRow = state.secondRow;
                            // Same row: both columns are replaced by s_2.b results that are
                            // written back to state, and each character is taken from its own row
                            // at its new column.
                            if (firstRow == secondRow) {
                                int firstColumn = state.firstColumn = s_2.b(state.firstColumn, gridWidth, 1, gridWidth);
                                int nextColumn = state.secondColumn = s_2.b(secondColumn, gridWidth, 1, gridWidth);
                                int target = state.position;
                                result[target] = grid[firstRow * gridWidth + firstColumn];
                                result[target + 1] = grid[secondRow * gridWidth + nextColumn];
                            } else {
                                // Different rows and columns: each character takes the other's
                                // column on its own row. For example width 5, rows 1 and 3 and
                                // columns 2 and 4 give grid[1*5+4] = grid[9] and grid[3*5+2] =
                                // grid[17].
                                int secondIndex = secondRow * gridWidth + state.firstColumn;
                                int target = state.position;
                                result[target] = grid[firstRow * gridWidth + secondColumn];
                                result[target + 1] = grid[secondIndex];
                            }
                        } else {
                            // Same column: the second helper, given state and gridWidth in an
                            // 11-argument order, returns the grid index for the first character,
                            // while the second character's index comes from state.secondRow and
                            // state.secondColumn as they stand after that call.
                            int check = decodeTurn + 27;
                            decodeNext = check % 128;
                            int checkParity = check % 2;
                            int firstIndex;
                            try {
                                Object[] args = new Object[11];
                                args[10] = state;
                                args[9] = (int) gridWidth;
                                args[8] = state;
                                args[7] = (int) gridWidth;
                                args[6] = (int) gridWidth;
                                args[5] = state;
                                args[4] = state;
                                args[3] = (int) gridWidth;
                                args[2] = (int) gridWidth;
                                args[1] = state;
                                args[0] = state;
                                Object method = cache.get(1015986309);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass((char) View.getDefaultSize(0, 0),
                                            TextUtils.indexOf("", '0', 0, 0) + 20,
                                            73 - android.os.Process.getGidForName(""));
                                    byte nameKey = (byte) -1;
                                    byte nameBase = (byte) (nameKey + 3);
                                    Object[] nameOut = new Object[1];
                                    decodeName(nameKey, nameBase, (byte) (nameBase - 2), nameOut);
                                    String methodName = (String) nameOut[0];
                                    Class[] parameterTypes = new Class[11];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    parameterTypes[2] = intType;
                                    parameterTypes[3] = intType;
                                    parameterTypes[4] = Object.class;
                                    parameterTypes[5] = Object.class;
                                    parameterTypes[6] = intType;
                                    parameterTypes[7] = intType;
                                    parameterTypes[8] = Object.class;
                                    parameterTypes[9] = intType;
                                    parameterTypes[10] = Object.class;
                                    method = type.getMethod(methodName, parameterTypes);
                                    cache.put(1015986309, method);
                                }
                                firstIndex = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            int secondIndex = state.secondRow * gridWidth + state.secondColumn;
                            int target = state.position;
                            result[target] = grid[firstIndex];
                            result[target + 1] = grid[secondIndex];
                        }
                    }
                    // Moves to the next pair; the loop reads chars[position + 1], so it relies on
                    // limit being even, which the odd-tail step guarantees.
                    state.position += 2;
                }
            }
            int position = 0;
            while (true) {
                if ((position < length ? 0 : 1) != 0) {
                    // The string is built from result only once position reaches length, and it is
                    // then stored in out[0].
                    String decoded = new String(result);
                    int step = decodeTurn + 7;
                    decodeNext = step % 128;
                    if (step % 2 != 0) {
                        out[0] = decoded;
                        return;
                    }
                    try {
                        throw null;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
                // Every output character, including the odd tail and equal pairs, is XORed with
                // the same fixed value before the string is built.
                result[position] ^= 0x359a;
                position++;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * commit writes the preference change synchronously on the calling thread; the annotation
     * silences the lint check that prefers apply.
     */
    @SuppressLint("ApplySharedPref")
    public final void clearSession(Context context) {
        int turn = accessTurn + 3;
        accessNext = turn % 128;
        int parity = turn % 2;
        // Clearing the cache first makes the next loadSession read preferences instead of
        // returning the old registration.
        session = null;
        short offset = (short) (TextUtils.lastIndexOf("", '0') + 1);
        int seed = View.resolveSize(0, 0) + 479733450;
        byte mask = (byte) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        int start = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1761663648;
        int nameLength = TextUtils.indexOf("", '0') + 10;
        Object[] nameOut;
        Object[] prefsName = nameOut = new Object[1];
        // The preference file name and the entry key are produced by decode from numeric
        // arguments. loadSession and saveSession compute theirs with differently written
        // arithmetic, and all three must yield the same name and key for clearing to reach the
        // stored session.
        decode(offset, seed, mask, start, nameLength, nameOut);
        // ValidationHelper.getEditor opens an editor for the named file with mode 0.
        SharedPreferences.Editor editor = ValidationHelper.getEditor((String) prefsName[0], context, 0);
        float length = PointF.length(0.0F, 0.0F);
        short keyOffset = (short) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int keySeed = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 479733456;
        byte keyMask = (byte) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
        int keyStart = 1761663694 - Color.green(0);
        int keyLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 30;
        Object[] keyOut;
        Object[] keyName = keyOut = new Object[1];
        decode(keyOffset, keySeed, keyMask, keyStart, keyLength, keyOut);
        // The key is interned before use, and only this one entry is removed from the file.
        editor.remove(((String) keyName[0]).intern()).commit();
        int endTurn = accessTurn + 91;
        accessNext = endTurn % 128;
        int endParity = endTurn % 2;
    }

    // Returns the cached session or reads it from preferences; null when absent or invalid.
    public final TimedRegistration loadSession(Context context) {
        // A cached registration is returned without touching preferences.
        TimedRegistration cached = this.session;
        // 81 means a cached value exists.
        if ((cached != null ? 81 : 58) != 58) {
            int turn = accessNext + 9;
            accessTurn = turn % 128;
            int parity = turn % 2;
            return cached;
        }
        short offset = (short) Color.red(0);
        int seed = TextUtils.indexOf("", "", 0) + 479733450;
        byte mask = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
        int start = 1761663648 - (android.os.Process.myPid() >> 22);
        int nameLength = 8 - TextUtils.lastIndexOf("", '0');
        Object[] nameOut;
        Object[] prefsName = nameOut = new Object[1];
        decode(offset, seed, mask, start, nameLength, nameOut);
        // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app's user id.
        SharedPreferences sharedPreferences = context.getSharedPreferences(((String) prefsName[0]).intern(), 0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        short keyOffset = (short) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
        int keySeed = KeyEvent.normalizeMetaState(0) + 479733456;
        byte keyMask = (byte) (ViewConfiguration.getLongPressTimeout() >> 16);
        int keyStart = AndroidCharacter.getMirror('0') + 1761663646;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int keyLength = -29 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
        Object[] keyOut;
        Object[] keyName = keyOut = new Object[1];
        decode(keyOffset, keySeed, keyMask, keyStart, keyLength, keyOut);
        // A missing entry yields the default empty string, which makes the method return null
        // without parsing.
        String string = sharedPreferences.getString(((String) keyName[0]).intern(), "");
        ErrorReporter.reportError();
        // 56 marks an empty string; only in that case is parsing skipped and session left as it
        // was, which is null here because the early return did not fire.
        int emptyCheck = string.isEmpty() ? 56 : 29;
        TimedRegistration registration = null;
        int turn;
        if (emptyCheck != 29) {
            turn = accessNext + 51;
            accessTurn = turn % 128;
        } else {
            // Three labelled blocks route the outcomes: the success path and the null-account path
            // break out of done, skipping the error report, while a LoadException breaks out of
            // failed and lands on that report; registration stays null on every path except
            // success.
            done: {
                failed: {
                    JsonObject json;
                    Date date;
                    Account account;
                    RetryPolicy policy;
                    LoadException error;
                    resolved: {
                        ExponentialBackoff exponential;
                        exponentialChosen: {
                            try {
                                if (false) {
                                    throw (LoadException) null;
                                }
                                // The stored string is parsed as a JSON object; the catch below
                                // takes a LoadException from any call in this try.
                                json = new JsonObject(string);
                                byte dateShift = (byte) (69 - TextUtils.indexOf("", '0', 0));
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int dateLength = 21 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                Object[] dateKey = new Object[1];
                                decodeTable(dateShift, "",
                                        dateLength, dateKey);
                                // The date field holds epoch milliseconds, matching what
                                // saveSession writes with getTime().
                                long longValue = json.getLong(((String) dateKey[0]).intern()).longValue();
                                date = new Date(longValue);
                                short accountOffset = (short) (android.os.Process.getGidForName("") + 1);
                                int accountSeed = 479733447 - View.getDefaultSize(0, 0);
                                byte accountMask = (byte) KeyEvent.normalizeMetaState(0);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int accountStart = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                        + 1761663760;
                                int accountLength = View.getDefaultSize(0, 0) - 16;
                                Object[] accountOut;
                                Object[] accountKey = accountOut = new Object[1];
                                decode(accountOffset, accountSeed, accountMask, accountStart, accountLength, accountOut);
                                // The account field is a string that Account.parse turns back into
                                // an Account; saveSession writes it from
                                // registration.getKey().toString().
                                account = Account.parse(json.getString(((String) accountKey[0]).intern()));
                                // A null account reports an error and ends the load with a null
                                // result without reading the remaining fields; session is then set
                                // to null.
                                if (account == null) {
                                    ErrorReporter.reportError();
                                    break done;
                                }
                                byte policyShift = (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 49);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int policyLength = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 14;
                                Object[] policyKey = new Object[1];
                                decodeTable(policyShift, "", policyLength, policyKey);
                                // The policy field holds a tag string that is matched against the
                                // tags of freshly created policy objects.
                                String tag = json.getString(((String) policyKey[0]).intern());
                                DefaultRetryPolicy defaultPolicy = new DefaultRetryPolicy();
                                exponential = new ExponentialBackoff();
                                LinearBackoff linear = new LinearBackoff();
                                policy = linear;
                                // The exponential tag is checked first and jumps to the end of
                                // exponentialChosen, where policy becomes the ExponentialBackoff;
                                // a linear match keeps the LinearBackoff assigned above; any other
                                // tag falls back to DefaultRetryPolicy.
                                if (tag.equals(exponential.getTag())) {
                                    break exponentialChosen;
                                }
                                if (!tag.equals(linear.getTag())) {
                                    policy = defaultPolicy;
                                    break resolved;
                                }
                            } catch (LoadException exception) {
                                error = exception;
                                break failed;
                            }
                            int step = accessTurn + 31;
                            accessNext = step % 128;
                            int parity = step % 2;
                            break resolved;
                        }
                        int step = accessNext + 9;
                        accessTurn = step % 128;
                        if ((step % 2 != 0 ? 7 : 10) != 10) {
                            try {
                                throw null;
                            } catch (Throwable thrown) {
                                throw thrown;
                            }
                        }
                        // Reached only after the exponential tag matched.
                        policy = exponential;
                    }
                    try {
                        if (false) {
                            throw (LoadException) null;
                        }
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        short resultOffset = (short) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                - 1);
                        int resultSeed = 479733464 - TextUtils.getOffsetAfter("", 0);
                        byte resultMask = (byte) (ViewConfiguration.getFadingEdgeLength() >> 16);
                        int resultStart = Color.alpha(0) + 1761663782;
                        int resultLength = -32 - TextUtils.lastIndexOf("", '0', 0, 0);
                        Object[] resultKey = new Object[1];
                        decode(resultOffset, resultSeed, resultMask, resultStart, resultLength, resultKey);
                        // The remaining two fields are read only after a policy has been chosen;
                        // the result text goes through AccessResult.parse and the boolean is used
                        // as stored.
                        AccessResult result = AccessResult.parse(json.getString(((String) resultKey[0]).intern()));
                        short flagOffset = (short) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                        int flagSeed = 479733453 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        byte flagMask = (byte) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        int flagStart = View.MeasureSpec.getSize(0) + 1761663788;
                        long flagTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int flagLength = (flagTimeout < 0L ? -1 : flagTimeout == 0L ? 0 : 1) - 20;
                        Object[] flagKey = new Object[1];
                        decode(flagOffset, flagSeed, flagMask, flagStart, flagLength, flagKey);
                        boolean booleanValue = json.getBoolean(((String) flagKey[0]).intern());
                        // All five values go into the TimedRegistration constructor in the order
                        // date, account, policy, result, flag.
                        registration = new TimedRegistration(date, account, policy, result, booleanValue);
                    } catch (LoadException exception) {
                        error = exception;
                        break failed;
                    }
                    int step = accessNext + 59;
                    accessTurn = step % 128;
                    int parity = step % 2;
                    break done;
                }
                // Only the LoadException paths reach this report; the success path and the
                // null-account path break past it.
                ErrorReporter.reportError();
            }
            // Every non-empty stored string updates the cache, so a failed parse stores null and
            // the next call reads preferences again.
            this.session = registration;
            turn = accessTurn + 39;
            accessNext = turn % 128;
        }
        int parity = turn % 2;
        // Returns the new registration, or null when the entry was empty or could not be parsed.
        return registration;
    }

    /**
     * Serializes the registration to JSON and commits it synchronously; the cache is updated
     * first, so loadSession returns the new registration even when serialization or the write
     * fails.
     */
    @SuppressLint("ApplySharedPref")
    public final void saveSession(Context context, TimedRegistration registration) {
        int turn = accessNext + 75;
        accessTurn = turn % 128;
        int parity = turn % 2;
        // registration is dereferenced by the getters below, so a null argument ends in an
        // exception after the cache has already been set to null.
        this.session = registration;
        String serialized;
        build: {
            try {
                if (false) {
                    throw (LoadException) null;
                }
                JsonObject json = new JsonObject();
                byte dateShift = (byte) (AndroidCharacter.getMirror('0') + 22);
                int dateLength = TextUtils.indexOf("", "") + 20;
                Object[] dateKey = new Object[1];
                decodeTable(dateShift, "",
                        dateLength, dateKey);
                // Field names here are decoded with arguments written differently from
                // loadSession's; each pair must decode to the same name, or loadSession would not
                // find the field.
                json.putLong(((String) dateKey[0]).intern(), registration.getDate().getTime());
                short accountOffset = (short) (-1 - ExpandableListView.getPackedPositionChild(0L));
                int accountSeed = 479733446 - TextUtils.indexOf("", '0', 0);
                byte accountMask = (byte) (AndroidCharacter.getMirror('0') - 48);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int accountStart = 1761663762 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int accountLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 17;
                Object[] accountOut;
                Object[] accountKey = accountOut = new Object[1];
                decode(accountOffset, accountSeed, accountMask, accountStart, accountLength, accountOut);
                // The account goes out as getKey().toString(), the form that Account.parse reads
                // back.
                json.put(((String) accountKey[0]).intern(), registration.getKey().toString());
                byte policyShift = (byte) (49 - KeyEvent.normalizeMetaState(0));
                int policyLength = 13 - (ViewConfiguration.getEdgeSlop() >> 16);
                Object[] policyKey = new Object[1];
                decodeTable(policyShift, "", policyLength, policyKey);
                // Only the policy's tag is stored; loadSession rebuilds the policy by matching
                // this tag.
                json.put(((String) policyKey[0]).intern(), registration.getPolicy().getTag());
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                short resultOffset = (short) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                int resultSeed = (KeyEvent.getMaxKeyCode() >> 16) + 479733464;
                byte resultMask = (byte) View.resolveSizeAndState(0, 0, 0);
                int resultStart = 1761663782 - TextUtils.getCapsMode("", 0, 0);
                int resultLength = -31 - Gravity.getAbsoluteGravity(0, 0);
                Object[] resultOut;
                Object[] resultKey = resultOut = new Object[1];
                decode(resultOffset, resultSeed, resultMask, resultStart, resultLength, resultOut);
                // The label's toString() form is stored under the field that loadSession passes to
                // AccessResult.parse.
                json.put(((String) resultKey[0]).intern(), registration.getLabel().toString());
                short flagOffset = (short) (TextUtils.lastIndexOf("", '0', 0) + 1);
                int flagSeed = 479733453 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                byte flagMask = (byte) (android.os.Process.getGidForName("") + 1);
                int flagStart = TextUtils.getCapsMode("", 0, 0) + 1761663788;
                int flagLength = -19 - ExpandableListView.getPackedPositionGroup(0L);
                Object[] flagOut;
                Object[] flagKey = flagOut = new Object[1];
                decode(flagOffset, flagSeed, flagMask, flagStart, flagLength, flagOut);
                // isEnabled is stored as the boolean field that loadSession reads last.
                json.putBoolean(((String) flagKey[0]).intern(), registration.isEnabled());
                serialized = json.toJsonString();
            } catch (LoadException exception) {
                ErrorReporter.reportError();
                serialized = null;
                break build;
            }
            int step = accessTurn + 91;
            accessNext = step % 128;
            int stepParity = step % 2;
        }
        // 0 means serialized exists, so the write runs only after a successful build.
        if ((serialized != null ? 0 : 1) != 1) {
            ErrorReporter.reportError();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            short offset = (short) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            int seed = 479733450 - (ViewConfiguration.getEdgeSlop() >> 16);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            byte mask = (byte) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
            int start = 1761663647 - ImageFormat.getBitsPerPixel(0);
            int nameLength = (android.os.Process.myPid() >> 22) + 9;
            Object[] nameOut;
            Object[] prefsName = nameOut = new Object[1];
            decode(offset, seed, mask, start, nameLength, nameOut);
            // Same file name and mode as clearSession, obtained through
            // ValidationHelper.getEditor.
            SharedPreferences.Editor editor = ValidationHelper.getEditor((String) prefsName[0], context, 0);
            short keyOffset = (short) (-1 - TextUtils.indexOf("", '0', 0));
            int keySeed = 479733456 - (android.os.Process.myPid() >> 22);
            byte keyMask = (byte) (ViewConfiguration.getScrollBarSize() >> 8);
            long startNanos = SystemClock.elapsedRealtimeNanos();
            int keyStart = 1761663695 - (startNanos < 0L ? -1 : startNanos == 0L ? 0 : 1);
            long lengthNanos = SystemClock.elapsedRealtimeNanos();
            int keyLength = (lengthNanos < 0L ? -1 : lengthNanos == 0L ? 0 : 1) - 31;
            Object[] keyOut;
            Object[] keyName = keyOut = new Object[1];
            decode(keyOffset, keySeed, keyMask, keyStart, keyLength, keyOut);
            // putString replaces any earlier entry under the key, and commit blocks until the file
            // is written.
            editor.putString(((String) keyName[0]).intern(), serialized).commit();
            int step = accessTurn + 89;
            accessNext = step % 128;
            int stepParity = step % 2;
        }
    }

    /**
     * Sets the grid, width, byte table and the three keys that decode and decodeTable read; the
     * static initializer calls it after initNames, and calling it again resets them to these
     * values.
     */
    public static void initData() {
        table = new char[]{};
        width = '\u1819';
        data = new byte[]{};
        lengthKey = 1033229398;
        charKey = -554562068;
        indexKey = -1419054832;
    }

    /**
     * Sets the name table that decodeName reads; it must run before the first reflective lookup
     * that misses the cache.
     */
    public static void initNames() {
        names = new byte[]{};
    }

    // Builds a reflective method name from the delta-encoded name table into out[0].
    public static void decodeName(short offset, byte base, byte halfLength, Object[] out) {
        // index starts at offset + 4 and is incremented before each read, so the first delta comes
        // from source[offset + 5].
        int index = offset + 4;
        byte[] source = names;
        // size is odd for any halfLength: halfLength 2 gives 5 bytes, the first being base + 99
        // and each later one the previous value plus the next delta.
        int size = halfLength * 2 + 1;
        int value = base + 99;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int position;
        if (source == null) {
            value += last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            if (position == last) {
                // The two-argument String constructor with high byte 0 turns each byte into the
                // char with the same low eight bits, so every char lies between 0 and 255.
                out[0] = new String(bytes, 0);
                return;
            }
            // Deltas are added as signed bytes to an int running value, which is narrowed only
            // when stored, so a value past 127 wraps in the output.
            byte delta = source[index];
            position++;
            value = delta + value;
        }
    }

    /**
     * The unchecked cast to the type variable is erased at run time, so any Throwable, checked or
     * not, is thrown unchanged; the RuntimeException return type exists only so callers can write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
