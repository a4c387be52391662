/*
 * Models one wallet session: a wallet type, a connection state, an optional session id and a map
 * of entries keyed by ConfigSource. State comes in through updateState, processResult and
 * mergeFrom, which toggle ONLINE or OFFLINE, push per-label JSON into the entries, or reshape the
 * entry map to match another session. State goes out through getEntries, which builds a JSON
 * object of label to entry state. snapshot, addAmount and clearCache first change the CARD entry,
 * a PriceItem, and then return that JSON. checkAuthentication needs an ONLINE state, builds the
 * authentication session through the abstract createHandler, can cross-check it against the
 * session registered for another wallet type, and then launches AuthPromptActivity with a callback
 * that reports to an AuthListener. Its error texts come from decodeString, which turns a slice of
 * the shared static chars table into a String through reflected methods cached by integer key.
 */
package app.codec3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.lifecycle.ArrayFiller;

import auth.AuthCallback;
import auth.AuthSession;
import app.cipher.CipherCallback;
import app.cipher.CipherEngine;
import app.cipher.PriceItem;
import app.cipher.ReflectiveStringDecoder;
import app.cipher.StringDecoder;
import app.wallet.client.Spec;
import core.decode.DecodeState;
import app.cache2.AuthErrorCode;
import app.cache2.AuthPromptActivity;
import app.bundle.JsonObject;
import app.bundle.LoadException;
import app.auth2.ConfigSource;
import app.auth2.ConnectionState;
import app.auth2.Item;
import app.settings.Settings2;
import app.nfc.session.AnalyticsConfig;
import app.nfc.session.Status;
import app.device.ErrorReporter;
import app.device.Provider;
import fonts.AuthListener;
import app.emv.apdu.NavigationController;
import receipts.ReceiptHolder;
import reflect.ReflectionCache;
import rpc.Listener;
import app.wallet.validation.ResultHolder;
import app.wallet.validation.WalletValidator;

import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodType;
import fr.welvivik.sdk.exception.WalletValidationErrorCode;
import fr.welvivik.sdk.exception.WalletValidationException;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Base model of a wallet service. It holds the wallet type, its connection state and its entries.
 */
public abstract class AbstractWalletSession implements Provider {
    /**
     * Character table filled once by initChars while the class loads and shared by every session.
     * decodeString reads chars[offset + position] for each of length positions, so every offset
     * and length pair passed to it must end within the 1232 slots. The literal parts used in
     * checkAuthentication, such as offset 481 with length 28, end near slot 509, well inside that
     * range.
     */
    public static char[] chars;
    /**
     * Set once by initChars and passed unchanged as the third argument of every per-character
     * decoding call in decodeString. No other method writes it.
     */
    public static long seed;
    /**
     * Byte table read by decodeBytes. initKey replaces it with an empty array while the class
     * loads, so decodeBytes can only produce results of length 1, which never index into it.
     */
    public static byte[] key = null;
    /**
     * Starts at 0 in the static block and is set to 5 by initKey. decodeString subtracts 5 from it
     * to build the decodeBytes arguments, which gives 0 and so a one-byte result.
     */
    public static int keyOffset;
    /**
     * decodeCounter and decodeSeed are advanced as a pair. The first loop of decodeString reads
     * decodeCounter and writes decodeSeed, and the second loop reads decodeSeed and writes
     * decodeCounter, each time modulo 128, so both stay in 0 to 127.
     */
    public static int decodeCounter;
    public static int decodeSeed;
    /**
     * startViewTransition and runQueuedAnimation are static counters shared by every instance and
     * thread. Most methods add a small constant to one of them, store the remainder modulo 128 in
     * the other, and branch on its parity. Which branch runs therefore depends on the history of
     * calls across all sessions, not just on this object. Because only non-negative constants are
     * added to values below 128, neither counter can overflow.
     */
    public static int startViewTransition;
    public static int runQueuedAnimation;
    /**
     * The connection state.
     */
    public ConnectionState state;
    /**
     * Null until setSessionId or mergeFrom assigns it. getSessionId returns it boxed, so callers
     * must be ready for null.
     */
    public Integer sessionId;
    /**
     * The entries of this session, by key.
     */
    public final HashMap<ConfigSource, CipherCallback> entries = new HashMap<>();
    /**
     * The type of wallet.
     */
    public Item type;

