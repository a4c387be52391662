/*
 * Checked exception that carries a message and no other state.
 */
package wallet.failure;

public final class WalletFailureException extends Exception {
    public WalletFailureException(String message) {
        super(message);
    }
}
