package app.session;

/**
 * The session of one HCE transaction as the engine hands it on (TransactionSession); callers cast
 * it back to the session.
 */
public interface TransactionService {
}
