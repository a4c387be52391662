package pool;

/**
 * The pool that carries a customer's credentials to a wallet request (WalletAuthenticator.credentialsPool fills it
 * through its dispatcher); the operation that resolves it releases it once read (WalletOperation.execute).
 */
public final class ObjectPool {
    public final java.util.ArrayList<Object> entries = new java.util.ArrayList<>();

    public final void release() {
        entries.clear();
    }
}
