package internal.state;

/**
 * Stored wallet data could not be read back; WalletSdk starts from fresh stores when it is thrown.
 */
public final class DataCorruptedException extends Exception {
    public DataCorruptedException(String message) {
        super(message);
    }
}
