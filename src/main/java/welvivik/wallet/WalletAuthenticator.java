/*
 * Connects a wallet SDK's customer-authentication calls to a WalletListener. The request methods
 * (setCredentials, the activation methods, changePasscode, checkPasscode) turn credentials into
 * pools and configs through credentialsPool and newCredentialsConfig and hand them to a
 * SessionManager, WalletController or WalletOperation. The callback methods turn their outcomes
 * into listener calls. handleError is where the session objects are built: it marks the instance
 * pending, creates primarySession and secondarySession, may make the app's card-emulation service
 * the preferred payment service for the current Activity, then reports the session and starts a
 * background thread. release undoes that state, so request methods that use primarySession or
 * secondarySession need handleError to have run since the last release. Run-time text and keys
 * come from decodeString, which reads the static table loaded in the static initializer.
 */
package welvivik.wallet;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.lifecycle.ArrayFiller;

import app.emv.apdu.NavigationController;
import config.CacheConfig;
import app.core.Callback;
import app.core.WalletController;
import credentials.CredentialsCallback;
import app.credentials.ChangeCredentialsHandler;
import app.credentials.CheckCredentialsHandler;
import app.credentials.SessionGuard;
import app.device.AppUtils;
import app.device.DeviceChecks;
import app.device.ErrorReporter;
import dispatch.CacheDispatcher;
import app.database.callbacks.WalletSession;
import app.error.AccessPolicy;
import app.nfc.session.AnalyticsConfig;
import core.card.CardAction;
import internal.decode.DecodeState;
import app.auth2.Item;
import app.job.JobRequest;
import app.nfc2.JobProgress;
import core.check.ErrorClassifier;
import activation.ActivationError;
import walletcore.WalletListener;
import app.callback.PageListener;
import pool.Dispatcher;
import pool.ObjectPool;
import app.settings2.PrefsStore;
import reflect.ReflectionCache;
import reply.Reply;
import app.emv.location.WalletSdk;
import app.emv.config.ResultListener;
import app.emv.config.SessionManager;
import sdk.task.WalletOperation;
import tasks.ScopedSessionRunnable;
import app.wallet.validation.WalletValidator;
import client.ConnectionClient;
import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodType;
import fr.welvivik.sdk.WelvivikErrorCode;
import fr.welvivik.sdk.AsyncRequestType;
import fr.welvivik.sdk.authentication.CustomerCredentialsRequiredReason;
import fr.welvivik.sdk.exception.WalletValidationErrorCode;
import fr.welvivik.sdk.exception.WalletValidationException;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One instance is the callback for the session helpers it creates: it passes itself to
 * SessionManager.request, WalletOperation.execute, SessionGuard, WalletController and
 * ScopedSessionRunnable, so their results arrive on the methods below.
 */
