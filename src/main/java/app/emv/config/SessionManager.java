/*
 * Coordinates wallet account sessions by keeping an enrollment state (NOT_ENROLLED, PENDING,
 * ENROLLED, LOCKED) in shared preferences and moving it through static helpers that hold one
 * shared lock. A request is either handled at once by buildRequest, or queued as a PendingRequest
 * in one of two static lists when a login is already busy. buildRequest runs the checks and then
 * either returns a NavigationController with the outcome or starts a SessionListener and
 * SessionWorker. release hands the next queued request to the running listener, or finishes the
 * listener and runs the next deferred request. Preference names and keys are built at run time by
 * decodeString from the static char table, so the static initializer must run before any
 * preference access.
 */
package app.emv.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.lifecycle.ArrayFiller;

import app.account.AccountState;
import app.account.ActionResult;
import app.action.AccessResult;
import config.CacheConfig;
import app.card.request.ValidationHelper;
import app.chooser.HandlerPicker;
import app.codec3.AbstractWalletSession;
import app.codec3.SessionRegistry;
import app.context.SecureCodec;
import app.decode.DecodeState;
import app.device.ErrorReporter;
import app.device.SafeHandler;
import app.emv.apdu.NavigationController;
import app.emv.location.TimestampStore;
import app.emv.location.WalletSdk;
import pool.ObjectPool;
import app.prefs.SessionListener;
import app.prefs.SessionWorker;
import app.prefs.WorkerState;
import core.card.CardAction;
import app.result.Config;
import app.settings.ProviderSelector;
import app.settings2.FlagStore;
import app.settings3.PrefsHelper;
import appscan.SuspiciousAppFinder;
import reflect.ReflectionCache;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class SessionManager {
    /**
     * Set to an empty array by initByteTable. decodeString reads it, and checks it for null, only
     * while resolving one reflected method for the first time.
     */
    public static byte[] byteTable = null;
    /**
     * Source characters for decodeString. Each call reads length entries from index start onward,
     * so start plus length must stay within the 1916 entries that loadCharTable allocates.
     */
    public static char[] charTable;
    /**
     * Passed to the per-character reflected transform in decodeString, together with the position
     * and the key character. Changing it changes every decoded name.
     */
    public static long seed;
    public static int offset;
    public static int rotIndex;
    public static int rotNext;
    public static boolean testMode;
    /**
     * Shared by every instance. It guards the constructor, resetAccount, activate, wipeData,
     * tryLogout, release and request. getState, saveState and setStoredFlag do not lock on their
     * own, so callers hold the lock when they need consistent state.
     */
    public static final Object lock;
    /**
     * Set by resetAccount. Cleared by activate and by wipeData.
     */
    public static boolean pendingReset;
    /**
     * Becomes true in startLogin. It goes back to false only when release finds no ready request
     * to pass the current listener to. While it is true, request queues new work instead of
     * building it.
     */
    public static boolean busy;
    /**
     * Requests that arrive while busy and have settings. runNextPending consumes them one at a
     * time, oldest first.
     */
    public static final ArrayList deferred;
    /**
     * Requests that arrive while busy and have no settings. attachPending takes the oldest and
     * gives it the running listener.
     */
    public static final ArrayList ready;
    /**
     * The WalletSdk singleton captured once in the constructor. It is used for every login this
     * manager starts.
     */
    public final WalletSdk storage;
    /**
     * Listener of the login this manager started. attachPending may move it to the owner of a
     * ready request.
     */
    public SessionListener currentLogin;

    static {
        // The byte table is created and then the char table loaded. Both must exist before any
        // decodeString call, including those in the constructor and the preference helpers.
        initByteTable();
        offset = 1;
        rotIndex = 0;
        rotNext = 1;
        loadCharTable();
        Color.alpha(0);
        ViewConfiguration.getScrollFriction();
        TextUtils.indexOf("", '0');
        // The lock and both queues are created once when the class loads, so all SessionManager
        // instances share the same queues and busy flag.
        lock = new Object();
        pendingReset = false;
        busy = false;
        deferred = new ArrayList<>();
        ready = new ArrayList<>();
        int counter = rotNext + 107;
        rotIndex = counter % 128;
        int parity = counter % 2;
    }

    public SessionManager(Context context) {
        synchronized (lock) {
            // A null context is rejected with an IllegalArgumentException. Its message comes from
            // decodeString rather than a literal.
            if (context == null) {
                int length = TextUtils.indexOf("", '0', 0) + 23;
                int start = KeyEvent.keyCodeFromString("");
                char key = (char) (49072 - MotionEvent.axisFromString(""));
                Object[] decoded = new Object[1];
                decodeString(length, start, key, decoded);
                String message = ((String) decoded[0]).intern();
                throw new IllegalArgumentException(message);
            }
            ErrorReporter.reportError();
            ErrorReporter.checkpoint();
            // The singleton is taken while holding the lock, so construction is ordered against
            // the other locked operations.
            this.storage = WalletSdk.getInstance();
        }
    }

    /**
     * Initializes the given sdk with the context only when it reports that it is not yet
     * initialized. A call with an sdk that is already initialized does not initialize it again.
     */
    public static void ensureStarted(WalletSdk sdk, Context context) {
        int counter = rotIndex + 79;
        rotNext = counter % 128;
        int parity = counter % 2;
        if (parity == 0) {
            boolean initialized = sdk.isInitialized();
            int divisor = 27 / 0;
            if (!initialized) {
                sdk.initialize(context);
            }
        } else if (!sdk.isInitialized()) {
            sdk.initialize(context);
        }
        int next = rotNext + 47;
        rotIndex = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Removes the oldest deferred request, if there is one, and runs buildRequest on its owning
     * manager with its stored container. It returns true when a request was run and false when the
     * list was empty. release calls it while holding the lock. The NavigationController that
     * buildRequest returns is not forwarded here, unlike in request.
     */
    public static boolean runNextPending() {
        int counter = rotNext + 65;
        rotIndex = counter % 128;
        int parity = counter % 2;
        ArrayList pending = deferred;
        boolean ran = false;
        if (!pending.isEmpty()) {
            int next = rotIndex + 29;
            rotNext = next % 128;
            int nextParity = next % 2;
            // remove(0) pairs with the add at the end of the list in request, which gives
            // first-in, first-out order.
            PendingRequest pendingRequest = (PendingRequest) pending.remove(0);
            ErrorReporter.reportError();
            pendingRequest.owner.buildRequest(pendingRequest.request);
            ran = true;
        }
        int last = rotNext + 55;
        rotIndex = last % 128;
        int lastParity = last % 2;
        return ran;
    }

    /**
     * Moves any enrolled account to LOCKED and returns whether the state changed. In NOT_ENROLLED
     * it returns false and does nothing else. In LOCKED it skips the state change but still resets
     * card data and sets pendingReset. For example, ENROLLED returns true and becomes LOCKED, and
     * a second call then returns false.
     */
    public static boolean resetAccount(Context context) {
        synchronized (lock) {
            ErrorReporter.reportError();
            if (getState(context) != AccountState.NOT_ENROLLED) {
                AccountState state = getState(context);
                AccountState locked = AccountState.LOCKED;
                boolean changed;
                if (state != locked) {
                    // The sdk is disabled and its pending work flushed before the stored state
                    // changes. A login cannot continue against the old state once the state says
                    // LOCKED.
                    WalletSdk.getInstance().setEnabled(false);
                    WalletSdk.getInstance();
                    WalletSdk.flushPending(context, false);
                    PrefsHelper.clearPending();
                    // The new state is committed before the flag is removed. Passing null makes
                    // setStoredFlag remove the key instead of writing false.
                    saveState(context, locked);
                    setStoredFlag(context, null);
                    changed = true;
                } else {
                    changed = false;
                }
                // This runs for both LOCKED and non-LOCKED states. Repeated calls therefore keep
                // resetting card data even when nothing changed.
                WalletSdk.getInstance().resetCardData(context);
                new SecureCodec(context).transform(8, 8, "", null, null, null, null);
                pendingReset = true;
                return changed;
            }
        }
        return false;
    }

    public static void loadCharTable() {
        // The size 1916 is the upper bound for every start-plus-length range that decodeString is
        // given.
        char[] table = new char[1916];
        ArrayFiller.fill("",
                "ISO-8859-1", table, 0, 1916);
        charTable = table;
        // The seed is set after the table, and decodeString uses both. Neither may change between
        // encoding and decoding, or every decoded name changes.
        seed = -5544231302266269927L;
    }

    @SuppressLint("ApplySharedPref")
    public static void setStoredFlag(Context context, Boolean flag) {
        int counter = rotNext + 7;
        rotIndex = counter % 128;
        SharedPreferences.Editor editor;
        store: {
            // Each branch decodes its own file name and opens an editor for it. A null flag breaks
            // out of the labeled block and goes to the removal path below.
            if (counter % 2 != 0) {
                int length = TextUtils.indexOf("", 's', 0, 0) + 18;
                int start = ViewConfiguration.getPressedStateDuration() * 8 * 15339;
                char key = (char) ExpandableListView.getPackedPositionType(1L);
                Object[] decoded = new Object[1];
                decodeString(length, start, key, decoded);
                editor = ValidationHelper.getEditor((String) decoded[0], context, 0);
                if (flag == null) {
                    break store;
                }
            } else {
                int length = TextUtils.indexOf("", '0', 0, 0) + 48;
                int start = 1420 - (ViewConfiguration.getPressedStateDuration() >> 16);
                char key = (char) ExpandableListView.getPackedPositionType(0L);
                Object[] decoded = new Object[1];
                decodeString(length, start, key, decoded);
                editor = ValidationHelper.getEditor((String) decoded[0], context, 0);
                if (flag == null) {
                    break store;
                }
            }
            // Decodes the key used for the flag. The removal path decodes from the same table
            // position and key character, so writes and removals target one entry.
            int keyLength = 2 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            int keyStart = View.MeasureSpec.getSize(0) + 1547;
            char keyChar = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 35573);
            Object[] keyDecoded = new Object[1];
            decodeString(keyLength, keyStart, keyChar, keyDecoded);
            editor.putBoolean(((String) keyDecoded[0]).intern(), flag);
            // commit is synchronous. A getBoolean that runs right after this call sees the new
            // value.
            editor.commit();
            return;
        }
        int keyLength = TextUtils.indexOf("", '0', 0, 0) + 3;
        int keyStart = (ViewConfiguration.getTouchSlop() >> 8) + 1547;
        char keyChar = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 35573);
        Object[] keyDecoded = new Object[1];
        decodeString(keyLength, keyStart, keyChar, keyDecoded);
        editor.remove(((String) keyDecoded[0]).intern());
        int next = rotNext + 87;
        rotIndex = next % 128;
        int nextParity = next % 2;
        // The removal is committed synchronously, like the write path.
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void saveState(Context context, AccountState state) {
        int counter = rotNext + 107;
        rotIndex = counter % 128;
        int parity = counter % 2;
        int length = 47 - (ViewConfiguration.getTouchSlop() >> 8);
        int start = TextUtils.indexOf("", '0', 0, 0) + 1421;
        char key = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] decoded = new Object[1];
        decodeString(length, start, key, decoded);
        SharedPreferences.Editor editor = ValidationHelper.getEditor((String) decoded[0], context, 0);
        float distance = PointF.length(0.0F, 0.0F);
        int keyLength = 2 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
        int keyStart = TextUtils.lastIndexOf("", '0') + 1468;
        char keyChar = (char) (ImageFormat.getBitsPerPixel(0) + 1);
        Object[] keyDecoded = new Object[1];
        decodeString(keyLength, keyStart, keyChar, keyDecoded);
        // The enum is stored as its getValue() integer. getState maps it back with
        // AccountState.fromValue.
        editor.putInt(((String) keyDecoded[0]).intern(), state.getValue()).commit();
        int next = rotNext + 125;
        rotIndex = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Re-enrolls a LOCKED account. It clears pendingReset, saves ENROLLED and stores the flag,
     * then returns true. Any other state returns false with no changes. For example, calling it
     * after resetAccount has locked an account returns true, and calling it again returns false
     * because the state is now ENROLLED.
     */
    public static boolean activate(Context context, boolean flag) {
        synchronized (lock) {
            AccountState state = getState(context);
            switch (state) {
                case LOCKED:
                    ErrorReporter.reportError();
                    pendingReset = false;
                    saveState(context, AccountState.ENROLLED);
                    // The primitive flag autoboxes to a non-null Boolean, so setStoredFlag always
                    // takes its putBoolean path here.
                    setStoredFlag(context, flag);
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Reads the stored state. A missing entry defaults to NOT_ENROLLED's integer value, which
     * fromValue maps back to NOT_ENROLLED. If fromValue returns null for an unrecognised integer,
     * the result stays NOT_ENROLLED. For example, a fresh install with nothing stored reports
     * NOT_ENROLLED.
     */
    public static AccountState getState(Context context) {
        int counter = rotNext + 63;
        rotIndex = counter % 128;
        int parity = counter % 2;
        int length = 47 - TextUtils.getTrimmedLength("");
        int start = 1420 - View.MeasureSpec.makeMeasureSpec(0, 0);
        char key = (char) TextUtils.getTrimmedLength("");
        Object[] decoded = new Object[1];
        decodeString(length, start, key, decoded);
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to the app.
        SharedPreferences preferences = context.getSharedPreferences(((String) decoded[0]).intern(), 0);
        int keyLength = 2 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int keyStart = Color.argb(0, 0, 0, 0) + 1467;
        long uptime = SystemClock.uptimeMillis();
        char keyChar = (char) (1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
        Object[] keyDecoded = new Object[1];
        decodeString(keyLength, keyStart, keyChar, keyDecoded);
        String stateKey = ((String) keyDecoded[0]).intern();
        AccountState state = AccountState.NOT_ENROLLED;
        // The default passed to getInt is the enum's own value. This keeps "no entry" and
        // "NOT_ENROLLED stored" equivalent.
        AccountState stored = AccountState.fromValue(preferences.getInt(stateKey, state.getValue()));
        if (stored != null) {
            state = stored;
        } else {
            int next = rotIndex + 3;
            rotNext = next % 128;
            if (next % 2 == 0) {
                ErrorReporter.reportError();
                throw null;
            }
            ErrorReporter.reportError();
            int last = rotIndex + 45;
            rotNext = last % 128;
            int lastParity = last % 2;
        }
        return state;
    }

    @SuppressLint("ApplySharedPref")
    public static void wipeData(Context context) {
        synchronized (lock) {
            ErrorReporter.reportError();
            WalletSdk.getInstance().setEnabled(false);
            WalletSdk.getInstance();
            WalletSdk.flushPending(context, false);
            PrefsHelper.clearPending();
            pendingReset = false;
            saveState(context, AccountState.NOT_ENROLLED);
            setStoredFlag(context, null);
            WalletSdk.getInstance().clearAll(context);
            int storeCounter = TimestampStore.primaryCounter;
            int counter = storeCounter + 123;
            TimestampStore.secondaryCounter = counter % 128;
            int parity = counter % 2;
            // The stored timestamp is reset to zero, so later code that compares against it starts
            // from the beginning.
            TimestampStore.lastTimestamp = 0L;
            int next = storeCounter + 93;
            TimestampStore.secondaryCounter = next % 128;
            int nextParity = next % 2;
            new SecureCodec(context).transform(15, 8, "", null, null, null, null);
            float distance = PointF.length(0.0F, 0.0F);
            int length = 47 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
            int start = (byte) KeyEvent.getModifierMetaStateMask() + 1421;
            char key = (char) View.MeasureSpec.getMode(0);
            Object[] decoded = new Object[1];
            decodeString(length, start, key, decoded);
            // clear().commit() removes every key in that decoded preference file, not only the
            // ones written above. The removal is synchronous.
            context.getSharedPreferences(((String) decoded[0]).intern(), 0).edit().clear().commit();
            int dbLength = 16 - TextUtils.getCapsMode("", 0, 0);
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            int dbStart = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1841;
            char dbKey = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 4746);
            Object[] dbDecoded = new Object[1];
            decodeString(dbLength, dbStart, dbKey, dbDecoded);
            // Context.deleteDatabase returns false when no such database exists, and the result is
            // not checked. A missing database does not stop the wipe.
            context.deleteDatabase(((String) dbDecoded[0]).intern());
            String dataDir = context.getApplicationInfo().dataDir;
            ErrorReporter.reportError();
            File dataFolder = new File(dataDir);
            int fileLength = 3 - Color.red(0);
            int fileStart = 1872 - Gravity.getAbsoluteGravity(0, 0);
            char fileKey = (char) (TextUtils.getOffsetAfter("", 0) + 43585);
            Object[] fileDecoded = new Object[1];
            decodeString(fileLength, fileStart, fileKey, fileDecoded);
            String fileName = ((String) fileDecoded[0]).intern();
            // The file is resolved inside the app's data directory from
            // getApplicationInfo().dataDir. Its name is decoded like the preference names.
            File file = new File(dataFolder, fileName);
            ErrorReporter.reportError();
            // File.delete returns false when the file is missing, and the result is ignored, so
            // the wipe continues either way.
            file.delete();
            ErrorReporter.reportError();
            ProviderSelector selector = ProviderSelector.getInstance();
            int selectorCounter = ProviderSelector.rotIndex + 1;
            ProviderSelector.rotNext = selectorCounter % 128;
            int selectorParity = selectorCounter % 2;
            ErrorReporter.reportError();
            // All three fields of the shared ProviderSelector are reset, so the next provider
            // choice starts with nothing selected.
            selector.selected = false;
            selector.provider = null;
            selector.providerInfo = null;
            int selectorNext = ProviderSelector.rotNext + 15;
            ProviderSelector.rotIndex = selectorNext % 128;
            int selectorNextParity = selectorNext % 2;
        }
    }

    /**
     * Only a PENDING account is changed. It is dropped back to ENROLLED, its card data purged and
     * the flag removed, and the method returns true. LOCKED, NOT_ENROLLED and ENROLLED return
     * false untouched. Any AccountState not listed throws IllegalArgumentException, so adding a
     * constant to that enum requires extending this switch.
     */
    public static boolean tryLogout(Context context) {
        synchronized (lock) {
            AccountState state = getState(context);
            ErrorReporter.reportError();
            switch (state) {
                case LOCKED:
                case NOT_ENROLLED:
                case ENROLLED:
                    ErrorReporter.reportError();
                    return false;
                case PENDING:
                    WalletSdk.getInstance().setEnabled(false);
                    WalletSdk.getInstance();
                    WalletSdk.flushPending(context, false);
                    PrefsHelper.clearPending();
                    saveState(context, AccountState.ENROLLED);
                    setStoredFlag(context, null);
                    // A PENDING logout purges card data. resetAccount and wipeData use
                    // resetCardData and clearAll instead.
                    WalletSdk.getInstance().purgeCardData(context);
                    new SecureCodec(context).transform(9, 8, "", null, null, null, null);
                    return true;
                default:
                    throw new IllegalArgumentException();
            }
        }
    }

    // Decodes an encoded string from the character table and stores it in out[0].
    public static void decodeString(int length, int start, char key, Object[] out) {
        try {
            // The DecodeState object carries the loop position. Neither loop increments
            // state.position itself. Each iteration ends with the reflected two-argument call
            // given the state, so that call is what moves the loop forward.
            DecodeState state = new DecodeState();
            long[] decoded = new long[length];
            state.position = 0;
            while (state.position < length) {
                int position = state.position;
                int counter = offset + 105;
                int mod = counter % 128;
                int parity = counter % 2;
                // Reads charTable at start plus position. A start and length reaching past the
                // table end throws ArrayIndexOutOfBoundsException, which reaches the caller
                // through rethrow.
                char encoded = charTable[start + position];
                HashMap cache;
                long mixed;
                try {
                    Object[] args = {(int) encoded};
                    cache = ReflectionCache.cache;
                    // Each reflected method is looked up once and cached in ReflectionCache.cache
                    // under a fixed integer key. Later calls skip the lookup.
                    Object method = cache.get(1220637918);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((char) (android.os.Process.myPid() >> 22),
                                11 - Gravity.getAbsoluteGravity(0, 0),
                                (ViewConfiguration.getJumpTapTimeout() >> 16) + 625)).getMethod("", int.class);
                        cache.put(1220637918, method);
                    }
                    // The first reflected call turns the table character into a long.
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps an exception thrown by the target in an
                    // InvocationTargetException. Unwrapping the cause rethrows the target's own
                    // exception, and a lookup failure without a cause is rethrown as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long current = state.position;
                long seedValue = SessionManager.seed;
                long value;
                try {
                    // The second reflected call combines the first result with the position, the
                    // seed and the key character. A different key or seed therefore yields a
                    // different string from the same table slice.
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seedValue;
                    args[1] = current;
                    args[0] = mixed;
                    Object method = cache.get(951640209);
                    if (method == null) {
                        Class target = (Class) ReflectionCache.resolveClass((char) ((ViewConfiguration.getTapTimeout() >> 16) + 18639),
                                (ViewConfiguration.getJumpTapTimeout() >> 16) + 10,
                                205 - ExpandableListView.getPackedPositionChild(0L));
                        byte zero = (byte) 0;
                        byte base = (byte) zero;
                        // This name is built only on the first lookup. The Method it finds is
                        // cached, so later calls go straight to the invoke.
                        Object[] nameHolder = new Object[1];
                        int previous = base * 4 + 4;
                        int nameLength = (byte) base * 4 + 1;
                        byte[] table = SessionManager.byteTable;
                        int nameValue = 97 - zero * 3;
                        byte[] nameBytes = new byte[nameLength];
                        int delta = 0;
                        int written;
                        int tableIndex;
                        int advance;
                        if (table == null) {
                            delta = nameLength;
                            written = 0;
                            nameLength = delta;
                            tableIndex = previous;
                            advance = 1;
                        } else {
                            written = 0;
                            tableIndex = previous;
                            advance = 0;
                        }
                        while (true) {
                            if (advance != 0) {
                                tableIndex++;
                                nameValue = previous + delta;
                                advance = 0;
                                continue;
                            }
                            int nextWritten = written + 1;
                            nameBytes[written] = (byte) nameValue;
                            if (nextWritten == nameLength) {
                                nameHolder[0] = new String(nameBytes, 0);
                                String name = (String) nameHolder[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Long> longType = long.class;
                                parameterTypes[0] = longType;
                                parameterTypes[1] = longType;
                                parameterTypes[2] = longType;
                                parameterTypes[3] = int.class;
                                Method found = target.getMethod(name, parameterTypes);
                                ReflectionCache.cache.put(951640209, found);
                                method = found;
                                break;
                            }
                            delta = table[tableIndex];
                            written = nextWritten;
                            previous = nameValue;
                            advance = 1;
                        }
                    }
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Each position's result is kept as a long until the second pass converts the
                // whole buffer.
                decoded[position] = value;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    HashMap methods = ReflectionCache.cache;
                    Object method = methods.get(678878028);
                    if (method == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionCache.resolveClass((char) (63916
                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                Color.alpha(0) + 9, 573 - (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                .getMethod("", Object.class, Object.class);
                        methods.put(678878028, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The second pass runs over the same length with the position reset to zero. It uses
            // the same reflected step to advance.
            char[] chars = new char[length];
            state.position = 0;
            while (state.position < length) {
                int position = state.position;
                int counter = offset + 65;
                int mod = counter % 128;
                int parity = counter % 2;
                // Narrowing the long through int to char keeps only the low 16 bits of each
                // decoded value.
                chars[position] = (char) (int) decoded[position];
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    HashMap methods = ReflectionCache.cache;
                    Object method = methods.get(678878028);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((char) (63915 - (android.os.Process.myPid() >> 22)),
                                57 - AndroidCharacter.getMirror('0'),
                                572 - ExpandableListView.getPackedPositionChild(0L)))
                                .getMethod("", Object.class, Object.class);
                        methods.put(678878028, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int after = offset + 3;
                int afterMod = after % 128;
                int afterParity = after % 2;
            }
            // The result is a new String. Callers intern it before using it as a preference name
            // or key.
            String text = new String(chars);
            int counter = offset + 43;
            int mod = counter % 128;
            if (counter % 2 == 0) {
                out[0] = text;
                return;
            }
            throw null;
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, leaves through rethrow unchanged. A failed decode
            // surfaces as the original exception, not a wrapper.
            throw rethrow(thrown);
        }
    }

    /**
     * Before returning storage, it notifies every session in the SessionRegistry through onReady.
     * Each session gets the context and the flag that the sdk's session store holds for that
     * session's type. request calls this only on the success path, so sessions are updated before
     * the callback receives the sdk.
     */
    public final WalletSdk getStorage(Context context) {
        int counter = rotNext + 29;
        rotIndex = counter % 128;
        int parity = counter % 2;
        ErrorReporter.reportError();
        SessionRegistry registry = SessionRegistry.getInstance();
        WalletSdk sdk = this.storage;
        ErrorReporter.reportError();
        FlagStore flagStore = sdk.getSessionStore().getState();
        Iterator<AbstractWalletSession> iterator = registry.entries.values().iterator();
        while (iterator.hasNext()) {
            AbstractWalletSession session = iterator.next();
            session.onReady(context, flagStore.getFlag(session.getType()));
            int next = SessionRegistry.rotIndex + 91;
            SessionRegistry.rotNext = next % 128;
            int nextParity = next % 2;
        }
        int last = SessionRegistry.rotIndex + 11;
        SessionRegistry.rotNext = last % 128;
        if (last % 2 != 0) {
            WalletSdk result = this.storage;
            int after = rotNext + 43;
            rotIndex = after % 128;
            int afterParity = after % 2;
            return result;
        }
        throw null;
    }

    /**
     * Runs the entry checks for one request. It returns a NavigationController carrying the
     * outcome when no login is started. It returns null after startLogin, because results then
     * arrive through the listener. In testMode every check is skipped and the controller keeps its
     * initial SUCCESS result.
     */
    public final NavigationController buildRequest(ServiceContainer serviceContainer) {
        Color.argb(0, 0, 0, 0);
        View.MeasureSpec.getSize(0);
        TextUtils.indexOf("", '0', 0, 0);
        ErrorReporter.reportError();
        // The controller starts as Config.SUCCESS. Every early exit below overwrites its request
        // with the reason for stopping.
        NavigationController controller = new NavigationController(Config.SUCCESS);
        if (!testMode) {
            ErrorReporter.reportError();
            ErrorReporter.reportError();
            if (serviceContainer.getSettings() != null) {
                ErrorReporter.reportError();
            }
            if (serviceContainer.getCallback() != null) {
                ErrorReporter.reportError();
            }
            ErrorReporter.reportError();
            AccountState state = getState(serviceContainer.getContext());
            ErrorReporter.reportError();
            // Checks run in a fixed order: enrollment, then a handler, then the app scan, then the
            // factory decision. An unenrolled device therefore returns NOT_ENROLLED without being
            // scanned.
            if (state == AccountState.NOT_ENROLLED) {
                ErrorReporter.reportError();
                controller.setRequest(CardAction.NOT_ENROLLED);
                return controller;
            }
            ErrorReporter.reportError();
            // When no handler is picked, the controller reports whatever status HandlerPicker
            // holds at that moment.
            if (new HandlerPicker().pickHandler(serviceContainer.getContext()) == null) {
                controller.setRequest(HandlerPicker.currentStatus());
                ErrorReporter.reportError();
                return controller;
            }
            ErrorReporter.reportError();
            // A non-empty list from getMissingPackages ends the request with UNSAFE_APPS. The scan
            // cache and the codec keys are reset first.
            if (!SuspiciousAppFinder.getMissingPackages(serviceContainer.getContext()).isEmpty()) {
                ErrorReporter.reportError();
                SuspiciousAppFinder.clearCache();
                new SecureCodec(serviceContainer.getContext()).resetKeys();
                controller.setRequest(CardAction.UNSAFE_APPS);
                return controller;
            }
            ErrorReporter.reportError();
            // The presenter decision, based on the current state, chooses the branch. The adapter
            // is created whatever the decision, but only the two granted branches use it.
            ActionResult decision = serviceContainer.getFactory().createPresenter(serviceContainer.getContext(), state);
            AccessResult adapter = serviceContainer.getFactory().createAdapter(serviceContainer.getContext());
            switch (decision) {
                case GRANTED: {
                    ErrorReporter.reportError();
                    Context context = serviceContainer.getContext();
                    SessionListener.Host loginCallback = serviceContainer.getController();
                    ObjectPool pool = serviceContainer.getSettings();
                    CacheConfig cacheConfig = serviceContainer.getSdkConfig();
                    boolean fullAccess;
                    // Full access is withheld only for a PENDING account. Every other granted
                    // state logs in with fullAccess true.
                    if (state != AccountState.PENDING) {
                        int counter = rotIndex + 25;
                        rotNext = counter % 128;
                        int parity = counter % 2;
                        fullAccess = true;
                    } else {
                        fullAccess = false;
                    }
                    this.startLogin(context, loginCallback, pool, cacheConfig, fullAccess, adapter, false);
                    return null;
                }
                case GRANTED_PENDING: {
                    ErrorReporter.reportError();
                    Context context = serviceContainer.getContext();
                    int counter = rotIndex + 83;
                    rotNext = counter % 128;
                    int parity = counter % 2;
                    int length = (ViewConfiguration.getScrollBarSize() >> 8) + 47;
                    int start = android.os.Process.getGidForName("") + 1421;
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    char key = (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)
                            - 1);
                    Object[] decoded = new Object[1];
                    decodeString(length, start, key, decoded);
                    SharedPreferences sharedPreferences = context.getSharedPreferences(((String) decoded[0]).intern(), 0);
                    int keyLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 2;
                    int keyStart = 1547 - Drawable.resolveOpacity(0, 0);
                    char keyChar = (char) (35573 - TextUtils.indexOf("", "", 0, 0));
                    Object[] keyDecoded = new Object[1];
                    decodeString(keyLength, keyStart, keyChar, keyDecoded);
                    // The stored flag defaults to false when its key is absent, for example after
                    // setStoredFlag(null) removed it.
                    boolean stored = sharedPreferences.getBoolean(((String) keyDecoded[0]).intern(), false);
                    int next = rotNext + 53;
                    rotIndex = next % 128;
                    int nextParity = next % 2;
                    if (stored) {
                        ErrorReporter.reportError();
                    }
                    Context loginContext = serviceContainer.getContext();
                    SessionListener.Host loginCallback = serviceContainer.getController();
                    ObjectPool pool = serviceContainer.getSettings();
                    CacheConfig cacheConfig = serviceContainer.getSdkConfig();
                    boolean fullAccess;
                    if (state != AccountState.PENDING) {
                        int accessCounter = rotNext + 35;
                        rotIndex = accessCounter % 128;
                        int accessParity = accessCounter % 2;
                        fullAccess = true;
                    } else {
                        fullAccess = false;
                    }
                    boolean promptRequired;
                    // A stored flag always suppresses the prompt. Without one, the prompt may be
                    // required.
                    if (!stored) {
                        int promptCounter = rotNext + 9;
                        rotIndex = promptCounter % 128;
                        if (promptCounter % 2 == 0) {
                            promptRequired = true;
                        } else {
                            promptRequired = false;
                        }
                    } else {
                        promptRequired = false;
                    }
                    this.startLogin(loginContext, loginCallback, pool, cacheConfig, fullAccess, adapter, promptRequired);
                    return null;
                }
                default:
                    ErrorReporter.reportError();
                    // Any decision other than the two granted ones ends the request. A LOCKED
                    // account gets ACCOUNT_LOCKED, and every other state gets ACCESS_DENIED.
                    if (state == AccountState.LOCKED) {
                        controller.setRequest(CardAction.ACCOUNT_LOCKED);
                    } else {
                        controller.setRequest(CardAction.ACCESS_DENIED);
                    }
                    return controller;
            }
        }
        int counter = rotNext + 95;
        rotIndex = counter % 128;
        int parity = counter % 2;
        // This path is reached only in testMode and returns the untouched SUCCESS controller.
        ErrorReporter.reportError();
        return controller;
    }

    /**
     * Gives the running listener to the oldest ready request. The listener's callback and context
     * are switched to that request's controller and context, and its worker is told the new
     * context. The owning manager now holds the listener and this manager drops it. It returns
     * false with no changes when the ready list is empty.
     */
    public final boolean attachPending(SessionListener listener) {
        int counter = rotIndex + 35;
        rotNext = counter % 128;
        int parity = counter % 2;
        boolean attached;
        if (!ready.isEmpty()) {
            PendingRequest pendingRequest = (PendingRequest) ready.remove(0);
            ErrorReporter.reportError();
            pendingRequest.owner.currentLogin = listener;
            SessionListener.Host callback = pendingRequest.request.getController();
            Context context = pendingRequest.request.getContext();
            ErrorReporter.reportError();
            // The callback and context are replaced before the worker is updated, so the worker
            // and the listener point at the same context.
            listener.callback = callback;
            listener.context = context;
            SessionWorker worker = listener.worker;
            if (worker != null) {
                int workerCounter = SessionListener.rotNext + 9;
                SessionListener.rotIndex = workerCounter % 128;
                int marker = workerCounter % 2 != 0 ? 23 : 92;
                worker.updateContext(context);
                if (marker == 23) {
                    throw null;
                }
            }
            int next = SessionListener.rotIndex + 45;
            SessionListener.rotNext = next % 128;
            int nextParity = next % 2;
            // This manager no longer tracks the listener it handed over. A later release here does
            // not finish it.
            this.currentLogin = null;
            attached = true;
        } else {
            attached = false;
        }
        int last = rotIndex + 29;
        rotNext = last % 128;
        if (last % 2 != 0) {
            return attached;
        }
        throw null;
    }

    /**
     * Detaches this manager from the queues. Ready and deferred requests it owns are removed, so
     * they never run after release. If a login is busy and this manager holds the listener, the
     * listener first tries to move to the next ready request. Failing that, it is finished, busy
     * is cleared and the next deferred request runs.
     */
    public final void release() {
        TextUtils.lastIndexOf("", '0');
        ViewConfiguration.getLongPressTimeout();
        AndroidCharacter.getMirror('0');
        synchronized (lock) {
            ErrorReporter.reportError();
            Iterator readyIterator = ready.iterator();
            while (readyIterator.hasNext()) {
                if (((PendingRequest) readyIterator.next()).owner == this) {
                    // Iterator.remove deletes during iteration without a
                    // ConcurrentModificationException.
                    readyIterator.remove();
                }
            }
            Iterator deferredIterator = deferred.iterator();
            while (deferredIterator.hasNext()) {
                if (((PendingRequest) deferredIterator.next()).owner == this) {
                    deferredIterator.remove();
                }
            }
            if (busy) {
                ErrorReporter.reportError();
                if (this.currentLogin != null) {
                    ErrorReporter.reportError();
                    // The listener is finished and busy cleared only when no ready request can
                    // take it over. A handover keeps the login running for the new owner.
                    if (!attachPending(this.currentLogin)) {
                        ErrorReporter.reportError();
                        SessionListener listener = this.currentLogin;
                        if (listener != null) {
                            listener.finish();
                        }
                        busy = false;
                        runNextPending();
                    }
                } else {
                    ErrorReporter.reportError();
                }
            }
        }
    }

    /**
     * Starts a login on a fresh SessionListener and SessionWorker. The listener becomes
     * currentLogin and busy is set, so later requests queue. The session counts as new only when
     * SessionListener.hasSession finds no existing session for the context. The worker is
     * configured and started while holding its own lock.
     */
    public final void startLogin(Context context, SessionListener.Host callback, ObjectPool pool, CacheConfig cacheConfig, boolean fullAccess, AccessResult adapter, boolean promptRequired) {
        ErrorReporter.reportError();
        WalletSdk sdk = this.storage;
        SessionListener listener = new SessionListener(context, sdk, callback, adapter);
        currentLogin = listener;
        boolean newSession = true;
        // busy is set before the worker starts. Any request arriving during the login is therefore
        // queued by request rather than built.
        busy = true;
        int counter = SessionListener.rotIndex + 123;
        SessionListener.rotNext = counter % 128;
        if (counter % 2 == 0) {
            ErrorReporter.reportError();
            boolean hasSession = SessionListener.hasSession(listener.context);
            int divisor = 58 / 0;
            if (hasSession) {
                newSession = false;
            } else {
                int next = SessionListener.rotNext + 65;
                SessionListener.rotIndex = next % 128;
                int nextParity = next % 2;
            }
        } else {
            ErrorReporter.reportError();
            if (SessionListener.hasSession(listener.context)) {
                newSession = false;
            } else {
                int next = SessionListener.rotNext + 65;
                SessionListener.rotIndex = next % 128;
                int nextParity = next % 2;
            }
        }
        // The new-session decision is stored on the listener first. The worker copies it from the
        // listener.
        listener.newSession = newSession;
        SessionWorker worker = new SessionWorker(listener.context, listener, sdk, adapter);
        listener.worker = worker;
        boolean isNewSession = listener.newSession;
        synchronized (worker.lock) {
            // The previous result is cleared and a new WorkerState assigned, so the worker starts
            // with no result from an earlier run.
            worker.pendingResult = null;
            worker.cacheConfig = cacheConfig;
            worker.objectPool = pool;
            worker.fullAccess = fullAccess;
            worker.newSession = isNewSession;
            worker.promptRequired = promptRequired;
            worker.state = new WorkerState();
            // start is called inside worker.lock. Code in the worker that locks on that same
            // object waits until all fields above are set.
            worker.start();
        }
        int last = SessionManager.rotIndex + 7;
        SessionManager.rotNext = last % 128;
        int lastParity = last % 2;
    }

    /**
     * Entry point for a caller. Under the lock it wraps the arguments in a ServiceContainer with a
     * handler for the calling thread. It then queues the container while a login is busy, or
     * builds it at once otherwise.
     */
    public final void request(Context context, ResultListener callback, ComponentFactory options, ObjectPool pool, CacheConfig cacheConfig) {
        synchronized (lock) {
            ErrorReporter.reportError();
            // The handler is bound to the calling thread's Looper. Looper.myLooper() returns null
            // on a thread that has none.
            SafeHandler handler = new SafeHandler(Looper.myLooper());
            ServiceController dispatcher = new ServiceController(this, callback, handler, context);
            int counter = rotNext + 91;
            rotIndex = counter % 128;
            if (counter % 2 != 0) {
                throw null;
            }
            ServiceContainer serviceContainer = new ServiceContainer(context, callback, dispatcher, options, pool, cacheConfig, handler);
            // Requests without settings go to ready, where attachPending can give them the running
            // listener. Requests with settings go to deferred, which runs them fresh after the
            // login ends.
            if (busy) {
                ErrorReporter.reportError();
                if (serviceContainer.hasNoSettings()) {
                    ErrorReporter.reportError();
                    ready.add(new PendingRequest(this, serviceContainer));
                } else {
                    ErrorReporter.reportError();
                    deferred.add(new PendingRequest(this, serviceContainer));
                }
            } else {
                // A null result means startLogin ran and results come through the listener. A
                // successful result goes to handleError with getStorage. Any other result goes to
                // onReady.
                NavigationController result = buildRequest(serviceContainer);
                if (result != null) {
                    if (result.isSuccessful()) {
                        callback.handleError(getStorage(context), result, null);
                    } else {
                        callback.onReady(result);
                    }
                }
            }
        }
    }

    /**
     * Sets the shared testMode flag that buildRequest reads. It affects every instance at once.
     */
    public static void setTestMode(boolean enabled) {
        int counter = rotNext + 103;
        int mod = counter % 128;
        rotIndex = mod;
        int marker = counter % 2 != 0 ? 80 : 4;
        testMode = enabled;
        if (marker == 4) {
            mod += 45;
            rotNext = mod % 128;
            int parity = mod % 2;
            return;
        }
        throw null;
    }

    /**
     * The table is empty, not null. decodeString's null check on it therefore takes its non-null
     * branch.
     */
    public static void initByteTable() {
        byteTable = new byte[]{};
    }

    /**
     * The cast to T is unchecked and is not enforced at run time, so any Throwable, including a
     * checked one, escapes a method that does not declare it. The RuntimeException return type
     * lets callers write throw rethrow(x) so Java's flow checks see the statement as terminating.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Pairs a queued container with the manager that received it. release removes entries by
     * owner, and runNextPending and attachPending route work back to that owner.
     */
    public static final class PendingRequest {
        public final SessionManager owner;
        public final ServiceContainer request;

        public PendingRequest(SessionManager owner, ServiceContainer request) {
            this.owner = owner;
            this.request = request;
        }
    }
}
