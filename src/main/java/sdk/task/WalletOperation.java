/*
 * Validates a cache entry for a wallet operation and, if it passes, starts a background task that
 * gathers payloads and reports the outcome. execute stores the request and config, resolves the
 * entry through a ServiceSession, and releases the pool. It then either calls start() or throws a
 * WalletValidationException whose message comes from decodeMessage. The OperationHandler that
 * createTask builds reads entry, config and request back from its owner to collect payloads, fill
 * a LabeledSession, copy the request's result and call the listener. Static decoders build strings
 * from static keys and tables, reaching helpers through reflected methods cached in
 * ReflectionCache.methods by integer key, and many methods advance the shared static counters as
 * they run.
 */
package sdk.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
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

import app.sync.BackgroundTask;
import app.sync.SyncTask;
import app.sync.TaskBase;
import app.core.Callback;
import cache.CacheEntry;
import app.collect.DeviceCollector;
import app.collect.LabeledSession;
import app.device.ErrorReporter;
import app.emv.apdu.NavigationController;
import app.emv.location.WalletSdk;
import app.bundle.JsonObject;
import reflect.ReflectionCache;
import config.CacheConfig;
import pool.ObjectPool;
import core.card.CardAction;
import core.card.Config;
import app.decode.DecodeState2;
import app.decode.DecodeState3;

