package app.auth2;

/** Status of a configuration entry, as read from its JSON. */
public enum Status {
    ACTIVE;

    /** The constant of that name; an unknown name throws {@link IllegalArgumentException}. */
    public static Status parse(String name) {
        return valueOf(name);
    }
}
