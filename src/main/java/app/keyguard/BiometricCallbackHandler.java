/*
 * Implements UnlockFragment.UnlockCallback by turning both an explicit result and a cancel into
 * AuthCallback.onError, with the KeyguardAuthenticator as the session and an ErrorReporter call
 * before each. The Handler is stored, but neither method reads it.
 */
package app.keyguard;

import android.os.Handler;

import app.cache2.AuthErrorCode;

import auth.AuthCallback;

import app.device.ErrorReporter;

public final class BiometricCallbackHandler implements UnlockFragment.UnlockCallback {
    public static int inHierarchy;
    public static int inNfcMode = 1;
    public KeyguardAuthenticator prompt;
    public AuthCallback callbackSink;
    public Handler handler;

    public BiometricCallbackHandler(KeyguardAuthenticator prompt, AuthCallback callbackSink, Handler handler) {
        this.prompt = prompt;
        this.callbackSink = callbackSink;
        this.handler = handler;
    }

    @Override
    public final void dispatchResult(AuthErrorCode authErrorCode) {
        // The incoming code is passed through unchanged; unlike BiometricAuthCallback, no mapping
        // happens here.
        int n2 = inHierarchy + 33;
        inNfcMode = n2 % 128;
        if (n2 % 2 != 0) {
            ErrorReporter.reportError();
            this.callbackSink.onError(authErrorCode, this.prompt);
        } else {
            ErrorReporter.reportError();
            this.callbackSink.onError(authErrorCode, this.prompt);
            int failure = 33 / 0;
        }
    }

    @Override
    public final void dispatchCancel() {
        // Cancel has no separate callback method, so it reaches the sink as an onError with
        // AuthErrorCode.CANCELED.
        int n2 = inHierarchy + 83;
        inNfcMode = n2 % 128;
        if (n2 % 2 != 0) {
            ErrorReporter.reportError();
            this.callbackSink.onError(AuthErrorCode.CANCELED, this.prompt);
            return;
        }
        ErrorReporter.reportError();
        this.callbackSink.onError(AuthErrorCode.CANCELED, this.prompt);
        throw null;
    }
}
