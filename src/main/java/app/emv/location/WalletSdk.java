/*
 * A process-wide singleton, INSTANCE, owns the wallet's persisted stores (a SettingsLoader, an
 * AccountStore, a PrefsStore and a TokenStore) and the application Context. initialize loads every
 * store, refresh reloads them into a WalletState, and the update, deletion, clear and reset
 * methods change the stores and then persist them. The active card selection lives in the
 * PrefsStore's SettingsStore cache and is checked against the AccountStore's card map. The static
 * stepCounter and stateCounter advance in most methods, and their parity picks the branch taken.
 * The static decrypt, decryptString and decodeBytes helpers build message strings from packed
 * tables.
 */
package app.emv.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.activity.s_2;

import app.strings2.SessionHandler;

import activation.ActivationCallback;

import app.emv.time.WalletCard2;

import app.config3.AuthSettings;
import config.CurrencySettings;
import app.config3.PriceInfo;
import app.config3.SettingsLoader;

import digest.DigestHelper;

import features.Features;

import fr.welvivik.sdk.card.a_2;
import fr.welvivik.sdk.exception.WalletValidationErrorCode;
import fr.welvivik.sdk.exception.WalletValidationException;

import request.Params;

import app.decode.BlockCipher;
import decoder.state.CipherState;
import internal.events.EventType;
import app.favorites.AccountSync;
import app.favorites.FavoriteStore;
import internal.input.InvalidInputException;
import app.modules.ModuleRegistry;
import internal.request.LoadOptions;
import app.error.AccessPolicy;
import internal.state.DataCorruptedException;
import fr.welvivik.sdk.card.CardStatus;
import app.prefs.KeyVault;

import lookup.TokenLookup;

import app.settings2.PrefsStore;
import app.settings2.SettingsStore;
import app.settings2.FlagStore;

import app.card.request.CardRequestController;
import app.card.request.CreateCardRequestBuilder;

import reflect.ReflectionCache;

import app.task.WalletSessionHolder;

import state.CardEvent;
import state.CardsState;
import state.SettingsState;
import state.WalletState;

import app.store.AccountStore;

import summary.ConfigSummary;

import sync.SyncQueue;

import tasks.SyncTask;

import tokens.TokenStore;

import strings.StringDecoder;

import app.device.DeviceChecks;
import app.device.ErrorReporter;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

public final class WalletSdk {
    /**
     * Substitution table for decryptString. It is indexed as row * width + column, so its length
     * bounds every row and column the decoder can reach.
     */
    public static char[] charTable;
    /**
     * Not used directly as a char. decryptString passes it through the reflected int-to-char
     * method to get width, the row length of charTable.
     */
    public static char separator;
    /**
     * Round keys for decrypt. Each entry is passed through a reflected int method before use, and
     * the cipher reads entries 0 to 17: sixteen rounds plus two final whitening keys.
     */
    public static int[] keyTable;
    /**
     * Delta bytes that decodeBytes adds one by one to build a method name; initArrays fills it
     * before anything else in the static initializer.
     */
    public static byte[] byteTable = null;
    // Counters that drive the opaque branch conditions.
    public static int decodeCounter;
    public static int decodeStep;
    public static int stateCounter;
    public static int stepCounter;
    /**
     * A single permit, so lock and unlock let only one thread at a time read enabled through
     * isEnabled. Every unlock must match exactly one lock: a Semaphore lets release raise the
     * permit count above one.
     */
    public static final Semaphore ACCESS_LOCK;
    /**
     * Built last in the static initializer, after the tables and counters are set. getInstance
     * returns this same object.
     */
    public static final WalletSdk INSTANCE;
    /**
     * Set only by initialize and read by isInitialized. Both methods are synchronized on this
     * instance, so a reader never sees a half-done initialization.
     */
    public boolean initialized;
    /**
     * Written by setEnabled. isEnabled reads it while holding ACCESS_LOCK, and selectCard,
     * clearSelection and the activation path consult it before acting.
     */
    public boolean enabled;
    /**
     * Null until initialize runs. Most accessors and actions dereference it directly, so
     * initialize has to come first.
     */
    public SettingsLoader configStore;
    public AccountStore cardStore;
    public PrefsStore sessionStore;
    public TokenStore notifier;
    /**
     * The application context taken in initialize, not the caller's context, so holding it does
     * not pin a short-lived component. getDigest and getContext read it.
     */
    public Context appContext;
    /**
     * Created in initialize with this instance as its owner. activate reads it and calls back into
     * owner.isEnabled.
     */
    public app.strings2.StringDecoder activationManager;

