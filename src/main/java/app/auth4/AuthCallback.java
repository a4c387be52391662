/*
 * Receives BiometricPrompt results and turns them into auth.AuthCallback calls posted on the given
 * Handler. On success, the controller's crypto helper decrypts with the authenticated Cipher and
 * passes the bytes on through ActionRunnable; missing crypto objects and decryption failures
 * become CRYPTO_ERROR. Prompt error codes map to AuthErrorCode values or to a retry. The worker
 * thread is quit after a success or an error, but not after a failed attempt.
 */
package app.auth4;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.biometric.BiometricPrompt;

import app.security.CryptoException;
import app.cache2.AuthErrorCode;
import app.device.ErrorReporter;
import app.keyguard.DispatchTask;
import app.loader2.ActionRunnable;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public final class AuthCallback extends BiometricPrompt.AuthenticationCallback {
    public AuthCallback(BiometricAuthHelper controller, Handler handler, auth.AuthCallback callback, HandlerThread worker) {
        super();
        this.controller = controller;
        this.handler = handler;
        this.callback = callback;
        this.worker = worker;
    }

    @Override
    public final void onAuthenticationFailed() {
        // A rejected attempt posts no callback and leaves the worker running, because the prompt
        // keeps waiting for further tries.
        int i = opIndex + 121;
        opSeed = i % 128;
        if (i % 2 != 0) {
            return;
        }
        throw null;
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        int i = opSeed + 19;
        opIndex = i % 128;
        try {
            ErrorReporter.reportError();
            BiometricPrompt.CryptoObject crypto = result.getCryptoObject();

            // A result without a CryptoObject, or one whose Cipher is null, is reported as
            // CRYPTO_ERROR.
            if (crypto != null) {
                Cipher cipher = crypto.getCipher();
                boolean cipherAvailable = cipher != null;

                try {
                    if (cipherAvailable) {
                        byte[] payTokenBytes = this.controller.keyProvider.getCryptoHelper().decrypt(cipher);
                        ErrorReporter.reportError();
                        // The decrypted bytes reach the callback only on the handler's thread,
                        // wrapped with this and the callback.
                        this.handler.post(new ActionRunnable(this, this.callback, payTokenBytes, 1));
                    } else {
                        ErrorReporter.reportError();
                        this.handler.post(() -> this.callback.onError(AuthErrorCode.CRYPTO_ERROR, this.controller));
                    }
                } catch (IllegalBlockSizeException | BadPaddingException | CryptoException | IllegalArgumentException e5) {
                    ErrorReporter.reportError();
                    this.handler.post(() -> this.callback.onError(AuthErrorCode.CRYPTO_ERROR, this.controller));
                }
                return;
            }

            int next = opSeed + 103;
            opIndex = next % 128;
            ErrorReporter.reportError();
            this.handler.post(() -> this.callback.onError(AuthErrorCode.CRYPTO_ERROR, this.controller));
        } finally {
            // Runs on every exit path; quitSafely still lets messages already queued on the worker
            // run.
            this.worker.quitSafely();
        }
        int last = opSeed + 125;
        opIndex = last % 128;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        AuthErrorCode authErrorCode;
        opIndex = (opSeed + 125) % 128;

        ErrorReporter.reportError();

        // Map the prompt's error code to an authentication error
        switch (errorCode) {
            // These values follow the BiometricPrompt error constants, for example 7 and 9 for the
            // lockout cases and 10 for a user cancel.
            case 1:
            case 2:
            case 4:
            case 5:
            case 8:
            case 12:
                authErrorCode = AuthErrorCode.NOT_AVAILABLE;
                break;

            case 3:
                authErrorCode = AuthErrorCode.TIMEOUT;
                break;

            case 7:
            case 9:
                authErrorCode = AuthErrorCode.LOCKED_OUT;
                break;

            case 10:
                authErrorCode = AuthErrorCode.CANCELED;
                break;

            case 11:
            case 14:
                authErrorCode = AuthErrorCode.NOT_CONFIGURED;
                break;

            case 13:
                // Code 13 is the negative button. With an alternative session the callback's
                // onRetry is posted, and the null code skips the error dispatch.
                if (this.controller.getAlternativeSession() == null) {
                    authErrorCode = AuthErrorCode.CANCELED;
                    break;
                }
                Handler handler = this.handler;
                auth.AuthCallback callback = this.callback;
                handler.post(() -> callback.onRetry(this.controller));
                authErrorCode = null;
                break;

            default:
                // Any unlisted code, such as 6 or 15, is reported as NOT_CONFIGURED.
                authErrorCode = AuthErrorCode.NOT_CONFIGURED;
                break;
        }

        if (authErrorCode != null) {
            opIndex = (opSeed + 103) % 128;
            Handler handler = this.handler;
            auth.AuthCallback callback = this.callback;
            handler.post(new DispatchTask(this, callback, authErrorCode));
        }
        // The worker is quit on every mapped path, including the retry.
        this.worker.quitSafely();
    }

    public BiometricAuthHelper controller;

    public Handler handler;

    public auth.AuthCallback callback;
    public HandlerThread worker;
    /**
     * These static counters are shared by all instances and updated as the callbacks run.
     */
    public static int opSeed = 1;

    public static int opIndex;
}
