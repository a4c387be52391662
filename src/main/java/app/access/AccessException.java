package app.access;

/** A wallet operation the access controller refuses, and why. */
public final class AccessException extends Exception {
    /** Why access is refused: not allowed at all, or allowed once the wallet is unlocked. */
    public enum Reason {
        DENIED,
        LOCKED
    }

    private final Reason reason;

    public AccessException(Reason reason) {
        super(reason.name());
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }
}
