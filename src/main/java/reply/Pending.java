package reply;

/**
 * Credentials still to come: the wallet is to wait for them.
 */
public final class Pending extends Reply {
}
