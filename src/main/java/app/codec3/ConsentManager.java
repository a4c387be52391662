package app.codec3;

import app.auth2.Item;

/**
 * A wallet session whose authentication method works with a device key: the keyguard-bound key of
 * SecureWalletProvider (SecureKeyManager) and the biometric cipher of PaymentProcessor.
 *
 * @param <T> the key's helper
 */
public abstract class ConsentManager<T> extends AbstractWalletSession {
    private final T provider;

    public ConsentManager(Item type, T provider) {
        super(type);
        this.provider = provider;
    }

    /** The key's helper this session works with. */
    public final T getProvider() {
        return provider;
    }
}
