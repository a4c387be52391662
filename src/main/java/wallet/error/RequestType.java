package wallet.error;

/**
 * Kind of a wallet request: the code of a WalletCodeException, the type of a session tag, the
 * retry request of a result (SKIP_RETRY, ABORT).
 */
public enum RequestType {
    SESSION,
    SKIP_RETRY,
    ABORT
}
