/*
 * Starts a wallet connection for a card item and reports the outcome to a CardDataListener.
 * connect first checks that the SDK is enabled, then builds an Envelope with a completion
 * callback, looks up the item's session in SessionRegistry and checks its state against the reset
 * flag. If those checks pass, it runs a WalletOperation with the given pool handler. Each failure
 * becomes a WalletValidationException whose texts are deciphered at runtime by decodeString or
 * Envelope.decryptString. The static key chars and byte table must be set before any deciphering,
 * and the seed counters are mutable static state shared by every method here, including the
 * anonymous callback.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.auth2.ConnectionState;
import app.auth2.Item;
import app.codec.CharCursor;
import card.CardDataListener;
import app.device.ErrorReporter;
import app.emv.location.WalletSdk;
import fr.welvivik.sdk.exception.WalletValidationErrorCode;
import fr.welvivik.sdk.exception.WalletValidationException;
import pool.ObjectPool;
import reflect.ReflectionCache;
import app.codec3.AbstractWalletSession;
import app.codec3.SessionRegistry;
import sdk.task.WalletOperation;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Besides its instance state, the class owns process-wide deciphering keys and counters, so every
 * instance shares them.
 */
public final class WalletController {
    /**
     * Round keys for decodeString, set by initCharKeys. keyG feeds the right-half update and keyE
     * the left-half update, each after a XOR with a long constant; the char cast keeps only the
     * low 16 bits of that XOR.
     */
    public static char keyE;
    public static char keyF;
    public static char keyG;
    public static char keyH;
    /**
     * Table read by decodeBytes, where each output byte after the first subtracts one table entry
     * from a running value; it is null only until the static initializer calls initByteKey.
     */
    public static byte[] keyBytes = null;
    /**
     * Paired step counters: each step adds a constant to one field and stores the sum modulo 128
     * in its partner, so stored values stay within 0..127 and every method reads values left by
     * earlier calls.
     */
    public static int seedK;
    public static int seedL;
    public static int seedI;
    public static int seedJ;

    /**
     * Envelope from the latest connect call; it is replaced at the start of every enabled call,
     * even one that later fails validation.
     */
    public Envelope request;
    public final Context context;
    /**
     * Receives the auth-active flag from the completion callback; it may be null, and the callback
     * checks for that.
     */
    public CardDataListener callback;
    /**
     * SDK whose isEnabled result gates connect; it is also handed on to each Envelope.
     */
    public final WalletSdk response;

    static {
        // The byte table and the char keys are set up here, before any decodeBytes or decodeString
        // call can run.
        initByteKey();
        seedK = 0;
        seedL = 1;
        seedI = 0;
        seedJ = 1;
        initCharKeys();
        Drawable.resolveOpacity(0, 0);
        // Starting from seedJ 1, step is 46, so seedI becomes 46 and the odd branch below is
        // skipped.
        int step = seedJ + 45;
        seedI = step % 128;
        if (step % 2 != 0) {
            int fault = 94 / 0;
        }
    }

    /**
     * Keeps the references it is given; request stays null until connect builds an Envelope.
     */
    public WalletController(Context context, CardDataListener callback, WalletSdk session) {
        this.context = context;
        this.callback = callback;
        this.response = session;
    }

