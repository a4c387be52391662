package app.scan;

import app.card.CardError;

/** Hears how reading a card over NFC (app.nfc.CardReader) ends when it fails. */
public interface NfcScanCallback {
    void showError(CardError error);
}
