package app.codec3;

/**
 * Process-wide registry of the wallet authentication sessions, reached through getInstance().
 */
public final class SessionRegistry {
    private static final SessionRegistry INSTANCE = new SessionRegistry();

    public static SessionRegistry getInstance() {
        return INSTANCE;
    }
}
