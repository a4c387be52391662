package fr.welvivik.exposed;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import app.cipher2.TransactionController;
import app.control.StopReason;
import app.hce2.TransactionSession;

/**
 * The host APDU service of a contactless payment. The first command APDU of a transaction starts the
 * engine: a session that sends the answers back through sendResponseApdu, and a controller that
 * handles that APDU once the wallet is connected. Later APDUs go to the same controller. Every
 * answer is sent asynchronously, so processCommandApdu returns null.
 */
public final class WelvivikHostApduService extends HostApduService {
    public TransactionSession session;

    @Override
    public byte[] processCommandApdu(byte[] apdu, Bundle extras) {
        TransactionSession current = session;
        if (current == null || current.worker == null) {
            current = new TransactionSession(this, this::sendResponseApdu);
            session = current;
            current.worker = new TransactionController(this, current, current.manager, apdu);
        } else {
            current.worker.submitCommand(apdu);
        }
        return null;
    }

    /** The reader left the field or selected another service: the transaction ends. */
    @Override
    public void onDeactivated(int reason) {
        TransactionSession current = session;
        if (current != null) {
            current.stopSession(reason == DEACTIVATION_LINK_LOSS ? StopReason.LINK_LOSS : StopReason.DESELECTED);
        }
    }
}