    // Deciphers the input two characters at a time in sixteen rounds; the round helpers
    // are resolved by reflection and cached.
    public static void decodeString(String s, int length, Object[] out) {
        // Deciphering runs only when seedL + 27 is even, e.g. the initial seedL of 1 gives 28.
        try {
            int step = seedL + 27;
            seedK = step % 128;
            if (step % 2 == 0) {
                char[] input = s.toCharArray();
                CharCursor cursor = new CharCursor();
                char[] output = new char[input.length];
                cursor.index = 0;
                char[] block = new char[2];
                int startStep = seedK + 113;
                seedL = startStep % 128;
                blocks:
                while (true) {
                    // The loop rereads cursor.index for each pair, but only the reflective call
                    // below receives the cursor, so the loop advances only through that call.
                    int index = cursor.index;
                    if (index < input.length) {
                        block[0] = input[index];
                        index++;
                        // The input is read as pairs, so an odd-length input makes this read run
                        // past the end and throw.
                        block[1] = input[index];
                        // sum starts at 58224 and drops by 40503 after each round, reaching 58224
                        // - 16 * 40503 = -589824 after the sixteenth.
                        int sum = 58224;
                        int roundStep = seedK + 13;
                        seedL = roundStep % 128;
                        int round = 0;
                        while (true) {
                            // After sixteen rounds the deciphered pair is written back to the same
                            // position it was read from.
                            if (round >= 16) {
                                int position = cursor.index;
                                output[position] = block[0];
                                output[position + 1] = block[1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = cursor;
                                    args[0] = cursor;
                                    HashMap methods = ReflectionCache.methods;
                                    // Helpers are cached in ReflectionCache.methods under fixed
                                    // integer keys, so the class lookup and getMethod happen only
                                    // on the first use of each key.
                                    Object method = methods.get(-1846073252);
                                    if (method == null) {
                                        char classKey = (char) (41901 - ExpandableListView.getPackedPositionGroup(0L));
                                        int classLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 11;
                                        long cpuTime = android.os.Process.getElapsedCpuTime();
                                        Class owner = (Class) ReflectionCache.resolveClass(classKey, classLength,
                                                Long.compare(cpuTime, 0L) + 491);
                                        byte zero = (byte) 0;
                                        Object[] name = new Object[1];
                                        decodeBytes(zero, zero, zero, name);
                                        method = owner.getMethod((String) name[0], Object.class, Object.class);
                                        methods.put(-1846073252, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    // Reflection wraps a helper's own exception as the cause, so
                                    // the cause is rethrown when present and the caller sees the
                                    // helper's real exception.
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                int nextStep = seedK + 45;
                                seedL = nextStep % 128;
                                continue blocks;
                            }
                            char right = block[1];
                            // Addition binds tighter than XOR, so this is (left + sum) XOR ((left
                            // << 4) + key), with the key cut to a char.
                            int mixed = block[0] + sum ^ (block[0] << 4) + (char) (int) (keyG ^ 0x4c446c1c98615feeL);
                            int shifted = block[0] >>> 5;
                            char key = keyH;
                            HashMap methods;
                            char decoded;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) key;
                                args[2] = shifted;
                                args[1] = mixed;
                                args[0] = (int) right;
                                methods = ReflectionCache.methods;
                                Object method = methods.get(1422750166);
                                if (method == null) {
                                    char classKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                    int classLength = 10 - TextUtils.indexOf("", "", 0, 0);
                                    long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    Class owner = (Class) ReflectionCache.resolveClass(classKey, classLength,
                                            Long.compare(timeout, 0L) + 375);
                                    byte zero = (byte) 0;
                                    Object[] name = new Object[1];
                                    decodeBytes(zero, zero, (byte) (zero + 1), name);
                                    String methodName = (String) name[0];
                                    Class[] parameterTypes = new Class[4];
                                    Class<Integer> intType = int.class;
                                    parameterTypes[0] = intType;
                                    parameterTypes[1] = intType;
                                    parameterTypes[2] = intType;
                                    parameterTypes[3] = intType;
                                    method = owner.getMethod(methodName, parameterTypes);
                                    methods.put(1422750166, method);
                                }
                                // The helper combines the old right half with the mixed value, the
                                // shifted left half and keyH to produce the new right half.
                                decoded = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            block[1] = decoded;
                            char left = block[0];
                            // The left half is updated the same way, but from the just-updated
                            // right half and with keyE and keyF, so each round touches both halves
                            // in this order.
                            int mixedRight = block[1] + sum ^ (block[1] << 4) + (char) (int) (keyE ^ 0x4c446c1c98615feeL);
                            int shiftedRight = block[1] >>> 5;
                            char secondKey = keyF;
                            char decodedLeft;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) secondKey;
                                args[2] = shiftedRight;
                                args[1] = mixedRight;
                                args[0] = (int) left;
                                // It reuses the map fetched in the first half and the same cache
                                // key, so this fallback resolution runs only if that entry is
                                // missing.
                                Object method = methods.get(1422750166);
                                if (method == null) {
                                    char classKey = (char) KeyEvent.getDeadChar(0, 0);
                                    int classLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 10;
                                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                    Class owner = (Class) ReflectionCache.resolveClass(classKey, classLength,
                                            376 - Long.compare(packedPosition, 0L));
                                    byte zero = (byte) 0;
                                    Object[] name = new Object[1];
                                    decodeBytes(zero, zero, (byte) (zero + 1), name);
                                    String methodName = (String) name[0];
                                    Class[] parameterTypes = new Class[4];
                                    Class<Integer> intType = int.class;
                                    parameterTypes[0] = intType;
                                    parameterTypes[1] = intType;
                                    parameterTypes[2] = intType;
                                    parameterTypes[3] = intType;
                                    method = owner.getMethod(methodName, parameterTypes);
                                    methods.put(1422750166, method);
                                }
                                decodedLeft = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            block[0] = decodedLeft;
                            sum -= 40503;
                            round++;
                            int endStep = seedL + 29;
                            seedK = endStep % 128;
                        }
                    }
                    // Only the first length chars are kept: a shorter length truncates the result,
                    // and a length beyond the input size throws.
                    out[0] = new String(output, 0, length);
                    return;
                }
            }
            throw null;
        } catch (Throwable t) {
            // sneakyThrow rethrows any Throwable, checked or not, without the method declaring it.
            throw sneakyThrow(t);
        }
    }

    /**
     * The session for the item must already be registered. With reset false it must be IDLE, and
     * with reset true it must be ACTIVE. A disabled SDK or a wrong state gives WrongState, and a
     * missing session gives Unknown.
     */
    public final void connect(Item item, boolean reset, ObjectPool handler) {
        try {
            int step = seedJ + 117;
            seedI = step % 128;
            boolean enabled = this.response.isEnabled();
            if (enabled) {
                // The callback captures this controller and the reset flag as active, and reads
                // controller.callback only when it fires, so a listener swapped in later still
                // receives the flag.
                Callback completion = new Callback() {
                    public static int index;

                    public static int counter = 1;

                    public WalletController controller;

                    public boolean active;

                    {
                        controller = WalletController.this;
                        active = reset;
                    }

                    public final void onCallback() {
                        ErrorReporter.reportError();
                        CardDataListener listener = controller.callback;
                        // A null listener is skipped, so onCallback still reports and advances its
                        // counters with no listener set.
                        if (listener != null) {
                            int step = counter + 19;
                            index = step % 128;
                            if (step % 2 != 0) {
                                ((CardDataListener) listener).setAuthActive(active);
                                throw null;
                            }
                            ((CardDataListener) listener).setAuthActive(active);
                        }
                        int step = counter + 123;
                        index = step % 128;
                        if (step % 2 == 0) {
                            return;
                        }
                        int fault = 75 / 0;
                    }
                };
                Envelope envelope = new Envelope(this.context, completion, this.response, reset, item);
                // The envelope is stored before validation, so a call that throws below still
                // replaces the previous request.
                this.request = envelope;
                int envelopeStep = Envelope.counter + 29;
                Envelope.sequence = envelopeStep % 128;
                ErrorReporter.reportError();
                // The lookup uses the item the envelope holds, which is the item passed to
                // connect.
                AbstractWalletSession session = SessionRegistry.getInstance().get(envelope.item);
                if (session != null) {
                    if (!envelope.reset) {
                        if (!session.getState().equals(ConnectionState.IDLE)) {
                            ErrorReporter.reportError();
                            WalletValidationErrorCode walletValidationErrorCode = WalletValidationErrorCode.WrongState;
                            char messageKey = (char) (10531 - View.MeasureSpec.getMode(0));
                            int messageOffset = TextUtils.indexOf("", "");
                            Object[] message = new Object[1];
                            // The message and detail texts come from Envelope.decryptString using
                            // keys and offsets computed from platform calls, and are interned
                            // before being placed in the exception.
                            Envelope.decryptString(messageKey, messageOffset, "", "", message);
                            String intern = ((String) message[0]).intern();
                            char detailKey = (char) (TextUtils.lastIndexOf("", '0', 0) + 42700);
                            int detailOffset = 1185636726 - View.resolveSize(0, 0);
                            Object[] detail = new Object[1];
                            Envelope.decryptString(detailKey, detailOffset, "", "", detail);
                            throw new WalletValidationException(walletValidationErrorCode, intern, ((String) detail[0]).intern());
                        }
                    } else {
                        int resetStep = Envelope.sequence + 63;
                        Envelope.counter = resetStep % 128;
                        if (!session.getState().equals(ConnectionState.ACTIVE)) {
                            ErrorReporter.reportError();
                            WalletValidationErrorCode walletValidationErrorCode2 = WalletValidationErrorCode.WrongState;
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            char messageKey = (char) (10530 - Long.compare(packedPosition, 0L));
                            int messageOffset = Color.alpha(0);
                            Object[] message = new Object[1];
                            Envelope.decryptString(messageKey, messageOffset, "", "", message);
                            String intern = ((String) message[0]).intern();
                            char detailKey = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 41359);
                            int detailOffset = ViewConfiguration.getScrollDefaultDelay() >> 16;
                            Object[] detail = new Object[1];
                            Envelope.decryptString(detailKey, detailOffset, "", "", detail);
                            throw new WalletValidationException(walletValidationErrorCode2, intern, ((String) detail[0]).intern());
                        }
                    }
                    // A fresh one-element list replaces any sessions the envelope had, so the
                    // operation works on just this session.
                    envelope.sessions = new ArrayList<>();
                    envelope.sessions.add(session);
                    // EntryFactory and AuthenticationRequest both read the same envelope, and the
                    // operation also takes the envelope's context and completion callback.
                    EntryFactory entryFactory = new EntryFactory(envelope);
                    AuthenticationRequest authenticationRequest = new AuthenticationRequest(envelope);
                    WalletOperation walletOperation = new WalletOperation(envelope.getContext(), authenticationRequest, envelope.getCallback());
                    ErrorReporter.reportError();
                    // The pool handler goes straight to execute, with null as the middle argument.
                    walletOperation.execute(handler, null, entryFactory);
                    int doneStep = Envelope.counter + 81;
                    Envelope.sequence = doneStep % 128;
                    if (doneStep % 2 != 0) {
                        int finalStep = seedJ + 31;
                        seedI = finalStep % 128;
                        if (finalStep % 2 == 0) {
                            return;
                        }
                        int fault = 88 / 0;
                        return;
                    }
                    throw null;
                }
                // This is reached only when the registry holds no session for the item.
                WalletValidationErrorCode walletValidationErrorCode3 = WalletValidationErrorCode.Unknown;
                char messageKey = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 10531);
                int messageOffset = ViewConfiguration.getScrollDefaultDelay() >> 16;
                Object[] message = new Object[1];
                Envelope.decryptString(messageKey, messageOffset, "", "", message);
                throw new WalletValidationException(walletValidationErrorCode3, ((String) message[0]).intern());
            }
            // This is reached only when response.isEnabled() returned false; no envelope is built
            // on this path.
            WalletValidationErrorCode walletValidationErrorCode4 = WalletValidationErrorCode.WrongState;
            int messageLength = View.MeasureSpec.getMode(0) + 6;
            Object[] message = new Object[1];
            decodeString("", messageLength, message);
            String intern2 = ((String) message[0]).intern();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int detailLength = 43 - Long.compare(currentThreadTimeMillis, -1L);
            Object[] detail = new Object[1];
            decodeString("", detailLength, detail);
            throw new WalletValidationException(walletValidationErrorCode4, intern2, ((String) detail[0]).intern());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void initCharKeys() {
        // These four values are the round keys decodeString reads, and the static initializer sets
        // them before any deciphering.
        keyF = '\ubc2f';
        keyG = '\u02a9';
        keyH = '\ue5a0';
        keyE = '\ufc96';
    }

    public static void initByteKey() {
        // With this empty table, a decodeBytes call with count 0 produces one byte and returns
        // before reading any entry; a larger count would index past the end.
        keyBytes = new byte[]{};
    }

    public static void decodeBytes(byte count, int offset, short seed, Object[] out) {
        byte[] key = keyBytes;
        // Output length is 2 * count + 1 bytes, and table reading starts at entry 2 * offset + 4.
        int length = count * 2 + 1;
        int position = offset * 2 + 4;
        // The first byte is 120 - 4 * seed, and each later byte subtracts the next table entry
        // from the running value.
        int value = 120 - seed * 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (key == null) {
            index = 0;
            value = position + -value;
            position++;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                // The two-argument String(byte[], int) constructor uses 0 as the high byte, so
                // each byte becomes the char with its unsigned value 0..255.
                out[0] = new String(result, 0);
                return;
            }
            index++;
            value += -key[position];
            position++;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
