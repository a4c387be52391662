package auth;

import app.cache2.AuthErrorCode;
import app.nfc.session.AnalyticsConfig;

/**
 * Receives the outcome of an AuthSession prompt.
 */
public interface AuthCallback {
    /**
     * The user was authenticated; result is the payload the session produced.
     */
    void onSuccess(AnalyticsConfig result, AuthSession session);

    /**
     * The session failed with the given error.
     */
    void onError(AuthErrorCode error, AuthSession session);

    /**
     * The user asked for another way to authenticate; the receiver may start the session that follows.
     */
    void onRetry(AuthSession session);
}
