/*
 * Persists two in-memory stores, a SettingsStore and a FlagStore, to SharedPreferences as one
 * encrypted JSON document, and restores them from it. load reads the stored string, decrypts it
 * with SecureCodec and passes the parsed JsonObject to mergeConfig, which fills both stores. save
 * builds the document from the stores, encrypts it, commits it and then resets their change
 * markers, while needsSync reports whether either store has unsaved changes. Preference file names
 * and JSON keys are computed at run time by decodeText, decryptText and FlagStore.decrypt, which
 * depend on the static tables set up by the static initializer and on methods resolved
 * reflectively through ReflectionCache.
 */
package app.settings2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.bundle.JsonObject;
import app.bundle.LoadException;
import app.cipher.BlockCipher;
import app.decode.CharState;
import app.config.ConfigKey;
import app.error.ApiException2;
import app.context.SecureCodec;
import app.device.ErrorReporter;
import reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import text.MessageFormatter;

public final class PrefsStore {
    /**
     * Passed alongside every character to the reflectively resolved method in decodeText; initKeys
     * sets it.
     */
    public static int charKey;
    /**
     * Source of the subkeys in decryptText; each entry is first passed through a reflective call
     * before it is used. initKeys sets it to an empty array.
     */
    public static int[] keyTable;
    /**
     * Byte deltas that buildName adds one by one to build a method name; null until initNameTable
     * runs.
     */
    public static byte[] nameTable = null;
    /**
     * branchSeed and branchState are a pair: each step adds a constant to one of them and stores
     * the result modulo 128 in the other, so both stay in 0..127. The parity of the step picks the
     * path at several branch points in decodeText.
     */
    public static int branchSeed;
    public static int branchState;
    /**
     * guardSeed and guardState follow the same scheme as the branch pair. load, save, needsSync,
     * mergeConfig and the two getters use them, and some of those methods return or throw
     * depending on the step's parity.
     */
    public static int guardSeed;
    public static int guardState;
    /**
     * Serialized under its own JSON key by save and filled by mergeConfig; save clears its dirty
     * field after a successful commit.
     */
    public final SettingsStore cache = new SettingsStore();
    /**
     * Serialized under a second JSON key; mergeConfig fills it from either the current or the
     * older per-entry layout.
     */
    public final FlagStore state = new FlagStore();

    static {
        // initNameTable has to run before the first buildName call, which reads nameTable, and
        // initKeys before decodeText or decryptText read charKey and keyTable.
        initNameTable();
        branchSeed = 0;
        branchState = 1;
        guardSeed = 0;
        guardState = 1;
        initKeys();
        // These platform calls are made only for their side effects, and their results are
        // discarded.
        View.resolveSize(0, 0);
        ViewConfiguration.getPressedStateDuration();
        ViewConfiguration.getScrollBarSize();
        // Starting from guardState 1, the step is 20, so guardSeed becomes 20.
        int step = guardState + 19;
        guardSeed = step % 128;
        int parity = step % 2;
    }

