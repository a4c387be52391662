/*
 * Runs a device eligibility check as a background task and reports the outcome to an
 * EligibilityView. createTask builds an EligibilityCheckStep bound to this presenter. That step's
 * prepare runs a device audit. Its performWork sends a request through a DeviceCollector, builds a
 * SessionInfo from the reply, sorts per-policy numeric codes into options or unmatched policies,
 * and stores the outcome in the presenter's public fields. onLoaded and onFailed then turn the
 * result and those fields into calls on the view returned by getConfig(), so onFailed depends on
 * what performWork left behind. Request and response keys are produced at run time by the decode
 * helpers, and static counters are stepped on each call, with their parity selecting branches.
 */
package app.eligibility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.sync.BackgroundTask;
import app.sync.TaskBase;

import app.audit.DeviceAudit;
import app.device.ErrorReporter;
import app.device2.DeviceException;
import app.checks.ValidationException;
import app.config6.ConfigException;
import app.collect.DeviceCollector;
import app.collect.SessionInfo;
import app.bundle.JsonObject;
import app.bundle.LoadException;
import app.emv.apdu.NavigationController;
import app.emv.location.WalletSdk;
import app.error.AccessPolicy;
import app.modules.ModuleException;
import wallet.error.WalletCodeException;
import core.card.CardAction;
import core.card.Config;
import app.decode.CharState;
import app.decode.DecodeState4;
import reflect.ReflectionCache;
import app.time.TimeSource;

import fr.welvivik.sdk.EligibilityDenialReason;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The check step reads and writes this presenter through getOwner(), so these instance fields
 * carry performWork's outcome to onLoaded and onFailed; the static fields are shared by all
 * presenters.
 */
public final class EligibilityPresenter extends TaskBase<EligibilityPresenter.EligibilityView> {
    public static int[] intTable;
    /**
     * Delta table read by decodeString; initByteTable replaces it during class initialisation,
     * before any decode can run.
     */
    public static byte[] byteTable = null;
    public static int decodeSeed;
    public static int spareIndex;
    public static int spareStep;
    // Flow state that decides which branch is taken.
    public static int branchIndex;
    /**
     * Partner of branchIndex: each update takes the other counter plus a constant modulo 128, so
     * both stay within 0 to 127 and their low bit picks the branch.
     */
    public static int branchStep;
    /**
     * Policies whose reply code mapped to no option, set by performWork only when at least one
     * exists; onFailed reports them through onEligibilityChecked when the list is non-null and
     * non-empty. The raw ArrayList holds AccessPolicy values.
     */
    public ArrayList pendingItems;
    /**
     * Highest-priority option found when no present policy code was unmatched; onFailed reads its
     * reason for onDenied.
     */
    public EligibilityOption bestOption;
    /**
     * Text read from the reply section alongside bestOption and passed as the name argument of
     * onDenied.
     */
    public String selectedName;
    /**
     * Sent as a boolean entry of the request built in performWork.
     */
    public boolean debugMode;
    /**
     * Boolean read from the reply section when some policies are unmatched, then passed to
     * onEligibilityChecked.
     */
    public boolean eligibleFlag = false;
    /**
     * Cleared by onFailed; onLoaded sets it to true or false depending on the parity of its
     * counter.
     */
    public boolean busy = false;

