package hce;

import android.content.Context;

import app.listener.HceTransactionListener;
import walletdata.CallbackAdapter;

import java.util.Map;

/**
 * An HCE transaction listener that is also told of the transactions a wallet update carries
 * (welvivik.wallet.WalletSync), keyed by their category.
 */
public interface HceCallbackListener extends HceTransactionListener {
    void onTransactionsUpdated(Context context, Map<String, CallbackAdapter> transactions);
}
