/*
 * Adapts KeyguardManager dismiss outcomes for a KeyguardAuthenticator. A cancelled or failed
 * dismissal becomes callback.onError with CANCELED or TRANSIENT_ERROR, delivered on the thread
 * that reports the outcome. A successful one instead posts notifyDismiss to the stored Handler,
 * which asks the authenticator to complete with the callback. Each outcome calls
 * ErrorReporter.reportError first.
 */
package app.keyguard;

import android.app.KeyguardManager;
import android.os.Handler;

import app.cache2.AuthErrorCode;

import auth.AuthCallback;

import app.device.ErrorReporter;

import java.util.Objects;



public final class KeyguardDismissHandler
        extends KeyguardManager.KeyguardDismissCallback {
    public static int dismissFlag;
    public static int dismissCount = 1;
    public KeyguardAuthenticator prompt;
    public AuthCallback callback;
    public Handler handler;

    public KeyguardDismissHandler(KeyguardAuthenticator keyguardAuthenticator, AuthCallback authCallback, Handler handler) {
        super();
        this.prompt = keyguardAuthenticator;
        this.callback = authCallback;
        this.handler = handler;
    }

    @Override
    public final void onDismissCancelled() {
        dismissCount = (dismissFlag + 21) % 128;
        ErrorReporter.reportError();
        // A dismissal the user backs out of is reported as CANCELED, the same code the biometric
        // callbacks send for a user cancel.
        this.callback.onError(AuthErrorCode.CANCELED, this.prompt);
        dismissCount = (dismissFlag + 117) % 128;
    }

    @Override
    public final void onDismissError() {
        dismissCount = (dismissFlag + 77) % 128;
        ErrorReporter.reportError();
        // onDismissError carries no cause, so every keyguard error maps to the single code
        // TRANSIENT_ERROR.
        this.callback.onError(AuthErrorCode.TRANSIENT_ERROR, this.prompt);
        int n2 = dismissFlag + 71;
        dismissCount = n2 % 128;
        if (n2 % 2 == 0) {
            int failure = 53 / 0;
        }
    }

    @Override
    public final void onDismissSucceeded() {
        int n2 = dismissCount + 53;
        dismissFlag = n2 % 128;
        if (n2 % 2 == 0) {
            ErrorReporter.reportError();
            Handler handler = this.handler;
            AuthCallback authCallback = this.callback;
            // The lambda captures this and the callback read now; notifyDismiss runs later on the
            // handler's looper.
            handler.post(() -> notifyDismiss(this, authCallback));
            return;
        }
        ErrorReporter.reportError();
        Handler handler = this.handler;
        AuthCallback authCallback = this.callback;
        handler.post(() -> notifyDismiss(this, authCallback));
        throw null;
    }

    /**
     * Takes the handler instance explicitly. A null argument throws NullPointerException before
     * any counter or the authenticator is touched.
     */
    public static void notifyDismiss(KeyguardDismissHandler keyguardDismissHandler, AuthCallback authCallback) {
        Objects.requireNonNull(keyguardDismissHandler);
        dismissCount = (dismissFlag + 79) % 128;
        keyguardDismissHandler.prompt.completeAuthentication(authCallback);
        dismissFlag = (dismissCount + 11) % 128;
    }
}
