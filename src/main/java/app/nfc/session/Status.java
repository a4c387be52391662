package app.nfc.session;

/**
 * Answer of a wallet session to a request for one of its entries (AbstractWalletSession.getStatus).
 */
public enum Status {
    ALLOWED,
    BLOCKED,
    PENDING,
    FLAGGED,
    LIMIT_REACHED,
    UNCHANGED
}
