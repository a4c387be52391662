package wallet.error;

/**
 * Kind of a wallet request: the code of a WalletCodeException, the type of a session tag.
 */
public enum RequestType {
    SESSION
}
