package app.wallet;

/**
 * The wallet's event tracker: told of each wallet event after the app's event listener
 * (WalletSessionHolder.WalletEventDispatcher), with no context.
 */
public interface SessionCallbacks {
    void onWalletUnlocked();

    void onCustomerCredentialsReset();

    void onLogout();

    void onWalletDeleted();

    void onSettingsUpdated();

    void onStateChanged();

    void countersUpdated();

    void walletLoaded();

    void walletLocked();
}
