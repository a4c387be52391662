/*
 * Wallet action that selects the card named in a quick access wallet select request once a wallet
 * is available. Validation failures are reported, and a failed wallet lookup does nothing.
 */
package wallet2;

import android.service.quickaccesswallet.SelectWalletCardRequest;

import app.device.ErrorReporter;

import welvivik.wallet.WelvivikError;

import app.emv.location.WalletSdk;

import fr.welvivik.sdk.exception.WalletValidationException;

public final class SelectCardCallback implements WalletCardService.WalletAction {

    @Override
    public void onSuccess(WalletSdk wallet) {
        try {
            wallet.selectCard(request.getCardId());
        } catch (WalletValidationException e) {
            ErrorReporter.reportError();
        }
    }

    @Override
    public void onFailure(WelvivikError error) {

    }

    public SelectCardCallback(SelectWalletCardRequest request) {
        this.request = request;
    }

    /**
     * Captured at construction and read only when onSuccess runs, so it must be set before the
     * wallet is delivered.
     */
    public SelectWalletCardRequest request;
}
