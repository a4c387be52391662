package app.chooser;

/**
 * Result of a StatusChecker: whether the checked service can be used, else why not.
 */
public enum AvailabilityStatus {
    AVAILABLE,
    MISSING,
    UPDATE_REQUIRED,
    DISABLED,
    INVALID,
    UPDATING,
    UNAVAILABLE,
    UNSUPPORTED
}
