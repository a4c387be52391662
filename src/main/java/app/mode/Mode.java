package app.mode;

/**
 * State of an authenticator or rule entry: PENDING until it runs, STARTED while a notified run is on,
 * COMPLETED once done; STANDARD is the plain mode a cipher entry is made with. Stored by its name.
 */
public enum Mode {
    PENDING,
    STARTED,
    COMPLETED,
    STANDARD;

    /** The mode a stored value names; an unknown value throws IllegalArgumentException. */
    public static Mode fromValue(String value) {
        return valueOf(value);
    }

    public String getValue() {
        return name();
    }
}
