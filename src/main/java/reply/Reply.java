package reply;

/**
 * Credential secret handed to the wallet (PIN bytes and other replies extend it); callers use it only as a type.
 */
public abstract class Reply {
}
