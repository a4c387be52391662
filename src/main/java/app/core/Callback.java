package app.core;

/**
 * The owner that a wallet session reports to: WalletAuthenticator, which hands itself to its SessionGuard (whose
 * credential handlers cast it back) and to its wallet operations, and WalletController's completion of an
 * authentication method's activation.
 */
public interface Callback {
}