    /** Decodes an obfuscated string into out[0], optionally rotating and reversing it. */
    public static void decodeText(int length, boolean reverse, int shift, String source, int offset, Object[] out) {
        // The outer try catches every Throwable and passes it on unchanged through rethrow, so
        // checked exceptions from the reflective calls leave this method without being declared.
        try {
            int seed = branchSeed;
            int step = seed + 41;
            branchState = step % 128;
            int parity = step % 2;
            int step2 = seed + 85;
            branchState = step2 % 128;
            int parity2 = step2 % 2;
            // The first length characters of source are used, so source must have at least length
            // characters. offset is added to each character value and is not a starting index.
            char[] sourceChars = source.toCharArray();
            CharState cursor = new CharState();
            char[] result = new char[length];
            cursor.index = 0;
            while (true) {
                int index = cursor.index;
                if (index < length) {
                    // Step one for each character: add offset to the source character. Step two
                    // replaces the sum with what the reflective method returns when given the sum
                    // and charKey.
                    result[index] = (char) (offset + (cursor.current = sourceChars[index]));
                    char encoded = result[index];
                    int key = charKey;
                    HashMap methods;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = (int) encoded;
                        methods = ReflectionCache.methods;
                        // The resolved Method is cached in ReflectionCache.methods under a fixed
                        // int key, so the class lookup and name building happen only on the first
                        // call. Each resolveClass argument adds a constant to a value that nested
                        // conditionals reduce to -1, 0 or 1.
                        Object method = methods.get(223324575);
                        if (method == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            float complexValue = TypedValue.complexToFloat(0);
                            Class target = (Class) ReflectionCache.resolveClass((char) (1
                                    - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                                    19 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
                                    TextUtils.indexOf("", "", 0) + 168);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] nameOut = new Object[1];
                            // With tableStart and lengthFactor both 0, buildName produces a
                            // one-character name whose byte is 115 minus the third argument.
                            buildName(zero, zeroCopy, (byte) (zeroCopy + 5), nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] paramTypes = new Class[2];
                            paramTypes[1] = paramTypes[0] = int.class;
                            method = target.getMethod(methodName, paramTypes);
                            methods.put(223324575, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // A failure inside the invoked method arrives wrapped, with the real
                        // exception as its cause. Unwrapping it lets the callee's own exception
                        // propagate. A failure with no cause, such as a missing method from
                        // getMethod, is rethrown as it is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    result[index] = charValue;
                    try {
                        Object[] args = new Object[2];
                        // Nothing in this loop increments cursor.index. The loop moves to the next
                        // character, and eventually ends, only because this reflective call
                        // advances it.
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = methods.get(-426920132);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.resolveClass((char) (38156 - (ViewConfiguration.getScrollBarSize() >> 8)),
                                    18 - android.os.Process.getGidForName(""),
                                    187 - (ViewConfiguration.getLongPressTimeout() >> 16));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] nameOut = new Object[1];
                            buildName(zero, zeroCopy, (byte) (zeroCopy + 3), nameOut);
                            method = target.getMethod((String) nameOut[0], Object.class, Object.class);
                            methods.put(-426920132, method);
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
                // The condition is true only for a positive shift, which rotates the text left by
                // shift places. Example: length 5, shift 2, "abcde": the first copy puts "ab" at
                // positions 3..4 and the second puts "cde" at 0..2, giving "cdeab". A shift larger
                // than length makes arraycopy throw.
                if ((shift > 0 ? 41 : 5) != 5) {
                    cursor.shift = shift;
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    int rotation = cursor.shift;
                    System.arraycopy(copy, 0, result, length - rotation, rotation);
                    int rotation2 = cursor.shift;
                    System.arraycopy(copy, rotation2, result, 0, length - rotation2);
                    int step3 = branchSeed + 17;
                    branchState = step3 % 128;
                    int parity3 = step3 % 2;
                }
                // Builds the reversed text in a separate array, for example "cdeab" becomes
                // "baedc". Both this loop and the first one depend on the reflective call to
                // advance cursor.index.
                if (reverse) {
                    char[] reversed = new char[length];
                    cursor.index = 0;
                    int step4 = branchSeed + 65;
                    branchState = step4 % 128;
                    int parity4 = step4 % 2;
                    while (true) {
                        int position = cursor.index;
                        if (position < length) {
                            // Position p takes the character at length - p - 1, so position 0
                            // takes the last character.
                            reversed[position] = result[length - position - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                HashMap methods = ReflectionCache.methods;
                                Object method = methods.get(-426920132);
                                if (method == null) {
                                    char classKey = (char) (38156 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                    int classLength = (android.os.Process.myPid() >> 22) + 19;
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    Class target = (Class) ReflectionCache.resolveClass(classKey, classLength,
                                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 186);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] nameOut = new Object[1];
                                    buildName(zero, zeroCopy, (byte) (zeroCopy + 3), nameOut);
                                    method = target.getMethod((String) nameOut[0], Object.class, Object.class);
                                    methods.put(-426920132, method);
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
                        // This break is reached only when position equals length, so the reversed
                        // array is complete before it replaces result.
                        result = reversed;
                        break;
                    }
                }
                String text = new String(result);
                // The result is stored only when branchState + 113 is even. For example,
                // branchState 1 gives 114, which is even, so the text is returned. When it is odd,
                // throw null raises a NullPointerException, which the outer catch passes on.
                int step5 = branchState + 113;
                branchSeed = step5 % 128;
                if (step5 % 2 == 0) {
                    out[0] = text;
                    return;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /** Decrypts packed int data with the key table into out[0]. */
    public static void decryptText(int[] data, int length, Object[] out) {
        try {
            // The cipher object holds the current block halves and the read position, and it is
            // passed to each reflective call so those calls can update it.
            BlockCipher cipher = new BlockCipher();
            char[] block = new char[4];
            // Each int of data becomes two 16-bit characters, so the output is at most twice
            // data.length characters long, and length must not be larger.
            char[] result = new char[data.length * 2];
            int[] keys = PrefsStore.keyTable;
            // The first pass maps every keyTable entry through the reflective call. After this
            // pass, only the length of the mapped array is used, to size subkeys.
            if ((keys != null ? 0 : 1) == 0) {
                int step = branchState + 123;
                branchSeed = step % 128;
                int parity = step % 2;
                int keyCount = keys.length;
                int[] decoded = new int[keyCount];
                int position = 0;
                while (true) {
                    if ((position < keyCount ? 42 : 49) != 42) {
                        keys = decoded;
                        break;
                    }
                    int key = keys[position];
                    int intValue;
                    try {
                        Object[] args = {key};
                        HashMap methods = ReflectionCache.methods;
                        Object method = methods.get(1221114574);
                        if (method == null) {
                            Method found = ((Class) ReflectionCache.resolveClass((char) TextUtils.indexOf("", "", 0),
                                    View.MeasureSpec.getMode(0) + 11,
                                    625 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                    .getMethod("", int.class);
                            methods.put(1221114574, found);
                            method = found;
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[position] = intValue;
                    position++;
                }
            }
            int keyLength = keys.length;
            int[] subkeys = new int[keyLength];
            int[] source = PrefsStore.keyTable;
            // The second pass maps keyTable again, and these mapped values are what get copied
            // into subkeys. Both parity branches build the same array.
            if ((source != null ? 45 : 64) == 45) {
                int step = branchState + 99;
                branchSeed = step % 128;
                int[] decoded;
                int count;
                if (step % 2 != 0) {
                    count = source.length;
                    decoded = new int[count];
                } else {
                    count = source.length;
                    decoded = new int[count];
                }
                for (int index = 0; (index < count ? 1 : 0) != 0; index++) {
                    int key = source[index];
                    int intValue;
                    try {
                        Object[] args = {key};
                        HashMap methods = ReflectionCache.methods;
                        Object method = methods.get(1221114574);
                        if (method == null) {
                            char classKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                            long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class) ReflectionCache.resolveClass(classKey,
                                    12 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1),
                                    TextUtils.getCapsMode("", 0, 0) + 625)).getMethod("", int.class);
                            methods.put(1221114574, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[index] = intValue;
                }
                source = decoded;
            }
            // At least 18 subkeys are needed: indices 0 to 15 are used in the rounds and 16 and 17
            // in the final step.
            System.arraycopy(source, 0, subkeys, 0, keyLength);
            cipher.index = 0;
            int step = branchSeed + 37;
            branchState = step % 128;
            int parity = step % 2;
            while (true) {
                int index = cipher.index;
                if (index < data.length) {
                    int blockStep = branchState + 57;
                    branchSeed = blockStep % 128;
                    int blockParity = blockStep % 2;
                    // Each block uses two consecutive ints from data, so data.length must be even.
                    // Splitting an int into a high and a low char and joining them back gives the
                    // same int; for example, 0x12345678 becomes 0x1234 and 0x5678, and left is
                    // 0x12345678 again.
                    block[0] = (char) (data[index] >> 16);
                    block[1] = (char) data[index];
                    // The increment only changes the local copy so the second int can be read; it
                    // does not change cipher.index.
                    index++;
                    block[2] = (char) (data[index] >> 16);
                    block[3] = (char) data[index];
                    cipher.left = (block[0] << 16) + block[1];
                    cipher.right = (block[2] << 16) + block[3];
                    // reverseKeys is called on subkeys once before the block's rounds and once
                    // after they finish.
                    BlockCipher.reverseKeys(subkeys);
                    int round = 0;
                    // Sixteen Feistel-style rounds. Each round XORs left with the round's subkey
                    // and mixes it with BlockCipher.mix, and the reflective call turns the result
                    // into the new right half. The old right half becomes the new left half.
                    while (round < 16) {
                        int mixed = BlockCipher.mix(cipher.left ^= subkeys[round]);
                        int intValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = cipher;
                            args[2] = cipher;
                            args[1] = mixed;
                            args[0] = cipher;
                            HashMap methods = ReflectionCache.methods;
                            Object method = methods.get(594726277);
                            if (method == null) {
                                char classKey = (char) (View.MeasureSpec.getSize(0) + 30194);
                                float complexValue = TypedValue.complexToFloat(0);
                                Class target = (Class) ReflectionCache.resolveClass(classKey,
                                        12 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
                                        (ViewConfiguration.getScrollBarSize() >> 8) + 503);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] nameOut = new Object[1];
                                buildName(zero, zeroCopy, (byte) (zeroCopy + 2), nameOut);
                                method = target.getMethod((String) nameOut[0], Object.class, int.class, Object.class, Object.class);
                                methods.put(594726277, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        cipher.left = cipher.right;
                        cipher.right = intValue;
                        round++;
                        int roundStep = branchSeed + 75;
                        branchState = roundStep % 128;
                        int roundParity = roundStep % 2;
                    }
                    // Undoes the swap from the final round, then XORs the halves with subkeys 16
                    // and 17. The >>> shifts make sure no sign bits enter the high characters.
                    int left = cipher.left;
                    int right = cipher.left = cipher.right;
                    cipher.right = left;
                    int newRight = left ^ subkeys[16];
                    cipher.right = newRight;
                    int newLeft = right ^ subkeys[17];
                    cipher.left = newLeft;
                    block[0] = (char) (newLeft >>> 16);
                    block[1] = (char) newLeft;
                    block[2] = (char) (newRight >>> 16);
                    block[3] = (char) newRight;
                    BlockCipher.reverseKeys(subkeys);
                    // Output goes to twice the index of the block's first int. For example, the
                    // block at data[2..3] fills result[4..7].
                    int target = cipher.index * 2;
                    result[target] = block[0];
                    result[target + 1] = block[1];
                    result[target + 2] = block[2];
                    result[target + 3] = block[3];
                    try {
                        // cipher.index moves to the next block only through this reflective call,
                        // so the outer loop depends on it to finish.
                        Object[] args = new Object[2];
                        args[1] = cipher;
                        args[0] = cipher;
                        HashMap methods = ReflectionCache.methods;
                        Object method = methods.get(1425616868);
                        if (method == null) {
                            char classKey = (char) (ViewConfiguration.getTouchSlop() >> 8);
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class targetClass = (Class) ReflectionCache.resolveClass(classKey,
                                    19 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                    MotionEvent.axisFromString("") + 169);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] nameOut = new Object[1];
                            buildName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                            method = targetClass.getMethod((String) nameOut[0], Object.class, Object.class);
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
                // Only the first length characters are kept, which drops any padding in the last
                // block.
                out[0] = new String(result, 0, length);
                return;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void load(Context context) {
        try {
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            // Each of the three decodeText parameters adds a constant to a value from a platform
            // call. save computes the same file name in a similar way, so the two calculations
            // must stay in step, or save and load will use different files.
            int nameLength = 48 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
            int nameShift = 15 - TextUtils.indexOf("", '0', 0, 0);
            long uptime = SystemClock.elapsedRealtime();
            int nameOffset = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 254;
            Object[] nameOut = new Object[1];
            decodeText(nameLength, true, nameShift,
                    "",
                    nameOffset, nameOut);
            // Mode 0 opens the preference file for this app only.
            SharedPreferences preferences = context.getSharedPreferences(((String) nameOut[0]).intern(), 0);
            loaded: {
                try {
                    int keyLength = 1 - TextUtils.lastIndexOf("", '0', 0);
                    int keyShift = 2 - KeyEvent.getDeadChar(0, 0);
                    int keyOffset = 268 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    Object[] keyOut = new Object[1];
                    decodeText(keyLength, true, keyShift, "", keyOffset, keyOut);
                    // The default is an empty string, so a missing entry and an empty entry are
                    // handled the same way: the code breaks out to the end of the method without
                    // decrypting anything.
                    String stored = preferences.getString(((String) keyOut[0]).intern(), "");
                    if (stored.isEmpty()) {
                        ErrorReporter.reportError();
                        break loaded;
                    }
                    ErrorReporter.reportError();
                    // SecureCodec decrypts the stored text. A null or empty result is treated like
                    // missing data and leaves both stores as they are.
                    String text = new SecureCodec(context).decrypt(stored);
                    ErrorReporter.reportError();
                    if (text != null && !text.isEmpty()) {
                        try {
                            if (false) {
                                throw (LoadException) null;
                            }
                            // On success the method returns at once, before the guard counter
                            // update below.
                            mergeConfig(new JsonObject(text));
                            return;
                        } catch (LoadException e) {
                            // A parse failure is wrapped in a new LoadException whose message is a
                            // decoded prefix followed by the original message. The enclosing catch
                            // then catches that exception as well.
                            StringBuilder builder = new StringBuilder();
                            int messageLength = TextUtils.getOffsetBefore("", 0) + 37;
                            int messageShift = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 14;
                            int messageOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 248;
                            Object[] messageOut = new Object[1];
                            decodeText(messageLength, true, messageShift,
                                    "",
                                    messageOffset, messageOut);
                            String message = builder.append(((String) messageOut[0]).intern()).append(e.getMessage()).toString();
                            throw new LoadException(message);
                        }
                    }
                    ErrorReporter.reportError();
                } catch (LoadException e) {
                    // Any LoadException from this block ends up here and is rethrown as
                    // ApiException2 with another decoded prefix. Callers therefore see
                    // ApiException2, never LoadException.
                    StringBuilder builder = new StringBuilder();
                    long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int messageLength = (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 44;
                    int messageShift = Color.blue(0) + 37;
                    long keyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
                    int messageOffset = (keyTimeout2 < 0L ? -1 : keyTimeout2 == 0L ? 0 : 1) + 247;
                    Object[] messageOut = new Object[1];
                    decodeText(messageLength, false, messageShift,
                            "",
                            messageOffset, messageOut);
                    String message = MessageFormatter.concat((String) messageOut[0], builder, e);
                    throw new ApiException2(message);
                }
                int step = guardSeed + 103;
                guardState = step % 128;
                int parity = step % 2;
                return;
            }
            // This is reached only when no stored data was found. It returns when guardSeed + 7 is
            // odd and otherwise throws a NullPointerException.
            int step = guardSeed + 7;
            guardState = step % 128;
            if ((step % 2 == 0 ? 22 : 7) != 22) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * commit writes to disk synchronously, so the data has been written by the time save returns.
     */
    @SuppressLint("ApplySharedPref")
    public final void save(Context context) {
        ImageFormat.getBitsPerPixel(0);
        float complexValue = TypedValue.complexToFloat(0);
        int nameLength = (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 47;
        int nameShift = 16 - View.resolveSizeAndState(0, 0, 0);
        int nameOffset = TextUtils.getTrimmedLength("") + 255;
        Object[] nameOut = new Object[1];
        decodeText(nameLength, true, nameShift,
                "",
                nameOffset, nameOut);
        // The file name comes from the same kind of calculation as in load, and both must give the
        // same result.
        SharedPreferences preferences = context.getSharedPreferences(((String) nameOut[0]).intern(), 0);
        failed: {
            JsonObject root;
            LoadException error;
            settingsDone: {
                try {
                    if (false) {
                        throw (LoadException) null;
                    }
                    // root is created before the settings check, so the flags section can still be
                    // added when the settings section is empty.
                    root = new JsonObject();
                    JsonObject settings = cache.buildNode();
                    // An empty settings node is left out of the document instead of being written
                    // as an empty object.
                    if ((settings.size() != 0 ? 56 : 3) == 3) {
                        ErrorReporter.reportError();
                        break settingsDone;
                    }
                    ErrorReporter.reportError();
                    int[] keyData = {};
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    int keyLength = 6 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
                    Object[] keyOut = new Object[1];
                    decryptText(keyData, keyLength, keyOut);
                    // decryptText builds the settings key, and mergeConfig builds it in the same
                    // way when reading.
                    root.put(((String) keyOut[0]).intern(), settings);
                } catch (LoadException e) {
                    error = e;
                    break failed;
                }
                int step = guardSeed + 99;
                guardState = step % 128;
                int parity = step % 2;
            }
            flagsDone: {
                JsonObject flags;
                try {
                    if (false) {
                        throw (LoadException) null;
                    }
                    // An empty flags object is left out, so if both sections are empty, root stays
                    // empty.
                    flags = state.toJsonObject();
                    if ((flags.size() != 0 ? 57 : 99) == 99) {
                        ErrorReporter.reportError();
                        break flagsDone;
                    }
                } catch (LoadException e) {
                    error = e;
                    break failed;
                }
                int step = guardState + 49;
                guardSeed = step % 128;
                int parity = step % 2;
                try {
                    if (false) {
                        throw (LoadException) null;
                    }
                    ErrorReporter.reportError();
                    // These two ints are the same ones mergeConfig decrypts to find the flags
                    // section, so writing and reading use the same key as long as the computed
                    // lengths match.
                    int[] keyData = {745214414, -1225288618};
                    int keyLength = 3 - TextUtils.lastIndexOf("", '0', 0);
                    Object[] keyOut = new Object[1];
                    decryptText(keyData, keyLength, keyOut);
                    root.put(((String) keyOut[0]).intern(), flags);
                } catch (LoadException e) {
                    error = e;
                    break failed;
                }
            }
            try {
                if (false) {
                    throw (LoadException) null;
                }
                String encrypted;
                // An empty document is stored as an empty string instead of being encrypted, and
                // load treats that the same as missing data.
                if (root.size() != 0) {
                    ErrorReporter.reportError();
                    encrypted = new SecureCodec(context).encryptWithTag(root.toJsonString());
                    ErrorReporter.reportError();
                } else {
                    ErrorReporter.reportError();
                    encrypted = "";
                }
                SharedPreferences.Editor editor = preferences.edit();
                long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int keyLength = 3 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1);
                int keyShift = 2 - (ViewConfiguration.getEdgeSlop() >> 16);
                int keyOffset = 267 - ImageFormat.getBitsPerPixel(0);
                Object[] keyOut = new Object[1];
                decodeText(keyLength, true, keyShift, "", keyOffset, keyOut);
                // This preference key comes from the same kind of decodeText call that load uses
                // to read the stored string.
                editor.putString(((String) keyOut[0]).intern(), encrypted).commit();
                FlagStore flagStore = state;
                Objects.requireNonNull(flagStore);
                // The flag store's changed field is cleared when flagState + 43 is even and set
                // when it is odd.
                int flagStep = FlagStore.flagState + 43;
                FlagStore.flagStep = flagStep % 128;
                if ((flagStep % 2 != 0 ? 1 : 0) != 1) {
                    flagStore.changed = false;
                } else {
                    flagStore.changed = true;
                }
                SettingsStore settingsStore = cache;
                Objects.requireNonNull(settingsStore);
                int settingsStep = SettingsStore.accessStep + 119;
                int settingsState = SettingsStore.accessCounter = settingsStep % 128;
                int settingsParity = settingsStep % 2;
                // The settings store's dirty field is always cleared after the commit.
                settingsStore.dirty = false;
                int nextStep = settingsState + 95;
                SettingsStore.accessStep = nextStep % 128;
                // The method returns normally when the next step is odd; when it is even, throw
                // null raises a NullPointerException that leaves the method, because the catch
                // below handles only LoadException.
                if ((nextStep % 2 == 0 ? 8 : 61) == 61) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            } catch (LoadException e) {
                error = e;
            }
        }
        // Reached only after a LoadException. It overwrites the stored value with an empty string,
        // so no earlier document stays stored after a failed save.
        ErrorReporter.reportError();
        SharedPreferences.Editor editor = preferences.edit();
        int keyLength = Color.argb(0, 0, 0, 0) + 2;
        int keyShift = View.MeasureSpec.getSize(0) + 2;
        int keyOffset = 268 - Color.alpha(0);
        Object[] keyOut = new Object[1];
        decodeText(keyLength, true, keyShift, "", keyOffset, keyOut);
        editor.putString(((String) keyOut[0]).intern(), "").commit();
    }

    public final boolean needsSync() {
        int step = guardState + 103;
        guardSeed = step % 128;
        int parity = step % 2;
        SettingsStore settingsStore = cache;
        Objects.requireNonNull(settingsStore);
        // The check runs only when accessStep + 61 is even; when it is odd, the method throws a
        // NullPointerException.
        int seed = SettingsStore.accessStep;
        int fallback = 61;
        int next = seed + 61;
        SettingsStore.accessCounter = next % 128;
        if ((next % 2 != 0 ? 27 : 32) != 27) {
            // A dirty settings store is enough to return true. Otherwise the result depends on the
            // flag store: false only when isChanged also reports no change.
            if ((!settingsStore.dirty ? 1 : 0) == 1) {
                int innerStep = guardState + 117;
                guardSeed = innerStep % 128;
                // When guardState + 117 is odd, isChanged is still called, and then the method
                // throws a NullPointerException instead of returning.
                if ((innerStep % 2 != 0 ? 1 : 0) == 1) {
                    state.isChanged();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                if ((state.isChanged() ? 4 : fallback) != 4) {
                    int lastStep = guardSeed + 67;
                    guardState = lastStep % 128;
                    int lastParity = lastStep % 2;
                    return false;
                }
            }
            return true;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void mergeConfig(JsonObject config) {
        // An empty data array is passed with a computed length, and the result is the JSON key of
        // the settings section; save writes that section under a key decrypted the same way.
        int[] settingsKeyData = {};
        int settingsKeyLength = 4 - TextUtils.lastIndexOf("", '0', 0);
        Object[] settingsKeyOut = new Object[1];
        decryptText(settingsKeyData, settingsKeyLength, settingsKeyOut);
        // When the settings key is missing, the settings store keeps its current contents.
        int marker = config.hasKey(((String) settingsKeyOut[0]).intern()) ? 86 : 23;
        int fallback = 42;
        if (marker == 86) {
            int step = guardState + 41;
            guardSeed = step % 128;
            SettingsStore settingsStore;
            Object settingsKey;
            // The parity of guardState + 41 chooses between the two branches, which differ only in
            // how they compute the key length passed to decryptText.
            if ((step % 2 != 0 ? 42 : 15) != 42) {
                ErrorReporter.reportError();
                settingsStore = cache;
                int[] keyData = {};
                int keyLength = View.MeasureSpec.getSize(0) + 5;
                Object[] keyOut = new Object[1];
                decryptText(keyData, keyLength, keyOut);
                settingsKey = keyOut[0];
            } else {
                ErrorReporter.reportError();
                settingsStore = cache;
                int[] keyData = {};
                int keyLength = 2 / View.MeasureSpec.getSize(0);
                Object[] keyOut = new Object[1];
                decryptText(keyData, keyLength, keyOut);
                settingsKey = keyOut[0];
            }
            // Only the nested object under the settings key is passed on, and loadFrom reads that
            // object.
            settingsStore.loadFrom(config.getJsonObject(((String) settingsKey).intern()));
        }
        // The same two ints that save uses, so the flags section written by save is found here.
        int[] flagsKeyData = {745214414, -1225288618};
        int flagsKeyLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 4;
        Object[] flagsKeyOut = new Object[1];
        decryptText(flagsKeyData, flagsKeyLength, flagsKeyOut);
        if (config.hasKey(((String) flagsKeyOut[0]).intern())) {
            ErrorReporter.reportError();
            FlagStore flagStore = state;
            int[] nodeKeyData = {745214414, -1225288618};
            int nodeKeyLength = 3 - MotionEvent.axisFromString("");
            Object[] nodeKeyOut = new Object[1];
            decryptText(nodeKeyData, nodeKeyLength, nodeKeyOut);
            JsonObject flags = config.getJsonObject(((String) nodeKeyOut[0]).intern());
            Objects.requireNonNull(flagStore);
            int flagStep = FlagStore.flagState + 33;
            FlagStore.flagStep = flagStep % 128;
            int flagParity = flagStep % 2;
            ErrorReporter.reportError();
            ErrorReporter.reportError();
            int[] versionKeyData = {};
            Object[] versionKeyOut = new Object[1];
            FlagStore.decrypt(false, versionKeyData, "", versionKeyOut);
            // If the version entry is missing, version defaults to 1, so documents without a
            // version are read in the older per-entry layout.
            int version = flags.optInt(((String) versionKeyOut[0]).intern(), 1).intValue();
            int[] removedKeyData = {};
            Object[] removedKeyOut = new Object[1];
            FlagStore.decrypt(false, removedKeyData, "", removedKeyOut);
            // An entry is removed from flags before the remaining names are handled, so it is not
            // treated as a flag entry.
            flags.remove(((String) removedKeyOut[0]).intern());
            if ((version >= 2 ? 1 : 0) != 1) {
                // Older formats store individual entries that are mapped by name
                Iterator<String> iterator = flags.keys();
                while (iterator.hasNext()) {
                    String name = iterator.next();
                    int entry = -1;
                    int hashCode = name.hashCode();
                    // The hashCode comparison is a quick pre-check, and equals against the decoded
                    // name confirms the match. A name that matches none of the four keeps entry -1
                    // and is skipped.
                    if (hashCode != 2658) {
                        if (hashCode != 69551) {
                            if (hashCode != 79221) {
                                if (hashCode == 2402104) {
                                    int[] entryKeyData = {};
                                    Object[] entryKeyOut = new Object[1];
                                    FlagStore.decrypt(false, entryKeyData, "", entryKeyOut);
                                    if (name.equals(((String) entryKeyOut[0]).intern())) {
                                        entry = 0;
                                    }
                                }
                            } else {
                                int[] entryKeyData = {};
                                Object[] entryKeyOut = new Object[1];
                                FlagStore.decrypt(true, entryKeyData, "", entryKeyOut);
                                if (name.equals(((String) entryKeyOut[0]).intern())) {
                                    entry = 3;
                                }
                            }
                        } else {
                            int[] entryKeyData = {};
                            Object[] entryKeyOut = new Object[1];
                            FlagStore.decrypt(false, entryKeyData, "", entryKeyOut);
                            if (name.equals(((String) entryKeyOut[0]).intern())) {
                                entry = 2;
                            }
                        }
                    } else {
                        int[] entryKeyData = {};
                        Object[] entryKeyOut = new Object[1];
                        FlagStore.decrypt(false, entryKeyData, "", entryKeyOut);
                        if (name.equals(((String) entryKeyOut[0]).intern())) {
                            int matchStep = FlagStore.flagStep + 97;
                            FlagStore.flagState = matchStep % 128;
                            int matchParity = matchStep % 2;
                            entry = 1;
                        }
                    }
                    // entry values 0 to 3 map to PRIMARY, SECONDARY, TERTIARY and QUATERNARY, and
                    // each stores the raw JSON value for that name.
                    if (entry != 0) {
                        if (entry != 1) {
                            if (entry != 2) {
                                if (entry == 3) {
                                    flagStore.values.put(ConfigKey.QUATERNARY, flags.get(name));
                                }
                                int skipStep = FlagStore.flagState + 17;
                                FlagStore.flagStep = skipStep % 128;
                                int skipParity = skipStep % 2;
                                continue;
                            }
                            flagStore.values.put(ConfigKey.TERTIARY, flags.get(name));
                            continue;
                        }
                        flagStore.values.put(ConfigKey.SECONDARY, flags.get(name));
                        continue;
                    }
                    flagStore.values.put(ConfigKey.PRIMARY, flags.get(name));
                }
            } else {
                int loadStep = FlagStore.flagState + 27;
                FlagStore.flagStep = loadStep % 128;
                int odd = loadStep % 2 != 0 ? 1 : 0;
                // Version 2 or higher uses the current layout, which FlagStore reads itself. If
                // loadStep is odd, an ArithmeticException from the division by zero is thrown
                // after loading.
                flagStore.loadFromJson(flags);
                if (odd == 1) {
                    try {
                        int crash = 80 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            // Any document below version 3, including one with no version entry, sets the flag
            // store's changed field. The version check applies to the current layout too.
            if ((version < 3 ? 8 : fallback) == 8) {
                flagStore.changed = true;
                int outdatedStep = FlagStore.flagStep + 41;
                FlagStore.flagState = outdatedStep % 128;
                int outdatedParity = outdatedStep % 2;
            }
            int endStep = guardState + 41;
            guardSeed = endStep % 128;
            int endParity = endStep % 2;
        }
    }

    public static void initKeys() {
        // The key value is fixed here and used for every character that decodeText handles.
        charKey = -414564723;
        keyTable = new int[]{};
    }

    /** Builds a reflective method name from the name table into out[0]. */
    public static void buildName(byte tableStart, int lengthFactor, byte valueBase, Object[] out) {
        // Only lengthFactor 0 or less gives a usable length: 0 gives a one-byte name, and 1 gives
        // -2, which makes the array allocation throw.
        int length = 1 - lengthFactor * 3;
        int value = 115 - valueBase;
        byte[] table = PrefsStore.nameTable;
        // With tableStart 0, position starts at 3. It is incremented before each byte, so the
        // first delta read comes from table[4].
        int position = 3 - tableStart * 2;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int index;
        // When table is null, value is increased by last before the loop. For the one-byte names
        // used in this class, last is 0, so the byte is unchanged.
        if (table == null) {
            index = 0;
            value = last + value;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            // Each byte is the running total so far. A one-byte name returns right after its first
            // byte, without reading the table.
            bytes[index] = (byte) value;
            if (index == last) {
                // The String constructor with a high byte of 0 maps each byte to the character
                // with the same code from 0 to 255.
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            value = table[position] + value;
        }
    }

    public static void initNameTable() {
        nameTable = new byte[]{};
    }

    public final SettingsStore getCache() {
        // The cache is returned only when guardSeed + 21 is odd; otherwise a NullPointerException
        // is thrown.
        int step = guardSeed + 21;
        guardState = step % 128;
        if ((step % 2 == 0 ? 0 : 1) == 1) {
            return cache;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final FlagStore getState() {
        // The state is returned only when guardState + 77 is even, and guardState is then moved on
        // by a further 117 modulo 128. When the step is odd, a NullPointerException is thrown.
        int step = guardState + 77;
        int next = step % 128;
        guardSeed = next;
        if ((step % 2 != 0 ? 13 : 29) == 29) {
            FlagStore flagStore = state;
            next += 117;
            guardState = next % 128;
            int parity = next % 2;
            return flagStore;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * T is inferred as RuntimeException at the call sites, so the unchecked cast lets checked
     * throwables pass through callers without being declared. The method never returns, and its
     * return type only lets callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
