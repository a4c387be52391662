package walletdata;

/**
 * Wallet SDK transaction handed to the wallet transaction callbacks.
 */
public class CallbackAdapter {
}
