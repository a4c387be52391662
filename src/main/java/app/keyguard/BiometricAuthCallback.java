/*
 * Translates androidx BiometricPrompt outcomes into calls on the app's AuthCallback. Errors are
 * reported through ErrorReporter, mapped from BiometricPrompt error codes to AuthErrorCode values,
 * and passed on with the KeyguardAuthenticator as the session. Success hands the stored callback
 * to KeyguardAuthenticator.completeAuthentication. The two static ints are counters that every
 * callback method rewrites, and the modulo 128 keeps them between 0 and 127.
 */
package app.keyguard;

import androidx.biometric.BiometricPrompt;

import app.cache2.AuthErrorCode;

import auth.AuthCallback;

import app.device.ErrorReporter;

public final class BiometricAuthCallback
        extends BiometricPrompt.AuthenticationCallback {
    public static int errorFlag;
    public static int successFlag = 1;
    /**
     * Passed back as the session argument of callback.onError, and asked to finish the flow on
     * success.
     */
    public KeyguardAuthenticator prompt;
    public AuthCallback callback;

    public BiometricAuthCallback(KeyguardAuthenticator keyguardAuthenticator, AuthCallback authCallback) {
        this.prompt = keyguardAuthenticator;
        this.callback = authCallback;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        errorFlag = (successFlag + 37) % 128;
        ErrorReporter.reportError();
        AuthErrorCode authErrorCode;
        // Codes are BiometricPrompt ERROR_* values. Only 10 (ERROR_USER_CANCELED) becomes
        // CANCELED, and every code not listed falls to UNKNOWN_ERROR along with 11, 13 and 14.
        switch (errorCode) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 8:
            case 12: {
                authErrorCode = AuthErrorCode.TRANSIENT_ERROR;
                break;
            }
            case 3: {
                authErrorCode = AuthErrorCode.LOCKOUT;
                break;
            }
            case 7:
            case 9: {
                authErrorCode = AuthErrorCode.NOT_SUPPORTED;
                break;
            }
            case 10: {
                authErrorCode = AuthErrorCode.CANCELED;
                errorFlag = (successFlag + 61) % 128;
                break;
            }
            case 11:
            case 13:
            case 14: {
                authErrorCode = AuthErrorCode.UNKNOWN_ERROR;
                break;
            }
            default: {
                authErrorCode = AuthErrorCode.UNKNOWN_ERROR;
                break;
            }
        }
        this.callback.onError(authErrorCode, this.prompt);
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult auth) {
        int n2 = errorFlag + 101;
        successFlag = n2 % 128;
        if (n2 % 2 != 0) {
            ErrorReporter.reportError();
            // Delivery of the final result is left to completeAuthentication, which receives the
            // original callback.
            this.prompt.completeAuthentication(this.callback);
        } else {
            ErrorReporter.reportError();
            this.prompt.completeAuthentication(this.callback);
            int failure = 2 / 0;
        }
        errorFlag = (successFlag + 55) % 128;
    }

    @Override
    public final void onAuthenticationFailed() {
        // A single rejected attempt is not forwarded to the callback; only the shared counter
        // changes here.
        int n2 = successFlag + 69;
        errorFlag = n2 % 128;
        if (n2 % 2 == 0) {
            return;
        }
        throw null;
    }
}
