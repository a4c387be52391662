/*
 * Forwards AuthCallback events through a Handler. Each of onSuccess, onError and onRetry posts a
 * task that calls the wrapped callback with the same arguments, then calls quitSafely on the
 * HandlerThread it was given. The worker thread is therefore stopped after the first event of any
 * kind. Static dispatchFlag and dispatchCount are counters shared with DispatchTask, which also
 * updates them when it runs.
 */
package app.keyguard;

import android.os.Handler;
import android.os.HandlerThread;

import app.nfc.session.AnalyticsConfig;
import app.cache2.AuthErrorCode;

import auth.AuthCallback;
import auth.AuthSession;


public final class BiometricDispatcher implements AuthCallback {
    public static int dispatchFlag;
    public static int dispatchCount = 1;
    public KeyguardAuthenticator clientPrompt;
    public Handler handler;
    public AuthCallback callback;
    public HandlerThread thread;

    public BiometricDispatcher(KeyguardAuthenticator keyguardAuthenticator, Handler handler, AuthCallback authCallback, HandlerThread handlerThread) {
        this.clientPrompt = keyguardAuthenticator;
        this.handler = handler;
        this.callback = authCallback;
        this.thread = handlerThread;
    }

    @Override
    public final void onSuccess(AnalyticsConfig analyticsConfig, AuthSession authSession) {
        dispatchCount = (dispatchFlag + 53) % 128;
        Handler handler = this.handler;
        AuthCallback authCallback = this.callback;
        // Success uses a DispatchTask of kind 0 instead of a lambda; it carries the config and the
        // session to callback.onSuccess.
        handler.post(new DispatchTask(authCallback, analyticsConfig, authSession));
        // quitSafely still delivers messages already due and then stops the looper. Work queued
        // before this point runs, while later posts to that thread's looper are dropped.
        this.thread.quitSafely();
        int n2 = dispatchCount + 0x6d;
        dispatchFlag = n2 % 128;
        if (n2 % 2 == 0) {
            return;
        }
        throw null;
    }

    @Override
    public final void onError(AuthErrorCode authErrorCode, AuthSession authSession) {
        int n2 = dispatchCount + 0x47;
        dispatchFlag = n2 % 128;
        if (n2 % 2 == 0) {
            Handler handler = this.handler;
            AuthCallback authCallback = this.callback;
            // The lambda captures the code and the session as they are now. Both branches post an
            // identical task before quitting the thread.
            handler.post(() -> {
                int n3 = dispatchCount + 0x59;
                dispatchFlag = n3 % 128;
                boolean bl2 = n3 % 2 != 0;
                authCallback.onError(authErrorCode, authSession);
                if (!bl2) {
                    dispatchCount = (dispatchFlag + 0x1f) % 128;
                    return;
                }
                throw null;
            });
            this.thread.quitSafely();
            return;
        }
        Handler handler = this.handler;
        AuthCallback authCallback = this.callback;
        handler.post(() -> {
            int n3 = dispatchCount + 0x59;
            dispatchFlag = n3 % 128;
            boolean bl2 = n3 % 2 != 0;
            authCallback.onError(authErrorCode, authSession);
            if (!bl2) {
                dispatchCount = (dispatchFlag + 0x1f) % 128;
                return;
            }
            throw null;
        });
        this.thread.quitSafely();
        throw null;
    }

    @Override
    public final void onRetry(AuthSession authSession) {
        dispatchCount = (dispatchFlag + 0x11) % 128;
        Handler handler = this.handler;
        AuthCallback authCallback = this.callback;
        // Retry only passes the session on; the posted task does not touch the counters.
        handler.post(() -> authCallback.onRetry(authSession));
        this.thread.quitSafely();
        dispatchCount = (dispatchFlag + 0x29) % 128;
    }
}
