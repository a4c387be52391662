package app.auth;

/**
 * Base of the named wallet entries (NamedBase, EmvApplication): holds the entry name.
 */
public abstract class SessionManager {
    public final String name;

    public SessionManager(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
