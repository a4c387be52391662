package app.credentials;

import app.device.ErrorReporter;
import app.emv.apdu.NavigationController;
import app.settings3.PrefsHelper;
import fr.welvivik.sdk.AsyncRequestType;
import sdk.task.WalletOperation;
import welvivik.wallet.WalletAuthenticator;

import java.util.Objects;

/**
 * Forwards the outcome of a credentials change to the wallet authenticator
 * held by the session.
 */
public final class ChangeCredentialsHandler implements WalletOperation.OperationListener {
    public SessionGuard guard;

    /**
     * Constructs an instance.
     * @param wallet the session whose listener receives the notifications
     */
    public ChangeCredentialsHandler(final SessionGuard wallet) {
        this.guard = wallet;
    }

    /**
     * Passes the response data to the authenticator, if a listener is set.
     * @param object response data
     */
    @Override
    public final void onSuccess(final NavigationController object) {
        // Only a WalletAuthenticator listener is supported; any other listener type makes the cast
        // throw ClassCastException.
        if ((this.guard.listener != null ? 87 : 1) == 87) {
            ErrorReporter.reportError();
            ((WalletAuthenticator) this.guard.listener).onChangeCredentials(object);
        }
    }

    /**
     * Clears pending data and tells the authenticator's operation that the
     * credentials change was cancelled, if a listener is set.
     */
    @Override
    public final void onError() {
        if ((this.guard.listener != null ? 1 : 0) == 1) {
            ErrorReporter.reportError();
            // Pending data is cleared whenever a listener is set, even if the authenticator has no
            // operation to notify.
            PrefsHelper.clearPending();
            WalletAuthenticator authenticator = (WalletAuthenticator) this.guard.listener;
            Objects.requireNonNull(authenticator);
            ErrorReporter.reportError();
            WalletOperation operation = authenticator.operation;
            // Without an operation the cancellation is not reported, but the clearing above has
            // already run.
            if ((operation != null ? 83 : 50) != 50) {
                int next = WalletAuthenticator.flowState + 65;
                WalletAuthenticator.flowIndex = next % 128;
                int parity = next % 2;
                operation.notifyCancelled(AsyncRequestType.ChangeCredentials);
            }
            // This runs on both paths and overwrites the flowIndex set in the branch above.
            int next = WalletAuthenticator.flowState + 125;
            WalletAuthenticator.flowIndex = next % 128;
            int parity = next % 2;
        }
    }
}
