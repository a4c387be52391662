/*
 * Gives every SessionCallbacks event an empty body, so a dispatcher can call this tracker like any
 * other and nothing is recorded.
 */
package app.wallet;

/**
 * The tracker used when the app names none: it records nothing.
 */
public final class NoopSessionCallbacks implements SessionCallbacks {
    /**
     * No override reads or keeps state, so calls in any order have no effect.
     */
    @Override
    public void onWalletUnlocked() {
    }

    @Override
    public void onCustomerCredentialsReset() {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onWalletDeleted() {
    }

    @Override
    public void onSettingsUpdated() {
    }

    @Override
    public void onStateChanged() {
    }

    @Override
    public void countersUpdated() {
    }

    @Override
    public void walletLoaded() {
    }

    @Override
    public void walletLocked() {
    }
}
