package app.listener;

import android.content.Context;

import activation.ActivationError;
import fr.welvivik.sdk.transaction.TransactionDecision;
import fr.welvivik.sdk.transaction.hce.HceTransactionDeclineReason;
import fr.welvivik.sdk.transaction.hce.HceTransactionUnknownReason;
import message.Message2;
import receipts.ReceiptHolder;
import walletdata.CallbackAdapter;

import java.util.Date;
import java.util.List;

/**
 * The application's listener of HCE transactions, set on the HCE transaction handler: the
 * progress, the credentials asked for, the decision at finalization and the outcome.
 */
public interface HceTransactionListener {
    void onProgress(Context context, Message2 progress);

    void onCustomerCredentialsRequired(Context context, List<ReceiptHolder> methods, CallbackAdapter transaction);

    void onPending(Context context, CallbackAdapter transaction);

    void onDecline(Context context, HceTransactionDeclineReason reason, ActivationError error, CallbackAdapter transaction);

    void onUnknownResult(Context context, HceTransactionUnknownReason reason, CallbackAdapter transaction);

    TransactionDecision onFinalization(Context context, ReceiptHolder method, Date when, CallbackAdapter transaction);
}
