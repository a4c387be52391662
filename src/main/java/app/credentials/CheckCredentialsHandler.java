package app.credentials;

import app.device.ErrorReporter;
import app.emv.apdu.NavigationController;
import core.check.ErrorClassifier;
import core.card.CardAction;
import fr.welvivik.sdk.AsyncRequestType;
import sdk.task.WalletOperation;
import welvivik.wallet.WalletAuthenticator;
import welvivik.wallet.WelvivikError;
import app.core.Callback;

import java.util.Objects;

/**
 * Forwards the outcome of a credentials check to the wallet authenticator
 * held by the session.
 */
public final class CheckCredentialsHandler implements WalletOperation.OperationListener {
    public static int flowIndex;
    public static int flowState = 1;
    public SessionGuard guard;

    /**
     * Constructs an instance.
     * @param wallet the session whose listener receives the notifications
     */
    public CheckCredentialsHandler(final SessionGuard wallet) {
        this.guard = wallet;
    }

    /**
     * Reports an aborted check to the authenticator; for any other status,
     * releases sessions when the error calls for it and passes the error
     * to the authenticator's operation.
     * @param object response data
     */
    @Override
    public final void onSuccess(final NavigationController object) {
        int next = CheckCredentialsHandler.flowIndex + 45;
        flowState = next % 128;
        int parity = next % 2;
        // ABORTED takes its own path, which only calls onCheckCredentialsAborted. Every other
        // action is handled as an error.
        CardAction action = object.getRequest();
        CardAction aborted = CardAction.ABORTED;
        int zero = 0;
        if ((action == aborted ? 1 : 0) != 1) {
            // Without a listener, a non-aborted response is dropped silently.
            if (this.guard.listener != null) {
                ErrorReporter.reportError();
                WalletAuthenticator authenticator = (WalletAuthenticator) this.guard.listener;
                Objects.requireNonNull(authenticator);
                int step = WalletAuthenticator.flowState + 69;
                WalletAuthenticator.flowIndex = step % 128;
                // Sessions are released only when ErrorClassifier reports a session error. The
                // release always comes before the operation is notified, so the operation learns
                // of the error after the release.
                release: {
                    if ((step % 2 != 0 ? 0 : 1) != 0) {
                        ErrorReporter.reportError();
                        if (!ErrorClassifier.isSessionError(object)) {
                            break release;
                        }
                    } else {
                        ErrorReporter.reportError();
                        boolean sessionError = ErrorClassifier.isSessionError(object);
                        int unused = 25 / 0;
                        int choice = sessionError ? 70 : 50;
                        if (choice == 50) {
                            break release;
                        }
                    }
                    int releaseStep = WalletAuthenticator.flowIndex + 79;
                    WalletAuthenticator.flowState = releaseStep % 128;
                    if (releaseStep % 2 == 0) {
                        authenticator.release();
                        throw null;
                    }
                    authenticator.release();
                }
                // ErrorMapper maps the public error from the same response. With no operation,
                // nothing is reported beyond any session release.
                WalletOperation operation = authenticator.operation;
                if (operation != null) {
                    int notifyStep = WalletAuthenticator.flowState + 57;
                    WalletAuthenticator.flowIndex = notifyStep % 128;
                    if ((notifyStep % 2 != 0 ? 1 : zero) == 1) {
                        operation.notifyError(AsyncRequestType.CheckCredentials, WelvivikError.fromResponse(object).newBuilder());
                        throw null;
                    }
                    operation.notifyError(AsyncRequestType.CheckCredentials, WelvivikError.fromResponse(object).newBuilder());
                }
            }
        } else {
            int index = CheckCredentialsHandler.flowIndex;
            int step = index + 109;
            flowState = step % 128;
            int stepParity = step % 2;
            // Aborted responses skip both session release and notifyError.
            if ((this.guard.listener != null ? 66 : 73) != 73) {
                // With flowIndex 0 this is 33, which is odd, so the callback is followed by a
                // normal return.
                index += 33;
                flowState = index % 128;
                if ((index % 2 == 0 ? 26 : 65) == 65) {
                    ErrorReporter.reportError();
                    ((WalletAuthenticator) this.guard.listener).onCheckCredentialsAborted();
                    return;
                }
                ErrorReporter.reportError();
                ((WalletAuthenticator) this.guard.listener).onCheckCredentialsAborted();
                throw null;
            }
        }
    }

    /**
     * Tells the authenticator's operation that the credentials check was
     * cancelled, if a listener is set.
     */
    @Override
    public final void onError() {
        int index = CheckCredentialsHandler.flowIndex;
        int next = index + 73;
        flowState = next % 128;
        int parity = next % 2;
        Callback listener = this.guard.listener;
        int zero = 0;
        // Unlike the change-credentials cancel path, this path clears no pending data.
        if ((listener != null ? 0 : 1) == 0) {
            index += 85;
            flowState = index % 128;
            int indexParity = index % 2;
            ErrorReporter.reportError();
            WalletAuthenticator authenticator = (WalletAuthenticator) this.guard.listener;
            Objects.requireNonNull(authenticator);
            int step = WalletAuthenticator.flowIndex + 43;
            WalletAuthenticator.flowState = step % 128;
            if ((step % 2 == 0 ? 1 : 0) == 1) {
                ErrorReporter.reportError();
                throw null;
            }
            ErrorReporter.reportError();
            WalletOperation operation = authenticator.operation;
            // notifyCancelled is sent only when the authenticator has an operation.
            if ((operation == null ? 1 : zero) != 1) {
                operation.notifyCancelled(AsyncRequestType.CheckCredentials);
                int notifyStep = WalletAuthenticator.flowState + 25;
                WalletAuthenticator.flowIndex = notifyStep % 128;
                int notifyParity = notifyStep % 2;
            }
            // This reads this class's flowState set at the start of the branch, not the
            // authenticator's counters.
            int last = flowState + 95;
            CheckCredentialsHandler.flowIndex = last % 128;
            int lastParity = last % 2;
        }
    }
}