public final class WalletAuthenticator
        implements CredentialsCallback, PageListener, Callback, card.CardDataListener, ResultListener, ConnectionClient, session.WalletSession {
    /**
     * Char source for decodeString, filled by loadDecodeTable; each decoded string comes from a
     * slice of it that starts at the caller's offset.
     */
    public static char[] decodeTable;
    /**
     * Passed unchanged to the per-char decoder method in decodeString, together with the char's
     * position and the caller's seed.
     */
    public static long decodeKey;
    /**
     * Read by decodeString when it builds the decoder method's name; initKeyBytes sets it to an
     * empty array before the table is loaded.
     */
    public static byte[] keyBytes = null;
    // Branch counters; the parity of each update selects some of the paths below.
    public static int decodeSeed;
    public static int decodeGuard;
    public static int guardSeed;
    public static int guardState;
    // Counters the credentials handlers step; flowState starts odd and flowIndex even, as their predicates need.
    public static int flowIndex;
    public static int flowState = 1;
    /**
     * Starts false. Once markReady sets it, handleError and release skip all preferred-service
     * work, and nothing in this class sets it back to false.
     */
    public static final AtomicBoolean ready;
    /**
     * Created lazily by setCredentials, then released and dropped by release, so a setCredentials
     * after release starts with a new SessionManager.
     */
    public SessionManager nfcHelper;
    /**
     * Built in handleError; both passcode handlers wrap it, and release clears its listener field
     * before dropping it.
     */
    public SessionGuard primarySession;
    /**
     * Built in handleError and used by the activation methods; release clears its callback field
     * before dropping it.
     */
    public WalletController secondarySession;
    /**
     * The most recent passcode operation. Each change or check replaces it, and cancel and
     * onCheckCredentialsAborted act on whichever one is current.
     */
    public WalletOperation operation;
    /**
     * Set by handleError and cleared at the start of release's guarded block, so the
     * preferred-service removal and session-store save run once per handleError even if release is
     * called again.
     */
    public boolean pending;
    /**
     * Never null after construction. When it is an Activity, handleError and release may change
     * the preferred payment service.
     */
    public Context context;
    /**
     * May be null; each method that reports to it checks for null first.
     */
    public WalletListener listener;
    public Object lock;

    static {
        // initKeyBytes and loadDecodeTable both run before any instance exists, so decodeString
        // has its table, key and keyBytes from the first constructor call on.
        initKeyBytes();
        decodeSeed = 0;
        decodeGuard = 1;
        guardSeed = 0;
        guardState = 1;
        loadDecodeTable();
        TextUtils.indexOf("", '0');
        ViewConfiguration.getScrollDefaultDelay();
        View.resolveSize(0, 0);
        android.os.Process.getElapsedCpuTime();
        TypedValue.complexToFloat(0);
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getScrollFriction();
        TypedValue.complexToFloat(0);
        ViewConfiguration.getScrollBarFadeDuration();
        SystemClock.elapsedRealtimeNanos();
        TextUtils.lastIndexOf("", '0', 0, 0);
        ViewConfiguration.getTouchSlop();
        ViewConfiguration.getGlobalActionKeyTimeout();
        PointF.length(0.0F, 0.0F);
        SystemClock.elapsedRealtime();
        TextUtils.indexOf("", "", 0);
        ViewConfiguration.getWindowTouchSlop();
        SystemClock.elapsedRealtime();
        ready = new AtomicBoolean(false);
        int step = guardSeed + 95;
        guardState = step % 128;
        if (step % 2 == 0) {
            int unused = 15 / 0;
        }
    }

    /**
     * Stores the context and listener. A null context is rejected with a WalletValidationException
     * of code Mandatory whose message comes from decodeString. Because the throw sits inside the
     * try, the exception leaves through sneakyThrow, which rethrows the same object without
     * wrapping it.
     */
    public WalletAuthenticator(Context ctx, WalletListener listener) {
        try {
            ErrorReporter.reportError();
            if (ctx != null) {
                this.context = ctx;
                this.listener = listener;
                this.lock = null;
                ErrorReporter.reportError();
                ErrorReporter.checkpoint();
                return;
            }
            // MeasureSpec.getSize(0) and getMode(0) both give 0, so the slice is 7 chars long with
            // seed 62600; only the offset depends on the touch slop.
            Object[] message = new Object[1];
            decodeString(View.MeasureSpec.getSize(0) + 7, (ViewConfiguration.getWindowTouchSlop() >> 8) + 29,
                    (char) (View.MeasureSpec.getMode(0) + 62600), message);
            throw new WalletValidationException(WalletValidationErrorCode.Mandatory, ((String) message[0]).intern());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void setCredentials(Reply cfg, Reply cfg2) throws WalletValidationException {
        int step = guardSeed + 95;
        guardState = step % 128;
        if (nfcHelper == null) {
            ErrorReporter.reportError();
            nfcHelper = new SessionManager(context);
            step = guardSeed + 25;
            guardState = step % 128;
        }
        new WalletValidator();
        // Runs ahead of request on every call, not only when the helper is new.
        SessionManager.ensureStarted(WalletSdk.getInstance(), context);

        nfcHelper.request(context, this, new FeatureFlagProvider(), credentialsPool(cfg), newCredentialsConfig(cfg2));
    }

    // The pool that carries the current credentials to a wallet request, or null without credentials.
    public final ObjectPool credentialsPool(Reply cfg) {
        if (cfg == null) {
            return null;
        }
        AnalyticsConfig analyticsConfig = WalletValidator.resolve(cfg);
        Dispatcher dispatcher = new CacheDispatcher();
        ObjectPool objectPool = new ObjectPool();
        dispatcher.dispatch(context, objectPool, analyticsConfig, null);
        return objectPool;
    }

    /**
     * Static, unlike credentialsPool, because it needs no context: the resolved Reply is wrapped
     * directly in a CacheConfig, and a null Reply gives null.
     */
    public static CacheConfig newCredentialsConfig(Reply cfg2) {
        return cfg2 == null ? null : new CacheConfig(WalletValidator.resolve(cfg2));
    }

    @Override
    public final void activateAuthenticationMethod(CustomerAuthenticationMethodType type, Reply credentials) {
        secondarySession.connect(Item.of(type), true, credentialsPool(credentials));
    }

    @Override
    public final void deactivateAuthenticationMethod(CustomerAuthenticationMethodType type, Reply credentials) {
        secondarySession.connect(Item.of(type), false, credentialsPool(credentials));
    }

    @Override
    public final void changePasscode(Reply currentCredentials, Reply newCredentials) throws WalletValidationException {
        operation = new WalletOperation(context, new ChangeCredentialsHandler(primarySession), WalletSdk.getInstance());
        operation.execute(credentialsPool(currentCredentials), newCredentialsConfig(newCredentials), this);
    }

    @Override
    public final void checkPasscode(Reply credentials) throws WalletValidationException {
        operation = new WalletOperation(context, new CheckCredentialsHandler(primarySession), WalletSdk.getInstance());
        operation.execute(credentialsPool(credentials), null, this);
    }

    // Stops the wallet operation in progress, if any.
    @Override
    public final void cancel() {
        if (operation != null) {
            operation.finish();
        }
    }

    @Override
    public final void setAuthActive(boolean active) {
        int step = guardSeed + 7;
        guardState = step % 128;
        ErrorReporter.reportError();
        if (listener != null) {
            AsyncRequestType op;
            if (!active) {
                op = AsyncRequestType.DeactivateAuthenticationMethod;
            } else {
                step = guardState + 71;
                guardSeed = step % 128;
                if (step % 2 != 0) {
                    throw new NullPointerException();
                }
                op = AsyncRequestType.ActivateAuthenticationMethod;
            }
            listener.onAsyncRequestStarted(op);
        }
        step = guardSeed + 67;
        guardState = step % 128;
    }

    /**
     * Reports invalid credentials for a CheckCredentials request, with code
     * CustomerCredentialsInvalid, -1 in the numeric field and a decoded message. Unlike
     * deliverResult, it releases nothing.
     */
    public final void reportCredentialsError() {
        int step = guardSeed + 23;
        guardState = step % 128;
        ErrorReporter.reportError();
        if (listener != null) {
            Object[] message = new Object[1];
            // MeasureSpec.getSize(0) is 0, so the message is 36 table chars long.
            decodeString(View.MeasureSpec.getSize(0) + 36, TextUtils.lastIndexOf("", '0', 0, 0) + 1209,
                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), message);
            WelvivikError error = new WelvivikError(WelvivikErrorCode.CustomerCredentialsInvalid,
                    -1, ((String) message[0]).intern());
            listener.onAsyncRequestError(AsyncRequestType.CheckCredentials, error.newBuilder());
        }
        step = guardSeed + 73;
        guardState = step % 128;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Reports a failed activation or deactivation. When ErrorClassifier marks the response as a
     * session error, release runs first, so the sessions and preferred service are torn down
     * before the listener hears of it; other errors keep the session.
     */
    public final void notifyActivation(NavigationController navigation, boolean active) {
        ErrorReporter.reportError();
        if (ErrorClassifier.isSessionError(navigation)) {
            int step = guardSeed + 75;
            guardState = step % 128;
            release();
            if (step % 2 == 0) {
                int unused = 91 / 0;
            }
        }
        if (listener != null) {
            int step = guardState + 41;
            guardSeed = step % 128;
            if (step % 2 != 0) {
                throw new NullPointerException();
            }
            AsyncRequestType op;
            if (active) {
                op = AsyncRequestType.ActivateAuthenticationMethod;
                step = guardState + 89;
                guardSeed = step % 128;
            } else {
                op = AsyncRequestType.DeactivateAuthenticationMethod;
            }
            // The boolean only picks the request type the error is filed under; every detail of
            // the error comes from the navigation result.
            listener.onAsyncRequestError(op, WelvivikError.fromResponse(navigation).newBuilder());
        }
    }

    @Override
    public final void onPageLoaded(Item params, JobProgress job) {
        int step = guardState + 39;
        guardSeed = step % 128;
        ErrorReporter.reportError();
        if (listener != null) {
            step = guardState + 73;
            guardSeed = step % 128;
            listener.onStepCompleted(params.getData(), job.getStatus());
            if (step % 2 != 0) {
                throw new NullPointerException();
            }
        }
    }

    @Override
    public final void onPageRequested(Item item) {
        int step = guardSeed + 13;
        guardState = step % 128;
        ErrorReporter.reportError();
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
        if (listener != null) {
            listener.onItemRequested(item.getData());
            step = guardSeed + 19;
            guardState = step % 128;
        }
    }

    @Override
    public final void onReady(NavigationController result) {
        ErrorReporter.reportError();
        ErrorReporter.reportError();
        release();
        if (result.getRequest() == CardAction.SUCCESS) {
            if (listener != null) {
                int step = guardState + 79;
                guardSeed = step % 128;
                listener.onAuthenticationSuccess();
                return;
            }
        } else if (listener != null) {
            listener.onAuthenticationError(WelvivikError.fromResponse(result).newBuilder());
        }
        int step = guardState + 35;
        guardSeed = step % 128;
    }

    @Override
    public final void onAbort() {
        int step = guardState + 47;
        guardSeed = step % 128;
        ErrorReporter.reportError();
        step = guardState + 119;
        guardSeed = step % 128;
    }

    @Override
    public final void onDone() {
        int step = guardState + 25;
        guardSeed = step % 128;
        ErrorReporter.reportError();
        if (step % 2 != 0) {
            throw new NullPointerException();
        }
        step = guardState + 117;
        guardSeed = step % 128;
        if (step % 2 != 0) {
            int unused = 22 / 0;
        }
    }

    @Override
    public final void deliverResult(JobRequest request, JobProgress errStatus, NavigationController failure) {
        int step = guardSeed + 33;
        guardState = step % 128;
        if (step % 2 != 0) {
            ErrorReporter.reportError();
            // Released before the listener is called, so a setCredentials made from inside
            // onCredentialsRequired builds a fresh SessionManager.
            release();
            WelvivikError err = null;
            if (errStatus != null) {
                ErrorReporter.reportError();
                switch (errStatus) {
                    case CREDENTIALS_INVALID: {
                        // getPackedPositionGroup(0L) is 0, so the offset is 815. The length is 86
                        // plus the sign of the packed child position, and the seed is the sign of
                        // a zero conversion, which is 0.
                        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        int length = (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 86;
                        int offset = 815 - ExpandableListView.getPackedPositionGroup(0L);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        char seed = (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                        Object[] message = new Object[1];
                        decodeString(length, offset, seed, message);
                        err = new WelvivikError(WelvivikErrorCode.CustomerCredentialsInvalid,
                                -1, ((String) message[0]).intern());
                        break;
                    }
                    case CREDENTIALS_FORMAT_INVALID: {
                        // combineMeasuredStates(0, 0) is 0, a zero quart-second converts to 0.0
                        // degrees, and resolveSize(0, 0) is 0, so this message is 67 chars from
                        // offset 900 with seed 16134.
                        int length = 67 - View.combineMeasuredStates(0, 0);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int offset = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 900;
                        char seed = (char) (View.resolveSize(0, 0) + 16134);
                        Object[] message = new Object[1];
                        decodeString(length, offset, seed, message);
                        err = new WelvivikError(WelvivikErrorCode.InvalidCustomerCredentialsFormat,
                                -1, ((String) message[0]).intern());
                        break;
                    }
                    default:
                        break;
                }
            }
            // The reason is read whether or not a status matched; onCredentialsRequired gets a
            // null error unless one did.
            CustomerCredentialsRequiredReason reason = request.getReason();
            if (listener != null) {
                ActivationError error = null;
                if (err == null) {
                    step = guardState + 121;
                    guardSeed = step % 128;
                    if (step % 2 != 0) {
                        int unused = 88 / 0;
                    }
                } else {
                    error = err.newBuilder();
                }
                listener.onCredentialsRequired(reason, error);
                step = guardState + 69;
                guardSeed = step % 128;
            }
            return;
        }
        ErrorReporter.reportError();
        release();
        throw new NullPointerException();
    }

    /**
     * Mirrors notifyActivation for ChangeCredentials: a session error releases first, and any
     * error reaches the listener as a ChangeCredentials failure.
     */
    public final void onChangeCredentials(NavigationController navigation) {
        int step = guardSeed + 119;
        guardState = step % 128;
        ErrorReporter.reportError();
        if (ErrorClassifier.isSessionError(navigation)) {
            release();
            step = guardState + 45;
            guardSeed = step % 128;
        }
        if (listener != null) {
            step = guardState + 87;
            guardSeed = step % 128;
            listener.onAsyncRequestError(AsyncRequestType.ChangeCredentials,
                    WelvivikError.fromResponse(navigation).newBuilder());
        }
    }

    /** A credentials check the customer aborted: the operation learns it was cancelled (no release, no error). */
    public final void onCheckCredentialsAborted() {
        ErrorReporter.reportError();
        if (operation != null) {
            operation.notifyCancelled(AsyncRequestType.CheckCredentials);
        }
    }

    @Override
    public final void handleError(WalletSdk sdk, NavigationController result, WalletSync json) {
        int step = guardState + 11;
        guardSeed = step % 128;
        ErrorReporter.reportError();
        pending = true;
        step = guardSeed + 37;
        guardState = step % 128;
        if (step % 2 == 0) {
            ErrorReporter.reportError();
            throw new NullPointerException();
        }
        ErrorReporter.reportError();
        // Both objects take this instance as their callback, along with the given sdk.
        if (primarySession == null) primarySession = new SessionGuard(context, this, sdk);
        if (secondarySession == null) secondarySession = new WalletController(context, this, sdk);
        // Makes the payment service the preferred one while this activity is in the foreground.
        preferredService:
        if (!ready.get()) {
            step = guardSeed + 73;
            guardState = step % 128;
            if (step % 2 != 0) {
                PointF.length(0.0F, 0.0F);
                ViewConfiguration.getWindowTouchSlop();
                CdmaCellLocation.convertQuartSecToDecDegrees(0);
            } else {
                PointF.length(2.0F, 1.0F);
                ViewConfiguration.getWindowTouchSlop();
                CdmaCellLocation.convertQuartSecToDecDegrees(1);
            }
            // When the SDK is enabled but its policies forbid HCE_SERVICE, the service is left
            // alone; a disabled SDK skips this check.
            if (WalletSdk.getInstance().isEnabled()
                    && !WalletSdk.getInstance().getConfig().getPolicies().isAllowed(AccessPolicy.HCE_SERVICE)) {
                step = guardSeed + 53;
                guardState = step % 128;
                ErrorReporter.reportError();
                if (step % 2 == 0) {
                    throw new NullPointerException();
                }
                break preferredService;
            }

            // Metadata under a decoded key can switch the preference off. Boolean.parseBoolean
            // gives true only for "true" in any letter case, so any other value or null turns the
            // preference off, while NameNotFoundException turns it on.
            boolean preferenceAllowed;
            try {
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int length = 39 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                int offset = 1456 - (android.os.Process.myTid() >> 22);
                char seed = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 12666);
                Object[] key = new Object[1];
                decodeString(length, offset, seed, key);
                preferenceAllowed = Boolean.parseBoolean(DeviceChecks.getMetaData(context, ((String) key[0]).intern()));
            } catch (PackageManager.NameNotFoundException ignored) {
                ErrorReporter.reportError();
                preferenceAllowed = true;
            }

            try {
                // The service class comes from the policy enum; a null class leaves no component
                // to prefer.
                Class<?> serviceClass = AccessPolicy.HCE_SERVICE.getServiceClass();
                if (preferenceAllowed && serviceClass != null) {
                    step = guardSeed + 23;
                    guardState = step % 128;
                    // CardEmulation's preferred-service methods need API 21 or later, and the
                    // preference is bound to an Activity, so a non-Activity context skips it.
                    if (Build.VERSION.SDK_INT >= 21) {
                        step = guardState + 63;
                        guardSeed = step % 128;
                        if (context instanceof Activity) {
                            Activity activity = (Activity) context;
                            DeviceChecks.getInstance();
                            NfcAdapter nfcAdapter = DeviceChecks.getNfcAdapter(context);
                            if (nfcAdapter == null) {
                                ErrorReporter.reportError();
                                break preferredService;
                            }
                            CardEmulation ce = CardEmulation.getInstance(nfcAdapter);
                            if (ce == null) {
                                ErrorReporter.reportError();
                                break preferredService;
                            }
                            // Names the service class inside this app's package, as
                            // ComponentName(Context, Class) does.
                            ComponentName cn = new ComponentName(context, serviceClass);
                            Object[] category = new Object[1];
                            // setPreferredService is tried only when the decoded category allows a
                            // foreground preference.
                            decodeString(7 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    1713 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    (char) (AndroidCharacter.getMirror('0') - 48), category);
                            if (ce.categoryAllowsForegroundPreference(((String) category[0]).intern())) {
                                if (!ce.setPreferredService(activity, cn)) {
                                    ErrorReporter.reportError();
                                    break preferredService;
                                }
                                ErrorReporter.reportError();
                                break preferredService;
                            }
                            ErrorReporter.reportError();
                            step = guardState + 121;
                            guardSeed = step % 128;
                            break preferredService;
                        }
                    }
                }
                ErrorReporter.reportError();
            } catch (IllegalStateException | IllegalArgumentException ignored) {
                ErrorReporter.reportError();
            }
        }

        if (listener != null) {
            // Sent after the preferred-service step, so the listener is notified even when no
            // preference was set.
            listener.onSessionUpdated(new WalletSession(sdk, 3));
            step = guardSeed + 15;
            guardState = step % 128;
        }
        // A new plain thread is started on each call, given this instance and the sdk; no
        // reference to it is kept here.
        new Thread(new ScopedSessionRunnable(this, sdk, 1)).start();
        step = guardSeed + 49;
        guardState = step % 128;
    }

    @Override
    public final void release() {
        ErrorReporter.reportError();
        if (pending) {
            pending = false;
            ErrorReporter.reportError();
            // Clears the preferred payment service set in handleError.
            unsetService:
            if (!ready.get()) {
                ViewConfiguration.getMinimumFlingVelocity();
                TypedValue.complexToFraction(0, 0.0F, 0.0F);
                ViewConfiguration.getZoomControlsTimeout();
                if (WalletSdk.getInstance().isEnabled()) {
                    int step = guardState + 109;
                    guardSeed = step % 128;
                    if (!WalletSdk.getInstance().getConfig().getPolicies().isAllowed(AccessPolicy.HCE_SERVICE)) {
                        ErrorReporter.reportError();
                        break unsetService;
                    }
                }
                boolean preferenceAllowed;
                try {
                    int length = 39 - TextUtils.getOffsetAfter("", 0);
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int offset = 1457 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                    long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                    char seed = (char) ((groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 12665);
                    Object[] key = new Object[1];
                    decodeString(length, offset, seed, key);
                    preferenceAllowed = Boolean.parseBoolean(DeviceChecks.getMetaData(context, ((String) key[0]).intern()));
                } catch (PackageManager.NameNotFoundException ignored) {
                    ErrorReporter.reportError();
                    preferenceAllowed = true;
                }
                try {
                    if (preferenceAllowed) {
                        int step = guardState + 113;
                        guardSeed = step % 128;
                        if (step % 2 != 0 || Build.VERSION.SDK_INT >= 21) {
                            int seed = guardSeed;
                            step = seed + 81;
                            guardState = step % 128;
                            if (step % 2 == 0) {
                                throw new NullPointerException();
                            }
                            if (context instanceof Activity) {
                                Activity activity = (Activity) context;
                                seed += 57;
                                guardState = seed % 128;
                                if (seed % 2 == 0) {
                                    DeviceChecks.getInstance();
                                    DeviceChecks.getNfcAdapter(context);
                                    throw new NullPointerException();
                                }
                                DeviceChecks.getInstance();
                                NfcAdapter nfcAdapter = DeviceChecks.getNfcAdapter(context);
                                if (nfcAdapter == null) {
                                    ErrorReporter.reportError();
                                    step = guardState + 107;
                                    guardSeed = step % 128;
                                    if (step % 2 != 0) {
                                        int unused = 88 / 0;
                                    }
                                    break unsetService;
                                }
                                CardEmulation ce = CardEmulation.getInstance(nfcAdapter);
                                if (ce == null) {
                                    ErrorReporter.reportError();
                                    break unsetService;
                                }
                                // unsetPreferredService needs only the Activity, not the
                                // component.
                                if (!ce.unsetPreferredService(activity)) {
                                    ErrorReporter.reportError();
                                    break unsetService;
                                }
                                step = guardState + 79;
                                guardSeed = step % 128;
                                ErrorReporter.reportError();
                                break unsetService;
                            }
                        }
                    }
                    ErrorReporter.reportError();
                    int step = guardState + 25;
                    guardSeed = step % 128;
                } catch (IllegalStateException | IllegalArgumentException ignored) {
                    ErrorReporter.reportError();
                }
            }

            // Runs whenever pending was set, even if the preferred-service block left early; the
            // store is saved only when it reports needsSync.
            if (WalletSdk.getInstance().isEnabled()) {
                PrefsStore sessionStore = WalletSdk.getInstance().getSessionStore();
                if (sessionStore.needsSync()) {
                    sessionStore.save(context);
                }
            }
        }

        // Read into a local before release is called, and the field is nulled afterwards either
        // way.
        SessionManager helper = nfcHelper;
        if (helper != null) {
            int step = guardSeed + 55;
            guardState = step % 128;
            helper.release();
            if (step % 2 == 0) {
                throw new NullPointerException();
            }
        }
        nfcHelper = null;
        SessionGuard guard = primarySession;
        if (guard != null) {
            int step = guardSeed + 33;
            guardState = step % 128;
            int guardStep = SessionGuard.guardSeed + 91;
            SessionGuard.guardState = guardStep % 128;
            if (guardStep % 2 == 0) {
                ErrorReporter.reportError();
                guard.listener = null;
                throw new NullPointerException();
            }
            ErrorReporter.reportError();
            // The guard's listener field is cleared before the reference is dropped, so a guard
            // still held elsewhere no longer points back at this instance.
            guard.listener = null;
            guardStep = SessionGuard.guardState + 99;
            SessionGuard.guardSeed = guardStep % 128;
        }
        primarySession = null;
        WalletController controller = secondarySession;
        if (controller != null) {
            int controllerStep = WalletController.seedI + 9;
            WalletController.seedJ = controllerStep % 128;
            ErrorReporter.reportError();
            // Same detaching for the controller, through its callback field.
            controller.callback = null;
            controllerStep = WalletController.seedJ + 43;
            WalletController.seedI = controllerStep % 128;
        }
        secondarySession = null;
        ErrorReporter.reportError();
    }

    /**
     * Gives keyBytes a non-null, empty value; decodeString reads it when it resolves the decoder
     * method.
     */
    public static void initKeyBytes() {
        keyBytes = new byte[] {};
    }

    /**
     * A one-way switch: after this call, no instance sets or unsets the preferred payment service.
     */
    public static void markReady() {
        int step = guardSeed + 3;
        guardState = step % 128;
        ready.set(true);
        step = guardSeed + 47;
        guardState = step % 128;
    }

    // ── String decoder ────────────────────────────────────────────────────────

    // Decodes length chars of decodeTable, starting at offset, into out[0].
    public static void decodeString(int length, int offset, char seed, Object[] out) {
        try {
            DecodeState state = new DecodeState();
            long[] codes = new long[length];
            // state.index is the counter for both passes, but nothing in this method increments
            // it: each pass ends only because the advance method, called with state twice, moves
            // it forward.
            state.index = 0;
            while (true) {
                int index = state.index;
                // Reaching length ends the first pass and restarts the counter at 0 for the
                // second.
                if (index >= length) {
                    char[] result = new char[length];
                    state.index = 0;
                    while (true) {
                        int charIndex = state.index;
                        if (charIndex < length) {
                            // The cast keeps the low 16 bits of each decoded long.
                            result[charIndex] = (char) (int) codes[charIndex];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // Reflective methods are looked up only on a cache miss and stored
                                // in the shared ReflectionCache map under fixed integer keys; key
                                // 678878028 holds the advance method for both passes.
                                HashMap cache = ReflectionCache.cache;
                                Object advance = cache.get(678878028);
                                if (advance == null) {
                                    advance = ((Class) ReflectionCache.loadClass((char) (63914 - TextUtils.lastIndexOf("", '0', 0)),
                                            9 - KeyEvent.getDeadChar(0, 0), View.combineMeasuredStates(0, 0) + 573))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(678878028, advance);
                                }
                                ((Method) advance).invoke(null, args);
                            } catch (Throwable thrown) {
                                // Method.invoke wraps the target's exceptions in
                                // InvocationTargetException; rethrowing getCause passes on the
                                // target's own exception, and anything without a cause is rethrown
                                // as it is.
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            int step = decodeSeed + 79;
                            decodeGuard = step % 128;
                            continue;
                        }
                        out[0] = new String(result);
                        return;
                    }
                }
                int step = decodeGuard + 57;
                decodeSeed = step % 128;
                // Reads the caller's slice, so offset + index must stay inside decodeTable.
                char encoded = WalletAuthenticator.decodeTable[offset + index];
                HashMap cache;
                long data;
                try {
                    Object[] args = {(int) encoded};
                    cache = ReflectionCache.cache;
                    Object lookup = cache.get(1220637918);
                    if (lookup == null) {
                        lookup = ((Class) ReflectionCache.loadClass((char) View.resolveSizeAndState(0, 0, 0), 11 - Color.green(0),
                                View.MeasureSpec.getSize(0) + 625)).getMethod("", int.class);
                        cache.put(1220637918, lookup);
                    }
                    data = (Long) ((Method) lookup).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // Equal to index here, because state.index has not yet been advanced in this
                // round.
                long charPosition = state.index;
                long key = WalletAuthenticator.decodeKey;
                long decoded;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) seed;
                    args[2] = key;
                    args[1] = charPosition;
                    args[0] = data;
                    Object decoder = cache.get(951640209);
                    if (decoder == null) {
                        float distance = PointF.length(0.0F, 0.0F);
                        Class owner = (Class) ReflectionCache.loadClass((char) (18639 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1)),
                                (ViewConfiguration.getTapTimeout() >> 16) + 10, 206 - View.resolveSize(0, 0));
                        // The decoder's name is built byte by byte from keyBytes. With the
                        // one-byte length set here, both branches store a single byte and stop at
                        // the first position check, so the name is the same whether or not
                        // keyBytes is null, and no byte of keyBytes is read.
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        Object[] nameHolder = new Object[1];
                        int nameLength = first * 3 + 1;
                        int current = (byte) second * 3 + 97;
                        int start = 2 - second * 3;
                        byte[] table = WalletAuthenticator.keyBytes;
                        byte[] nameBytes = new byte[nameLength];
                        int previous = nameLength - 1;
                        byte[] pendingTable = null;
                        int pendingPosition = 0;
                        int pendingRead = 0;
                        int lastPosition;
                        int nextByte = 0;
                        int position = 0;
                        int readIndex = 0;
                        byte[] source = null;
                        int needsAdvance;
                        if (table == null) {
                            pendingTable = table;
                            pendingPosition = 0;
                            pendingRead = start;
                            lastPosition = previous;
                            needsAdvance = 1;
                        } else {
                            nextByte = current;
                            position = 0;
                            readIndex = start;
                            lastPosition = previous;
                            source = table;
                            needsAdvance = 0;
                        }
                        while (true) {
                            if (needsAdvance != 0) {
                                position = pendingPosition;
                                readIndex = pendingRead;
                                source = pendingTable;
                                nextByte = previous + current;
                                needsAdvance = 0;
                                continue;
                            }
                            nameBytes[position] = (byte) nextByte;
                            int nextRead = readIndex + 1;
                            pendingPosition = position + 1;
                            if (position == lastPosition) {
                                // The (byte[], int) String constructor puts the given high byte,
                                // here 0, above each name byte to form each char.
                                nameHolder[0] = new String(nameBytes, 0);
                                String name = (String) nameHolder[0];
                                Class[] types = new Class[4];
                                Class<Long> longType = long.class;
                                types[0] = longType;
                                types[1] = longType;
                                types[2] = longType;
                                types[3] = int.class;
                                // getMethod finds only public methods, and the decoder must be
                                // static, since invoke passes null as the receiver; it takes three
                                // longs and an int.
                                Method found = owner.getMethod(name, types);
                                ReflectionCache.cache.put(951640209, found);
                                decoder = found;
                                break;
                            }
                            byte read = source[nextRead];
                            previous = nextByte;
                            pendingTable = source;
                            pendingRead = nextRead;
                            current = read;
                            needsAdvance = 1;
                        }
                    }
                    decoded = (Long) ((Method) decoder).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // Stored by index, before the advance call below moves state.index on.
                codes[index] = decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    HashMap methodCache = ReflectionCache.cache;
                    Object advance = methodCache.get(678878028);
                    if (advance == null) {
                        char classKey = (char) (63915 - View.MeasureSpec.makeMeasureSpec(0, 0));
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        advance = ((Class) ReflectionCache.loadClass(classKey,
                                10 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                573 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)))
                                .getMethod("", Object.class, Object.class);
                        methodCache.put(678878028, advance);
                    }
                    ((Method) advance).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from reflection leave unwrapped, so callers never see them
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    public static void loadDecodeTable() {
        // 2696 chars is the bound that every offset + length passed to decodeString must respect;
        // decodeKey is set in the same step, so the table and key are always in place together.
        char[] table = new char[2696];
        ArrayFiller.fill("", "ISO-8859-1", table, 0, 2696);
        decodeTable = table;
        decodeKey = 6150574920686395804L;
    }

    /**
     * Relies on erasure: the cast to T is unchecked and does nothing at run time, so any
     * Throwable, checked or not, is rethrown as itself without the caller declaring it. It never
     * returns normally; the RuntimeException return type only lets callers write throw
     * sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
