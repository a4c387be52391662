/*
 * Wallet action that clears the card selection once a wallet is available. A validation failure
 * while clearing is reported, and a failed wallet lookup does nothing.
 */
package wallet2;

import app.device.ErrorReporter;

import welvivik.wallet.WelvivikError;

import app.emv.location.WalletSdk;

import fr.welvivik.sdk.exception.WalletValidationException;

public final class DismissCallback implements WalletCardService.WalletAction {

    @Override
    public void onSuccess(WalletSdk wallet) {
        try {
            wallet.clearSelection();
        } catch (WalletValidationException e) {
            ErrorReporter.reportError();
        }
    }

    @Override
    public void onFailure(WelvivikError error) {

    }
}
