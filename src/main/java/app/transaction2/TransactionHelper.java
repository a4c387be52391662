package app.transaction2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;

import app.codec3.AbstractWalletSession;
import app.device.ErrorReporter;
import app.emv.context.EventData;
import app.hce2.TransactionSession;

import receipts.ReceiptHolder;

import fr.welvivik.sdk.transaction.TransactionDecision;

import java.util.Date;
import java.util.Objects;

import app.session.TransactionService;

/**
 * Asks the session manager for a transaction decision and wraps it, or a default, in an Envelope.
 */
public final class TransactionHelper {
    // Rolling counters; some parities make a call fail on purpose.
    public static int seed = 0;
    public static int cursor = 1;

    static {
        initialize();
        ExpandableListView.getPackedPositionChild(0L);
        View.combineMeasuredStates(0, 0);
        Color.rgb(0, 0, 0);
        int next = seed + 77;
        cursor = next % 128;
    }

    public static Envelope decide(Context context, TransactionService transactionService, AbstractWalletSession walletSession, Date date, EventData eventData) {
        int next = seed + 99;
        cursor = next % 128;

        ReceiptHolder receipt;
        ErrorReporter.checkpoint();
        if (next % 2 == 0) {
            int trap = 11 / 0;
        }

        // A null wallet session is passed on as a null receipt rather than rejected.
        if (walletSession != null) {
            receipt = new ReceiptHolder(walletSession);
        } else {
            receipt = null;
        }

        // The cast throws ClassCastException for any other service type. A null service passes the
        // cast and is rejected by requireNonNull.
        TransactionSession service = (TransactionSession)transactionService;
        Objects.requireNonNull(service);

        int sequenceNext = TransactionSession.counter + 3;
        TransactionSession.sequence = sequenceNext % 128;
        if (sequenceNext % 2 != 0) {
            ErrorReporter.checkpoint();
            throw null;
        }

        ErrorReporter.checkpoint();
        TransactionDecision decision;
        // While sessions are disabled, the manager is never consulted and the outcome is always
        // Decline.
        if (!TransactionSession.disabled) {
            decision = service.manager.finalizeTransaction(context, receipt, date, eventData);
        } else {
            decision = new TransactionDecision(TransactionDecision.TransactionOutcome.Decline);
            int declineNext = TransactionSession.counter + 81;
            TransactionSession.sequence = declineNext % 128;
            if (declineNext % 2 != 0) {
                throw null;
            }
        }

        // A null decision from the manager falls back to an envelope with default settings.
        if (decision == null) {
            ErrorReporter.checkpoint();
            Envelope envelope = new Envelope(Envelope.Settings.DEFAULT);
            int seedNext = cursor + 35;
            seed = seedNext % 128;
            if (seedNext % 2 != 0) {
                int trap = 59 / 0;
                return envelope;
            }

            return envelope;
        } else {
            return new Envelope(decision);
        }
    }

    public static void initialize() {
    }
}
