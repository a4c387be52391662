package app.action;

/**
 * Outcome of an access or server request: granted/allowed, or the reason it was refused or failed.
 */
public enum AccessResult {
    GRANTED,
    ALLOWED,
    TIMEOUT,
    CANCEL,
    DECLINE,
    INTERVAL,
    RETRY,
    EXPIRY,
    PENDING,
    BUSY,
    ERROR,
    FAILURE,
    REJECTED,
    THROTTLED,
    RATE_LIMITED,
    OFFLINE,
    NETWORK_ERROR,
    ABORTED,
    INVALID,
    DENIED,
    BLOCKED,
    MAINTENANCE,
    SERVER_BUSY,
    LOCKED,
    SUSPENDED,
    SESSION_EXPIRED,
    SESSION_INVALID,
    TOKEN_EXPIRED,
    TOKEN_INVALID,
    DISABLED;

    /** The result of the given name (as written with toString), or null for an unknown name (as Account.parse). */
    public static AccessResult parse(String name) {
        for (AccessResult result : values()) {
            if (result.name().equals(name)) {
                return result;
            }
        }
        return null;
    }
}
