/*
 * Shows an authentication prompt for a pending request and sends its outcome back to the caller.
 * launch stores the session, callback and cancellation signal in the static pendingRequests cache
 * under the session id, then starts this activity with that id in an extra. handleIntent reads the
 * id back and takes the request and signal out of the same cache. The active flag lets
 * observeResult start authentication on the first window focus after creation, or at once from
 * onNewIntent. Each result path, onBackPressed and onDestroy remove the entry, so later lookups by
 * the same id find nothing.
 */
package app.cache2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.WindowManager;

import com.cab.cabpay.R;
import com.google.android.gms.measurement.internal.g5_2;

import base.SdkBaseActivity;

import fr.welvivik.sdk.exception.WalletValidationException;

import java.lang.reflect.Method;
import java.util.HashMap;

import welvivik.wallet.WalletAuthenticator;
import app.cache2.PendingCache.Entry;
import app.decode.DecodeState;
import app.nfc.session.AnalyticsConfig;
import auth.AuthCallback;
import auth.AuthSession;
import auth.CancelListener;
import reflect.ReflectionCache;

public final class AuthPromptActivity extends SdkBaseActivity {

    /**
     * Character table that decodeString reads at offset plus position. initDecodeTables fills it
     * from the static initializer.
     */
    public static char[] encodedChars;
    /**
     * Passed to the second reflective call in decodeString together with each mapped character,
     * its position and the caller's key.
     */
    public static long decodeKey;
    /**
     * Byte table that decodeString consults when it first builds the name of the method for its
     * second reflective call. Whether it is null decides if the loop takes a subtraction step
     * before writing the first byte.
     */
    public static byte[] methodNameBytes = null;

    /**
     * Shared by every instance and by launch. It maps a request id to the request, its callback
     * and its cancellation signal. Direct reads and writes of its entries map in this class hold
     * the cache's monitor.
     */
    public static final PendingCache pendingRequests;

    static {
        // The tables are filled before pendingRequests is assigned, so decodeString can run by the
        // time launch can be called.
        initMethodNameBytes();
        initDecodeTables();
        pendingRequests = new PendingCache();
    }

    /**
     * Session id read from the delivering intent. It is -1 when the extra is absent.
     */
    public long requestId;

    public g5_2 sdkClient;

    public AuthSession authRequest;

    public CancellationSignal cancelSignal;
    /**
     * Gates the lifecycle callbacks. onCreate sets it true, and it is cleared after observeResult
     * runs. handleIntent also clears it when it finishes early.
     */
    public boolean active = true;