    static {
        // The 0 written here is overwritten by initKey on the next line. initKey must run before
        // any decodeString call, because decodeBytes reads both key and keyOffset.
        keyOffset = 0;
        initKey();
        decodeCounter = 0;
        decodeSeed = 1;
        startViewTransition = 0;
        runQueuedAnimation = 1;
        initChars();
        // The results of these Android calls are discarded, and none of them changes the fields
        // set above.
        KeyEvent.getDeadChar(0, 0);
        AudioTrack.getMaxVolume();
        ViewConfiguration.getScrollBarFadeDuration();
        Drawable.resolveOpacity(0, 0);
        PointF.length(0.0F, 0.0F);
        Color.alpha(0);
        AndroidCharacter.getMirror('0');
        ViewConfiguration.getEdgeSlop();
        ViewConfiguration.getMaximumFlingVelocity();
        // With startViewTransition just set to 0, step is 117. runQueuedAnimation therefore starts
        // at 117, and the odd step selects 2 rather than 32, so class initialization finishes
        // without entering the throwing block.
        int step = startViewTransition + 117;
        runQueuedAnimation = step % 128;
        if ((step % 2 == 0 ? 32 : 2) == 32) {
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    /**
     * Create Wallet Session with given type
     *
     * @param type wallet type
     */
    public AbstractWalletSession(Item type) {
        // Only the type is set here; state and sessionId stay null and entries stays empty. Until
        // an ONLINE update arrives, getStatus answers BLOCKED for every key and
        // checkAuthentication fails with WrongState once context and clientInfo are given.
        this.type = type;
    }

    /**
     * Fills the character table used by {@link #decodeString}.
     */
    public static void initChars() {
        // The table size fixes the highest index decodeString may read: offset + length must not
        // exceed 1232.
        char[] table = new char[1232];
        ArrayFiller.fill("",
                "ISO-8859-1", table, 0, 1232);
        // The table is published only after it has been filled, and seed is set last. Both are
        // static, so every session and every decodeString call shares them.
        chars = table;
        seed = -2467046397583659130L;
    }

    /**
     * Decodes a string from the character table, calling the decoding steps by reflection.
     */
    public static void decodeString(int length, int offset, char mask, Object[] result) {
        try {
            // DecodeState carries the loop index through both passes. It is handed twice to the
            // reflected step method, and this method never increments position itself, so that
            // call is what moves the loop to the next character.
            DecodeState decodeState = new DecodeState();
            // Each decoded character is first held as a long, one slot per output character. A
            // length of 0 skips both passes and stores an empty String in result[0].
            long[] values = new long[length];
            decodeState.position = 0;
            while (true) {
                int position = decodeState.position;
                if (position < length) {
                    int step = decodeCounter + 67;
                    decodeSeed = step % 128;
                    if ((step % 2 == 0 ? 93 : 23) != 93) {
                        // Reads the encoded character at offset + position. Each of the three
                        // reflected calls that follow is looked up once under an integer key in
                        // ReflectionCache.methodCache and then reused for later characters and
                        // later calls.
                        char encoded = chars[offset + position];
                        HashMap cache;
                        long value;
                        try {
                            Object[] args = {(int) encoded};
                            cache = ReflectionCache.methodCache;
                            Object method = cache.get(1220637918);
                            // On a cache miss the class is loaded through
                            // ReflectionCache.loadClass and the Method is stored, so this lookup
                            // happens only the first time the key is seen in the process.
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (android.os.Process.getGidForName("") + 1),
                                        TextUtils.getOffsetBefore("", 0) + 11,
                                        625 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                                        .getMethod("", int.class);
                                cache.put(1220637918, method);
                            }
                            // The static method is invoked with the character widened to int, and
                            // its boxed Long result is unboxed into value.
                            value = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            // Method.invoke wraps exceptions thrown by the target in
                            // InvocationTargetException. Throwing the cause surfaces the real
                            // exception rather than the wrapper, and the outer catch then rethrows
                            // it unchanged.
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        long index = decodeState.position;
                        long seedValue = seed;
                        long decoded;
                        try {
                            // The arguments are (value, index, seed, mask) in that order, which
                            // matches the long, long, long, int signature looked up below.
                            Object[] args = new Object[4];
                            args[3] = (int) mask;
                            args[2] = seedValue;
                            args[1] = index;
                            args[0] = value;
                            Object method = cache.get(951640209);
                            if (method == null) {
                                char classKey = (char) (KeyEvent.getDeadChar(0, 0) + 18639);
                                int classLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 10;
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class decoderClass = (Class) ReflectionCache.loadClass(classKey, classLength,
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 205);
                                // With keyOffset at 5 all three bytes are 0, so decodeBytes
                                // produces a one-character method name without reading key.
                                byte first = (byte) (keyOffset - 5);
                                byte second = (byte) first;
                                Object[] nameHolder = new Object[1];
                                decodeBytes(first, second, (byte) second, nameHolder);
                                String name = (String) nameHolder[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Long> longType = long.class;
                                parameterTypes[0] = longType;
                                parameterTypes[1] = longType;
                                parameterTypes[2] = longType;
                                parameterTypes[3] = int.class;
                                method = decoderClass.getMethod(name, parameterTypes);
                                cache.put(951640209, method);
                            }
                            decoded = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        // The decoded value is stored at the current position before the state
                        // object is advanced.
                        values[position] = decoded;
                        try {
                            Object[] args = new Object[2];
                            args[1] = decodeState;
                            args[0] = decodeState;
                            Object method = cache.get(678878028);
                            if (method == null) {
                                char classKey = (char) (63915 - View.MeasureSpec.getSize(0));
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                method = ((Class) ReflectionCache.loadClass(classKey,
                                        10 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                        573 - (ViewConfiguration.getTouchSlop() >> 8)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(678878028, method);
                            }
                            ((Method) method).invoke(null, args);
                            // Goes back to the loop test, which rereads decodeState.position after
                            // the step call has run.
                            continue;
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                    }
                    char encoded = chars[offset << position];
                    HashMap cache;
                    long value;
                    try {
                        Object[] args = {(int) encoded};
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(1220637918);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) Gravity.getAbsoluteGravity(0, 0),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 11,
                                    625 - (ViewConfiguration.getFadingEdgeLength() >> 16))).getMethod("", int.class);
                            cache.put(1220637918, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    long index = decodeState.position;
                    long seedValue = seed;
                    long decoded;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) mask;
                        args[2] = seedValue;
                        args[1] = index;
                        args[0] = value;
                        Object method = cache.get(951640209);
                        if (method == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class decoderClass = (Class) ReflectionCache.loadClass((char) (18638
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                    10 - View.resolveSize(0, 0), 206 - View.resolveSizeAndState(0, 0, 0));
                            byte first = (byte) (keyOffset - 5);
                            byte second = (byte) first;
                            Object[] nameHolder = new Object[1];
                            decodeBytes(first, second, (byte) second, nameHolder);
                            String name = (String) nameHolder[0];
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = decoderClass.getMethod(name, parameterTypes);
                            cache.put(951640209, method);
                        }
                        decoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    values[position] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = decodeState;
                        args[0] = decodeState;
                        Object method = cache.get(678878028);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (View.MeasureSpec.getSize(0) + 63915),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 9,
                                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 573))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(678878028, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                }
                // The second pass narrows each long to a char, keeping only its low 16 bits. For
                // example, 65601 becomes the same char as 65, because 65601 is 65536 + 65.
                char[] decodedChars = new char[length];
                // Position is reset to 0 because the same DecodeState drives both passes.
                decodeState.position = 0;
                while (true) {
                    int current = decodeState.position;
                    if ((current < length ? 0 : 1) != 0) {
                        // The result travels back through result[0]. Callers pass a one-element
                        // array and read index 0, so result must be non-null with at least one
                        // slot.
                        result[0] = new String(decodedChars);
                        return;
                    }
                    int step = decodeSeed + 47;
                    decodeCounter = step % 128;
                    int parity = step % 2;
                    decodedChars[current] = (char) (int) values[current];
                    try {
                        Object[] args = new Object[2];
                        args[1] = decodeState;
                        args[0] = decodeState;
                        HashMap cache = ReflectionCache.methodCache;
                        Object method = cache.get(678878028);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (63915 - Drawable.resolveOpacity(0, 0)),
                                    9 - (ViewConfiguration.getEdgeSlop() >> 16), View.getDefaultSize(0, 0) + 573))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(678878028, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                }
            }
        } catch (Throwable undeclared) {
            // Any Throwable, including checked exceptions from reflection, leaves the method
            // unchanged and undeclared through rethrowUnchecked.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Resets the amount and count of the card entry, then returns the state of all entries.
     *
     * @return state object, or null if there is no card entry
     */
    public final JsonObject snapshot() {
        int step = runQueuedAnimation + 1;
        startViewTransition = step % 128;
        int parity = step % 2;
        ErrorReporter.reportError();
        // getCardEntry casts the CARD entry to PriceItem. If there is no such entry, every reset
        // below is skipped and the method heads to its null return.
        PriceItem priceItem = getCardEntry();
        int zero = 0;
        if ((priceItem != null ? 98 : 61) != 61) {
            // The amount is reset only when a price is set. For example, an entry with price 2.50
            // and amount 7.50 ends with amount PriceItem.ZERO, while an entry with no price keeps
            // its amount.
            if ((priceItem.price != null ? 8 : 61) != 61) {
                int priceStep = PriceItem.decodeCounter + 119;
                PriceItem.decodeCursor = priceStep % 128;
                if ((priceStep % 2 == 0 ? 24 : 43) == 24) {
                    priceItem.amount = PriceItem.ZERO;
                    ErrorReporter.reportError();
                    try {
                        throw null;
                    } catch (Throwable error) {
                        throw error;
                    }
                }
                priceItem.amount = PriceItem.ZERO;
                ErrorReporter.reportError();
                int exitStep = PriceItem.decodeCounter + 29;
                PriceItem.decodeCursor = exitStep % 128;
                int exitParity = exitStep % 2;
            }
            // The count is reset independently of the price check, so an entry with maxCount but
            // no price has only its count cleared.
            if (priceItem.maxCount != null) {
                priceItem.count = 0;
                ErrorReporter.reportError();
                int countStep = PriceItem.decodeCursor + 59;
                PriceItem.decodeCounter = countStep % 128;
                int countParity = countStep % 2;
            }
            int returnStep = PriceItem.decodeCursor + 1;
            PriceItem.decodeCounter = returnStep % 128;
            int returnParity = returnStep % 2;
            // Returns the state of every entry, not only the card, and builds it after the resets
            // have been applied.
            return getEntries();
        }
        ErrorReporter.reportError();
        int exitStep = runQueuedAnimation + 87;
        startViewTransition = exitStep % 128;
        if ((exitStep % 2 != 0 ? 1 : zero) != 1) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Get service status of the entry stored under the given key.
     *
     * @param config analytics config
     * @param key    service key
     * @return service status
     */
    public Status getStatus(AnalyticsConfig config, ConfigSource key, boolean flag) {
        ViewConfiguration.getWindowTouchSlop();
        KeyEvent.getMaxKeyCode();
        TextUtils.getCapsMode("", 0, 0);
        // Looks the entry up by key. A missing entry is BLOCKED whatever the wallet type or
        // connection state.
        CipherCallback entry = entries.get(key);
        ErrorReporter.reportError();
        if ((entry == null ? 30 : 98) != 30) {
            // An entry that is not a PriceItem is sorted by class. CipherEngine and
            // ReflectiveStringDecoder entries go on to the type and connection checks below. A
            // StringDecoder that is neither of those is ALLOWED outright, and any other class is
            // BLOCKED.
            if (!(entry instanceof PriceItem)) {
                int step = runQueuedAnimation + 61;
                startViewTransition = step % 128;
                if (step % 2 != 0) {
                    boolean reflective = entry instanceof ReflectiveStringDecoder;
                    try {
                        throw null;
                    } catch (Throwable error) {
                        throw error;
                    }
                }
                if (!(entry instanceof ReflectiveStringDecoder) && (entry instanceof CipherEngine ? 47 : 24) == 24) {
                    if (entry instanceof StringDecoder) {
                        Status allowed = Status.ALLOWED;
                        int exitStep = runQueuedAnimation + 105;
                        startViewTransition = exitStep % 128;
                        if (exitStep % 2 == 0) {
                            return allowed;
                        }
                        try {
                            throw null;
                        } catch (Throwable error) {
                            throw error;
                        }
                    }
                    ErrorReporter.reportError();
                    return Status.BLOCKED;
                }
            }
            // A CipherEngine or ReflectiveStringDecoder entry in a REMOTE wallet is ALLOWED even
            // when offline. A plain PriceItem skips this shortcut and depends only on the
            // connection state.
            if (((!(entry instanceof CipherEngine) ? 55 : 32) != 55 || (entry instanceof ReflectiveStringDecoder ? 53 : 49) != 49) && type == Item.REMOTE) {
                ErrorReporter.reportError();
                return Status.ALLOWED;
            }
            // Anything that reaches this point is PENDING unless the session is ONLINE. A null
            // state counts as not ONLINE.
            if (state != ConnectionState.ONLINE) {
                int step = runQueuedAnimation + 115;
                startViewTransition = step % 128;
                int parity = step % 2;
                ErrorReporter.reportError();
                return Status.PENDING;
            }
            return Status.ALLOWED;
        }
        ErrorReporter.reportError();
        return Status.BLOCKED;
    }

    /**
     * Get state of each entry.
     *
     * @return state group, or an empty object if building it fails
     */
    public JsonObject getEntries() {
        // The labelled block lets every LoadException path fall through to the empty-object return
        // after it, while normal completion returns from inside the loop.
        collect: {
            JsonObject result;
            Iterator<CipherCallback> iterator;
            LoadException failure;
            try {
                if (false) {
                    throw (LoadException) null;
                }
                // A new object is built on each call. If entries is empty, the first hasNext check
                // returns it empty.
                result = new JsonObject();
                iterator = entries.values().iterator();
            } catch (LoadException error) {
                failure = error;
                break collect;
            }
            while (true) {
                try {
                    if (false) {
                        throw (LoadException) null;
                    }
                    if (!iterator.hasNext()) {
                        ErrorReporter.reportError();
                        return result;
                    }
                } catch (LoadException error) {
                    failure = error;
                    break;
                }
                int step = startViewTransition + 115;
                runQueuedAnimation = step % 128;
                int parity = step % 2;
                try {
                    if (false) {
                        throw (LoadException) null;
                    }
                    if ((parity == 0 ? 0 : 1) == 1) {
                        CipherCallback entry = iterator.next();
                        // Each key is the entry's label and each value is that entry's current
                        // state. Entries are visited in HashMap order.
                        result.put(entry.getLabel(), entry.getState());
                        continue;
                    }
                    CipherCallback entry = iterator.next();
                    result.put(entry.getLabel(), entry.getState());
                } catch (LoadException error) {
                    failure = error;
                    break;
                }
                try {
                    try {
                        if (false) {
                            throw (LoadException) null;
                        }
                        int crash = 20 / 0;
                    } catch (LoadException error) {
                        failure = error;
                        break;
                    }
                } catch (Throwable error) {
                    throw error;
                }
            }
        }
        // A LoadException anywhere in the loop discards the partial result, so callers get an
        // empty object rather than a partly filled one.
        ErrorReporter.reportError();
        return new JsonObject();
    }

    /**
     * Indicate whether some other object is "equal to" this one.
     *
     * @param obj the object to compare with
     * @return {@code true} if this object is the same as the obj
     * argument; {@code false} otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if ((this == obj ? 0 : 1) != 1) {
            int step = runQueuedAnimation + 9;
            int current = startViewTransition = step % 128;
            int parity = step % 2;
            int exitStep = current + 79;
            runQueuedAnimation = exitStep % 128;
            if ((exitStep % 2 == 0 ? 39 : 78) == 78) {
                return true;
            }
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        }
        // Requires exactly the same runtime class, so two different subclasses never compare equal
        // even when every compared field matches.
        if ((obj != null ? 1 : 0) != 0 && getClass() == obj.getClass()) {
            AbstractWalletSession services = (AbstractWalletSession) obj;
            // Type and state are compared with ==, so two sessions whose states are both null
            // count as matching.
            if ((type == services.type ? 1 : 0) != 0 && state == services.state) {
                // Only the CARD, KEYS and OTHER entries are compared, using Objects.equals, and a
                // key missing on both sides counts as a match. Two sessions that differ only in
                // entries under other keys, or only in sessionId, are therefore equal.
                ConfigSource card = ConfigSource.CARD;
                if ((Objects.equals(getEntry(card), services.getEntry(card)) ? 17 : 80) != 80) {
                    ConfigSource keys = ConfigSource.KEYS;
                    if (Objects.equals(getEntry(keys), services.getEntry(keys))) {
                        ConfigSource other = ConfigSource.OTHER;
                        if (Objects.equals(getEntry(other), services.getEntry(other))) {
                            int step = startViewTransition + 103;
                            runQueuedAnimation = step % 128;
                            int parity = step % 2;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks the authentication requirements and starts the authentication.
     *
     * @param context              activity context
     * @param clientInfo           client information from wallet application
     * @param cardAuthenticator    listener notified of the result
     * @param authenticationMethod authentication method
     * @param guestInfo            client information for the targeted service
     * @param signal               cancellation signal
     */
    public final void checkAuthentication(Context context, Spec clientInfo, AuthListener cardAuthenticator,
            CustomerAuthenticationMethodType authenticationMethod, Spec guestInfo, CancellationSignal signal) {
        // The checks run in a fixed order and the first failure throws: context, then clientInfo,
        // then ONLINE state, then the optional cross-check against another wallet type. Every
        // WalletValidationException escapes through the outer catch without being declared.
        try {
            int step = startViewTransition + 121;
            runQueuedAnimation = step % 128;
            int parity = step % 2;
            // A null context fails with Mandatory, using the message decoded at the bottom of the
            // method.
            if (context != null) {
                if (clientInfo != null) {
                    ConnectionState current = this.state;
                    ConnectionState online = ConnectionState.ONLINE;
                    // A null or OFFLINE state fails with WrongState before any handler is created.
                    if (current == online) {
                        // The handler is created before the authentication method is checked, so
                        // an exception from createHandler stops the call before the registry
                        // lookup.
                        AuthSession handler = createHandler(context, clientInfo);
                        // With no authentication method the cross-check is skipped and the prompt
                        // is launched with this session's handler alone.
                        if ((authenticationMethod != null ? 0 : 1) != 1) {
                            int methodStep = startViewTransition + 69;
                            runQueuedAnimation = methodStep % 128;
                            if (methodStep % 2 == 0) {
                                SessionRegistry.getInstance().get(Item.of(authenticationMethod));
                                try {
                                    throw null;
                                } catch (Throwable error) {
                                    throw error;
                                }
                            }
                            // Looks up the session registered for the wallet type that Item.of
                            // maps the method to. That session must exist, must be ONLINE, and
                            // guestInfo must be non-null, checked in that order.
                            AbstractWalletSession references = SessionRegistry.getInstance().get(Item.of(authenticationMethod));
                            if (references == null) {
                                WalletValidationErrorCode code = WalletValidationErrorCode.Unknown;
                                int messageLength = View.resolveSize(0, 0) + 28;
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                int messageOffset = (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 481;
                                char messageKey = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 59438);
                                Object[] message = new Object[1];
                                // Each error text is decoded from the chars table by length,
                                // offset and key, then interned before it is wrapped in the
                                // exception.
                                decodeString(messageLength, messageOffset, messageKey, message);
                                String text = ((String) message[0]).intern();
                                throw new WalletValidationException(code, text);
                            }
                            if (references.state != online) {
                                WalletValidationErrorCode code = WalletValidationErrorCode.WrongState;
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int messageLength = 29 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                                int messageOffset = (byte) KeyEvent.getModifierMetaStateMask() + 482;
                                char messageKey = (char) (KeyEvent.normalizeMetaState(0) + 59438);
                                Object[] message = new Object[1];
                                decodeString(messageLength, messageOffset, messageKey, message);
                                String text = ((String) message[0]).intern();
                                throw new WalletValidationException(code, text);
                            }
                            if (guestInfo == null) {
                                WalletValidationErrorCode code = WalletValidationErrorCode.Mandatory;
                                int messageLength = 28 - View.resolveSize(0, 0);
                                int messageOffset = 453 - View.resolveSize(0, 0);
                                char messageKey = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 21766);
                                Object[] message = new Object[1];
                                decodeString(messageLength, messageOffset, messageKey, message);
                                String text = ((String) message[0]).intern();
                                throw new WalletValidationException(code, text);
                            }
                            // The guest handler comes from the other session's createHandler, not
                            // from this session's.
                            AuthSession target = references.createHandler(context, guestInfo);
                            // Matching is checked in both directions, so a match that holds only
                            // one way still fails with Unexpected.
                            if (!handler.matches(target) || !target.matches(handler)) {
                                ErrorReporter.reportError();
                                WalletValidationErrorCode code = WalletValidationErrorCode.Unexpected;
                                int messageLength = 28 - KeyEvent.normalizeMetaState(0);
                                int messageOffset = 480 - TextUtils.lastIndexOf("", '0', 0, 0);
                                char messageKey = (char) (59486 - AndroidCharacter.getMirror('0'));
                                Object[] message = new Object[1];
                                decodeString(messageLength, messageOffset, messageKey, message);
                                String text = ((String) message[0]).intern();
                                throw new WalletValidationException(code, text);
                            }
                        }
                        CancellationSignal activeSignal;
                        // A signal supplied by the caller is reused. Otherwise a new one is made,
                        // so the first prompt and any relaunch share one signal.
                        if (signal != null) {
                            int signalStep = runQueuedAnimation + 103;
                            startViewTransition = signalStep % 128;
                            if ((signalStep % 2 != 0 ? 97 : 67) == 97) {
                                try {
                                    throw null;
                                } catch (Throwable error) {
                                    throw error;
                                }
                            }
                            activeSignal = signal;
                        } else {
                            activeSignal = new CancellationSignal();
                        }
                        // The callback captures this copy when it relaunches the prompt, so
                        // retries are cancelled by the same signal as the first launch.
                        CancellationSignal callbackSignal = activeSignal;
                        // Launching is the last step. The outcome arrives later through the
                        // callback, and this method returns normally once the prompt has been
                        // launched.
                        AuthPromptActivity.launch(context, handler, new AuthCallback() {
                            // These static counters belong to the callback class and hide the
                            // outer ones of the same name, so the callback methods advance their
                            // own copies.
                            public static int startViewTransition;
                            public static int runQueuedAnimation = 1;

                            @Override
                            public final void onSuccess(AnalyticsConfig result, AuthSession authentication) {
                                new WalletValidator();
                                AuthListener listener = cardAuthenticator;
                                // With a null listener the success is dropped. Otherwise the
                                // result is wrapped in a ResultHolder and passed to onResult.
                                if ((listener != null ? 4 : 18) == 4) {
                                    int current = runQueuedAnimation;
                                    // (current & 0x5d) + (current | 0x5d) equals current + 0x5d.
                                    // For current 1 that gives 1 + 93 = 94, which stays 94 modulo
                                    // 128.
                                    int step = (current & 0x5d) + (current | 0x5d);
                                    startViewTransition = step % 128;
                                    int parity = step % 2;
                                    ResultHolder holder = new ResultHolder(result);
                                    int validatorStep = WalletValidator.slot + 89;
                                    WalletValidator.index = validatorStep % 128;
                                    if ((validatorStep % 2 == 0 ? 0 : 1) != 1) {
                                        try {
                                            int crash = 58 / 0;
                                        } catch (Throwable error) {
                                            throw error;
                                        }
                                    }
                                    listener.onResult(holder);
                                }
                                int last = runQueuedAnimation;
                                // (last ^ 0x21) + ((last & 0x21) << 1) is another way to write
                                // last + 0x21, because XOR gives the carry-free sum and the
                                // shifted AND adds the carries.
                                int exitStep = (last ^ 0x21) + ((last & 0x21) << 1);
                                startViewTransition = exitStep % 128;
                                if ((exitStep % 2 != 0 ? 16 : 23) != 23) {
                                    try {
                                        int crash = 4 / 0;
                                        return;
                                    } catch (Throwable error) {
                                        throw error;
                                    }
                                }
                            }

                            @Override
                            public final void onError(AuthErrorCode errorCode, AuthSession authentication) {
                                int current = runQueuedAnimation;
                                int fallback = 1;
                                // As above, this computes current + 0x33.
                                int step = (current ^ 0x33) + ((current & 0x33) << 1);
                                startViewTransition = step % 128;
                                retryNext: {
                                    if ((step % 2 != 0 ? 52 : 90) != 90) {
                                        AuthErrorCode locked = AuthErrorCode.LOCKED;
                                        int marker;
                                        try {
                                            int crash = 49 / 0;
                                            marker = errorCode == locked ? 35 : 89;
                                        } catch (Throwable error) {
                                            throw error;
                                        }
                                        if (marker == 89) {
                                            break retryNext;
                                        }
                                    } else if ((errorCode == AuthErrorCode.LOCKED ? 1 : 0) == 0) {
                                        break retryNext;
                                    }
                                    // Only a LOCKED error with an alternative session leads to a
                                    // relaunch. Any other code, or LOCKED with no alternative,
                                    // falls through to the listener.
                                    if ((authentication.getAlternativeSession() != null ? 78 : 83) != 83) {
                                        int nextStep = startViewTransition + 105;
                                        runQueuedAnimation = nextStep % 128;
                                        int nextParity = nextStep % 2;
                                        AuthSession next = authentication.getAlternativeSession();
                                        next.matches(null);
                                        // Relaunches with this same callback and the captured
                                        // signal, so a chain of alternatives is tried one prompt
                                        // at a time until one succeeds, a non-LOCKED error
                                        // arrives, or no alternative is left.
                                        AuthPromptActivity.launch(context, next, this, callbackSignal);
                                        return;
                                    }
                                }
                                AuthListener listener = cardAuthenticator;
                                if (listener != null) {
                                    int before = runQueuedAnimation;
                                    int failStep = (before & 0x41) + (before | 0x41);
                                    startViewTransition = failStep % 128;
                                    int failParity = failStep % 2;
                                    // The listener receives only errorCode.getReason(), not the
                                    // code itself.
                                    listener.onFailure(errorCode.getReason());
                                    int after = startViewTransition;
                                    // ((after | 0x67) << 1) - (after ^ 0x67) also equals after +
                                    // 0x67, since OR is XOR plus AND.
                                    int afterStep = ((after | 0x67) << 1) - (after ^ 0x67);
                                    runQueuedAnimation = afterStep % 128;
                                    int afterParity = afterStep % 2;
                                }
                                int last = startViewTransition;
                                int exitStep = ((last | 0x55) << 1) - (last ^ 0x55);
                                runQueuedAnimation = exitStep % 128;
                                if ((exitStep % 2 != 0 ? 0 : fallback) != 0) {
                                    try {
                                        int crash = 3 / 0;
                                        return;
                                    } catch (Throwable error) {
                                        throw error;
                                    }
                                }
                            }

                            @Override
                            public final void onRetry(AuthSession authentication) {
                                int current = runQueuedAnimation;
                                int step = (current ^ 0x69) + ((current & 0x69) << 1);
                                startViewTransition = step % 128;
                                int parity = step % 2;
                                // onRetry moves to an alternative session only when one exists.
                                // With none, only the counters change and the listener is not
                                // called.
                                if ((authentication.getAlternativeSession() != null ? 1 : 0) == 1) {
                                    // startViewTransition + 90 - 1 is simply startViewTransition +
                                    // 89.
                                    int nextStep = startViewTransition + 90 - 1;
                                    runQueuedAnimation = nextStep % 128;
                                    int branch = nextStep % 2 == 0 ? 0 : 1;
                                    AuthSession next = authentication.getAlternativeSession();
                                    if (branch != 0) {
                                        AuthPromptActivity.launch(context, next, this, callbackSignal);
                                    } else {
                                        AuthPromptActivity.launch(context, next, this, callbackSignal);
                                        try {
                                            int crash = 27 / 0;
                                        } catch (Throwable error) {
                                            throw error;
                                        }
                                    }
                                    int afterStep = startViewTransition + 12 - 1;
                                    runQueuedAnimation = afterStep % 128;
                                    int afterParity = afterStep % 2;
                                }
                                int last = startViewTransition;
                                int exitStep = ((last | 0x5b) << 1) - (last ^ 0x5b);
                                runQueuedAnimation = exitStep % 128;
                                int exitParity = exitStep % 2;
                            }
                        }, activeSignal);
                        return;
                    }
                    // Reached when the state is not ONLINE, including when it is null.
                    WalletValidationErrorCode code = WalletValidationErrorCode.WrongState;
                    int messageLength = 28 - TextUtils.getOffsetAfter("", 0);
                    int messageOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 481;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    char messageKey = (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 59438);
                    Object[] message = new Object[1];
                    decodeString(messageLength, messageOffset, messageKey, message);
                    String text = ((String) message[0]).intern();
                    throw new WalletValidationException(code, text);
                }
                // Reached when clientInfo is null.
                WalletValidationErrorCode code = WalletValidationErrorCode.Mandatory;
                int messageLength = ExpandableListView.getPackedPositionGroup(0L) + 28;
                int messageOffset = 453 - (ViewConfiguration.getPressedStateDuration() >> 16);
                char messageKey = (char) (21766 - View.resolveSize(0, 0));
                Object[] message = new Object[1];
                decodeString(messageLength, messageOffset, messageKey, message);
                String text = ((String) message[0]).intern();
                throw new WalletValidationException(code, text);
            }
            // Reached when context is null.
            WalletValidationErrorCode code = WalletValidationErrorCode.Mandatory;
            int messageLength = Color.blue(0) + 7;
            int messageOffset = KeyEvent.keyCodeFromString("") + 446;
            char messageKey = (char) (39070 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
            Object[] message = new Object[1];
            decodeString(messageLength, messageOffset, messageKey, message);
            String text = ((String) message[0]).intern();
            throw new WalletValidationException(code, text);
        } catch (Throwable undeclared) {
            // WalletValidationException is checked but leaves through rethrowUnchecked. Callers
            // that want to handle it must catch it without a throws clause to point them to it.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Update the connection state and, if data is given, the state of each entry.
     *
     * @param context   the activity context
     * @param connected whether connection is made
     * @param data      state of the entries, by label
     */
    public void updateState(Context context, boolean connected, JsonObject data) {
        int step = startViewTransition + 41;
        runQueuedAnimation = step % 128;
        int parity = step % 2;
        // The connection flag maps straight to ONLINE or OFFLINE. The state is set before entries
        // are touched, and it changes even when data is null.
        if (connected) {
            setState(ConnectionState.ONLINE);
        } else {
            setState(ConnectionState.OFFLINE);
            int offlineStep = runQueuedAnimation + 105;
            startViewTransition = offlineStep % 128;
            int offlineParity = offlineStep % 2;
        }
        ErrorReporter.reportError();
        // Without data, every entry keeps its current state.
        if ((data != null ? 1 : 0) == 1) {
            int dataStep = startViewTransition + 51;
            runQueuedAnimation = dataStep % 128;
            int dataParity = dataStep % 2;
            Iterator<CipherCallback> iterator = entries.values().iterator();
            while ((iterator.hasNext() ? 49 : 46) != 46) {
                CipherCallback entry = iterator.next();
                // Each entry looks up its own label in data. Entries whose label is absent still
                // get setState with whatever optJsonObjectOrNull returns for it, and keys in data
                // that match no entry are ignored.
                entry.setState(data.optJsonObjectOrNull(entry.getLabel()));
            }
        }
        int exitStep = runQueuedAnimation + 17;
        startViewTransition = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    /**
     * Adds the amount to the card entry when both settings are equal and a price is set,
     * and increments the count when a maximum count is set.
     *
     * @param amount amount to be added
     * @return state of all entries, or null if there is no card entry
     */
    public final JsonObject addAmount(BigDecimal amount, Settings2 settings, Settings2 otherSettings) {
        ErrorReporter.reportError();
        // A CARD entry is required. Without one, nothing changes and null is returned.
        PriceItem priceItem = getCardEntry();
        if ((priceItem != null ? 51 : 58) != 51) {
            ErrorReporter.reportError();
            return null;
        }
        int step = startViewTransition + 45;
        runQueuedAnimation = step % 128;
        int parity = step % 2;
        // amount must not be null. BigDecimal.equals also compares scale, so only a zero with the
        // same scale as BigDecimal.ZERO skips the update. For example, new BigDecimal("0.00")
        // passes this check, adds nothing to the total, and the count step below still runs.
        if (!amount.equals(BigDecimal.ZERO)) {
            addToTotal: {
                // The total grows only when the two settings are equal and the entry has a price.
                // otherSettings must not be null, because equals is called on it.
                if ((otherSettings.equals(settings) ? 20 : 28) != 28) {
                    int priceStep = PriceItem.decodeCounter + 83;
                    PriceItem.decodeCursor = priceStep % 128;
                    if ((priceStep % 2 == 0 ? 0 : 1) != 0) {
                        if (priceItem.price == null) {
                            break addToTotal;
                        }
                    } else {
                        BigDecimal price = priceItem.price;
                        int hasPrice;
                        try {
                            int crash = 14 / 0;
                            hasPrice = price != null ? 1 : 0;
                        } catch (Throwable error) {
                            throw error;
                        }
                        if (hasPrice == 0) {
                            break addToTotal;
                        }
                    }
                    // Adds to the running amount. For example, 10.00 plus 2.50 leaves 12.50, since
                    // BigDecimal.add keeps the larger scale.
                    priceItem.amount = priceItem.amount.add(amount);
                    ErrorReporter.reportError();
                    int addStep = PriceItem.decodeCounter + 121;
                    PriceItem.decodeCursor = addStep % 128;
                    int addParity = addStep % 2;
                }
            }
            // This step depends only on maxCount, not on the settings or price checks above, so
            // the count can change even when the amount did not.
            if (priceItem.maxCount != null) {
                int countStep = PriceItem.decodeCounter + 17;
                PriceItem.decodeCursor = countStep % 128;
                priceItem.count = countStep % 2 == 0 ? priceItem.count.intValue() * 0 : priceItem.count.intValue() + 1;
                ErrorReporter.reportError();
            }
        }
        // Returns the state of all entries after the change, not just the card.
        JsonObject result = getEntries();
        int exitStep = startViewTransition + 79;
        runQueuedAnimation = exitStep % 128;
        if ((exitStep % 2 == 0 ? 13 : 4) != 13) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Updates the connection state from the step result.
     *
     * @param context the activity context
     * @param success whether is it succeeded
     * @param result  the step result object
     * @return always false
     */
    public boolean processResult(Context context, boolean success, NavigationController result) {
        int step = startViewTransition + 57;
        runQueuedAnimation = step % 128;
        int parity = step % 2;
        // Success maps to ONLINE and failure to OFFLINE, and false is returned either way.
        if ((success ? 52 : 62) != 52) {
            setState(ConnectionState.OFFLINE);
        } else {
            setState(ConnectionState.ONLINE);
            int onlineStep = runQueuedAnimation + 87;
            startViewTransition = onlineStep % 128;
            int onlineParity = onlineStep % 2;
        }
        ErrorReporter.reportError();
        return false;
    }

    /**
     * Merge the other session into this one: entries are added or attached,
     * and entries missing from the other session are removed.
     *
     * @param context the activity context
     * @param other   the session to merge from
     */
    public void mergeFrom(Context context, AbstractWalletSession other) {
        // other must not be null, because its sessionId and entries are read straight away.
        int step = runQueuedAnimation + 93;
        startViewTransition = step % 128;
        if (step % 2 == 0) {
            // sessionId is copied even when the other session's id is null, which clears this
            // session's id.
            sessionId = other.sessionId;
            // First pass: a key new to this session takes the other session's entry object itself.
            // An existing key keeps its own entry and calls attach with the other session's entry.
            Iterator<Map.Entry<ConfigSource, CipherCallback>> iterator = other.entries.entrySet().iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                int missing = 0;
                if (hasNext) {
                    int loopStep = startViewTransition + 91;
                    runQueuedAnimation = loopStep % 128;
                    int loopParity = loopStep % 2;
                    Map.Entry<ConfigSource, CipherCallback> pair = iterator.next();
                    CipherCallback existing = entries.get(pair.getKey());
                    if (existing == null) {
                        missing = 1;
                    }
                    if (missing != 0) {
                        entries.put(pair.getKey(), pair.getValue());
                        continue;
                    }
                    existing.attach(pair.getValue());
                    continue;
                }
                // Second pass drops keys that the other session lacks, removing them through the
                // iterator so the map is not changed behind an active iteration. Afterwards this
                // session holds exactly the other session's key set.
                Iterator<Map.Entry<ConfigSource, CipherCallback>> ownIterator = entries.entrySet().iterator();
                while (ownIterator.hasNext()) {
                    int removeStep = runQueuedAnimation + 7;
                    startViewTransition = removeStep % 128;
                    if (removeStep % 2 == 0) {
                        ConfigSource key = ownIterator.next().getKey();
                        if ((!other.entries.containsKey(key) ? 56 : 48) != 48) {
                            ownIterator.remove();
                        }
                        continue;
                    }
                    ConfigSource key = ownIterator.next().getKey();
                    other.entries.containsKey(key);
                    try {
                        throw null;
                    } catch (Throwable error) {
                        throw error;
                    }
                }
                return;
            }
        }
        sessionId = other.sessionId;
        other.entries.entrySet().iterator();
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Notify the listener with the given config.
     *
     * @param listener job result listener
     * @param publish  whether new result must be published
     */
    public void notifyListener(Context context, AnalyticsConfig config, Listener listener, StateHolder holder, boolean publish) {
        // The config is passed to listener.onResult as given; context, holder and publish do not
        // change what is sent.
        int step = startViewTransition + 111;
        runQueuedAnimation = step % 128;
        if ((step % 2 == 0 ? 1 : 0) == 0) {
            ErrorReporter.reportError();
            listener.onResult(config);
            int exitStep = runQueuedAnimation + 17;
            startViewTransition = exitStep % 128;
            if ((exitStep % 2 != 0 ? 76 : 10) == 10) {
                return;
            }
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        }
        ErrorReporter.reportError();
        listener.onResult(config);
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Re-apply the values of the card entry and return the state of all entries.
     *
     * @return state object, or null if there is no card entry
     */
    public final JsonObject clearCache() {
        int step = runQueuedAnimation + 17;
        startViewTransition = step % 128;
        int parity = step % 2;
        ErrorReporter.reportError();
        // Without a CARD entry, nothing changes and null is returned.
        PriceItem priceItem = getCardEntry();
        if ((priceItem != null ? 99 : 30) != 99) {
            ErrorReporter.reportError();
            return null;
        }
        int applyStep = runQueuedAnimation + 115;
        startViewTransition = applyStep % 128;
        if ((applyStep % 2 != 0 ? 1 : 0) != 1) {
            // applyValues runs first, so getEntries builds its result from the entry as it stands
            // afterwards.
            priceItem.applyValues();
            return getEntries();
        }
        priceItem.applyValues();
        getEntries();
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Decodes a short string from the key bytes.
     */
    public static void decodeBytes(short lengthSeed, short startSeed, int keyIndexSeed, Object[] result) {
        // All three inputs come from one byte in decodeString. With that byte at 0, keyIndex is 4
        // and length is 1.
        int value = startSeed * 3 + 97;
        int keyIndex = 4 - keyIndexSeed * 3;
        // length is 1 - 2 * lengthSeed, so lengthSeed must be 0 or negative. A positive value
        // gives a negative size and a NegativeArraySizeException.
        int length = 1 - lengthSeed * 2;
        byte[] key = AbstractWalletSession.key;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int index;
        // After initKey, key is an empty array rather than null, so this branch is not taken once
        // the class has loaded.
        if (key == null) {
            keyIndex++;
            index = 0;
            value = -last + value;
        } else {
            index = 0;
        }
        // Each step writes the current value as a byte and then subtracts the next key byte. With
        // length 1 the loop writes one byte and returns before any key byte is read.
        while (true) {
            decoded[index] = (byte) value;
            if (index == last) {
                // String(byte[], int) takes each char's high byte from its second argument.
                // Passing 0 makes each char equal to its byte's unsigned value.
                result[0] = new String(decoded, 0);
                return;
            }
            index++;
            byte delta = key[keyIndex];
            keyIndex++;
            value = -delta + value;
        }
    }

    /**
     * Called once from the static block, before initChars. It sets the two values decodeBytes
     * depends on: an empty key and a keyOffset of 5.
     */
    public static void initKey() {
        key = new byte[]{};
        keyOffset = 5;
    }

    /**
     * Return the wallet type name.
     *
     * @return type name
     */
    public final String getTypeName() {
        int step = runQueuedAnimation + 19;
        startViewTransition = step % 128;
        int parity = step % 2;
        // Delegates to getType(), so a null type throws NullPointerException here.
        String name = getType().toString();
        int exitStep = runQueuedAnimation + 77;
        startViewTransition = exitStep % 128;
        int exitParity = exitStep % 2;
        return name;
    }

    /**
     * The default body leaves state, type, sessionId and entries unchanged.
     */
    public void onReady(Context context, boolean ready) {
        int step = runQueuedAnimation + 47;
        startViewTransition = step % 128;
        int parity = step % 2;
        ErrorReporter.reportError();
        int exitStep = runQueuedAnimation + 109;
        startViewTransition = exitStep % 128;
        if ((exitStep % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int crash = 0 / 0;
            return;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Cloning is refused for this class and, because the method is final, for every subclass.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Get the entry stored under the given key.
     *
     * @param label key of the entry
     * @return value corresponding to label
     * or null if there is no entry with this label
     */
    public final CipherCallback getEntry(ConfigSource label) {
        int step = startViewTransition + 51;
        runQueuedAnimation = step % 128;
        int parity = step % 2;
        int one = 1;
        if ((parity == 0 ? 0 : 1) == 1) {
            // Plain map lookup. equals and getCardEntry both go through this method.
            CipherCallback entry = entries.get(label);
            int exitStep = startViewTransition + 101;
            runQueuedAnimation = exitStep % 128;
            if ((exitStep % 2 == 0 ? 0 : one) != 0) {
                return entry;
            }
            try {
                int crash = 60 / 0;
                return entry;
            } catch (Throwable error) {
                throw error;
            }
        }
        CipherCallback entry = entries.get(label);
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Provider's get hands out a new ReceiptHolder built around this session on each call, not a
     * cached one.
     */
    @Override
    public final Object get() {
        int step = runQueuedAnimation + 119;
        startViewTransition = step % 128;
        if ((step % 2 != 0 ? 99 : 33) != 99) {
            ReceiptHolder receiptHolder = newSession();
            int exitStep = startViewTransition + 99;
            runQueuedAnimation = exitStep % 128;
            if ((exitStep % 2 == 0 ? 1 : 0) != 0) {
                try {
                    int crash = 16 / 0;
                    return receiptHolder;
                } catch (Throwable error) {
                    throw error;
                }
            }
            return receiptHolder;
        }
        newSession();
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Create receipt wrapper for current session.
     *
     * @return receipt
     */
    public final ReceiptHolder newSession() {
        // Each call creates a new holder; earlier holders are not reused.
        ReceiptHolder receiptHolder = new ReceiptHolder(this);
        int step = runQueuedAnimation + 53;
        startViewTransition = step % 128;
        if ((step % 2 != 0 ? 30 : 41) == 41) {
            return receiptHolder;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Any Throwable raised by super.finalize leaves unchecked through rethrowUnchecked.
     */
    @Override
    public final void finalize() {
        try {
            int step = startViewTransition + 47;
            runQueuedAnimation = step % 128;
            int parity = step % 2;
            super.finalize();
            int exitStep = runQueuedAnimation + 43;
            startViewTransition = exitStep % 128;
            if ((exitStep % 2 != 0 ? 0 : 1) != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * The int is boxed into sessionId. After this, getSessionId does not return null unless
     * mergeFrom copies in a null id.
     */
    public void setSessionId(int id) {
        int step = runQueuedAnimation + 27;
        startViewTransition = step % 128;
        int parity = step % 2;
        sessionId = id;
        int exitStep = runQueuedAnimation + 15;
        startViewTransition = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    /**
     * Uses Object's identity hash, not type, state or entries.
     */
    @Override
    public final int hashCode() {
        int step = startViewTransition + 25;
        runQueuedAnimation = step % 128;
        int hashCode;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            hashCode = super.hashCode();
            try {
                int crash = 47 / 0;
            } catch (Throwable error) {
                throw error;
            }
        } else {
            hashCode = super.hashCode();
        }
        int exitStep = runQueuedAnimation + 81;
        startViewTransition = exitStep % 128;
        int exitParity = exitStep % 2;
        return hashCode;
    }

    /**
     * Leaves session state, type, sessionId and entries as they are.
     */
    public void onReset(Context context) {
        int step = startViewTransition + 55;
        runQueuedAnimation = step % 128;
        int parity = step % 2;
        ErrorReporter.reportError();
        int exitStep = startViewTransition + 91;
        runQueuedAnimation = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    /**
     * Set the connection state.
     */
    public final void setState(ConnectionState state) {
        int step = runQueuedAnimation + 65;
        int current = startViewTransition = step % 128;
        int parity = step % 2;
        // The method is final, so subclasses cannot intercept state changes. updateState and
        // processResult both set the state through it.
        this.state = state;
        int exitStep = current + 107;
        runQueuedAnimation = exitStep % 128;
        if ((exitStep % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int crash = 75 / 0;
            return;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Create the authentication session for the given client.
     */
    public abstract AuthSession createHandler(Context context, Spec clientInfo) throws WalletValidationException;

    /**
     * Put the entry under the given key.
     *
     * @param label key of the entry
     * @param value the entry
     */
    public final void putEntry(ConfigSource label, CipherCallback value) {
        int step = runQueuedAnimation + 59;
        startViewTransition = step % 128;
        int parity = step % 2;
        // Replaces any entry already stored under label. HashMap accepts a null label or a null
        // value.
        entries.put(label, value);
        int exitStep = startViewTransition + 93;
        runQueuedAnimation = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    /**
     * Returns <tt>true</tt> if an entry exist for specified <tt>label</tt>.
     *
     * @param label target entry
     * @return <tt>true</tt> if an entry exist, <tt>false</tt> otherwise
     */
    public final boolean hasEntry(ConfigSource label) {
        int step = startViewTransition + 9;
        runQueuedAnimation = step % 128;
        if ((step % 2 == 0 ? 0 : 1) == 1) {
            // Checks the key only, so a key mapped to null still counts as present.
            boolean contains = entries.keySet().contains(label);
            int exitStep = runQueuedAnimation + 73;
            startViewTransition = exitStep % 128;
            int exitParity = exitStep % 2;
            return contains;
        }
        entries.keySet().contains(label);
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * @return whether current wallet type is enabled or not
     */
    public final boolean isEnabled() {
        int step = runQueuedAnimation + 83;
        startViewTransition = step % 128;
        int parity = step % 2;
        // Depends only on the wallet type, not on the connection state or the entries.
        boolean enabled = getType().isEnabled();
        int exitStep = startViewTransition + 119;
        runQueuedAnimation = exitStep % 128;
        int exitParity = exitStep % 2;
        return enabled;
    }

    /**
     * Return the card entry.
     *
     * @return price item
     */
    public final PriceItem getCardEntry() {
        int step = runQueuedAnimation + 85;
        startViewTransition = step % 128;
        int parity = step % 2;
        // A CARD entry that is not a PriceItem throws ClassCastException here. A missing entry
        // returns null, which snapshot, addAmount and clearCache treat as no card.
        PriceItem priceItem = (PriceItem) getEntry(ConfigSource.CARD);
        int exitStep = runQueuedAnimation + 45;
        startViewTransition = exitStep % 128;
        int exitParity = exitStep % 2;
        return priceItem;
    }

    /**
     * Returns the keys of the entries. The set is backed by the map.
     *
     * @return a set view of the keys
     */
    public final Set<ConfigSource> getKeys() {
        int step = runQueuedAnimation + 103;
        startViewTransition = step % 128;
        int parity = step % 2;
        // This is a live view: removing a key from it removes the entry, and later putEntry or
        // mergeFrom calls show up in it.
        Set<ConfigSource> keySet = entries.keySet();
        int exitStep = runQueuedAnimation + 115;
        startViewTransition = exitStep % 128;
        if ((exitStep % 2 != 0 ? 44 : 6) != 6) {
            try {
                int crash = 44 / 0;
                return keySet;
            } catch (Throwable error) {
                throw error;
            }
        }
        return keySet;
    }

    /**
     * @return current connection state
     */
    public final ConnectionState getState() {
        int seedValue = AbstractWalletSession.runQueuedAnimation;
        int step = seedValue + 17;
        startViewTransition = step % 128;
        int parity = step % 2;
        // May be null until setState has run.
        ConnectionState current = this.state;
        int exitStep = seedValue + 15;
        startViewTransition = exitStep % 128;
        if ((exitStep % 2 != 0 ? 0 : 1) != 0) {
            return current;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * @return current wallet type
     */
    public final Item getType() {
        int seedValue = AbstractWalletSession.runQueuedAnimation;
        int step = seedValue + 45;
        startViewTransition = step % 128;
        int parity = step % 2;
        // Assigned by the constructor, but the field is public and can be replaced directly.
        Item current = type;
        int exitStep = seedValue + 63;
        startViewTransition = exitStep % 128;
        int exitParity = exitStep % 2;
        return current;
    }

    public final Integer getSessionId() {
        int seedValue = startViewTransition;
        int step = seedValue + 61;
        runQueuedAnimation = step % 128;
        int parity = step % 2;
        // Null until an id is set or merged in.
        Integer id = sessionId;
        int exitStep = seedValue + 99;
        runQueuedAnimation = exitStep % 128;
        int exitParity = exitStep % 2;
        return id;
    }

    /**
     * Throws the given throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable be thrown from a method that declares
        // none. The RuntimeException return type is never produced; it lets callers write throw
        // rethrowUnchecked(e), so the Java language treats that line as ending the path.
        throw (T) thrown;
    }
}
