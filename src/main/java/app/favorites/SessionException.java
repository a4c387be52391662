package app.favorites;

/**
 * Checked exception that carries only a message, with no cause.
 */
final class SessionException extends Exception {
    public SessionException(String message) {
        super(message);
    }
}