    public static void launch(
            Context context, AuthSession session, AuthCallback result, CancellationSignal cancellationSignal) {

        app.device.ErrorReporter.reportError();

        Intent intent = new Intent(context, AuthPromptActivity.class);

        // decodeString writes its result into slot zero of this one-element array. handleIntent
        // passes the same arguments, so both sides use the same extra name.
        final Object[] decoded = new Object[1];
        decodeString(59, 0, (char) 48213, decoded);

        intent.putExtra(
                ((String) decoded[0]).intern(),
                session.getId());

        PendingCache cache = pendingRequests;
        // The entry is stored before startActivity, so it already exists when the new activity's
        // handleIntent looks it up.
        synchronized (cache) {
            cache.entries.put(
                    session.getId(),
                    new Entry(session, result, cancellationSignal));
        }

        // SINGLE_TOP sends a second launch to onNewIntent when this prompt is already on top,
        // instead of creating another instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // A context that is not an activity has no task to start into, and the platform requires
        // FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Resolves the request and cancellation signal for the id carried by the given intent. The
     * null check is made on the activity's current intent, while the id is read from the
     * parameter. On either early exit it clears active and calls finish, so the gated lifecycle
     * callbacks do nothing more.
     */
    public final void handleIntent(Intent intent) {

        Intent i = this.getIntent();

        if (i == null) {
            app.device.ErrorReporter.reportError();
            active = false;
            finish();
            return;
        }

        final Object[] decoded = new Object[1];
        decodeString(59, 0, (char) 48213, decoded);

        requestId = intent.getLongExtra(((String) decoded[0]).intern(), -1L);

        PendingCache cache = pendingRequests;

        // The request and the signal are fetched in two separate locked lookups by the same id.
        synchronized (cache) {
            final Entry entry = (Entry) cache.entries.get(requestId);
            authRequest = (entry != null) ? entry.request : null;
        }

        if (authRequest == null) {
            app.device.ErrorReporter.reportError();
            active = false;
            finish();
            return;
        }

        // When called from onCreate, the theme is set before setContentView, so the layout
        // inflates with it. applyStyle with force true overrides attributes the theme already
        // holds.
        if (authRequest.isPromptThemed()) {
            app.device.ErrorReporter.reportError();
            setTheme(R.style.Theme_Welvivik_Sdk_Prompt);
            getTheme().applyStyle(R.style.Theme_Welvivik_Sdk_Prompt, true);
        }

        synchronized (cache) {
            final Entry entry = (Entry) cache.entries.get(
                    requestId);
            cancelSignal = ((entry != null)) ? entry.cancellationSignal : null;
        }

        // The listener is built around this activity. onDestroy clears it again.
        if (cancelSignal != null) {

            cancelSignal.setOnCancelListener(
                    new CancelListener(this));
        }
    }

    /**
     * Starts authentication with this activity and the shared signal. Each outcome looks up its
     * callback by requestId at the time it arrives, rather than holding one. An entry already
     * removed by a back press, by onDestroy or by an earlier outcome therefore silences the
     * result.
     */
    public final void observeResult() {

        if (!active) {
            return;
        }

        app.device.ErrorReporter.reportError();

        final AuthPromptActivity host = this;

        authRequest.authenticate(
                this,
                cancelSignal,
                new AuthCallback() {

                    @Override
                    public void onSuccess(
                            AnalyticsConfig data, AuthSession req) {
                        final AuthCallback callback = pendingRequests.get(host.requestId);

                        if (callback == null) {
                            return;
                        }

                        // Removal comes before finish and the forwarded call, so anything that
                        // looks the id up during them finds no entry.
                        pendingRequests.remove(
                                host.requestId);
                        host.finish();

                        callback.onSuccess(data, req);
                    }

                    @Override
                    public void onError(
                            AuthErrorCode error, AuthSession request) {
                        AuthCallback callback = pendingRequests.get(
                                host.requestId);

                        if (callback != null) {
                            pendingRequests.remove(host.requestId);
                            host.finish();
                            callback.onError(error, request);
                        }
                    }

                    @Override
                    public void onRetry(AuthSession request) {
                        AuthCallback callback = pendingRequests.get(
                                host.requestId);

                        // A retry drops the entry but, unlike the other two outcomes, leaves the
                        // activity open.
                        if (callback != null) {
                            pendingRequests.remove(host.requestId);
                            callback.onRetry(request);
                        }
                    }
                });
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public final void onCreate(Bundle savedInstanceState) {

        app.device.ErrorReporter.reportError();

        // The lock-screen and screen-on flags are added before super.onCreate. FLAG_SECURE, added
        // after it, keeps the window contents out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // Portrait is requested on every API level except 26.
        if (Build.VERSION.SDK_INT != 26L) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // handleIntent runs before setContentView so that a chosen theme reaches the inflated
        // layout. active is then set true even if handleIntent just cleared it and called finish.
        handleIntent(getIntent());

        setContentView(R.layout.welvivik_activity_authentication_method_prompt);

        active = true;
    }

    @Override
    public final void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        app.device.ErrorReporter.reportError();
        // The gate is opened for this pass only. handleIntent replaces the request state with the
        // new intent's, authentication starts at once instead of waiting for focus, and the gate
        // is then closed.
        active = true;
        handleIntent(intent);
        observeResult();
        active = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        app.device.ErrorReporter.reportError();

        if (!active) return;

        // The client is created at most once per instance, on the first resume while active. Later
        // resumes keep it until onDestroy releases it.
        if (sdkClient != null) {
            return;
        }

        sdkClient = new g5_2(this, null);
        try {
            ((WalletAuthenticator) sdkClient.b).setCredentials(null, null);
        } catch (WalletValidationException e) {
            // A validation failure is only reported. sdkClient stays assigned, so later resumes do
            // not try again.
            app.device.ErrorReporter.reportError();
        }
    }

    @Override
    public final void onStart() {

        super.onStart();

        app.device.ErrorReporter.reportError();

        if (!active) {
            return;
        }

        // Zero enter and exit animations make the prompt appear and leave without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        app.device.ErrorReporter.reportError();

        if (!active) {
            return;
        }

        // Authentication waits until the window first gains focus. Clearing active afterwards
        // stops later focus changes from starting it again.
        if (hasFocus) {
            observeResult();
            active = false;
        }
    }

    @Override
    public final void onPause() {

        super.onPause();
        app.device.ErrorReporter.reportError();

        if (!active) {
            return;
        }

        overridePendingTransition(0, 0);
    }

    @Override
    public final void onStop() {
        super.onStop();
        app.device.ErrorReporter.reportError();
    }

    @Override
    public final void onBackPressed() {

        app.device.ErrorReporter.reportError();

        // The entry is removed first, so a second back press or onDestroy finds nothing to report.
        // The signal is cancelled even when no entry is left.
        final Entry entry = pendingRequests.remove(requestId);

        if (cancelSignal != null && !cancelSignal.isCanceled()) {
            cancelSignal.cancel();
        }

        if (entry == null) {
            return;
        }

        final AuthCallback callback = entry.result;

        // The stored callback is told the user cancelled, and it receives the request kept in the
        // entry.
        callback.onError(
                AuthErrorCode.USER_CANCELLED,
                entry.request);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        app.device.ErrorReporter.reportError();

        // Releasing here and setting sdkClient to null keeps the release from happening twice.
        if (sdkClient != null) {
            ((WalletAuthenticator) sdkClient.b).release();

            sdkClient = null;
        }

        if (cancelSignal != null) {
            // Replacing the listener with null stops the signal from keeping a reference to this
            // activity.
            cancelSignal.setOnCancelListener(null);
        }

        // Removing the entry stops any authentication outcome that arrives later from reaching the
        // caller through this instance.
        pendingRequests.remove(requestId);

        authRequest = null;
        cancelSignal = null;
    }

    /**
     * Decodes {@code length} characters of the encoded table starting at
     * {@code offset} with the given key and stores the result in {@code out[0]}.
     */
    public static void decodeString(int length, int offset, char key, Object[] out) {
        try {
            // Each position goes through three cached reflective calls. The first maps the encoded
            // character to a long. The second combines that long with the position, decodeKey and
            // key. The third advances state.index. The results are collected as longs and then
            // narrowed to characters in a second pass that advances the index the same way.
            DecodeState state = new DecodeState();
            long[] values = new long[length];
            state.index = 0;

            while (state.index < length) {
                int index = state.index;
                char encoded = encodedChars[offset + index];
                HashMap cache = ReflectionCache.cache;

                long mapped;
                try {
                    // Each Method is looked up once and kept in ReflectionCache.cache under a
                    // fixed integer key, so later calls skip getMethod.
                    Object method = cache.get(1220637918);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.loadClass((char) 0, 11, 625))
                                .getMethod("", int.class);
                        cache.put(1220637918, method);
                    }
                    mapped = (Long) ((Method) method).invoke(null, (int) encoded);
                } catch (Throwable e) {
                    // Method.invoke wraps the target's exceptions, so the cause is thrown in its
                    // place. A Throwable with no cause, such as a failed lookup, is thrown as it
                    // is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                long decoded;
                try {
                    Object method = cache.get(951640209);
                    if (method == null) {
                        Class<?> owner = (Class<?>) ReflectionCache.loadClass((char) 18639, 10, 206);

                        // The method name is built byte by byte, each step subtracting the next table entry.
                        byte[] table = methodNameBytes;
                        byte[] nameBytes = new byte[1];
                        int tableIndex = 4;
                        int current = 97;
                        int previous = nameBytes.length;
                        int step = current;
                        int written = 0;
                        boolean advance = table == null;
                        // Each advance sets current to previous minus step and moves tableIndex
                        // forward. Each pass without an advance writes one byte. The loop stops
                        // once nameBytes.length bytes are written.
                        while (true) {
                            if (advance) {
                                current = previous - step;
                                tableIndex++;
                                advance = false;
                                continue;
                            }
                            nameBytes[written++] = (byte) current;
                            if (written == nameBytes.length) {
                                break;
                            }
                            step = table[tableIndex];
                            previous = current;
                            advance = true;
                        }
                        String name = new String(nameBytes, 0);

                        method = owner.getMethod(name, long.class, long.class, long.class, int.class);
                        cache.put(951640209, method);
                    }
                    // The decoded value depends on the mapped character, its position, decodeKey
                    // and the caller's key.
                    decoded = (Long) ((Method) method).invoke(null, mapped, (long) index, decodeKey, (int) key);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                values[index] = decoded;

                try {
                    // This call receives state twice and is the only step that moves state.index.
                    // The loop can end only through it.
                    Object method = cache.get(678878028);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.loadClass((char) 63915, 9, 573))
                                .getMethod("", Object.class, Object.class);
                        cache.put(678878028, method);
                    }
                    ((Method) method).invoke(null, state, state);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }

            char[] chars = new char[length];
            state.index = 0;

            while (state.index < length) {
                int index = state.index;
                // The narrowing cast keeps the low 16 bits of each long.
                chars[index] = (char) values[index];

                try {
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(678878028);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.loadClass((char) 63915, 9, 573))
                                .getMethod("", Object.class, Object.class);
                        cache.put(678878028, method);
                    }
                    ((Method) method).invoke(null, state, state);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }

            out[0] = new String(chars);
        } catch (Throwable e) {
            // Any Throwable, checked ones included, leaves this method unchanged even though no
            // throws clause is declared.
            throw rethrow(e);
        }
    }

    public static void initDecodeTables() {
        encodedChars = new char[]{};
        decodeKey = 6259597545347967570L;
    }

    public static void initMethodNameBytes() {
        methodNameBytes = new byte[]{};
    }

    /**
     * T is erased, so the cast is unchecked and the compiler does not require callers to declare
     * the exception. The method never returns. Its RuntimeException return type lets callers write
     * throw rethrow(e) so their own flow analysis ends there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
