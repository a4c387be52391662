package app.chooser;

/**
 * Result of a StatusChecker: whether the checked service can be used, else why not. A lower
 * priority is closer to usable; HandlerPicker keeps the checker with the lowest.
 */
public enum AvailabilityStatus {
    AVAILABLE(0),
    MISSING(5),
    UPDATE_REQUIRED(2),
    DISABLED(3),
    INVALID(4),
    UPDATING(1),
    UNAVAILABLE(7),
    UNSUPPORTED(6);

    private final int priority;

    AvailabilityStatus(int priority) {
        this.priority = priority;
    }

    public final int getPriority() {
        return priority;
    }
}
