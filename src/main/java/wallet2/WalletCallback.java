/*
 * Adapts the session listener interface onto a WalletAction. The handleError path delivers a
 * wallet, stores it in WalletCardService's static field and passes it to onSuccess. onReady and
 * deliverResult become onFailure calls with an error, and onAbort and onDone only report.
 */
package wallet2;

import app.device.ErrorReporter;

import welvivik.wallet.WelvivikError;

import fr.welvivik.sdk.WelvivikErrorCode;

import app.emv.apdu.NavigationController;
import app.emv.config.ResultListener;
import app.emv.location.WalletSdk;

import app.nfc2.JobProgress;

import welvivik.wallet.WalletSync;

import app.job.JobRequest;

public final class WalletCallback implements ResultListener {
    @Override
    public void onReady(NavigationController controller) {

        ErrorReporter.reportError();
        callback.onFailure(WelvivikError.fromResponse(controller));
    }

    @Override
    public void deliverResult(JobRequest request, JobProgress progress, NavigationController controller) {

        ErrorReporter.reportError();
        // Any delivered job result is treated as a failure with the WalletNotActivated code.
        callback.onFailure(new WelvivikError(WelvivikErrorCode.WalletNotActivated));

    }

    @Override
    public void onAbort() {

        ErrorReporter.reportError();

    }

    @Override
    public void onDone() {

        ErrorReporter.reportError();

    }

    @Override
    public void handleError(WalletSdk wallet, NavigationController controller, WalletSync sync) {

        // Storing the wallet here lets runWithWallet skip a new session on later calls while the
        // wallet stays enabled.
        WalletCardService.wallet = wallet;
        callback.onSuccess(wallet);

    }

    public WalletCardService.WalletAction callback;

    public WalletCallback(WalletCardService.WalletAction callback) {
        this.callback = callback;
    }
}