    static {
        // The tables are filled before the counters are reset and before INSTANCE is built, so any
        // use of the decoders during construction sees populated arrays.
        initArrays();
        decodeCounter = 0;
        decodeStep = 1;
        stateCounter = 0;
        stepCounter = 1;
        initKeyTables();
        // The results of these three platform calls are discarded.
        TextUtils.indexOf("", '0', 0, 0);
        Gravity.getAbsoluteGravity(0, 0);
        SystemClock.currentThreadTimeMillis();
        ACCESS_LOCK = new Semaphore(1);
        INSTANCE = new WalletSdk();
        // stepCounter is 1 here, so step is 82 and stateCounter becomes 82. 82 is even, so the
        // test compares 55 with 55 and the block is skipped.
        int step = stepCounter + 81;
        stateCounter = step % 128;
        if ((step % 2 != 0 ? 16 : 55) != 55) {
            try {
                int crash = 33 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Gives back the permit that lock took. Nothing checks that the caller holds it, so callers
     * must pair it with exactly one earlier successful lock.
     */
    public static void unlock() {
        int step = stateCounter + 89;
        stepCounter = step % 128;
        int parity = step % 2;
        ErrorReporter.trace();
        WalletSdk.ACCESS_LOCK.release();
        int exitStep = stepCounter + 65;
        stateCounter = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    /**
     * Blocks until the single permit is free. An InterruptedException from acquire leaves through
     * sneakyThrow undeclared, and isEnabled catches it.
     */
    public static void lock() {
        try {
            int step = stateCounter + 7;
            stepCounter = step % 128;
            // Both branches acquire the same permit. Only the odd-step branch returns normally.
            if ((step % 2 == 0 ? 0 : 1) == 1) {
                ErrorReporter.trace();
                WalletSdk.ACCESS_LOCK.acquire();
                ErrorReporter.trace();
                return;
            }
            ErrorReporter.trace();
            WalletSdk.ACCESS_LOCK.acquire();
            ErrorReporter.trace();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes a string from packed int pairs with a 16-round block cipher.
     */
    public static void decrypt(int[] input, int length, Object[] result) {
        // The outer catch sends every throwable, including reflection failures and the callee's
        // own exceptions, on through sneakyThrow, so the method declares nothing.
        try {
            BlockCipher cipher = new BlockCipher();
            // block holds the four 16-bit halves of one 64-bit block. output has two chars per
            // input int: an input of {a, b} gives four chars.
            char[] block = new char[4];
            char[] output = new char[input.length * 2];
            int[] keys = WalletSdk.keyTable;
            // Key into ReflectionCache.methods for the reflected key-transform method. The two
            // key-mapping loops below share this key, so whichever runs first fills the cache for
            // the other.
            Integer keyMethodId = 1221114574;
            // With a key table present, every key is mapped through the reflected method into a
            // new array. Both parity branches allocate the same-sized array.
            if (keys != null) {
                int step = decodeStep + 89;
                decodeCounter = step % 128;
                int[] transformed;
                int keyCount;
                if ((step % 2 != 0 ? 68 : 4) != 4) {
                    keyCount = keys.length;
                    transformed = new int[keyCount];
                } else {
                    keyCount = keys.length;
                    transformed = new int[keyCount];
                }
                int index = 0;
                while (true) {
                    if ((index < keyCount ? 62 : 34) != 62) {
                        keys = transformed;
                        break;
                    }
                    int loopStep = decodeCounter + 27;
                    decodeStep = loopStep % 128;
                    int loopParity = loopStep % 2;
                    int key = keys[index];
                    int value;
                    try {
                        Object[] args = {key};
                        HashMap cache = ReflectionCache.methods;
                        // A cached Method is reused. On a miss, the class comes from
                        // ReflectionCache.loadClass, its public int-taking method is looked up,
                        // and it is stored under the same key.
                        Object method = cache.get(keyMethodId);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) TextUtils.getTrimmedLength(""),
                                    10 - android.os.Process.getGidForName(""),
                                    624 - TextUtils.lastIndexOf("", '0', 0, 0))).getMethod("", int.class);
                            cache.put(keyMethodId, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps the callee's exception in InvocationTargetException.
                        // Rethrowing the cause lets callers see the original exception rather than
                        // the wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    transformed[index] = value;
                    index++;
                }
            }
            // keyCount is the length of the mapped key array, and it sizes roundKeys.
            int keyCount = keys.length;
            int[] roundKeys = new int[keyCount];
            // keyTable is read again and mapped into a fresh array, so the static table itself is
            // never changed. roundKeys receives a copy of it.
            int[] sourceKeys = WalletSdk.keyTable;
            if ((sourceKeys != null ? 1 : 0) != 0) {
                int sourceCount = sourceKeys.length;
                int[] converted = new int[sourceCount];
                for (int index = 0; (index < sourceCount ? 1 : 0) != 0; index++) {
                    int key = sourceKeys[index];
                    int value;
                    try {
                        Object[] args = {key};
                        HashMap cache = ReflectionCache.methods;
                        Object method = cache.get(keyMethodId);
                        if (method == null) {
                            char loaderKey = (char) KeyEvent.normalizeMetaState(0);
                            int loaderIndex = (ViewConfiguration.getLongPressTimeout() >> 16) + 11;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) ReflectionCache.loadClass(loaderKey, loaderIndex,
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 624))
                                    .getMethod("", int.class);
                            cache.put(keyMethodId, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    converted[index] = value;
                }
                sourceKeys = converted;
            }
            System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
            // The loop never advances cipher.index itself. Progress through input depends on the
            // reflected method invoked at the end of each block updating it.
            cipher.index = 0;
            while (true) {
                int position = cipher.index;
                if (position < input.length) {
                    int step = decodeCounter + 13;
                    decodeStep = step % 128;
                    int parity = step % 2;
                    // Each input int splits into a high and a low 16-bit char. For example,
                    // 0x00410042 gives 0x0041 and 0x0042. position++ reads the next int, so every
                    // block consumes two ints.
                    block[0] = (char) (input[position] >> 16);
                    block[1] = (char) input[position];
                    position++;
                    block[2] = (char) (input[position] >> 16);
                    block[3] = (char) input[position];
                    // Rebuilding each half as (high << 16) + low gives back the original int:
                    // 0x0041 << 16 plus 0x0042 is 0x00410042 again.
                    cipher.left = (block[0] << 16) + block[1];
                    cipher.right = (block[2] << 16) + block[3];
                    // Called once before and once after the sixteen rounds on the same array, with
                    // the rounds in between using roundKeys[0] to roundKeys[15].
                    BlockCipher.swapKeys(roundKeys);
                    // Each round XORs left with that round's key and mixes it. A reflected method
                    // then combines the mixed value with the cipher state, left takes the old
                    // right, and right takes the result.
                    for (int round = 0; round < 16; round++) {
                        int mixed = BlockCipher.mix(cipher.left ^= roundKeys[round]);
                        int value;
                        try {
                            Object[] args = new Object[4];
                            args[3] = cipher;
                            args[2] = cipher;
                            args[1] = mixed;
                            args[0] = cipher;
                            HashMap cache = ReflectionCache.methods;
                            Object method = cache.get(594726277);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass((char) (30193 - TextUtils.indexOf("", '0', 0, 0)),
                                        12 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        TextUtils.lastIndexOf("", '0') + 504);
                                byte count = (byte) 0;
                                byte offset = (byte) (count + 1);
                                Object[] name = new Object[1];
                                decodeBytes(count, offset, (byte) (offset - 1), name);
                                method = type.getMethod((String) name[0], Object.class, int.class, Object.class, Object.class);
                                cache.put(594726277, method);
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
                    // The halves are swapped back, then whitened: right becomes the old left XOR
                    // roundKeys[16], and left becomes the old right XOR roundKeys[17]. For
                    // example, left L and right R end as left R ^ k17 and right L ^ k16.
                    int left = cipher.left;
                    int right = cipher.left = cipher.right;
                    cipher.right = left;
                    int newRight = left ^ roundKeys[16];
                    cipher.right = newRight;
                    int newLeft = right ^ roundKeys[17];
                    cipher.left = newLeft;
                    block[0] = (char) (newLeft >>> 16);
                    block[1] = (char) newLeft;
                    block[2] = (char) (newRight >>> 16);
                    block[3] = (char) newRight;
                    BlockCipher.swapKeys(roundKeys);
                    // Output is written at twice cipher.index. With cipher.index 2, the four chars
                    // land in output[4] to output[7].
                    int outIndex = cipher.index * 2;
                    output[outIndex] = block[0];
                    output[outIndex + 1] = block[1];
                    output[outIndex + 2] = block[2];
                    output[outIndex + 3] = block[3];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cipher;
                        args[0] = cipher;
                        HashMap cache = ReflectionCache.methods;
                        Object method = cache.get(1425616868);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (android.os.Process.getGidForName("") + 1),
                                    19 - (KeyEvent.getMaxKeyCode() >> 16),
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 168);
                            byte count = (byte) 0;
                            byte offset = (byte) count;
                            Object[] name = new Object[1];
                            decodeBytes(count, offset, (byte) offset, name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(1425616868, method);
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
                // Only the first length chars are kept. A length larger than output makes the
                // String constructor throw an IndexOutOfBoundsException, which propagates through
                // sneakyThrow.
                result[0] = new String(output, 0, length);
                return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes a string by substituting character pairs through the character table.
     */
    public static void decryptString(byte key, String encrypted, int length, Object[] result) {
        try {
            // Chars up to index length - 1 are read, so encrypted must hold at least length chars.
            char[] chars = encrypted.toCharArray();
            CipherState state = new CipherState();
            char[] table = WalletSdk.charTable;
            // When charTable is present, each entry is mapped through the reflected int-to-char
            // method into a new array, leaving the static table itself unchanged.
            if ((table != null ? 0 : 1) != 1) {
                int step = WalletSdk.decodeCounter + 7;
                decodeStep = step % 128;
                int parity = step % 2;
                int tableLength = table.length;
                char[] converted = new char[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    char entry = table[index];
                    char value;
                    try {
                        Object[] args = {(int) entry};
                        HashMap cache = ReflectionCache.methods;
                        Object method = cache.get(-1479020743);
                        if (method == null) {
                            char loaderKey = (char) (16767 - (ViewConfiguration.getEdgeSlop() >> 16));
                            int loaderIndex = (ViewConfiguration.getPressedStateDuration() >> 16) + 11;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) ReflectionCache.loadClass(loaderKey, loaderIndex,
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 602))
                                    .getMethod("", int.class);
                            cache.put(-1479020743, method);
                        }
                        value = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    converted[index] = value;
                }
                table = converted;
            }
            // width comes from separator through the same cached method, and every table lookup
            // below uses it as the row length.
            char separatorValue = WalletSdk.separator;
            char width;
            try {
                Object[] args = {(int) separatorValue};
                HashMap cache = ReflectionCache.methods;
                Object method = cache.get(-1479020743);
                if (method == null) {
                    char loaderKey = (char) (16767 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    method = ((Class) ReflectionCache.loadClass(loaderKey,
                            (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 12,
                            (android.os.Process.myPid() >> 22) + 603)).getMethod("", int.class);
                    cache.put(-1479020743, method);
                }
                width = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // An odd length has its last char decoded apart, by subtracting key, and kept out of
            // the pair loop. With length 5, pairLength is 4, output[4] is chars[4] - key, and the
            // pairs are (0,1) and (2,3).
            char[] output = new char[length];
            int pairLength;
            if (length % 2 != 0) {
                pairLength = length - 1;
                output[pairLength] = (char) (chars[pairLength] - key);
            } else {
                pairLength = length;
            }
            // A length of 0 or 1 leaves no pairs, so only the odd tail and the final XOR apply.
            if (pairLength > 1) {
                state.position = 0;
                while (true) {
                    int position = state.position;
                    if (position >= pairLength) {
                        break;
                    }
                    int counter = WalletSdk.decodeCounter;
                    int step = counter + 55;
                    decodeStep = step % 128;
                    // On the branch that reads chars[position + 1], a pair of identical chars is
                    // decoded by subtracting key from each. Any other pair goes through the table
                    // rules below.
                    if (step % 2 == 0 ? ((state.firstChar = chars[position]) == (state.secondChar = chars[position / 0]) ? 81 : 89) != 89
                            : ((state.firstChar = chars[position]) == (state.secondChar = chars[position + 1]) ? 0 : 1) != 1) {
                        counter += 21;
                        decodeStep = counter % 128;
                        int parity = counter % 2;
                        output[position] = (char) (state.firstChar - key);
                        position++;
                        output[position] = (char) (state.secondChar - key);
                    } else {
                        HashMap cache;
                        int value;
                        try {
                            // The reflected thirteen-argument method receives the shared state and
                            // width several times. Its int result is compared with
                            // state.secondColumn to choose one of three substitution rules.
                            Object[] args = new Object[13];
                            args[12] = state;
                            args[11] = (int) width;
                            args[10] = state;
                            args[9] = state;
                            args[8] = (int) width;
                            args[7] = state;
                            args[6] = state;
                            args[5] = (int) width;
                            args[4] = state;
                            args[3] = state;
                            args[2] = (int) width;
                            args[1] = state;
                            args[0] = state;
                            cache = ReflectionCache.methods;
                            Object method = cache.get(40444110);
                            if (method == null) {
                                float pointLength = PointF.length(0.0F, 0.0F);
                                Class type = (Class) ReflectionCache.loadClass((char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 19,
                                        Color.rgb(0, 0, 0) + 16777290);
                                byte count = (byte) 0;
                                Object[] name = new Object[1];
                                decodeBytes(count, (byte) (count | 8), count, name);
                                String methodName = (String) name[0];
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
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int secondColumn = state.secondColumn;
                        // When the result matches secondColumn, the first output char comes from a
                        // table index returned by another reflected method, and the second from
                        // secondRow * width + secondColumn.
                        if (value == secondColumn) {
                            int firstIndex;
                            try {
                                Object[] args = new Object[11];
                                args[10] = state;
                                args[9] = (int) width;
                                args[8] = state;
                                args[7] = (int) width;
                                args[6] = (int) width;
                                args[5] = state;
                                args[4] = state;
                                args[3] = (int) width;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                Object method = cache.get(1015986309);
                                if (method == null) {
                                    char loaderKey = (char) (-1 - android.os.Process.getGidForName(""));
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class type = (Class) ReflectionCache.loadClass(loaderKey,
                                            (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 19,
                                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 74);
                                    byte count = (byte) 0;
                                    Object[] name = new Object[1];
                                    decodeBytes(count, (byte) (count | 7), count, name);
                                    String methodName = (String) name[0];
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
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int secondIndex = state.secondRow * width + state.secondColumn;
                            int pairPosition = state.position;
                            output[pairPosition] = table[firstIndex];
                            output[pairPosition + 1] = table[secondIndex];
                        } else {
                            int firstRow = state.firstRow;
                            int secondRow = state.secondRow;
                            // When both chars share a row, each column is replaced through s_2.b
                            // before lookup, and the state keeps the new columns.
                            if ((firstRow == secondRow ? 1 : 0) != 0) {
                                int firstColumn = state.firstColumn = s_2.b(state.firstColumn, width, 1, width);
                                int newSecondColumn = state.secondColumn = s_2.b(secondColumn, width, 1, width);
                                int pairPosition = state.position;
                                output[pairPosition] = table[firstRow * width + firstColumn];
                                output[pairPosition + 1] = table[secondRow * width + newSecondColumn];
                                int exitStep = decodeStep + 37;
                                WalletSdk.decodeCounter = exitStep % 128;
                                int exitParity = exitStep % 2;
                            } else {
                                // Otherwise the columns are crossed. With width 5, first at row 0
                                // column 1 and second at row 2 column 3, the outputs are table[0 *
                                // 5 + 3] = table[3] and table[2 * 5 + 1] = table[11].
                                int secondIndex = secondRow * width + state.firstColumn;
                                int pairPosition = state.position;
                                output[pairPosition] = table[firstRow * width + secondColumn];
                                output[pairPosition + 1] = table[secondIndex];
                            }
                        }
                    }
                    // Each pass decodes two chars, so position moves by two until it reaches
                    // pairLength.
                    state.position += 2;
                }
            }
            // Every output char, including the odd tail and equal pairs, is XORed with the same
            // mask as the last step.
            for (int index = 0; index < length; index++) {
                output[index] ^= 0x359a;
            }
            result[0] = new String(output);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * With active true, marks the dispatcher ready and posts every pending task once; with active
     * false, clears ready so the dispatcher counts as inactive again.
     */
    public static void flushPending(Context context, boolean active) {
        // The new holder is discarded. The dispatcher comes from WalletSessionHolder.getInstance.
        new WalletSessionHolder();
        WalletSessionHolder.WalletEventDispatcher dispatcher = WalletSessionHolder.getInstance(context);
        if ((active ? 35 : 14) != 14) {
            int step = stepCounter + 45;
            stateCounter = step % 128;
            int parity = step % 2;
            // The flag check, the posting and the clearing all run under the dispatcher's monitor,
            // so two activations cannot both find ready false and post the same tasks twice.
            synchronized (dispatcher) {
                int lockStep = WalletSessionHolder.WalletEventDispatcher.counterG + 33;
                int next = lockStep % 128;
                WalletSessionHolder.WalletEventDispatcher.counterF = next;
                flush: {
                    if (lockStep % 2 != 0) {
                        boolean alreadyActive = WalletSessionHolder.WalletEventDispatcher.ready;
                        try {
                            int crash = 50 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (alreadyActive) {
                            break flush;
                        }
                    } else if ((!WalletSessionHolder.WalletEventDispatcher.ready ? 45 : 79) != 45) {
                        break flush;
                    }
                    next += 115;
                    WalletSessionHolder.WalletEventDispatcher.counterG = next % 128;
                    int nextParity = next % 2;
                    ErrorReporter.trace();
                    WalletSessionHolder.WalletEventDispatcher.ready = true;
                    // Post every queued runnable once the dispatcher becomes active.
                    Iterator iterator = WalletSessionHolder.WalletEventDispatcher.pendingTasks.iterator();
                    while (true) {
                        if ((iterator.hasNext() ? 20 : 15) != 15) {
                            int loopStep = WalletSessionHolder.WalletEventDispatcher.counterF + 51;
                            WalletSessionHolder.WalletEventDispatcher.counterG = loopStep % 128;
                            if ((loopStep % 2 == 0 ? 1 : 0) != 1) {
                                Runnable runnable = (Runnable) iterator.next();
                                // Each task goes to WalletSessionHolder.instance.handler, which
                                // runs it later rather than on this thread.
                                WalletSessionHolder.instance.handler.post(runnable);
                                continue;
                            }
                            Runnable runnable = (Runnable) iterator.next();
                            WalletSessionHolder.instance.handler.post(runnable);
                            try {
                                int crash = 86 / 0;
                                continue;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        // The list is cleared only after every task has been posted, so each
                        // queued runnable is posted exactly once.
                        WalletSessionHolder.WalletEventDispatcher.pendingTasks.clear();
                        int exitStep = WalletSessionHolder.WalletEventDispatcher.counterG + 21;
                        WalletSessionHolder.WalletEventDispatcher.counterF = exitStep % 128;
                        int exitParity = exitStep % 2;
                        break;
                    }
                }
            }
            return;
        }
        synchronized (dispatcher) {
            int step = WalletSessionHolder.WalletEventDispatcher.counterG + 27;
            WalletSessionHolder.WalletEventDispatcher.counterF = step % 128;
            int parity = step % 2;
            // Clearing ready is the whole deactivation; the pending tasks are left as they are.
            if ((WalletSessionHolder.WalletEventDispatcher.ready ? 61 : 38) == 61) {
                ErrorReporter.trace();
                WalletSessionHolder.WalletEventDispatcher.ready = false;
                int exitStep = WalletSessionHolder.WalletEventDispatcher.counterF + 41;
                WalletSessionHolder.WalletEventDispatcher.counterG = exitStep % 128;
                int exitParity = exitStep % 2;
            }
        }
        int step = stepCounter + 75;
        stateCounter = step % 128;
        int parity = step % 2;
    }

    /**
     * Builds a ConfigSummary from three parts of the config store: the auth settings, the price
     * info and the currency settings. Each part wraps the value read from getConfigStore.
     */
    public final ConfigSummary buildSummary() {
        AuthSettings authSettings = getConfigStore().getAuthSettings();
        ConfigSummary.AuthPart authPart = new ConfigSummary.AuthPart(authSettings);
        PriceInfo priceInfo = getConfigStore().getPriceInfo();
        Objects.requireNonNull(getConfigStore());
        // These steps advance SettingsLoader's own counters, not this class's. The parity of the
        // second step decides whether the summary is built.
        int step = SettingsLoader.stateCounter + 31;
        int next = SettingsLoader.stepCounter = step % 128;
        int parity = step % 2;
        int nextStep = next + 101;
        SettingsLoader.stateCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : 1) == 1) {
            ConfigSummary.PricePart pricePart = new ConfigSummary.PricePart(priceInfo);
            CurrencySettings currencySettings = getConfigStore().getCurrencySettings();
            ConfigSummary.CurrencyPart currencyPart = new ConfigSummary.CurrencyPart(currencySettings);
            ConfigSummary summary = new ConfigSummary(authPart, pricePart, currencyPart);
            int exitStep = stepCounter + 49;
            stateCounter = exitStep % 128;
            int exitParity = exitStep % 2;
            return summary;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Despite its name, returns the config store's locale field. refresh stamps this value on each
     * removal event.
     */
    public final String getAccountId() {
        int step = stepCounter + 85;
        stateCounter = step % 128;
        int parity = step % 2;
        SettingsLoader settings = configStore;
        // Fails with a NullPointerException if initialize has not yet set configStore.
        Objects.requireNonNull(settings);
        int settingsStep = SettingsLoader.stepCounter + 39;
        int next = SettingsLoader.stateCounter = settingsStep % 128;
        int settingsParity = settingsStep % 2;
        String accountId = settings.locale;
        int nextStep = next + 65;
        SettingsLoader.stepCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 58 : 26) != 26) {
            try {
                int crash = 32 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int exitStep = stateCounter + 37;
        stepCounter = exitStep % 128;
        int exitParity = exitStep % 2;
        return accountId;
    }

    /**
     * Reads enabled while holding ACCESS_LOCK. If the wait for the lock is interrupted, false is
     * returned and unlock is skipped, which is correct because no permit was taken.
     */
    public final boolean isEnabled() {
        int step = stateCounter + 57;
        stepCounter = step % 128;
        int parity = step % 2;
        boolean result = false;
        try {
            // The throw is never reached. It only makes the InterruptedException catch legal,
            // since lock throws that exception without declaring it.
            if (false) {
                throw (InterruptedException) null;
            }
            lock();
            result = enabled;
            unlock();
        } catch (InterruptedException e) {
            ErrorReporter.trace();
            return result;
        }
        int exitStep = stepCounter + 109;
        stateCounter = exitStep % 128;
        int exitParity = exitStep % 2;
        return result;
    }

    /**
     * Reads the Android ID from DeviceChecks, encodes it as UTF-8, hashes it with
     * DigestHelper.digestBytes, Base64-encodes the hash and keeps a fixed-length prefix.
     */
    public final String getDigest() {
        int step = stateCounter + 73;
        stepCounter = step % 128;
        String encoded;
        int digestLength;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            DeviceChecks.getInstance();
            encoded = Base64.encodeToString(DigestHelper.digestBytes(DeviceChecks.getAndroidId(appContext).getBytes(StandardCharsets.UTF_8)), 84);
            // The parity picks both the Base64 flags and the prefix length, 80 or 24. An encoded
            // string shorter than the prefix makes substring throw.
            digestLength = 80;
        } else {
            DeviceChecks.getInstance();
            encoded = Base64.encodeToString(DigestHelper.digestBytes(DeviceChecks.getAndroidId(appContext).getBytes(StandardCharsets.UTF_8)), 10);
            digestLength = 24;
        }
        return encoded.substring(0, digestLength);
    }

    /**
     * Returns only the accounts whose owner is AccessPolicy.DEFAULT, keyed as in
     * listAccounts(includeAll) and wrapped in a_2. The map is empty when no account qualifies.
     */
    public final Map<String, a_2> accountIDs(boolean includeAll) {
        HashMap<String, a_2> map = new HashMap<>();
        Iterator<Map.Entry<String, WalletCard2>> iterator = cardStore.listAccounts(includeAll).entrySet().iterator();
        while (true) {
            if ((iterator.hasNext() ? 59 : 21) != 59) {
                int step = stepCounter + 119;
                stateCounter = step % 128;
                if ((step % 2 != 0 ? 66 : 59) == 59) {
                    return map;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int step = stepCounter + 85;
            stateCounter = step % 128;
            int parity = step % 2;
            Map.Entry<String, WalletCard2> entry = iterator.next();
            if (entry.getValue().getOwner() == AccessPolicy.DEFAULT) {
                map.put(entry.getKey(), new a_2(entry.getValue()));
            }
        }
    }

    /**
     * Wipes local wallet data in a fixed order: account sync, favorites, the shared decoder keys,
     * settings, the key vault, token entries, cards and their sync tasks, the prefs cache and
     * flags, and notifier keys. It then persists each store and releases modules. Stores that are
     * still null are skipped.
     */
    public final void clearAll(Context context) {
        try {
            ErrorReporter.trace();
            AccountSync.reset(context);
            // The favorites preferences and their in-memory cache are cleared under
            // FavoriteStore.LOCK, so no other holder of that lock sees one cleared without the
            // other.
            synchronized (FavoriteStore.LOCK) {
                ErrorReporter.trace();
                SharedPreferences preferences = FavoriteStore.getPreferences(context);
                int step = FavoriteStore.stateCounter + 119;
                FavoriteStore.stepCounter = step % 128;
                int parity = step % 2;
                // commit writes synchronously, so the empty preferences are on disk before the
                // cache is cleared.
                preferences.edit().clear().commit();
                FavoriteStore.cache.clear();
                int exitStep = FavoriteStore.stepCounter + 109;
                FavoriteStore.stateCounter = exitStep % 128;
                int exitParity = exitStep % 2;
            }
            new StringDecoder();
            StringDecoder.getShared().initKeys();
            SettingsLoader settings = configStore;
            if (settings != null) {
                int step = stateCounter + 115;
                stepCounter = step % 128;
                if (step % 2 == 0) {
                    settings.reset(context);
                    try {
                        int crash = 14 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    settings.reset(context);
                }
            }
            KeyVault vault = new KeyVault();
            try {
                if (false) {
                    throw (KeyVault.KeyVaultException) null;
                }
                // A KeyVaultException from initialize or resetKeys is traced and swallowed, and
                // the rest of the wipe continues.
                vault.initialize(context);
                vault.resetKeys(context);
            } catch (KeyVault.KeyVaultException e) {
                ErrorReporter.trace();
            }
            new app.accounts.TokenStore(context);
            // Token entries are cleared and saved under the TokenStore lock. The constructed
            // TokenStore is discarded.
            synchronized (app.accounts.TokenStore.lock) {
                ErrorReporter.trace();
                app.accounts.TokenStore.entries.clear();
                app.accounts.TokenStore.saveEntries(context);
            }
            AccountStore store = cardStore;
            // Every queued SyncTask is cancelled before the task list is cleared. Then the card
            // database's entries and index are cleared.
            cards: {
                if (store != null) {
                    store.clear();
                    SyncQueue queue = cardStore.getSyncQueue();
                    Objects.requireNonNull(queue);
                    int step = SyncQueue.stateCounter + 1;
                    SyncQueue.stepCounter = step % 128;
                    if ((step % 2 == 0 ? 84 : 5) != 84) {
                        ErrorReporter.trace();
                        Iterator iterator = queue.tasks.iterator();
                        while (true) {
                            if ((iterator.hasNext() ? 87 : 99) != 87) {
                                queue.tasks.clear();
                                AccountStore first = cardStore;
                                Objects.requireNonNull(first);
                                int clearStep = AccountStore.stateCounter + 73;
                                AccountStore.stepCounter = clearStep % 128;
                                int marker = clearStep % 2 == 0 ? 65 : 1;
                                first.database.clearEntries();
                                if (marker == 65) {
                                    try {
                                        int crash = 28 / 0;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                AccountStore second = cardStore;
                                Objects.requireNonNull(second);
                                int indexStep = AccountStore.stepCounter + 119;
                                AccountStore.stateCounter = indexStep % 128;
                                if ((indexStep % 2 != 0 ? 0 : 1) == 1) {
                                    second.database.clearIndex();
                                    int exitStep = AccountStore.stateCounter + 49;
                                    AccountStore.stepCounter = exitStep % 128;
                                    int exitParity = exitStep % 2;
                                    break cards;
                                }
                                second.database.clearIndex();
                                try {
                                    throw null;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            int loopStep = SyncQueue.stateCounter + 25;
                            SyncQueue.stepCounter = loopStep % 128;
                            if (loopStep % 2 != 0) {
                                ((SyncTask) iterator.next()).cancel();
                                continue;
                            }
                            ((SyncTask) iterator.next()).cancel();
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                    }
                    ErrorReporter.trace();
                    queue.tasks.iterator();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            PrefsStore prefs = this.sessionStore;
            // Only used as the not-25 value in the null test for configStore further down.
            int fallback = 69;
            if (prefs != null) {
                int step = PrefsStore.guardState + 125;
                PrefsStore.guardSeed = step % 128;
                int parity = step % 2;
                ErrorReporter.trace();
                // Every selection and value field of the settings cache is reset, including
                // activeKey and rootKey, so getSelectedCardId and getDefaultCardId report no card
                // afterwards.
                SettingsStore cache = prefs.cache;
                Objects.requireNonNull(cache);
                int cacheStep = SettingsStore.accessStep + 105;
                SettingsStore.accessCounter = cacheStep % 128;
                if ((cacheStep % 2 != 0 ? 1 : 0) != 1) {
                    cache.dirty = true;
                } else {
                    cache.dirty = false;
                }
                cache.activeKey = null;
                cache.values.clear();
                cache.groups.clear();
                cache.rootKey = null;
                cache.extras.clear();
                cache.extraGroups.clear();
                int cacheExitStep = SettingsStore.accessStep + 99;
                SettingsStore.accessCounter = cacheExitStep % 128;
                int cacheExitParity = cacheExitStep % 2;
                FlagStore state = prefs.state;
                Objects.requireNonNull(state);
                int stateStep = FlagStore.flagState + 21;
                FlagStore.flagStep = stateStep % 128;
                int stateParity = stateStep % 2;
                // The flag store is emptied too; both resets stay in memory until prefs.save runs
                // below.
                state.flags.clear();
                int stateExitStep = FlagStore.flagStep + 69;
                FlagStore.flagState = stateExitStep % 128;
                int stateExitParity = stateExitStep % 2;
                int exitStep = PrefsStore.guardSeed + 63;
                PrefsStore.guardState = exitStep % 128;
                int exitParity = exitStep % 2;
            }
            TokenStore tokens = this.notifier;
            if (tokens != null) {
                int step = TokenStore.stepCounter + 101;
                TokenStore.stateCounter = step % 128;
                if ((step % 2 != 0 ? 98 : 66) == 98) {
                    ErrorReporter.trace();
                    // Re-initializes the notifier's key helper so that keys derived before the
                    // wipe are not reused.
                    tokens.helper.initKeys();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                ErrorReporter.trace();
                tokens.helper.initKeys();
                int exitStep = TokenStore.stateCounter + 1;
                TokenStore.stepCounter = exitStep % 128;
                int exitParity = exitStep % 2;
            }
            // Persisting comes after every clear, so the saved files hold the empty state.
            SettingsLoader loaded = configStore;
            if ((loaded != null ? 25 : fallback) == 25) {
                int step = stateCounter + 31;
                stepCounter = step % 128;
                int marker = step % 2 == 0 ? 85 : 61;
                loaded.persistSettings(context);
                if (marker != 61) {
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            AccountStore storeToSave = cardStore;
            if (storeToSave != null) {
                storeToSave.saveSession(context);
                int step = stepCounter + 95;
                stateCounter = step % 128;
                int parity = step % 2;
            }
            PrefsStore prefsToSave = this.sessionStore;
            if (prefsToSave != null) {
                prefsToSave.save(context);
                int step = stepCounter + 41;
                stateCounter = step % 128;
                int parity = step % 2;
            }
            TokenStore tokensToSave = this.notifier;
            if ((tokensToSave != null ? 51 : 19) == 51) {
                tokensToSave.storeCredentials(context);
            }
            // Module release runs last, once every store has been cleared and saved.
            ModuleRegistry.getInstance(context).release(context);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets up the instance: activationManager first, then appContext, then the config, card, prefs
     * and token stores, loaded in that order. A DataCorruptedException from any load replaces all
     * four with fresh stores and saves them, so no partly loaded set is kept. Either way
     * initialized ends true; any other exception leaves it false.
     */
    public final synchronized void initialize(Context context) {
        ErrorReporter.trace();
        activationManager = new app.strings2.StringDecoder(this);
        loaded: {
            try {
                // Never taken. It only lets the DataCorruptedException catch below compile around
                // the load calls.
                if (false) {
                    throw (DataCorruptedException) null;
                }
                appContext = context.getApplicationContext();
                (configStore = new SettingsLoader()).load(context);
                (cardStore = new AccountStore()).load(context);
                (sessionStore = new PrefsStore()).load(context);
                (notifier = new TokenStore()).load(context);
            } catch (DataCorruptedException e) {
                // Stored data could not be read: start from fresh stores and persist them.
                ErrorReporter.trace();
                ErrorReporter.trace();
                configStore = new SettingsLoader();
                cardStore = new AccountStore();
                sessionStore = new PrefsStore();
                notifier = new TokenStore();
                configStore.persistSettings(context);
                cardStore.saveSession(context);
                sessionStore.save(context);
                notifier.storeCredentials(context);
                break loaded;
            }
            int step = stateCounter + 15;
            stepCounter = step % 128;
            int parity = step % 2;
        }
        // Reached both after a normal load and after the corrupted-data branch breaks out of the
        // loaded block.
        initialized = true;
        int step = stateCounter + 5;
        stepCounter = step % 128;
        int parity = step % 2;
    }

    /**
     * Applies an update string to the card store. When the card set changed, the prefs cache is
     * pruned against the current card map. saveAll then persists every store.
     */
    public final void applyCardUpdate(Context context, String data) {
        int step = stateCounter + 65;
        stepCounter = step % 128;
        if ((step % 2 == 0 ? 31 : 11) != 31) {
            ErrorReporter.trace();
            // hasChanged is checked before pruning, so an update that changes nothing does not
            // touch the prefs cache.
            if (cardStore.applyUpdate(context, data).hasChanged()) {
                int changeStep = stateCounter + 125;
                stepCounter = changeStep % 128;
                if ((changeStep % 2 == 0 ? 68 : 32) == 68) {
                    this.sessionStore.getCache().prune(cardStore.getCards());
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                this.sessionStore.getCache().prune(cardStore.getCards());
                int exitStep = stateCounter + 107;
                stepCounter = exitStep % 128;
                int exitParity = exitStep % 2;
            }
            saveAll(context);
            int exitStep = stepCounter + 9;
            stateCounter = exitStep % 128;
            int exitParity = exitStep % 2;
            return;
        }
        ErrorReporter.trace();
        cardStore.applyUpdate(context, data).hasChanged();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Stores the flag and passes the same value to Features.setEnabled, so both stay in step.
     */
    public final void setEnabled(boolean value) {
        int step = stepCounter + 33;
        stateCounter = step % 128;
        if ((step % 2 != 0 ? 69 : 2) != 69) {
            enabled = value;
            Features.setEnabled(value);
            return;
        }
        enabled = value;
        Features.setEnabled(value);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Persists the config and card session unconditionally, saves the prefs store only when
     * needsSync reports pending changes, and stores token credentials last. Every store must be
     * non-null, so initialize has to have run.
     */
    public final void saveAll(Context context) {
        int step = stateCounter + 9;
        stepCounter = step % 128;
        int parity = step % 2;
        ErrorReporter.trace();
        configStore.persistSettings(context);
        cardStore.saveSession(context);
        if ((this.sessionStore.needsSync() ? 21 : 88) != 88) {
            int saveStep = stepCounter + 93;
            stateCounter = saveStep % 128;
            if ((saveStep % 2 != 0 ? 0 : 1) == 0) {
                this.sessionStore.save(context);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            this.sessionStore.save(context);
        }
        notifier.storeCredentials(context);
        int exitStep = stateCounter + 121;
        stepCounter = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    /**
     * Synchronized with initialize, so a reload never interleaves with store creation. Loads
     * settings state, cards and removed card ids into a new WalletState, then adds events, tokens
     * and summary and saves. A DataCorruptedException returns the state with success false and
     * whatever parts were already set.
     */
    public final synchronized WalletState refresh(Context context, LoadOptions options) {
        ErrorReporter.trace();
        WalletState state = new WalletState();
        done: {
            failed: {
                CardsState cards;
                boolean empty;
                try {
                    if (false) {
                        throw (DataCorruptedException) null;
                    }
                    SettingsState settings = configStore.loadState(context, options, false);
                    cards = cardStore.loadCards(context, options);
                    // Removed ids are collected before the state is filled, and each one later
                    // becomes a REMOVED CardEvent.
                    List<String> removedIds = cardStore.findRemovedIds(context, options);
                    boolean featureEnabled = configStore.getFeatures().isEnabled();
                    int step = WalletState.stateCounter + 76 - 1;
                    WalletState.stepCounter = step % 128;
                    int marker = step % 2 == 0 ? 58 : 45;
                    state.featureEnabled = featureEnabled;
                    if (marker == 58) {
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    state.setSettings(settings);
                    state.setCards(cards);
                    for (String id : removedIds) {
                        // Each event carries the id and the config store's locale through
                        // getAccountId.
                        state.getEvents().add(new CardEvent(id, getAccountId(), EventType.REMOVED));
                    }
                    // empty drives the hasRemovals block below. An empty list always yields
                    // hasRemovals false.
                    empty = removedIds.isEmpty();
                } catch (DataCorruptedException e) {
                    // Leaving through failed skips all later steps and reaches the line that sets
                    // success to false.
                    break failed;
                }
                boolean hasRemovals;
                removals: {
                    if (!empty) {
                        int step = stepCounter + 73;
                        stateCounter = step % 128;
                        int parity = step % 2;
                        try {
                            if (false) {
                                throw (DataCorruptedException) null;
                            }
                            if ((parity != 0 ? 0 : 1) != 0) {
                                hasRemovals = true;
                                break removals;
                            }
                        } catch (DataCorruptedException e) {
                            break failed;
                        }
                    } else {
                        int step = stateCounter + 17;
                        stepCounter = step % 128;
                        int parity = step % 2;
                    }
                    try {
                        if (false) {
                            throw (DataCorruptedException) null;
                        }
                        hasRemovals = false;
                    } catch (DataCorruptedException e) {
                        break failed;
                    }
                }
                try {
                    if (false) {
                        throw (DataCorruptedException) null;
                    }
                    state.setHasRemovals(hasRemovals);
                    new TokenLookup();
                    state.setTokens(TokenLookup.resolve(context, this, options));
                    // As in applyCardUpdate, the prefs cache is pruned only when the loaded cards
                    // report a change.
                    if (cards.hasChanged()) {
                        this.sessionStore.getCache().prune(cardStore.getCards());
                    }
                    // The summary is set only when cards exist, so an empty wallet leaves it
                    // unset.
                    if ((!cardStore.getCards().isEmpty() ? 5 : 56) == 5) {
                        state.setSummary(cardStore.getSummary());
                    }
                    // Saving is the last fallible step. success is set to true only after saveAll
                    // returns.
                    saveAll(context);
                    ErrorReporter.trace();
                    state.setSuccess(true);
                    break done;
                } catch (DataCorruptedException e) {
                }
            }
            ErrorReporter.trace();
            state.setSuccess(false);
        }
        int step = stateCounter + 109;
        stepCounter = step % 128;
        if (step % 2 != 0) {
            return state;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Resets account sync and the shared decoder keys, clears the card store and its sync queue,
     * and saves the card session. Unlike clearAll, cardStore is not null-checked, so initialize
     * must have run.
     */
    public final void resetCardData(Context context) {
        try {
            ErrorReporter.trace();
            AccountSync.reset(context);
            new StringDecoder();
            StringDecoder.getShared().initKeys();
            cardStore.clear();
            cardStore.getSyncQueue().reset();
            cardStore.saveSession(context);
            int step = stepCounter + 125;
            stateCounter = step % 128;
            int parity = step % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Validates the request before anything else, then wraps the callback in a ResultForwarder.
     * When the owner is enabled, it hands the request to a CardRequestController through a
     * SessionHandler; otherwise it throws a WrongState validation error.
     */
    public final void activate(Context context, Params data, ActivationCallback callback) {
        try {
            int step = stateCounter + 33;
            stepCounter = step % 128;
            int parity = step % 2;
            CreateCardRequestBuilder request = new CreateCardRequestBuilder(data);
            // Runs before the enabled check, so an invalid request fails even when the wallet is
            // disabled.
            request.validateRequest();
            app.strings2.StringDecoder manager = activationManager;
            ResultForwarder forwarder = new ResultForwarder(callback);
            AccessPolicy policy = AccessPolicy.DEFAULT;
            Objects.requireNonNull(manager);
            int managerStep = app.strings2.StringDecoder.stateH + 39;
            app.strings2.StringDecoder.stateG = managerStep % 128;
            if ((managerStep % 2 != 0 ? 6 : 96) == 96) {
                ErrorReporter.trace();
                if (manager.owner.isEnabled()) {
                    Boolean initial = Boolean.FALSE;
                    // Starts as FALSE and is handed to the SessionHandler, which shares the
                    // reference with the controller's later callbacks.
                    AtomicReference reference = new AtomicReference<>(initial);
                    SessionHandler handler = new SessionHandler(manager, forwarder, reference, context, request, policy);
                    CardRequestController task = new CardRequestController(context, handler, manager.owner);
                    try {
                        if (false) {
                            throw (InvalidInputException) null;
                        }
                        // An InvalidInputException from setup becomes a WalletValidationException
                        // with InvalidFormat, which keeps the original exception as its cause.
                        task.setup(request, policy);
                    } catch (InvalidInputException e) {
                        WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
                        int[] encrypted = {};
                        int textLength = 24 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        Object[] decoded = new Object[1];
                        app.strings2.StringDecoder.decryptBlocks(encrypted, textLength, decoded);
                        String message = ((String) decoded[0]).intern();
                        throw new WalletValidationException(code, message, e);
                    }
                    int exitStep = app.strings2.StringDecoder.stateG + 85;
                    app.strings2.StringDecoder.stateH = exitStep % 128;
                    int exitParity = exitStep % 2;
                    int finalStep = stateCounter + 1;
                    stepCounter = finalStep % 128;
                    if ((finalStep % 2 == 0 ? 87 : 69) != 69) {
                        try {
                            int crash = 12 / 0;
                            return;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return;
                }
                // Reached when the owner is disabled. The field name and reason come from
                // StringDecoder.decryptString and are interned before being thrown.
                WalletValidationErrorCode code = WalletValidationErrorCode.WrongState;
                short fieldKey = (short) (-31 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                int fieldSeed = KeyEvent.normalizeMetaState(0) - 1128025875;
                byte fieldFlag = (byte) (TextUtils.lastIndexOf("", '0', 0) + 1);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int fieldOffset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 874411562;
                int fieldLength = -65 - android.os.Process.getGidForName("");
                Object[] decodedField = new Object[1];
                app.strings2.StringDecoder.decryptString(fieldKey, fieldSeed, fieldFlag, fieldOffset, fieldLength, decodedField);
                String field = ((String) decodedField[0]).intern();
                short reasonKey = (short) (Color.green(0) + 108);
                int reasonSeed = -1128025875 - TextUtils.getTrimmedLength("");
                byte reasonFlag = (byte) (-1 - ExpandableListView.getPackedPositionChild(0L));
                int reasonOffset = TextUtils.lastIndexOf("", '0', 0) + 874411569;
                int reasonLength = Color.rgb(0, 0, 0) + 16777152;
                Object[] decodedReason = new Object[1];
                app.strings2.StringDecoder.decryptString(reasonKey, reasonSeed, reasonFlag, reasonOffset, reasonLength, decodedReason);
                String reason = ((String) decodedReason[0]).intern();
                throw new WalletValidationException(code, field, reason);
            }
            ErrorReporter.trace();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same flow as applyCardUpdate but applies a deletion: prune the prefs cache when the card set
     * changed, then saveAll.
     */
    public final void applyCardDeletion(Context context, String data) {
        int step = stepCounter + 83;
        stateCounter = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            ErrorReporter.trace();
            if (cardStore.applyDeletion(context, data).hasChanged()) {
                int changeStep = stepCounter + 79;
                stateCounter = changeStep % 128;
                int changeParity = changeStep % 2;
                this.sessionStore.getCache().prune(cardStore.getCards());
            }
            saveAll(context);
            int exitStep = stepCounter + 9;
            stateCounter = exitStep % 128;
            int exitParity = exitStep % 2;
            return;
        }
        ErrorReporter.trace();
        cardStore.applyDeletion(context, data).hasChanged();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Makes cardId the active card after checks in this order: null id gives Mandatory, a disabled
     * wallet gives WrongState, a pending operation gives WrongState, an unknown card gives
     * Unknown, a non-DEFAULT owner gives Unexpected, missing capabilities give WrongState, and a
     * status other than Active gives WrongState.
     */
    public final void selectCard(String cardId) {
        try {
            int step = stepCounter + 119;
            stateCounter = step % 128;
            String fieldName;
            checked: {
                if ((step % 2 != 0 ? 1 : 0) != 0) {
                    int[] encrypted = {1425708292, 50596713};
                    int textLength = (ViewConfiguration.getScrollBarSize() >>> 95) * 2;
                    Object[] decoded = new Object[1];
                    // fieldName is decoded before the null check, so every error thrown below can
                    // name the field.
                    decrypt(encrypted, textLength, decoded);
                    fieldName = ((String) decoded[0]).intern();
                    ErrorReporter.trace();
                    // A null id breaks out of the checked block straight to the Mandatory error at
                    // the end.
                    if (cardId == null) {
                        break checked;
                    }
                } else {
                    int[] encrypted = {1425708292, 50596713};
                    int textLength = (ViewConfiguration.getScrollBarSize() >> 8) + 4;
                    Object[] decoded = new Object[1];
                    decrypt(encrypted, textLength, decoded);
                    fieldName = ((String) decoded[0]).intern();
                    ErrorReporter.trace();
                    if (cardId == null) {
                        break checked;
                    }
                }
                if (isEnabled()) {
                    // A card with an operation still pending cannot be selected; that case leads
                    // to the WrongState error after this block.
                    if (!cardStore.getOperations().isPending(cardId)) {
                        WalletCard2 card = (WalletCard2) cardStore.getCards().get(cardId);
                        if (card == null) {
                            WalletValidationErrorCode code = WalletValidationErrorCode.Unknown;
                            throw new WalletValidationException(code, fieldName);
                        }
                        if (card.getOwner() != AccessPolicy.DEFAULT) {
                            WalletValidationErrorCode code = WalletValidationErrorCode.Unexpected;
                            throw new WalletValidationException(code, fieldName);
                        }
                        if (!card.hasCapabilities()) {
                            WalletValidationErrorCode code = WalletValidationErrorCode.WrongState;
                            throw new WalletValidationException(code, fieldName);
                        }
                        if (card.computeStatus() == CardStatus.Active) {
                            // Only an Active card reaches this point, and only its id is stored as
                            // the selection.
                            this.sessionStore.getCache().setActiveKey(cardId);
                            int exitStep = stateCounter + 17;
                            stepCounter = exitStep % 128;
                            if ((exitStep % 2 == 0 ? 0 : 58) != 0) {
                                return;
                            }
                            try {
                                int crash = 3 / 0;
                                return;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        WalletValidationErrorCode code = WalletValidationErrorCode.WrongState;
                        byte key = (byte) (97 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        int textLength = Gravity.getAbsoluteGravity(0, 0) + 43;
                        Object[] decoded = new Object[1];
                        decryptString(key, "",
                                textLength, decoded);
                        String reason = ((String) decoded[0]).intern();
                        throw new WalletValidationException(code, fieldName, reason);
                    }
                    WalletValidationErrorCode code = WalletValidationErrorCode.WrongState;
                    int[] encrypted = {};
                    int textLength = View.MeasureSpec.getSize(0) + 33;
                    Object[] decoded = new Object[1];
                    decrypt(encrypted, textLength, decoded);
                    String reason = ((String) decoded[0]).intern();
                    throw new WalletValidationException(code, fieldName, reason);
                }
                WalletValidationErrorCode code = WalletValidationErrorCode.WrongState;
                byte key = (byte) (TextUtils.indexOf("", '0', 0, 0) + 83);
                int textLength = 6 - KeyEvent.keyCodeFromString("");
                Object[] decoded = new Object[1];
                decryptString(key, "", textLength, decoded);
                String field = ((String) decoded[0]).intern();
                int[] encrypted = {};
                int detailLength = Drawable.resolveOpacity(0, 0) + 42;
                Object[] decodedDetail = new Object[1];
                decrypt(encrypted, detailLength, decodedDetail);
                String reason = ((String) decodedDetail[0]).intern();
                throw new WalletValidationException(code, field, reason);
            }
            // Reached only through break checked, which means cardId was null.
            WalletValidationErrorCode code = WalletValidationErrorCode.Mandatory;
            throw new WalletValidationException(code, fieldName);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Does the same work as resetCardData: reset account sync and shared keys, clear cards and the
     * sync queue, and save the card session.
     */
    public final void purgeCardData(Context context) {
        try {
            ErrorReporter.trace();
            AccountSync.reset(context);
            new StringDecoder();
            StringDecoder.getShared().initKeys();
            cardStore.clear();
            cardStore.getSyncQueue().reset();
            cardStore.saveSession(context);
            int step = stepCounter + 41;
            stateCounter = step % 128;
            int parity = step % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Clears the active card only when the wallet is enabled; otherwise it throws a WrongState
     * validation error.
     */
    public final void clearSelection() {
        try {
            int step = stepCounter + 23;
            stateCounter = step % 128;
            int marker = step % 2 != 0 ? 59 : 45;
            int one = 1;
            allowed: {
                if (marker != 59) {
                    if (!isEnabled()) {
                        break allowed;
                    }
                } else {
                    boolean enabledNow = isEnabled();
                    try {
                        int crash = 97 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (!enabledNow) {
                        break allowed;
                    }
                }
                // Only activeKey is cleared. rootKey, read by getDefaultCardId, is left as it is.
                this.sessionStore.getCache().clearActiveKey();
                int exitStep = stepCounter + 1;
                stateCounter = exitStep % 128;
                if ((exitStep % 2 == 0 ? 0 : one) == 0) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            WalletValidationErrorCode code = WalletValidationErrorCode.WrongState;
            byte key = (byte) (82 - Color.alpha(0));
            int textLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 6;
            Object[] decoded = new Object[1];
            decryptString(key, "", textLength, decoded);
            String field = ((String) decoded[0]).intern();
            int[] encrypted = {};
            int detailLength = TextUtils.indexOf("", '0') + 43;
            Object[] decodedDetail = new Object[1];
            decrypt(encrypted, detailLength, decodedDetail);
            String reason = ((String) decodedDetail[0]).intern();
            throw new WalletValidationException(code, field, reason);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the active key when it still names a known card. A stale key is cleared and replaced
     * by getDefaultCardId, and a missing key falls straight back to it.
     */
    public final String getSelectedCardId() {
        int step = stepCounter + 115;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            String cardId = this.sessionStore.getCache().getActiveKey();
            if ((cardId == null ? 55 : 27) != 55) {
                // A selection that no longer matches a known card falls back to the default card.
                if (!cardStore.getCards().keySet().contains(cardId)) {
                    int resetStep = stateCounter + 67;
                    stepCounter = resetStep % 128;
                    if ((resetStep % 2 == 0 ? 0 : 1) != 1) {
                        // The stale key is cleared before falling back, so later calls skip the
                        // lookup. The result may still be null when no default card exists.
                        this.sessionStore.getCache().setActiveKey(null);
                        cardId = getDefaultCardId();
                        try {
                            int crash = 45 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        this.sessionStore.getCache().setActiveKey(null);
                        cardId = getDefaultCardId();
                    }
                }
                return cardId;
            }
            return getDefaultCardId();
        }
        this.sessionStore.getCache().getActiveKey();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the cache's rootKey only when the card map still contains it, and null otherwise,
     * including when rootKey is null.
     */
    public final String getDefaultCardId() {
        SettingsStore cache = this.sessionStore.getCache();
        Objects.requireNonNull(cache);
        int step = SettingsStore.accessCounter + 33;
        int next = step % 128;
        SettingsStore.accessStep = next;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            String defaultCardId = cache.rootKey;
            next += 61;
            SettingsStore.accessCounter = next % 128;
            if ((next % 2 != 0 ? 0 : 1) != 0) {
                AbstractMap cards = cardStore.getCards();
                if ((defaultCardId != null ? 0 : 1) != 1) {
                    int lookupStep = stateCounter + 93;
                    stepCounter = lookupStep % 128;
                    int lookupParity = lookupStep % 2;
                    if ((!cards.containsKey(defaultCardId) ? 78 : 36) == 36) {
                        return defaultCardId;
                    }
                }
                int missStep = stateCounter + 77;
                stepCounter = missStep % 128;
                if (missStep % 2 == 0) {
                    try {
                        int crash = 74 / 0;
                        return null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Copies the card map into a new HashMap. Changes to the returned map do not reach cardStore,
     * but the WalletCard2 objects are the same instances.
     */
    public final Map<String, WalletCard2> getAllCards() {
        HashMap<String, WalletCard2> map = new HashMap<>();
        Iterator<Map.Entry<String, WalletCard2>> iterator = cardStore.getCards().entrySet().iterator();
        int step = stepCounter + 61;
        stateCounter = step % 128;
        int parity = step % 2;
        while (iterator.hasNext()) {
            int loopStep = stepCounter + 111;
            stateCounter = loopStep % 128;
            if ((loopStep % 2 != 0 ? 97 : 80) == 80) {
                Map.Entry<String, WalletCard2> entry = iterator.next();
                map.put(entry.getKey(), entry.getValue());
                continue;
            }
            Map.Entry<String, WalletCard2> entry = iterator.next();
            map.put(entry.getKey(), entry.getValue());
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return map;
    }

    /**
     * Called once from the static initializer, before INSTANCE exists; it sets the substitution
     * table, separator and key table together.
     */
    public static void initKeyTables() {
        charTable = new char[]{};
        separator = '\u1818';
        keyTable = new int[]{};
    }

    /**
     * Builds a string from a running sum over the byte table.
     */
    public static void decodeBytes(short count, int offset, short start, Object[] result) {
        // value starts at 115 - 2 * offset, index at 4 - 3 * start, and the result length is 3 *
        // count + 1. With count 0 only the first byte is written, and the table is never read.
        byte[] table = WalletSdk.byteTable;
        int value = 115 - offset * 2;
        int index = 4 - start * 3;
        int size = count * 3 + 1;
        byte[] bytes = new byte[size];
        int position;
        if (table == null) {
            value = size + index;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        // Each next byte is the previous one plus the next table delta. With count 1 the four
        // bytes are value, then value plus table[index], plus table[index + 1], plus table[index +
        // 2].
        while (true) {
            int nextPosition = position + 1;
            bytes[position] = (byte) value;
            if (nextPosition == size) {
                // The hibyte-0 String constructor maps each byte to the char with the same
                // unsigned value in 0 to 255.
                result[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            index++;
            position = nextPosition;
            value = delta + value;
        }
    }

    /**
     * Returns the single instance built by the static initializer; it never creates a new one.
     */
    public static WalletSdk getInstance() {
        int step = stepCounter + 31;
        int next = stateCounter = step % 128;
        int parity = step % 2;
        WalletSdk instance = INSTANCE;
        int exitStep = next + 105;
        stepCounter = exitStep % 128;
        int exitParity = exitStep % 2;
        return instance;
    }

    /**
     * Runs first in the static initializer, so decodeBytes sees a non-null table once the class is
     * loaded.
     */
    public static void initArrays() {
        byteTable = new byte[]{};
    }

    /**
     * Passes through configStore.getVersion, which requires initialize to have run.
     */
    public final String getVersion() {
        int step = stateCounter + 75;
        stepCounter = step % 128;
        if ((step % 2 == 0 ? 35 : 11) == 11) {
            String version = configStore.getVersion();
            int exitStep = stateCounter + 81;
            stepCounter = exitStep % 128;
            int exitParity = exitStep % 2;
            return version;
        }
        configStore.getVersion();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final Context getContext() {
        int step = stateCounter + 25;
        stepCounter = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            return appContext;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Synchronized like initialize, so it returns true only after initialize has finished.
     */
    public final synchronized boolean isInitialized() {
        int current = WalletSdk.stepCounter;
        int step = current + 1;
        stateCounter = step % 128;
        int parity = step % 2;
        boolean result = initialized;
        int exitStep = current + 99;
        stateCounter = exitStep % 128;
        int exitParity = exitStep % 2;
        return result;
    }

    public final PrefsStore getSessionStore() {
        int current = WalletSdk.stepCounter;
        int step = current + 99;
        stateCounter = step % 128;
        int parity = step % 2;
        PrefsStore store = this.sessionStore;
        int exitStep = current + 89;
        stateCounter = exitStep % 128;
        if ((exitStep % 2 != 0 ? 0 : 1) != 1) {
            try {
                int crash = 7 / 0;
                return store;
            } catch (Throwable e) {
                throw e;
            }
        }
        return store;
    }

    public final AccountStore getCardStore() {
        int step = stepCounter + 7;
        stateCounter = step % 128;
        if ((step % 2 != 0 ? 0 : 1) == 1) {
            return cardStore;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final SettingsLoader getConfigStore() {
        int step = stateCounter + 41;
        stepCounter = step % 128;
        SettingsLoader settings;
        if ((step % 2 == 0 ? 11 : 5) != 11) {
            settings = configStore;
        } else {
            settings = configStore;
            try {
                int crash = 16 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return settings;
    }

    /**
     * Plain alias for getConfigStore.
     */
    public final SettingsLoader getConfig() {
        return getConfigStore();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T, inferred as RuntimeException at each call site, lets checked
        // exceptions pass without being declared. The return type lets callers write throw
        // sneakyThrow(...) so the compiler treats the path as ending.
        throw (T) thrown;
    }
}