    static {
        // Tables are filled before the counters are reset, so any decode that runs after class
        // initialisation sees initByteTable's array and seed.
        decodeSeed = 0;
        initByteTable();
        spareIndex = 0;
        spareStep = 1;
        branchIndex = 0;
        branchStep = 1;
        initIntTable();
        ExpandableListView.getPackedPositionGroup(0L);
        ViewConfiguration.getFadingEdgeLength();
        // At load branchStep was just set to 1, so step is 70 and branchIndex becomes 70; because
        // 70 is even, initialisation completes without entering the if.
        int step = branchStep + 69;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * TaskBase receives the view before the SDK, the reverse of this constructor's parameter
     * order, together with Config.DEFAULT.
     */
    public EligibilityPresenter(Context context, WalletSdk sdk, EligibilityView view) {
        super(context, view, sdk, Config.DEFAULT);
    }

    @Override
    public final BackgroundTask createTask() {
        int step = branchIndex + 97;
        branchStep = step % 128;
        EligibilityCheckStep task = new EligibilityCheckStep(this);
        int next = branchStep + 15;
        int index = next % 128;
        branchIndex = index;
        if (next % 2 == 0) {
            index += 103;
            branchStep = index % 128;
            return task;
        }
        throw null;
    }

    public static void initByteTable() {
        byteTable = new byte[]{};
        decodeSeed = 247;
    }

    // Decodes a string from the byte table into out[0].
    public static void decodeString(int base, short start, short count, Object[] out) {
        int value = 115 - base * 2;
        int length = count * 3 + 1;
        byte[] table = byteTable;
        int tableIndex = start + 4;
        byte[] bytes = new byte[length];
        int position;
        if (table == null) {
            value += -tableIndex;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int nextPosition = position + 1;
            bytes[position] = (byte) value;
            if (nextPosition == length) {
                // The String(byte[], int) constructor uses 0 as the high byte, so each byte
                // becomes one char in the range 0 to 255 with no charset decoding.
                out[0] = new String(bytes, 0);
                return;
            }
            tableIndex++;
            value += -table[tableIndex];
            position = nextPosition;
        }
    }

    public static void initIntTable() {
        intTable = new int[]{};
    }

    /**
     * Receives the check outcome. onResult gets a loaded result whose request is not CONFIG_ERROR,
     * onEligibilityChecked is called when some policies were unmatched, and onDenied covers the
     * remaining failure case and CONFIG_ERROR.
     */
    public interface EligibilityView {
        void onResult(NavigationController result);

        void onEligibilityChecked(boolean eligible, List<AccessPolicy> policies);

        void onDenied(EligibilityDenialReason reason, String name);
    }

    /**
     * Background task bound to one presenter; it writes its findings into the owner through
     * getOwner() and reports via the owner's getConfig() view. Its static counters are shared by
     * all instances.
     */
    public static final class EligibilityCheckStep extends BackgroundTask<EligibilityPresenter> {
        public static byte[] nameTable = null;
        public static int decodeIndex;
        public static int decodeStep;
        // Flow state that decides which branch is taken.
        public static int flowIndex;
        public static int flowStep;
        /**
         * XORed with a fixed constant in decodeLongChars to form the mask applied to each helper
         * result.
         */
        public static long charMask;
        /**
         * Passed as the second int argument to the per-character helper in decodeChars.
         */
        public static int charSeed;

        static {
            initNameTable();
            decodeIndex = 0;
            decodeStep = 1;
            flowIndex = 0;
            flowStep = 1;
            charMask = 6015826044957067956L;
            charSeed = -414564842;
        }

        /**
         * Maps a reply code to an option on the path that returns. Code 0 gives null, which
         * performWork treats as an unmatched policy. Any other code gives
         * EligibilityOption.fromCode's result, or EligibilityOption.DEFAULT when that is null, so
         * a nonzero code never yields null there. The branch is selected by the parity of
         * flowIndex + 107.
         */
        public static EligibilityOption lookupOption(int code) {
            int step = flowIndex + 107;
            int index = step % 128;
            flowStep = index;
            if (step % 2 != 0) {
                if (code == 0) {
                    index += 115;
                    flowIndex = index % 128;
                    if (index % 2 == 0) {
                        ErrorReporter.reportError();
                        return null;
                    }
                    ErrorReporter.reportError();
                    throw null;
                }
                EligibilityOption option = EligibilityOption.fromCode(code);
                if (option != null) {
                    ErrorReporter.reportError();
                    return option;
                }
                ErrorReporter.reportError();
                return EligibilityOption.DEFAULT;
            }
            throw null;
        }

        // Decodes a string through reflectively loaded helpers, optionally rotated and reversed, into out[0].
        public static void decodeChars(int length, boolean reverse, int shift, String encoded, int offset, Object[] out) {
            try {
                char[] source = encoded.toCharArray();
                CharState state = new CharState();
                char[] result = new char[length];
                state.index = 0;
                while (state.index < length) {
                    int index = state.index;
                    int step = decodeIndex + 73;
                    decodeStep = step % 128;
                    result[index] = (char) (offset + (state.current = source[index]));
                    char mixed = result[index];
                    int seed = charSeed;
                    HashMap methods;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = seed;
                        args[0] = (int) mixed;
                        methods = ReflectionCache.methods;
                        // Helpers are looked up once by integer key and kept in the shared
                        // ReflectionCache.methods map, so later calls skip loadClass and
                        // getMethod.
                        Object method = methods.get(223324575);
                        if (method == null) {
                            // The loadClass arguments are built from platform calls on zero
                            // inputs; for example, convertQuartSecToDecDegrees(0) is 0.0, so its
                            // sign term adds nothing to 19.
                            char classKey = (char) Gravity.getAbsoluteGravity(0, 0);
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class type = (Class) ReflectionCache.loadClass(classKey,
                                    (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)
                                    + 19, 168 - (ViewConfiguration.getLongPressTimeout() >> 16));
                            byte zero = (byte) 0;
                            Object[] nameOut = new Object[1];
                            decodeName(zero, zero, (byte) (zero | 0xc), nameOut);
                            method = type.getMethod((String) nameOut[0], int.class, int.class);
                            methods.put(223324575, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps a helper's exception in InvocationTargetException,
                        // so the cause is rethrown when present to surface the helper's own
                        // exception; otherwise the original throwable is rethrown.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    result[index] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // The second helper receives the same CharState in both argument slots and
                        // its return value is not used.
                        Object method = methods.get(-426920132);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (Color.blue(0) + 38156),
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 20,
                                    187 - (ViewConfiguration.getScrollBarSize() >> 8));
                            byte zero = (byte) 0;
                            Object[] nameOut = new Object[1];
                            decodeName(zero, zero, (byte) (zero | 0xa), nameOut);
                            method = type.getMethod((String) nameOut[0], Object.class, Object.class);
                            methods.put(-426920132, method);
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
                // Rotates left by shift, moving the first shift chars to the end. For example,
                // with length 5 and shift 2, abcde becomes cdeab. A shift greater than length
                // makes arraycopy throw, which the outer catch rethrows unchanged.
                if (shift > 0) {
                    state.shift = shift;
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    int tail = state.shift;
                    System.arraycopy(copy, 0, result, length - tail, tail);
                    int head = state.shift;
                    System.arraycopy(copy, head, result, 0, length - head);
                }
                // Reverses after any rotation, so cdeab from the example above becomes baedc; as
                // in the first loop, only the reflective helper advances state.index.
                if (reverse) {
                    int step = decodeStep + 41;
                    decodeIndex = step % 128;
                    char[] reversed = new char[length];
                    state.index = 0;
                    while (state.index < length) {
                        int index = state.index;
                        reversed[index] = result[length - index - 1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            HashMap methods = ReflectionCache.methods;
                            Object method = methods.get(-426920132);
                            if (method == null) {
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class type = (Class) ReflectionCache.loadClass((char) ((fraction > 0.0F ? 1
                                        : fraction == 0.0F ? 0 : -1) + 38156),
                                        View.MeasureSpec.getMode(0) + 19, ImageFormat.getBitsPerPixel(0) + 188);
                                byte zero = (byte) 0;
                                Object[] nameOut = new Object[1];
                                decodeName(zero, zero, (byte) (zero | 0xa), nameOut);
                                method = type.getMethod((String) nameOut[0], Object.class, Object.class);
                                methods.put(-426920132, method);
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
                    result = reversed;
                }
                out[0] = new String(result);
            } catch (Throwable thrown) {
                // sneakyThrow never returns, and the throw in front only lets the compiler accept
                // the catch block as ending the method; the original throwable, checked or not,
                // propagates unwrapped.
                throw sneakyThrow(thrown);
            }
        }

        // Decodes a string through reflectively loaded helpers and the long mask into out[0].
        public static void decodeLongChars(String encoded, int key, Object[] out) {
            try {
                int step = decodeStep + 87;
                decodeIndex = step % 128;
                if (step % 2 == 0) {
                    char[] source = encoded.toCharArray();
                    DecodeState4 state = new DecodeState4();
                    state.key = key;
                    int length = source.length;
                    long[] values = new long[length];
                    state.index = 0;
                    int next = decodeIndex + 123;
                    decodeStep = next % 128;
                    // Raw longs are stored so the mask applies to the full 64-bit helper result
                    // before narrowing in the second pass.
                    while (state.index < source.length) {
                        int index = state.index;
                        char current = source[index];
                        HashMap methods;
                        long longValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = state;
                            args[1] = state;
                            args[0] = (int) current;
                            methods = ReflectionCache.methods;
                            Object method = methods.get(562386246);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass((char) (25432
                                        - (ViewConfiguration.getPressedStateDuration() >> 16)),
                                        TextUtils.getOffsetAfter("", 0) + 10, TextUtils.indexOf("", '0') + 367);
                                byte zero = (byte) 0;
                                Object[] nameOut = new Object[1];
                                decodeName(zero, zero, zero, nameOut);
                                method = type.getMethod((String) nameOut[0], int.class, Object.class, Object.class);
                                methods.put(562386246, method);
                            }
                            longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The mask is recomputed each iteration from charMask and a fixed constant
                        // before being XORed into the helper result.
                        values[index] = longValue ^ (charMask ^ 0x6f99d1bb7da6b69bL);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = methods.get(1412173112);
                            if (method == null) {
                                long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                                char classKey = (char) (packedGroup < 0L ? -1
                                        : packedGroup == 0L ? 0 : 1);
                                int nameLength = 11 - KeyEvent.normalizeMetaState(0);
                                long elapsed = SystemClock.elapsedRealtimeNanos();
                                Class type = (Class) ReflectionCache.loadClass(classKey, nameLength,
                                        482 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1));
                                byte zero = (byte) 0;
                                Object[] nameOut = new Object[1];
                                decodeName(zero, zero, (byte) (zero | 0x37), nameOut);
                                method = type.getMethod((String) nameOut[0], Object.class, Object.class);
                                methods.put(1412173112, method);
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
                    char[] result = new char[length];
                    // state.index is reset so the second pass restarts at 0 over the same length.
                    state.index = 0;
                    while (state.index < source.length) {
                        int index = state.index;
                        int turn = decodeIndex + 121;
                        decodeStep = turn % 128;
                        // Casting through int keeps only the low 16 bits of each long.
                        result[index] = (char) (int) values[index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            HashMap methods = ReflectionCache.methods;
                            Object method = methods.get(1412173112);
                            if (method == null) {
                                char classKey = (char) (ViewConfiguration.getTouchSlop() >> 8);
                                int nameLength = (ViewConfiguration.getTouchSlop() >> 8) + 11;
                                long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class type = (Class) ReflectionCache.loadClass(classKey, nameLength,
                                        (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1)
                                        + 482);
                                byte zero = (byte) 0;
                                Object[] nameOut = new Object[1];
                                decodeName(zero, zero, (byte) (zero | 0x37), nameOut);
                                method = type.getMethod((String) nameOut[0], Object.class, Object.class);
                                methods.put(1412173112, method);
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
                    out[0] = new String(result);
                    return;
                }
                encoded.toCharArray();
                throw null;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public final void onLoaded(NavigationController result) {
            int step = flowStep + 31;
            flowIndex = step % 128;
            if (step % 2 == 0) {
                getOwner().busy = false;
                if (result.getRequest() != CardAction.CONFIG_ERROR) {
                    getOwner().getConfig().onResult(result);
                    return;
                }
            } else {
                getOwner().busy = true;
                if (result.getRequest() != CardAction.CONFIG_ERROR) {
                    getOwner().getConfig().onResult(result);
                    return;
                }
            }
            getOwner().getConfig().onDenied(EligibilityDenialReason.OsNotSupported, null);
            int next = flowStep + 1;
            flowIndex = next % 128;
        }

        @Override
        public final void performWork() {
            DeviceCollector collector;
            try {
                // A ModuleException from the collector constructor is mapped to its own code and
                // ends the work before any request is built.
                collector = new MenuView(getContext());
            } catch (ModuleException e) {
                ErrorReporter.reportError();
                getResultCallback().setRequest(e.getCode());
                return;
            }
            JsonObject request = new JsonObject();
            try {
                float maxVolume = AudioTrack.getMaxVolume();
                int flagLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 5;
                int flagShift = ExpandableListView.getPackedPositionType(0L) + 4;
                int flagOffset = View.resolveSize(0, 0) + 113;
                Object[] flagName = new Object[1];
                // With the platform returning 1.0 for getMaxVolume, 0 for the packed type of
                // position 0 and 0 for resolveSize(0, 0), this key is decoded with length 6, shift
                // 4, offset 113 and reversal on.
                decodeChars(flagLength, true, flagShift, "", flagOffset, flagName);
                request.putBoolean(((String) flagName[0]).intern(), getOwner().debugMode);
                int paramLength = 16 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                int paramShift = View.MeasureSpec.getMode(0) + 10;
                int paramOffset = TextUtils.lastIndexOf("", '0', 0) + 107;
                Object[] paramName = new Object[1];
                decodeChars(paramLength, false, paramShift,
                        "", paramOffset,
                        paramName);
                // The request object is attached to the collector under a second decoded key, and
                // the timeout comes from the repository configuration resolved against the
                // context.
                collector.putParam(((String) paramName[0]).intern(), request);
                collector.setTimeout(getRepository().getConfig().getTimeout().getValue(getContext()));
            } catch (LoadException e) {
                ErrorReporter.reportError();
                getResultCallback().setRequest(CardAction.INVALID_REQUEST);
            }
            DeviceCollector.UploadResult result;
            // Each exception type maps to one result code and returns, so the session and policy
            // steps run only after a successful getResult. Module and wallet exceptions carry
            // their own codes, a DeviceException supplies its state's error, and validation and
            // configuration failures use fixed CardAction values.
            try {
                result = collector.getResult();
            } catch (ModuleException e) {
                ErrorReporter.reportError();
                getResultCallback().setRequest(e.getCode());
                return;
            } catch (ValidationException e) {
                ErrorReporter.reportError();
                getResultCallback().setRequest(CardAction.VALIDATION_ERROR);
                return;
            } catch (ConfigException e) {
                ErrorReporter.reportError();
                getResultCallback().setRequest(CardAction.CONFIG_ERROR);
                return;
            } catch (DeviceException e) {
                ErrorReporter.reportError();
                getResultCallback().setRequest(e.getState().getError());
                return;
            } catch (WalletCodeException e) {
                ErrorReporter.reportError();
                getResultCallback().setRequest(e.getCode().getCode());
                return;
            }
            JsonObject params = result.getParams();
            Context context = getContext();
            // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an int, so nameLength is 16.
            // Thread time is non-negative, giving a shift of 10, and a positive global-action
            // timeout gives an offset of 106.
            int nameLength = -16777200 - Color.rgb(0, 0, 0);
            long threadTime = SystemClock.currentThreadTimeMillis();
            int nameShift = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 9;
            long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int nameOffset = 107 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1);
            Object[] sessionName = new Object[1];
            decodeChars(nameLength, false, nameShift, "",
                    nameOffset, sessionName);
            SessionInfo session = SessionInfo.create(context, params, 17, ((String) sessionName[0]).intern());
            // A session expiry, when present, is handed to the shared TimeSource before the
            // success check, so it is recorded even when the handler reports failure.
            if (session.getExpiry() != null) {
                TimeSource.getInstance().record(session.getExpiry());
            }
            // A failed handler ends the work with the handler error's code and leaves the owner's
            // outcome fields untouched.
            if (!session.getHandler().isSuccess()) {
                getResultCallback().setRequest(session.getHandler().getError().getCode());
                return;
            }
            ErrorReporter.reportError();
            ErrorReporter.reportError();
            try {
                JsonObject extras = session.getExtras();
                long elapsed = SystemClock.elapsedRealtimeNanos();
                int sectionLength = (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 15;
                long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int sectionShift = (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) + 11;
                int sectionOffset = 105 - TextUtils.lastIndexOf("", '0', 0, 0);
                Object[] sectionName = new Object[1];
                decodeChars(sectionLength, false, sectionShift,
                        "",
                        sectionOffset, sectionName);
                // The section holding the per-policy codes, the flag and the name is looked up in
                // the session extras under a decoded key.
                JsonObject section = extras.getJsonObject(((String) sectionName[0]).intern());
                ArrayList<EligibilityOption> options = new ArrayList<>();
                ArrayList<AccessPolicy> unmatched = new ArrayList<>();
                AccessPolicy[] policies = AccessPolicy.values();
                int count = policies.length;
                int step = flowIndex + 109;
                flowStep = step % 128;
                // Classifies each AccessPolicy by the number stored under its key. Absent numbers
                // are skipped, code 0 (null from lookupOption) marks the policy unmatched, and any
                // other code adds an option. For example, codes A = 0, B absent and C = 3 put A in
                // unmatched and C's option in options.
                for (int index = 0; index < count; index++) {
                    int next = flowStep + 99;
                    flowIndex = next % 128;
                    AccessPolicy policy = policies[index];
                    Number number = section.getNumber(policy.getKey());
                    ErrorReporter.reportError();
                    if (number != null) {
                        EligibilityOption option = lookupOption(number.intValue());
                        if (option == null) {
                            unmatched.add(policy);
                        } else {
                            options.add(option);
                        }
                    } else {
                        int skip = flowStep + 65;
                        flowIndex = skip % 128;
                        ErrorReporter.reportError();
                    }
                }
                // Any unmatched policy takes precedence: the owner gets the section's boolean flag
                // and the unmatched list, and bestOption and selectedName are not assigned in this
                // branch.
                if (!unmatched.isEmpty()) {
                    EligibilityPresenter owner = getOwner();
                    int flagKey = 42611 - KeyEvent.keyCodeFromString("");
                    Object[] flagName = new Object[1];
                    decodeLongChars("", flagKey, flagName);
                    owner.eligibleFlag = section.getBoolean(((String) flagName[0]).intern());
                    getOwner().pendingItems = unmatched;
                } else {
                    // Picks the option with the strictly greatest positive priority, and ties keep
                    // the earlier option. Because the search starts from 0, options with priority
                    // 0 or less are never chosen, so best stays null if none is positive or
                    // options is empty. For example, priorities 2, 5, 5 select the first 5.
                    Iterator<EligibilityOption> iterator = options.iterator();
                    EligibilityOption best = null;
                    int bestPriority = 0;
                    while (iterator.hasNext()) {
                        int turn = flowStep + 33;
                        flowIndex = turn % 128;
                        if (turn % 2 == 0) {
                            EligibilityOption option = iterator.next();
                            if (option.getPriority() > bestPriority) {
                                bestPriority = option.getPriority();
                                best = option;
                            }
                            continue;
                        }
                        iterator.next().getPriority();
                        throw null;
                    }
                    EligibilityPresenter owner = getOwner();
                    int nameKey = View.resolveSizeAndState(0, 0, 0) + 46877;
                    Object[] optionName = new Object[1];
                    decodeLongChars("",
                            nameKey, optionName);
                    // The name is read from the same section under a decoded key, then bestOption
                    // is set even when best is null.
                    owner.selectedName = section.getString(((String) optionName[0]).intern());
                    getOwner().bestOption = best;
                }
            } catch (LoadException e) {
                ErrorReporter.reportError();
                getResultCallback().setRequest(CardAction.NOT_ELIGIBLE);
            }
            // Settings are applied on each path that reaches this point, including after either
            // LoadException; the earlier returns skip it.
            getSettings().apply(getContext());
        }

        @Override
        public final void onFailed(NavigationController result) {
            getOwner().busy = false;
            if (getOwner().pendingItems != null) {
                int step = flowStep + 63;
                flowIndex = step % 128;
                if (step % 2 != 0) {
                    getOwner().pendingItems.isEmpty();
                    throw null;
                }
                if (!getOwner().pendingItems.isEmpty()) {
                    ErrorReporter.reportError();
                    getOwner().getConfig().onEligibilityChecked(getOwner().eligibleFlag, getOwner().pendingItems);
                    return;
                }
            }
            ErrorReporter.reportError();
            getOwner().getConfig().onDenied(getOwner().bestOption.getReason(), getOwner().selectedName);
            int next = flowStep + 9;
            flowIndex = next % 128;
        }

        public EligibilityCheckStep(EligibilityPresenter owner) {
            super(owner, false);
        }

        public static void initNameTable() {
            nameTable = new byte[]{};
        }

        // Decodes a reflective method name from the name table into out[0].
        public static void decodeName(short count, int start, byte base, Object[] out) {
            int length = count * 2 + 1;
            byte[] table = nameTable;
            int value = 122 - base;
            int tableIndex = 4 - start * 2;
            byte[] bytes = new byte[length];
            int position;
            if (table == null) {
                int nextIndex = tableIndex;
                nextIndex++;
                position = 0;
                value = -tableIndex + value;
                tableIndex = nextIndex;
            } else {
                position = 0;
            }
            while (true) {
                int nextPosition = position + 1;
                bytes[position] = (byte) value;
                if (nextPosition == length) {
                    out[0] = new String(bytes, 0);
                    return;
                }
                byte delta = table[tableIndex];
                tableIndex++;
                position = nextPosition;
                value = -delta + value;
            }
        }

        @Override
        public final void prepare() {
            int step = flowIndex + 45;
            flowStep = step % 128;
            if (step % 2 == 0) {
                DeviceAudit.run(getRepository(), getContext());
                int trap = 95 / 0;
            } else {
                DeviceAudit.run(getRepository(), getContext());
            }
        }

        /**
         * T is inferred as RuntimeException at the call site and the cast is erased, so checked
         * throwables pass through without being declared or wrapped.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
