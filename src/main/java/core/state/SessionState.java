package core.state;

/**
 * Process-wide state of the HCE payment session: whether a transaction is active. The controller's
 * teardown (StopRunnable) reads it under this object's lock to decide whether the transaction still
 * has to be ended.
 */
public final class SessionState {
    public static int stateSeed;
    public static int stateIndex = 1;
    private static final SessionState INSTANCE = new SessionState();

    public boolean active;

    public static SessionState getInstance() {
        return INSTANCE;
    }
}
