package app.hce2;

import app.error.TransactionError;
import walletdata.CallbackAdapter;

/**
 * What the controller reports a refused or failed transaction to (its Clock, the HCE transaction
 * service): the error and the transaction when there is one.
 */
public interface TransactionCallbackRelay {
    void onError(TransactionError error, CallbackAdapter transaction);
}
