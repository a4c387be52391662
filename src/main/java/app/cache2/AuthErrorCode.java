package app.cache2;

/**
 * Why a user authentication prompt (biometric, keyguard, PIN) did not succeed.
 */
public enum AuthErrorCode {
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
    USER_CANCELLED
}
