package session;

/**
 * An open APDU exchange of the controller; the controller's teardown (StopRunnable) closes it.
 */
public interface ApduSession {
    void close();
}
