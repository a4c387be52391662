package reply;

/**
 * Credentials that could not be had.
 */
public final class Error extends Reply {
}
