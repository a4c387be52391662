package app.pin.ui;

import app.card.CardError;
import app.card.PinpadStatus;
import app.scan.NfcScanCallback;

/**
 * The card form's NFC scan view (CardPromptActivity.nfcCallback): a failed read turns the scan icon
 * to its error state and tells the cardholder the card's signal was lost. lastSeq and nextSeq are the
 * step counters the activity advances around it.
 */
public final class PinDisplay implements NfcScanCallback {
    public static int lastSeq = 0;
    public static int nextSeq = 1;
    public final CardPromptActivity activity;

    public PinDisplay(CardPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showError(CardError error) {
        activity.nfcScanLayout.setStatus(PinpadStatus.ERROR);
        activity.showMessageDialog(null, activity.signalLostText);
    }
}
