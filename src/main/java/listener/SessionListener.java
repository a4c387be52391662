package listener;

/**
 * Listener registered on the session Dispatcher (Endpoint.REGISTER); the dispatcher only keeps it.
 */
public interface SessionListener {
}