import activation.ActivationError;
import fr.welvivik.sdk.AsyncRequestType;
import fr.welvivik.sdk.WelvivikErrorCode;
import fr.welvivik.sdk.exception.WalletValidationErrorCode;
import walletcore.WalletListener;
import welvivik.wallet.WalletAuthenticator;
import welvivik.wallet.WelvivikError;
import fr.welvivik.sdk.exception.WalletValidationException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public final class WalletOperation extends TaskBase<WalletOperation.OperationListener> {
    /**
     * keyL, keyM and keyN are integer keys that only decodeMessage reads; initKeys assigns them
     * from the static initializer.
     */
    public static int keyL;
    public static int keyM;
    public static int keyN;
    /**
     * decodeMessage reads this both as the source of encoded bytes and as the table it indexes
     * when deriving a length; initKeys sets it.
     */
    public static byte[] cipherData;
    /**
     * Step table that decodeName walks when a name is longer than one byte; initNameTable fills it
     * before initKeys runs.
     */
    public static byte[] nameTable = null;
    /**
     * stateR, stateS, stateP and stateQ are shared counters that methods here advance modulo 128
     * and branch on by parity; only their parity and reduced value are ever read.
     */
    public static int stateR;
    public static int stateS;
    public static int stateP;
    public static int stateQ;

    /**
     * Set by execute from ServiceSession.resolve; decides validation there and is later read by
     * the handler's storeResult and createTask.
     */
    public CacheEntry entry;
    /**
     * Stored by execute before validation so the handler can still reach it: storeResult adds its
     * payload and createTask passes it to the collector.
     */
    public CacheConfig config;
    /**
     * Request given to execute; onResultReady and createCache call it, and notifyError only uses
     * it when it is a WalletAuthenticator.
     */
    public Callback request;

    static {
        initNameTable();
        stateR = 0;
        stateS = 1;
        stateP = 0;
        stateQ = 1;
        initKeys();
        TextUtils.lastIndexOf("", '0', 0);
        ViewConfiguration.getJumpTapTimeout();
        Color.red(0);
        Gravity.getAbsoluteGravity(0, 0);
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getGlobalActionKeyTimeout();
        View.MeasureSpec.getMode(0);
        MotionEvent.axisFromString("");
        TextUtils.lastIndexOf("", '0');
        TextUtils.lastIndexOf("", '0', 0);
        // Worked value: stateP is 0 here, so i is 115 and stateQ becomes 115 % 128 = 115.
        int i = stateP + 115;
        stateQ = i % 128;
        int parity = i % 2;
    }

    public WalletOperation(Context context, OperationListener listener, WalletSdk config) {
        // Tags the task as Config.OPERATION for TaskBase; the listener and context are handed
        // straight to the base class.
        super(context, listener, config, Config.OPERATION);
    }

    // Decodes an obfuscated message into out[0].
    public static void decodeMessage(short shift, int seed, byte mask, int position, int probe, Object[] out) {
        // Any Throwable, including checked exceptions from reflection, is rethrown unchecked
        // through sneakyThrow at the end, so callers such as execute get it without declaring it.
        try {
            DecodeState2 state = new DecodeState2();
            StringBuilder builder = new StringBuilder();
            // keyM and probe are passed to a reflected two-int method. Its int result becomes the
            // message length, and -1 marks a length that must be derived from cipherData.
            int key = WalletOperation.keyM;
            int length;
            int missing;
            try {
                Object[] args = new Object[2];
                args[1] = key;
                args[0] = probe;
                // Reflected methods live in a shared map keyed by fixed integers. On a miss the
                // class is loaded, the method name is built by decodeName, and the Method is
                // stored, so later calls skip the lookup. Key -1636699488 is also used at the two
                // later lookups, so whichever path fills it first serves all three.
                HashMap cache = ReflectionCache.methods;
                Object method = cache.get(-1636699488);
                if (method == null) {
                    Class type = (Class) ReflectionCache.loadClass((char) (17786 - Drawable.resolveOpacity(0, 0)),
                            11 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            404 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                    byte first = (byte) -1;
                    byte last = (byte) nameTable.length;
                    Object[] name = new Object[1];
                    decodeName(first, (byte) (first + 1), last, name);
                    String methodName = (String) name[0];
                    Class[] types = new Class[2];
                    types[1] = types[0] = int.class;
                    method = type.getMethod(methodName, types);
                    cache.put(-1636699488, method);
                }
                // Static invocation: null is passed as the receiver, so the reflected method must
                // be static.
                length = (Integer) ((Method) method).invoke(null, args);
                missing = length == -1 ? 1 : 0;
            } catch (Throwable e) {
                // Method.invoke wraps the callee's exception in an InvocationTargetException.
                // Rethrowing the cause surfaces the callee's own exception, and a Throwable with
                // no cause is rethrown as it is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int absent;
            if (missing != 0) {
                int counter = WalletOperation.stateS + 97;
                stateR = counter % 128;
                int parity = counter % 2;
                absent = 1;
            } else {
                absent = 0;
            }
            // Runs only when the first reflected call returned -1. cipherData is mapped byte by
            // byte, then a length is computed from cipherData at an index derived from position
            // and keyL.
            if (absent != 0) {
                int counter = WalletOperation.stateS + 33;
                stateR = counter % 128;
                byte[] data;
                // Leaving this block early with data still null, because cipherData is null, makes
                // the requireNonNull below throw a NullPointerException instead of decoding.
                prepare: {
                    if (counter % 2 == 0) {
                        data = WalletOperation.cipherData;
                        if (data == null) {
                            break prepare;
                        }
                    } else {
                        data = WalletOperation.cipherData;
                        int trap = 91 / 0;
                        if (data == null) {
                            break prepare;
                        }
                    }
                    int size = data.length;
                    // Mapping writes into a fresh array held only in the local data, so cipherData
                    // itself is left unchanged by this loop.
                    byte[] mapped = new byte[size];
                    for (int index = 0; index < size; index++) {
                        byte value = data[index];
                        byte mappedValue;
                        try {
                            Object[] args = {(int) value};
                            HashMap cache = ReflectionCache.methods;
                            Object method = cache.get(1775838852);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass((char) (8997 - View.MeasureSpec.getSize(0)),
                                        19 - TextUtils.getCapsMode("", 0, 0),
                                        112 - ExpandableListView.getPackedPositionType(0L));
                                byte first = (byte) -1;
                                byte second = (byte) (first + 1);
                                Object[] name = new Object[1];
                                decodeName(first, second, (byte) second, name);
                                method = type.getMethod((String) name[0], int.class);
                                cache.put(1775838852, method);
                            }
                            // A reflected one-int method maps each signed byte value to a byte;
                            // its failures propagate like the others.
                            mappedValue = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        mapped[index] = mappedValue;
                    }
                    data = mapped;
                }
                Objects.requireNonNull(data);
                // The counter's parity chooses between two formulas for length. Both read
                // cipherData, not the mapped copy, at an index returned by the reflected method
                // for position and keyL.
                int branch = stateR + 7;
                WalletOperation.stateS = branch % 128;
                if (branch % 2 == 0) {
                    byte[] table = WalletOperation.cipherData;
                    int lookupKey = WalletOperation.keyL;
                    int index;
                    try {
                        Object[] args = new Object[2];
                        args[1] = lookupKey;
                        args[0] = position;
                        HashMap cache = ReflectionCache.methods;
                        Object method = cache.get(-1636699488);
                        if (method == null) {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            Class type = (Class) ReflectionCache.loadClass((char) (17786 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)),
                                    11 - (android.os.Process.myPid() >> 22),
                                    404 - ExpandableListView.getPackedPositionGroup(0L));
                            byte first = (byte) -1;
                            byte last = (byte) nameTable.length;
                            Object[] name = new Object[1];
                            decodeName(first, (byte) (first + 1), last, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = type.getMethod(methodName, types);
                            cache.put(-1636699488, method);
                        }
                        index = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The outer byte cast bounds length to -128..127, so only results from 1 to
                    // 127 produce any characters below.
                    length = (byte) ((byte) (int) (table[index] % -3928486750735444880L)
                            % (int) (WalletOperation.keyM - -3928486750735444880L));
                } else {
                    byte[] table = WalletOperation.cipherData;
                    int lookupKey = WalletOperation.keyL;
                    int index;
                    try {
                        Object[] args = new Object[2];
                        args[1] = lookupKey;
                        args[0] = position;
                        HashMap cache = ReflectionCache.methods;
                        Object method = cache.get(-1636699488);
                        if (method == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            char classKey = (char) (17787
                                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                            int classIndex = 10 - TextUtils.lastIndexOf("", '0');
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class type = (Class) ReflectionCache.loadClass(classKey, classIndex,
                                    405 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                            byte first = (byte) -1;
                            byte last = (byte) nameTable.length;
                            Object[] name = new Object[1];
                            decodeName(first, (byte) (first + 1), last, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = type.getMethod(methodName, types);
                            cache.put(-1636699488, method);
                        }
                        index = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Both operands are widened to long before XOR, and each int cast keeps only
                    // the low 32 bits. The final byte cast again limits length to a signed byte.
                    length = (byte) ((byte) (int) (table[index] ^ 0xc97b361d3d95d470L)
                            + (int) (WalletOperation.keyM ^ 0xc97b361d3d95d470L));
                }
            }
            // A zero or negative length skips all decoding, and out[0] receives an empty string.
            if (length > 0) {
                // Start index: position plus length minus 2, plus the low 32 bits of keyL XOR the
                // constant. One more is added when the length was derived from cipherData.
                int start = position + length - 2 + (int) (WalletOperation.keyL ^ 0xc97b361d3d95d470L);
                int extra;
                if (absent != 0) {
                    int counter = stateR + 49;
                    WalletOperation.stateS = counter % 128;
                    int parity = counter % 2;
                    extra = 1;
                } else {
                    extra = 0;
                }
                state.index = start + extra;
                int seedKey = WalletOperation.keyN;
                Object target;
                try {
                    // The reflected four-argument call gets the state, seed, keyN and the builder.
                    // The returned object is cast to StringBuilder, and state.current as left by
                    // that call is appended as the first character.
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = seedKey;
                    args[1] = seed;
                    args[0] = state;
                    HashMap cache = ReflectionCache.methods;
                    Object method = cache.get(694520890);
                    if (method == null) {
                        char classKey = (char) (TextUtils.lastIndexOf("", '0') + 1);
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class type = (Class) ReflectionCache.loadClass(classKey, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18,
                                TextUtils.getCapsMode("", 0, 0) + 168);
                        byte first = (byte) -1;
                        byte second = (byte) (first + 1);
                        Object[] name = new Object[1];
                        decodeName(first, second, (byte) (second + 3), name);
                        String methodName = (String) name[0];
                        Class[] types = new Class[4];
                        types[0] = Object.class;
                        types[2] = types[1] = int.class;
                        types[3] = Object.class;
                        method = type.getMethod(methodName, types);
                        cache.put(694520890, method);
                    }
                    target = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) target).append(state.current);
                // Seeds previous with the first character, because each later character is built
                // as an offset from the one before it.
                state.previous = state.current;
                // Builds an XOR-decoded copy of cipherData that is used only to set present. The
                // loop below reads cipherData directly and applies the same XOR itself.
                byte[] table = WalletOperation.cipherData;
                if (table != null) {
                    int size = table.length;
                    byte[] mapped = new byte[size];
                    for (int index = 0; index < size; index++) {
                        mapped[index] = (byte) (int) (table[index] ^ 0xc97b361d3d95d470L);
                    }
                    table = mapped;
                }
                int present;
                if (table != null) {
                    int counter = WalletOperation.stateS + 59;
                    stateR = counter % 128;
                    int parity = counter % 2;
                    present = 1;
                } else {
                    present = 0;
                }
                // count starts at 1 because the first character is already in the builder; length
                // counts every character, so a length of 1 yields just that one.
                state.count = 1;
                while (state.count < length) {
                    if (present == 0) {
                        state.index--;
                        throw null;
                    }
                    // Walks cipherData downward from state.index. Worked example: decoded byte 5,
                    // shift -2 and mask 1 give (5 - 2) ^ 1 = 2; with previous 'A' (65) the new
                    // character is 67, 'C'.
                    byte value = (byte) (int) (WalletOperation.cipherData[state.index--] ^ 0xc97b361d3d95d470L);
                    builder.append(state.current = (char) (state.previous + ((byte) (value + shift) ^ mask)));
                    state.previous = state.current;
                    state.count++;
                }
            }
            // The result is returned through out[0] rather than as a return value; callers pass a
            // one-element array and read slot 0.
            out[0] = builder.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final BackgroundTask createTask() {
        // Builds the OperationHandler that TaskBase runs. The handler keeps this operation as its
        // owner, so its callbacks read entry, config and request from here; the counters are
        // advanced along the way.
        int i = stateQ + 41;
        stateP = i % 128;
        OperationHandler operationHandler;
        if (i % 2 == 0) {
            operationHandler = new OperationHandler(this);
            int counter = stateQ + 123;
            stateP = counter % 128;
            int parity = counter % 2;
        } else {
            operationHandler = new OperationHandler(this);
            int counter = stateQ + 123;
            stateP = counter % 128;
            int parity = counter % 2;
            int trap = 21 / 0;
        }
        int next = stateQ + 53;
        stateP = next % 128;
        if (next % 2 == 0) {
            return operationHandler;
        }
        int trap = 84 / 0;
        return operationHandler;
    }

    /**
     * Order matters: request and config are stored first because the handler reads them once
     * start() runs. The entry is resolved from the pool before release() is called, and a null
     * pool is passed to resolve and never released.
     */
    public final void execute(ObjectPool pool, CacheConfig config, Callback request) throws WalletValidationException {
        this.request = request;
        this.config = config;
        this.entry = new ServiceSession(getContext(), config).resolve(pool);
        if (pool != null) {
            int i = stateQ + 113;
            stateP = i % 128;
            int parity = i % 2;
            pool.release();
        }
        // Outcomes: an invalid entry, or a valid but pending one, breaks to the Mandatory error at
        // the end. A valid entry that is expired or blocked throws Unexpected. Only a valid,
        // non-pending, unexpired, unblocked entry reaches start() and returns normally.
        validation: {
            if (this.entry.isValid()) {
                int i = stateP + 57;
                stateQ = i % 128;
                if (i % 2 == 0) {
                    boolean pending = this.entry.isPending();
                    int trap = 95 / 0;
                    if (pending) {
                        break validation;
                    }
                } else if (this.entry.isPending()) {
                    break validation;
                }
                // Example: an entry that is valid, not pending and not expired but blocked skips
                // start() and falls through to the Unexpected exception.
                if (!this.entry.isExpired() && !this.entry.isBlocked()) {
                    start();
                    int counter = stateQ + 63;
                    stateP = counter % 128;
                    int parity = counter % 2;
                    return;
                }
                WalletValidationErrorCode code = WalletValidationErrorCode.Unexpected;
                // Message arguments are assembled from platform calls and passed to decodeMessage;
                // the interned result becomes the exception message.
                short shift = (short) (-78 - View.MeasureSpec.getMode(0));
                int seed = -140456499 - Drawable.resolveOpacity(0, 0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                byte mask = (byte) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                int position = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1006596489;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int probe = -85 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                Object[] result = new Object[1];
                decodeMessage(shift, seed, mask, position, probe, result);
                String message = ((String) result[0]).intern();
                // WalletValidationException is checked, which is why execute declares it; no
                // partial start happens on this path.
                throw new WalletValidationException(code, message);
            }
        }
        // Reached by an invalid entry or a pending one, through the break above. The message is
        // decoded the same way with its own arguments.
        WalletValidationErrorCode code = WalletValidationErrorCode.Mandatory;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        short shift = (short) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 77);
        int seed = -140456499 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        long uptimeMillis = SystemClock.uptimeMillis();
        byte mask = (byte) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
        int position = AndroidCharacter.getMirror('0') + 1006596441;
        float maxVolume = AudioTrack.getMaxVolume();
        int probe = -85 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        Object[] result = new Object[1];
        decodeMessage(shift, seed, mask, position, probe, result);
        String message = ((String) result[0]).intern();
        throw new WalletValidationException(code, message);
    }

    /**
     * Called from the static initializer after the name table is set. Calling it again resets
     * cipherData and the three keys to these values.
     */
    public static void initKeys() {
        cipherData = new byte[]{};
        keyM = 1033229319;
        keyN = 902489606;
        keyL = -107652601;
    }

    /**
     * Called first in the static initializer, because the decoders used later read this table.
     */
    public static void initNameTable() {
        nameTable = new byte[]{};
    }

    // Decodes a reflected method name into out[0].
    public static void decodeName(byte offset, byte count, short base, Object[] out) {
        byte[] table = WalletOperation.nameTable;
        int value = base + 102;
        int index = offset + 4;
        int size = 1 - count * 3;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            position = 0;
            value = last + -value;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                // The String(byte[], int hibyte) constructor gives each char hibyte << 8 plus the
                // unsigned byte, so hibyte 0 maps bytes straight to characters 0..255.
                out[0] = new String(bytes, 0);
                return;
            }
            byte step = table[index];
            position = next;
            value += -step;
        }
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, leaves without a throws
     * clause. The RuntimeException return type lets callers write throw sneakyThrow(...) so the
     * compiler treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * SyncTask run for one WalletOperation: it is created by createTask, holds the operation as
     * owner, and answers the SyncTask callbacks for result handling, errors, tags and listener
     * delivery.
     */
    public static final class OperationHandler extends SyncTask<WalletOperation> {
        /**
         * Separate static state for the handler: its own name table and counters; keyR, keyQ and
         * keyP are only read by decodeTag.
         */
        public static byte[] nameTable = null;
        public static int stateU;
        public static int stateV;
        public static int stateS;
        public static int stateT;
        public static char keyR;
        public static int keyQ;
        public static long keyP;
        /**
         * Raw list of payloads added by storeResult: the entry payload first, then the config
         * payload. onResultReady submits it when it is not empty.
         */
        public final ArrayList pendingParams = new ArrayList<>();

        static {
            initNameTable();
            stateU = 0;
            stateV = 1;
            stateS = 0;
            stateT = 1;
            keyR = '\uc690';
            keyQ = -257243504;
            keyP = -4320088015935640744L;
        }

        public OperationHandler(WalletOperation owner) {
            // Passes true to SyncTask along with the owner; what the flag controls is decided by
            // the base class.
            super(owner, true);
        }

        // Decodes an obfuscated tag into out[0].
        public static void decodeTag(char keyMask, int seedShift, String input, String key, Object[] out) {
            // As in decodeMessage, every Throwable is rethrown unchecked via sneakyThrow at the
            // end.
            try {
                char[] keyChars = key.toCharArray();
                char[] inputChars = (char[]) input.toCharArray();
                int i1 = stateV + 53;
                stateU = i1 % 128;
                int i2 = i1 % 2;
                char[] seedChars = (char[]) "".toCharArray();
                DecodeState3 state = new DecodeState3();
                int keyLength = keyChars.length;
                // Works on copies of the key and seed characters, so the caller's strings are
                // untouched. The first key character is XORed with keyMask and the seed's third
                // character is shifted by seedShift before the loop.
                char[] keyState = new char[keyLength];
                int seedLength = seedChars.length;
                char[] seedState = new char[seedLength];
                System.arraycopy(keyChars, 0, keyState, 0, keyLength);
                System.arraycopy(seedChars, 0, seedState, 0, seedLength);
                keyState[0] ^= keyMask;
                seedState[2] += (char) seedShift;
                int inputLength = inputChars.length;
                char[] output = new char[inputLength];
                state.index = 0;
                int i3 = stateU + 123;
                stateV = i3 % 128;
                int i4 = i3 % 2;
                // One output character per input character. Two reflected calls derive seedIndex
                // and keyIndex from the state, a third updates the state, and a fourth mixes
                // values into a new seed character.
                while (state.index < inputLength) {
                    int i5 = stateV + 113;
                    stateU = i5 % 128;
                    int i6 = i5 % 2;
                    HashMap cache;
                    int seedIndex;
                    try {
                        Object[] args = {state};
                        cache = ReflectionCache.methods;
                        Object method = cache.get(1863555052);
                        if (method == null) {
                            char classKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class type = (Class) ReflectionCache.loadClass(classKey,
                                    18 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 385);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            decodeName(first, second, (byte) (second + 1), name);
                            // Lookups here take Object parameters, so the DecodeState3 instance is
                            // passed through untyped.
                            method = type.getMethod((String) name[0], Object.class);
                            cache.put(1863555052, method);
                        }
                        seedIndex = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int keyIndex;
                    try {
                        Object[] args = {state};
                        Object method = cache.get(193152217);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (63250 - TextUtils.indexOf("", '0', 0)),
                                    TextUtils.indexOf("", '0', 0, 0) + 12, 333 - TextUtils.indexOf("", "", 0));
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            decodeName(first, second, (byte) (second + 3), name);
                            method = type.getMethod((String) name[0], Object.class);
                            cache.put(193152217, method);
                        }
                        keyIndex = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The key position cycles through only the first four key characters (index %
                    // 4), so the key must have at least four characters.
                    int scaled = keyState[state.index % 4] * 32718;
                    char seedValue = seedState[seedIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) seedValue;
                        args[1] = scaled;
                        args[0] = state;
                        Object method = cache.get(-214405509);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class type = (Class) ReflectionCache.loadClass((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    10 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 446);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            decodeName(first, second, (byte) second, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[3];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            method = type.getMethod(methodName, types);
                            cache.put(-214405509, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int scaledKey = keyState[keyIndex] * 32718;
                    char seedValue2 = seedState[seedIndex];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) seedValue2;
                        args[0] = scaledKey;
                        Object method = cache.get(1384491093);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", "") + 38156),
                                    19 - View.resolveSizeAndState(0, 0, 0), View.resolveSize(0, 0) + 187);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            decodeName(first, second, (byte) (second | 8), name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = type.getMethod(methodName, types);
                            cache.put(1384491093, method);
                        }
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Both tables are updated in place at keyIndex: the mixed value replaces the
                    // seed character and state.value replaces the key character, so later
                    // characters depend on earlier ones.
                    seedState[keyIndex] = mixed;
                    keyState[keyIndex] = state.value;
                    int index = state.index;
                    char inputChar = inputChars[index];
                    // keyP, keyQ and keyR are each XORed with the same constant before use. The
                    // long result is cast to int and then to char, so only the low 16 bits reach
                    // the output.
                    output[index] = (char) (int) (keyState[keyIndex] ^ inputChar ^ (keyP ^ 0xb41cd676f0aac690L)
                            ^ (int) (keyQ ^ 0xb41cd676f0aac690L) ^ (char) (int) (keyR ^ 0xb41cd676f0aac690L));
                    state.index = index + 1;
                }
                out[0] = new String(output);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public final void onResultReady() {
            int i = stateT + 55;
            stateS = i % 128;
            int i1 = i % 2;
            if (!pendingParams.isEmpty()) {
                int i2 = stateS + 9;
                stateT = i2 % 128;
                int i3 = i2 % 2;
                getResultCallback().getSink().submit(pendingParams);
                int i4 = stateT + 107;
                stateS = i4 % 128;
                int i5 = i4 % 2;
            }
            TaskBase owner = (WalletOperation) getOwner();
            // process is called through the owner before the null check below, so that check never
            // runs if getOwner() returned null.
            NavigationController controller = ((WalletOperation) getOwner()).request.process(((WalletOperation) getOwner()).getCallback());
            Objects.requireNonNull(owner);
            int g = TaskBase.stateG;
            int i2 = g + 111;
            TaskBase.stateH = i2 % 128;
            int i3 = i2 % 2 == 0 ? 31 : 35;
            // owner.callback is replaced with the controller the request returned; the original
            // callback passed to process is not kept here.
            owner.callback = controller;
            if (i3 == 35) {
                g += 39;
                TaskBase.stateH = g % 128;
                if (g % 2 != 0) {
                    return;
                }
                throw null;
            }
            throw null;
        }

        @Override
        public final CardAction findErrorForCode(int errorCode) {
            if (errorCode == 2052) {
                int i1 = stateT + 1;
                stateS = i1 % 128;
                if (i1 % 2 == 0) {
                    ErrorReporter.reportError();
                    return CardAction.ERROR_CODE_2052;
                }
                ErrorReporter.reportError();
                CardAction action = CardAction.ERROR_CODE_2052;
                throw null;
            }

            super.findErrorForCode(errorCode);
            int i1 = stateT + 9;
            stateS = i1 % 128;
            if (i1 % 2 != 0) {
                int trap = 67 / 0;
                return null;
            }
            return null;
        }

        @Override
        public final void storeResult(final JsonObject params) {
            int i = stateT + 89;
            stateS = i % 128;
            int i1 = i % 2;
            if (((WalletOperation) getOwner()).entry.getPayload() != null) {
                pendingParams.add(((WalletOperation) getOwner()).entry.getPayload());
                int i2 = stateS + 13;
                stateT = i2 % 128;
                int i3 = i2 % 2;
            }
            CacheConfig config = ((WalletOperation) getOwner()).config;
            if (config != null) {
                pendingParams.add(((WalletOperation) getOwner()).config.getPayload());
            }
            int i3 = stateS + 71;
            stateT = i3 % 128;
            if (i3 % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public final DeviceCollector createTask(Context context) {
            int counter = LabeledSession.counter;
            char keyMask = (char) (57475 - (KeyEvent.getMaxKeyCode() >> 16));
            int seedShift = 2009135677 - (KeyEvent.getMaxKeyCode() >> 16);
            Object[] result = new Object[1];
            decodeTag(keyMask, seedShift, "",
                    "", result);
            String tag = ((String) result[0]).intern();
            // The session is created before its data is attached, so the setters run on a fresh
            // collector each time this is called.
            DeviceCollector toCompare = new LabeledSession(context, 4, tag);
            toCompare.setSensorData(((WalletOperation) getOwner()).entry);
            toCompare.setMediaInfo(((WalletOperation) getOwner()).config);
            int i1 = OperationHandler.stateS + 63;
            stateT = i1 % 128;
            int i2 = i1 % 2;
            return toCompare;
        }

        @Override
        public final JsonObject createCache() {
            JsonObject obj = new JsonObject();
            final JsonObject jo = ((WalletOperation) getOwner()).request.buildResult();
            if (jo != null) {
                int i = stateT + 73;
                OperationHandler.stateS = i % 128;
                int i1 = i % 2;
                Iterator<String> keys = jo.keys();
                while (keys.hasNext()) {
                    int i2 = stateT + 123;
                    OperationHandler.stateS = i2 % 128;
                    int i3 = i2 % 2;
                    String key = keys.next();
                    obj.put(key, jo.get(key));
                }
            }
            int i = OperationHandler.stateS + 69;
            stateT = i % 128;
            int i1 = i % 2;
            return obj;
        }

        /**
         * Integer variant of the outer decodeName for the handler's own table: the length is again
         * 1 - count * 3 and the start value is base + 65. Each later byte adds the next table
         * step, read from index 4 - offset * 4 onward; a null table shifts that index by one and
         * adds last to the start value.
         */
        public static void decodeName(int offset, int count, int base, Object[] out) {
            int size = 1 - count * 3;
            int value = base + 65;
            int index = 4 - offset * 4;
            byte[] table = OperationHandler.nameTable;
            byte[] bytes = new byte[size];
            int position = -1;
            int last = size - 1;
            if (table == null) {
                index++;
                position = -1;
                value = last + value;
            }
            while (true) {
                position++;
                bytes[position] = (byte) value;
                if (position == last) {
                    // hibyte 0 again maps each byte to a character in 0..255.
                    out[0] = new String(bytes, 0);
                    return;
                }
                byte step = table[index];
                index++;
                value = step + value;
            }
        }

        /**
         * Called from the handler's static initializer before the keys are assigned, so decodeName
         * has a table once the class loads.
         */
        public static void initNameTable() {
            nameTable = new byte[]{};
        }

        @Override
        public final void onLoaded(final NavigationController controller) {
            int i = stateS + 23;
            stateT = i % 128;
            int i1 = i % 2;
            ((WalletOperation) getOwner()).getConfig().onSuccess(controller);
            int i2 = stateS + 95;
            stateT = i2 % 128;
            if (i2 % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public final void onFailed(NavigationController navigationController) {
            int i = stateT + 85;
            stateS = i % 128;
            if (i % 2 == 0) {
                ((WalletOperation) getOwner()).getConfig().onError();
                int i1 = stateS + 85;
                stateT = i1 % 128;
                if (i1 % 2 != 0) {
                    return;
                }
                throw null;
            }
            ((WalletOperation) getOwner()).getConfig().onError();
            throw null;
        }

        @Override
        public final void prepare2() {
            int i = stateS + 89;
            stateT = i % 128;
            if (i % 2 == 0) {
                int trap = 39 / 0;
            }
        }

        @Override
        public final String getTag() {
            int i = OperationHandler.stateS + 23;
            stateT = i % 128;
            Object decoded;
            if (i % 2 == 0) {
                char keyMask = (char) KeyEvent.normalizeMetaState(1);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                // The comparison is against 1 here, not 0, so this branch's seedShift is computed
                // from a different sign test than the other branch.
                int seedShift = -1 % (packedPositionForChild < 1L ? -1 : packedPositionForChild == 1L ? 0 : 1);
                Object[] result = new Object[1];
                decodeTag(keyMask, seedShift, "",
                        "", result);
                decoded = result[0];
            } else {
                char keyMask = (char) KeyEvent.normalizeMetaState(0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int seedShift = -1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                Object[] result = new Object[1];
                decodeTag(keyMask, seedShift, "",
                        "", result);
                decoded = result[0];
            }
            String tag = ((String) decoded).intern();
            int i1 = OperationHandler.stateS + 85;
            stateT = i1 % 128;
            if (i1 % 2 == 0) {
                int trap = 96 / 0;
                return tag;
            }
            return tag;
        }

        @Override
        public final byte[][] loadBuffers() {
            int i = stateS + 69;
            int i1 = stateT = i % 128;
            int i2 = i % 2;
            int i3 = i1 + 43;
            stateS = i3 % 128;
            int i4 = i3 % 2;
            return null;
        }

        /**
         * Same unchecked rethrow as the outer class; decodeTag uses it so reflection failures keep
         * their own exception type.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Reports a failed request of this operation (app.credentials handlers) to the wallet listener of the
     * authenticator that runs it (the request execute was given); nothing when there is none.
     */
    public final void notifyError(AsyncRequestType type, ActivationError error) {
        // instanceof is false for null, so a call before execute has set request does nothing, and
        // so does a request of any other type.
        if (request instanceof WalletAuthenticator) {
            WalletListener listener = ((WalletAuthenticator) request).listener;
            if (listener != null) {
                listener.onAsyncRequestError(type, error);
            }
        }
    }

    /** Reports a request of this operation the user cancelled, as a UserCancelled error. */
    public final void notifyCancelled(AsyncRequestType type) {
        // Goes through notifyError, so the same request and listener checks apply; the
        // UserCancelled code is carried in the error passed on.
        notifyError(type, new WelvivikError(WelvivikErrorCode.UserCancelled).newBuilder());
    }

    /**
     * Outcome callbacks: onSuccess receives the NavigationController of a finished run and onError
     * receives nothing. The handler calls them from onLoaded and onFailed through the owner's
     * getConfig().
     */
    public interface OperationListener {

        void onError();

        void onSuccess(NavigationController card);
    }
}
