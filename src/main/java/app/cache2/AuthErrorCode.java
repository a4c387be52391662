/*
 * Maps each failure code of a user authentication prompt to one of the SDK's customer failure
 * reasons in getReason: cancellation, lockout, timeout and unavailable-or-unsupported codes each
 * collapse to one shared reason.
 */
package app.cache2;

import fr.welvivik.sdk.authentication.prompt.CustomerAuthenticationFailureReason;

/**
 * Why a user authentication prompt (biometric, keyguard, PIN) did not succeed.
 */
public enum AuthErrorCode {
    /**
     * Several constants are synonyms, such as CANCELED and USER_CANCELLED; getReason gives each
     * group of synonyms the same reason.
     */
    CANCELED,
    CRYPTO_ERROR,
    CRYPTO_FAILURE,
    FAILED,
    KEYGUARD_UNAVAILABLE,
    LOCKED,
    LOCKED_OUT,
    LOCKOUT,
    NOT_AVAILABLE,
    NOT_CONFIGURED,
    NOT_SUPPORTED,
    NO_KEYGUARD,
    TIMEOUT,
    TRANSIENT_ERROR,
    UNAVAILABLE,
    UNKNOWN_ERROR,
    UNSUPPORTED_API,
    USER_CANCELLED;

    /** The reason AbstractWalletSession.checkAuthentication hands its listener when the prompt fails with this code. */
    public final CustomerAuthenticationFailureReason getReason() {
        switch (this) {
            case CANCELED:
            case USER_CANCELLED:
                return CustomerAuthenticationFailureReason.Cancelled;
            case LOCKED:
            case LOCKED_OUT:
            case LOCKOUT:
                return CustomerAuthenticationFailureReason.Locked;
            case TIMEOUT:
                return CustomerAuthenticationFailureReason.Timeout;
            case KEYGUARD_UNAVAILABLE:
            case NOT_AVAILABLE:
            case NOT_CONFIGURED:
            case NOT_SUPPORTED:
            case NO_KEYGUARD:
            case UNAVAILABLE:
            case UNSUPPORTED_API:
                return CustomerAuthenticationFailureReason.Unsupported;
            // CRYPTO_ERROR, CRYPTO_FAILURE, FAILED, TRANSIENT_ERROR and UNKNOWN_ERROR land here,
            // as would any constant added without its own case.
            default:
                return CustomerAuthenticationFailureReason.InternalError;
        }
    }
}
