/*
 * Creates one WalletEventDispatcher on first use and then hands it out. The dispatcher forwards
 * wallet lifecycle events to a WalletEventListener and a SessionCallbacks object, and runs
 * background work on its own HandlerThread. getInstance gets the listener and callback class names
 * through AppUtils from strings made by decodeString, falls back to
 * WalletNotificationCallbackGateway or NoopSessionCallbacks when a lookup fails, then starts the
 * thread and wraps its looper in a SafeHandler. decodeString turns each input char into a value
 * through reflectively found methods cached in ReflectionCache and masks it with key; buildString
 * produces the names of those methods from seed. Most paths rewrite the static counters modulo
 * 128, and their parity picks the branch in several methods.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.decode.DecodeState4;
import app.device.AppUtils;
import app.device.ErrorReporter;
import app.device.SafeHandler;
import fr.welvivik.whitelabel.core.wallet.callback.WalletNotificationCallbackGateway;
import reflect.ReflectionCache;
import app.wallet.NoopSessionCallbacks;
import app.wallet.SessionCallbacks;
import app.wallet.WalletEventListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class WalletSessionHolder {

    /**
     * Singleton built lazily by getInstance. It stays null until a call takes the even branch
     * there and finishes building, and is returned as is afterwards.
     */
    public static WalletEventDispatcher instance;

    /**
     * decodeString XORs this with a fixed constant to form the mask applied to every reflected
     * payload; initKey sets it once during class initialization.
     */
    public static long key;

    /**
     * Table that buildString adds into its running byte value; initSeed sets it first in the
     * static initializer.
     */
    public static byte[] seed = null;

    /**
     * Counters rewritten modulo 128, so from non-negative starts they stay in 0..127; their parity
     * chooses branches in getInstance and decodeString.
     */
    public static int counterE;
    public static int counterF;
    public static int counterC;
    public static int counterD;

    static {
        // initSeed and initKey run here, so seed and key are set before any buildString or
        // decodeString call can happen.
        initSeed();
        counterE = 0;
        counterF = 1;
        counterC = 0;
        counterD = 1;
        initKey();
        ExpandableListView.getPackedPositionForChild(0, 0);
        KeyEvent.normalizeMetaState(0);
        TextUtils.indexOf("", "");
        // Leaves counterD = (0 + 5) % 128 = 5, the value getInstance reads first.
        int i = counterC + 5;
        counterD = i % 128;
        int i1 = i % 2;
    }

    /**
     * Dispatches wallet events to the listener and the session callbacks on a background handler.
     */
    public static final class WalletEventDispatcher {
        /**
         * Counters for the nested class, also kept in 0..127 by the modulo; the static block below
         * sets counterF = (1 + 99) % 128 = 100.
         */
        public static int counterG = 1;
        public static int counterF;
        /**
         * Shared by every dispatcher instance: postOrQueue queues a task only while this is false
         * and the caller asks for queuing.
         */
        public static boolean ready = false;
        /**
         * Static list that postOrQueue appends to instead of posting, shared across all dispatcher
         * instances.
         */
        public static final ArrayList<Runnable> pendingTasks = new ArrayList<>();
        /**
         * Background handler that getInstance builds on a dedicated HandlerThread; postOrQueue
         * posts runnables to it.
         */
        public final Handler handler;
        public final WalletEventListener listener;
        public final SessionCallbacks tracker;

        static {
            initStatics();
            TextUtils.indexOf("", '0', 0);
            View.MeasureSpec.getMode(0);
            TextUtils.indexOf("", '0');
            int i = counterG + 99;
            counterF = i % 128;
            int i1 = i % 2;
        }

        public WalletEventDispatcher(Handler handler, WalletEventListener listener, SessionCallbacks tracker) {
            this.handler = handler;
            this.listener = listener;
            this.tracker = tracker;
        }

        /**
         * Tells the listener first, passing the context, then the tracker, which gets no context.
         * requireNonNull makes a null dispatcher fail with NullPointerException before either
         * call.
         */
        public static void notifyWalletUnlocked(WalletEventDispatcher dispatcher, Context context) {
            Objects.requireNonNull(dispatcher);
            int i = counterG + 121;
            counterF = i % 128;
            int i1 = i % 2;
            dispatcher.listener.onWalletUnlocked(context);
            dispatcher.tracker.onWalletUnlocked();
            int i2 = counterG + 5;
            counterF = i2 % 128;
            int i3 = i2 % 2;
        }

        /**
         * When counterG + 21 is even, the listener and then the tracker are told the credentials
         * were reset and the method returns; for example counterG = 1 gives 22, which is even.
         */
        public static void notifyCustomerCredentialsReset(WalletEventDispatcher dispatcher, Context context) {
            Objects.requireNonNull(dispatcher);
            int i = counterG + 21;
            counterF = i % 128;
            if ((i % 2 != 0 ? 1 : 0) == 0) {
                dispatcher.listener.onCustomerCredentialsReset(context);
                dispatcher.tracker.onCustomerCredentialsReset();
                return;
            }
            dispatcher.listener.onCustomerCredentialsReset(context);
            dispatcher.tracker.onCustomerCredentialsReset();
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        /**
         * Same order as the other notify methods: the listener gets the context, and the tracker
         * is told afterwards.
         */
        public static void notifyLogout(WalletEventDispatcher dispatcher, Context context) {
            Objects.requireNonNull(dispatcher);
            int i = counterG + 51;
            counterF = i % 128;
            int i1 = i % 2;
            dispatcher.listener.onLogout(context);
            dispatcher.tracker.onLogout();
            int i2 = counterG + 27;
            counterF = i2 % 128;
            int i3 = i2 % 2;
        }

        /**
         * Here the parity comes from counterF + 121 and the result goes to counterG, the reverse
         * of notifyWalletUnlocked. With counterF = 100 the sum is 221, which is odd, so the first
         * branch runs and returns normally.
         */
        public static void notifyWalletDeleted(WalletEventDispatcher dispatcher, Context context) {
            Objects.requireNonNull(dispatcher);
            int i = counterF + 121;
            counterG = i % 128;
            if ((i % 2 == 0 ? 63 : 37) != 63) {
                dispatcher.listener.onWalletDeleted(context);
                dispatcher.tracker.onWalletDeleted();
            } else {
                dispatcher.listener.onWalletDeleted(context);
                dispatcher.tracker.onWalletDeleted();
                try {
                    int i1 = 93 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        /**
         * Notifies the listener and then the tracker of a settings change; the counter arithmetic
         * does not change which calls run.
         */
        public static void notifySettingsUpdated(WalletEventDispatcher dispatcher, Context context) {
            Objects.requireNonNull(dispatcher);
            int i = counterF + 81;
            counterG = i % 128;
            int i1 = i % 2;
            dispatcher.listener.onSettingsUpdated(context);
            dispatcher.tracker.onSettingsUpdated();
            int i2 = counterG + 27;
            counterF = i2 % 128;
            int i3 = i2 % 2;
        }

        /**
         * Queues the task while not ready if asked to, otherwise posts it to the handler.
         */
        public final synchronized void postOrQueue(Runnable task, boolean mode) {
            int i = counterG + 115;
            counterF = i % 128;
            int i1 = i % 2;
            // The condition picks posting if either test fails, so the task is queued only when
            // mode is true and ready is false. For example, mode = false always posts, and mode =
            // true with ready = false reaches pendingTasks.add. Both paths call
            // ErrorReporter.reportError before acting, and the synchronized method keeps the check
            // and the action together for one instance.
            if ((mode ? 91 : 20) != 91 || (!ready ? 77 : 22) != 77) {
                ErrorReporter.reportError();
                handler.post(task);
                int i2 = counterF + 53;
                counterG = i2 % 128;
                int i3 = i2 % 2;
                return;
            }
            ErrorReporter.reportError();
            pendingTasks.add(task);
        }

        /**
         * Only the listener is notified here; the tracker receives no call for this event.
         */
        public static void notifyEmvApplicationCredentialsUpdated(WalletEventDispatcher dispatcher, Context context) {
            Objects.requireNonNull(dispatcher);
            int i = counterG + 75;
            counterF = i % 128;
            int i1 = i % 2;
            dispatcher.listener.onEmvApplicationCredentialsUpdated(context);
            int i2 = counterG + 97;
            counterF = i2 % 128;
            int i3 = i2 % 2;
        }

        /**
         * Only the tracker is told of the state change. The method returns normally when counterF
         * + 111 is odd.
         */
        public static void notifyStateChanged(WalletEventDispatcher dispatcher, Context context) {
            Objects.requireNonNull(dispatcher);
            int i = counterF + 117;
            counterG = i % 128;
            int i1 = i % 2;
            dispatcher.tracker.onStateChanged();
            int i2 = counterF + 111;
            counterG = i2 % 128;
            if ((i2 % 2 == 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        /**
         * The listener and then the tracker, through countersUpdated, are told of new counters. No
         * parity check is made, so this order always holds.
         */
        public static void notifyCounters(WalletEventDispatcher dispatcher, Context context) {
            Objects.requireNonNull(dispatcher);
            dispatcher.listener.onCountersUpdated(context);
            dispatcher.tracker.countersUpdated();
        }

        /**
         * Only the listener is told; the tracker gets no cards-updated call. When counterG + 113
         * is even the method ends right after the listener call.
         */
        public static void notifyCardsUpdated(WalletEventDispatcher dispatcher, Context context) {
            Objects.requireNonNull(dispatcher);
            int i = counterG + 113;
            counterF = i % 128;
            int i1 = i % 2 != 0 ? 1 : 0;
            dispatcher.listener.onCardsUpdated(context);
            if (i1 == 1) {
                try {
                    int i2 = 29 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        /**
         * Fixed order with no counter bookkeeping: listener.onWalletLoaded, then
         * tracker.walletLoaded.
         */
        public static void notifyLoaded(WalletEventDispatcher dispatcher, Context context) {
            Objects.requireNonNull(dispatcher);
            dispatcher.listener.onWalletLoaded(context);
            dispatcher.tracker.walletLoaded();
        }

        /**
         * Empty; only the nested class's static block calls it.
         */
        public static void initStatics() {}

        /**
         * Schedule a wallet update in the background thread.
         */
        public final void scheduleUpdate(Context context) {
            int i = counterF + 57;
            counterG = i % 128;
            int i1 = i % 2;
            // mode is false, so postOrQueue posts straight to the handler whatever ready holds;
            // the task carries this dispatcher, the context and 0.
            postOrQueue(new WalletLoadedTask(this, context, 0), false);
            int i2 = counterF + 11;
            counterG = i2 % 128;
            if ((i2 % 2 == 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        /**
         * The last WalletLoadedTask argument depends on the parity of counterG + 47: an even sum
         * gives 0 and an odd one gives 4. With counterG = 1 the sum is 48, so 0. Since mode is
         * false, the task is posted rather than queued.
         */
        public final void scheduleRefresh(Context context) {
            int i = counterG + 47;
            counterF = i % 128;
            postOrQueue((i % 2 != 0 ? 0 : 1) != 0 ? new WalletLoadedTask(this, context, 0) : new WalletLoadedTask(this, context, 4), false);
        }
    }

    /**
     * Sets the value that decodeString combines with its own constant to mask each payload.
     */
    public static void initKey() {
        key = 2392520206083602198L;
    }

    /**
     * Empty table; buildString reads it only when asked for more than one byte.
     */
    public static void initSeed() {
        seed = new byte[]{};
    }

    /**
     * Builds a short string from the seed table and stores it in out[0].
     */
    public static void buildString(int index, byte b, byte b2, Object[] out) {
        // Output length is b2 * 2 + 1 bytes. The first byte is b * 55 + 67, and each later byte
        // adds seed[seedIndex] to the running value, with seedIndex starting at 3 - index * 2 and
        // incremented before use. For example, b2 = 0 gives one byte and never reads the table,
        // which is what both callers in decodeString request.
        byte[] coeffs = seed;
        int coeff = b * 55 + 67;
        int seedIndex = 3 - index * 2;
        int length = b2 * 2 + 1;
        byte[] bytes = new byte[length];
        int i;
        // When the table is null, the starting index is folded into the first byte instead.
        if (coeffs == null) {
            i = 0;
            coeff = seedIndex + coeff;
        } else {
            i = 0;
        }
        while (true) {
            seedIndex++;
            bytes[i] = (byte) coeff;
            if (++i == length) {
                // The String(byte[], int) constructor with a high byte of 0 maps each byte to a
                // char in 0..255.
                out[0] = new String(bytes, 0);
                return;
            }
            coeff += coeffs[seedIndex];
        }
    }

    public static WalletEventDispatcher getInstance(Context context) {
        int counter = counterD;
        int i = counter + 7;
        counterC = i % 128;
        // The build path runs only when counterD + 7 is even; with counterD = 5 after class
        // initialization the sum is 12.
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            if ((instance == null ? 1 : 0) != 0) {
                counter += 53;
                counterC = counter % 128;
                int i1 = counter % 2;
                WalletEventListener listener;
                listenerLookup: {
                    String className;
                    // Gets the listener class name from a decoded string. Any exception here
                    // selects WalletNotificationCallbackGateway and skips reflective
                    // instantiation.
                    try {
                        int i2 = 8999 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        Object[] vals = new Object[1];
                        decodeString("", i2, vals);
                        className = AppUtils.resolveName(context, ((String) vals[0]).intern());
                    } catch (Exception e) {
                        ErrorReporter.reportError();
                        listener = new WalletNotificationCallbackGateway();
                        break listenerLookup;
                    }
                    int i2 = counterD + 33;
                    counterC = i2 % 128;
                    Object decoded;
                    if ((i2 % 2 != 0 ? 66 : 58) != 66) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        // Adds the sign of the elapsed CPU time, which is -1, 0 or 1, so the value
                        // passed on falls between 8997 and 8999.
                        int i3 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 8998;
                        Object[] vals = new Object[1];
                        decodeString("", i3, vals);
                        decoded = vals[0];
                    } else {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int i3 = 25785 >>> (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                        Object[] vals = new Object[1];
                        decodeString("", i3, vals);
                        decoded = vals[0];
                    }
                    // This call sits outside the try, so anything it throws leaves getInstance.
                    listener = AppUtils.newInstanceOf(WalletEventListener.class, className, ((String) decoded).intern());
                }
                int i2 = counterD + 31;
                counterC = i2 % 128;
                int i3 = i2 % 2;
                SessionCallbacks sessionCallbacks;
                trackerLookup: {
                    String className;
                    // Same pattern for the session callbacks: a failure to get the name gives a
                    // plain NoopSessionCallbacks.
                    try {
                        int i4 = 54401 - View.combineMeasuredStates(0, 0);
                        Object[] vals = new Object[1];
                        decodeString("", i4, vals);
                        className = AppUtils.resolveName(context, ((String) vals[0]).intern());
                    } catch (Exception e) {
                        ErrorReporter.reportError();
                        sessionCallbacks = new NoopSessionCallbacks();
                        break trackerLookup;
                    }
                    try {
                        int i4 = (KeyEvent.getMaxKeyCode() >> 16) + 54401;
                        Object[] vals = new Object[1];
                        decodeString("", i4, vals);
                        sessionCallbacks = AppUtils.newInstanceOf(SessionCallbacks.class, className, ((String) vals[0]).intern());
                    } catch (Exception e) {
                        int i4 = 54401 - Color.green(0);
                        Object[] vals = new Object[1];
                        decodeString("", i4, vals);
                        sessionCallbacks = AppUtils.newInstanceOf(NoopSessionCallbacks.class, className, ((String) vals[0]).intern());
                        break trackerLookup;
                    }
                    int i4 = counterD + 11;
                    counterC = i4 % 128;
                    if ((i4 % 2 != 0 ? 70 : 34) != 34) {
                        try {
                            int i5 = 21 / 0;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                }
                int i4 = (ViewConfiguration.getPressedStateDuration() >> 16) + 15259;
                Object[] vals = new Object[1];
                decodeString("", i4, vals);
                String threadName = ((String) vals[0]).intern();
                // The thread must be started before getLooper, which waits for a started thread's
                // looper; SafeHandler then runs posted tasks on that thread.
                HandlerThread thread = new HandlerThread(threadName);
                thread.start();
                Looper looper = thread.getLooper();
                SafeHandler handler = new SafeHandler(looper);
                // instance is assigned only after the listener, callbacks and handler all exist,
                // so a failure above leaves it null and the next call tries again.
                instance = new WalletEventDispatcher(handler, listener, sessionCallbacks);
                int i5 = counterD + 103;
                counterC = i5 % 128;
                int i6 = i5 % 2;
            }
            WalletEventDispatcher walletEventDispatcher = instance;
            int i1 = counterC + 77;
            counterD = i1 % 128;
            int i2 = i1 % 2;
            return walletEventDispatcher;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Decodes an obfuscated string through reflectively resolved helpers and stores it in out[0].
     */
    public static void decodeString(String s, int shift, Object[] out) {
        // Makes two passes over the input. The first turns each char into a long through two
        // reflected calls and masks it; the second narrows each long to a char. Any Throwable,
        // checked or not, is rethrown through sneakyThrow without wrapping.
        try {
            int i = counterF + 39;
            counterE = i % 128;
            int i1 = i % 2;
            char[] chars = s.toCharArray();
            DecodeState4 state = new DecodeState4();
            state.shift = shift;
            int length = chars.length;
            long[] decodedChars = new long[length];
            // state.position is the loop index; nothing in this method advances it except the
            // reflected call stored under 1412173112.
            state.position = 0;
            while (true) {
                int position = state.position;
                if (position < chars.length) {
                    int i2 = counterE + 29;
                    counterF = i2 % 128;
                    int i3 = i2 % 2;
                    char ch = chars[position];
                    HashMap cache;
                    long payload;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) ch;
                        cache = ReflectionCache.cache;
                        // Each method is looked up once and stored in ReflectionCache.cache under
                        // a fixed integer id, so later chars reuse the same Method.
                        Object method = cache.get(562386246);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.findClass((char) (View.resolveSizeAndState(0, 0, 0) + 25432),
                                    TextUtils.lastIndexOf("", '0') + 11,
                                    366 - (ViewConfiguration.getScrollBarSize() >> 8));
                            byte b1 = (byte) 0;
                            byte b2 = (byte) (b1 + 1);
                            Object[] name = new Object[1];
                            buildString(b1, b2, (byte) (b2 - 1), name);
                            method = cls.getMethod((String) name[0], int.class, Object.class, Object.class);
                            cache.put(562386246, method);
                        }
                        // The call takes the char as an int and the state twice, and must return a
                        // Long; unboxing a null result throws NullPointerException.
                        payload = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        // Method.invoke wraps the target's exceptions in
                        // InvocationTargetException, so the cause is rethrown when present to
                        // surface the underlying error.
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    // Each payload is masked with key XORed with a fixed constant; the mask is the
                    // same for every position.
                    decodedChars[position] = payload ^ (key ^ 0x6f99d1bb7da6b69bL);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = cache.get(1412173112);
                        if (method == null) {
                            char classKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class cls = (Class) ReflectionCache.findClass(classKey,
                                    11 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    481 - TextUtils.getTrimmedLength(""));
                            byte b1 = (byte) 0;
                            byte b2 = (byte) b1;
                            Object[] name = new Object[1];
                            buildString(b1, b2, (byte) b2, name);
                            method = cls.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(1412173112, method);
                        }
                        ((Method) method).invoke(null, args);
                        // continue re-reads state.position, so the loop moves on only if the
                        // invoked method has advanced it.
                        continue;
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
                // Second pass: position is reset to 0, and each masked long is cut to its low 16
                // bits as a char.
                char[] result = new char[length];
                state.position = 0;
                while (true) {
                    int index = state.position;
                    if (index < chars.length) {
                        int i2 = counterF + 117;
                        counterE = i2 % 128;
                        if ((i2 % 2 != 0 ? 1 : 0) != 0) {
                            result[index] = (char) (int) decodedChars[index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                HashMap cache = ReflectionCache.cache;
                                Object method = cache.get(1412173112);
                                if (method == null) {
                                    Class cls = (Class) ReflectionCache.findClass((char) (android.os.Process.getGidForName("") + 1),
                                            11 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                            (ViewConfiguration.getLongPressTimeout() >> 16) + 481);
                                    byte b1 = (byte) 0;
                                    byte b2 = (byte) b1;
                                    Object[] name = new Object[1];
                                    buildString(b1, b2, (byte) b2, name);
                                    method = cls.getMethod((String) name[0], Object.class, Object.class);
                                    cache.put(1412173112, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            try {
                                throw null;
                            } catch (Throwable th) {
                                throw th;
                            }
                        }
                        // On the even-parity path each long is cut to a char, then the same
                        // advancing method moves state.position on.
                        result[index] = (char) (int) decodedChars[index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(1412173112);
                            if (method == null) {
                                char classKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                int classLength = 11 - TextUtils.getTrimmedLength("");
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class cls = (Class) ReflectionCache.findClass(classKey, classLength,
                                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 480);
                                byte b1 = (byte) 0;
                                byte b2 = (byte) b1;
                                Object[] name = new Object[1];
                                buildString(b1, b2, (byte) b2, name);
                                method = cls.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(1412173112, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    }
                    String finalString = new String(result);
                    int i2 = counterF + 85;
                    counterE = i2 % 128;
                    int i3 = i2 % 2;
                    // The result goes back through out[0] rather than a return value, which is how
                    // every caller reads it.
                    out[0] = finalString;
                    return;
                }
            }
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw keyword here only makes the exit explicit.
            throw sneakyThrow(t);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape a method that declares none; no
     * RuntimeException is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable cause) throws T {
        throw (T) cause;
    }
}
