/*
 * Callbacks for wallet data results such as device registration, product, counter and transaction
 * loads, and card clearing. Each callback receives a Context.
 */
package wallet.callback

import android.content.Context
import activation.ActivationError
import receipts.ReceiptHolder
import walletdata.CallbackAdapter

interface WalletCallbacks {

    /**
     * A null error here means registration finished without a reported failure.
     */
    fun onDeviceRegistered(context: Context, error: ActivationError?)

    fun onProductLoaded(context: Context, callback: CallbackAdapter)

    /**
     * Values are nullable, so an entry can be present with no adapter attached.
     */
    fun onCountersLoaded(context: Context, map: Map<String, CallbackAdapter?>)

    fun onCardsCleared(context: Context)

    fun onTransactionsLoaded(
        context: Context,
        transactionList: List<ReceiptHolder>,
        callback: CallbackAdapter
    )

}
