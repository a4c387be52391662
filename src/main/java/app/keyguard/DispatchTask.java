/*
 * A Runnable holding one deferred AuthCallback call; the constructor used sets kind, which decides
 * what run does. Kind 0 holds an AnalyticsConfig and an AuthSession and ends in sink.onSuccess.
 * Kind 1 holds an app.auth4.AuthCallback and an AuthErrorCode, and ends in sink.onError with that
 * object's controller as the session.
 */
package app.keyguard;

import app.nfc.session.AnalyticsConfig;
import app.cache2.AuthErrorCode;

import auth.AuthCallback;
import auth.AuthSession;

import java.util.Objects;

public final class DispatchTask implements Runnable {
    /**
     * Set to 0 by the success constructor and 1 by the error one. run treats every value other
     * than 0 like 1.
     */
    public final int kind;
    public final AuthCallback sink;
    /**
     * Typed as Object so both kinds share the fields. run casts them back according to kind, so
     * the contents must match the constructor that set that kind.
     */
    public final Object payloadA;
    public final Object payloadB;

    public DispatchTask(AuthCallback authCallback, AnalyticsConfig analyticsConfig, AuthSession authSession) {
        this.kind = 0;
        this.sink = authCallback;
        this.payloadA = analyticsConfig;
        this.payloadB = authSession;
    }

    public DispatchTask(app.auth4.AuthCallback authRequest, AuthCallback authCallback, AuthErrorCode authErrorCode) {
        this.kind = 1;
        this.payloadA = authRequest;
        this.sink = authCallback;
        this.payloadB = authErrorCode;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                app.auth4.AuthCallback authRequest = (app.auth4.AuthCallback) payloadA;
                AuthCallback authCallback = this.sink;
                AuthErrorCode authErrorCode = (AuthErrorCode) payloadB;
                // A null request fails here with NullPointerException before the sink is called.
                Objects.requireNonNull(authRequest);
                app.auth4.AuthCallback.opSeed = (app.auth4.AuthCallback.opIndex + 69) % 128;
                authCallback.onError(authErrorCode, authRequest.controller);
                app.auth4.AuthCallback.opSeed = (app.auth4.AuthCallback.opIndex + 95) % 128;
                return;
            }
            case 0: {
                AuthCallback authCallback = this.sink;
                AnalyticsConfig analyticsConfig = (AnalyticsConfig) payloadA;
                AuthSession authSession = (AuthSession) payloadB;
                // Updates BiometricDispatcher's shared counters around the success call.
                BiometricDispatcher.dispatchFlag = (BiometricDispatcher.dispatchCount + 0x7d) % 128;
                authCallback.onSuccess(analyticsConfig, authSession);
                int n4 = BiometricDispatcher.dispatchFlag + 0x25;
                BiometricDispatcher.dispatchCount = n4 % 128;
                if (n4 % 2 != 0) {
                    return;
                }
                throw null;
            }
        }
    }
}
