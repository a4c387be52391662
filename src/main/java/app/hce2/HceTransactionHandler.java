package app.hce2;

import android.content.Context;

import activation.ActivationError;
import app.clock.Clock;
import app.error.TransactionError;
import app.emv.context.EventData;
import app.emv.context.TransactionProcessor;
import app.envelope.EnvelopeFormat;
import app.listener.HceTransactionListener;
import fr.welvivik.sdk.transaction.TransactionDecision;
import fr.welvivik.sdk.transaction.hce.HceTransactionUnknownReason;
import message.Message2;
import receipts.ReceiptHolder;
import walletdata.CallbackAdapter;

import java.util.Date;
import java.util.List;

/**
 * Base of the HCE transaction service: the step sink (Clock) that the controller and the kernels
 * report to, and the relay of a transaction's progress, credential request, finalization and
 * outcome to the application's listener.
 */
public abstract class HceTransactionHandler implements Clock, TransactionCallbackRelay {

    public static int counter;
    public static int sequence = 1;

    public final Context context;
    /** The session that registered last; the service reads its context. */
    public TransactionSession session;
    public HceTransactionListener listener;

    public HceTransactionHandler(Context context) {
        this.context = context;
    }

    public final void setListener(HceTransactionListener listener) {
        this.listener = listener;
    }

    public final HceTransactionListener getListener() {
        return listener;
    }

    /** The application's listener, or one that ignores every callback when none is set. */
    public final HceTransactionListener getCallbacks() {
        HceTransactionListener current = listener;
        return current != null ? current : new TransactionCallbacks();
    }

    public void requestCredentials(Context context, List types, EventData transaction, TransactionProcessor processor) {
        getCallbacks().onCustomerCredentialsRequired(context, types, new CallbackAdapter(transaction));
    }

    public TransactionDecision finalizeTransaction(Context context, ReceiptHolder type, Date when, EventData transaction) {
        return getCallbacks().onFinalization(context, type, when, new CallbackAdapter(transaction));
    }

    /** Hands the outcome of the processor's transaction to onFinished. */
    public final void reportOutcome(EnvelopeFormat flow, TransactionProcessor processor) {
        onFinished(flow, processor != null ? processor.request : null, processor);
    }

    /** A transaction that did not end normally is reported to the listener as declined. */
    public void onFinished(EnvelopeFormat flow, EventData transaction, TransactionProcessor processor) {
        if (flow != EnvelopeFormat.STANDARD) {
            getCallbacks().onDecline(session != null ? session.getContext() : context, null, null,
                    transaction != null ? new CallbackAdapter(transaction) : null);
        }
    }

    /** A transaction the controller refused or ended: a decline with the error's public code. */
    @Override
    public final void onError(TransactionError error, CallbackAdapter transaction) {
        getCallbacks().onDecline(session != null ? session.getContext() : context, null,
                new ActivationError(error.getErrorCode()), transaction);
    }

    public void notifyProgress(Message2 report) {
        getCallbacks().onProgress(session != null ? session.getContext() : context, report);
    }

    public void notifyUnknownResult(Context context, HceTransactionUnknownReason reason, EventData transaction) {
        getCallbacks().onUnknownResult(context, reason, new CallbackAdapter(transaction));
    }
}
