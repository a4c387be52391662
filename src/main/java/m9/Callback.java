package m9;

import android.content.Context;

import java.util.List;
import java.util.Map;

import activation.ActivationError;
import receipts.ReceiptHolder;
import walletdata.CallbackAdapter;

/**
 * Wallet SDK transaction callback: the SDK calls it at the start of a contactless transaction, when
 * it needs customer credentials, when it is done or failed, and when the stored transactions change.
 */
public abstract class Callback {

    /**
     * The transaction needs customer credentials, given with one of the allowed methods.
     */
    public abstract void onCredentialsRequired(Context context, List<ReceiptHolder> allowedAuthenticationMethods, CallbackAdapter transaction);

    public abstract void onTransactionDone(Context context, CallbackAdapter transaction);

    public abstract void onTransactionError(Context context, ActivationError error);

    public abstract void onTransactionStart(Context context);

    /**
     * The stored transactions changed.
     */
    public abstract void onTransactionsUpdated(Context context, Map<String, CallbackAdapter> transactions);
}
