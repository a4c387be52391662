package fr.welvivik.whitelabel.core.wallet.callback

import android.content.Context

import activation.ActivationError

import receipts.ReceiptHolder

import wallet.callback.WalletCallbacks

import m9.Callback
import walletdata.CallbackAdapter

/**
 * Used to gather all callback managed by the sdk in one place and forward it back to the client app
 */
class TransactionCallbackGateway : Callback() {


    /**
     * Called during credentials generate
     */
    override fun onCredentialsRequired(context: Context, allowedAuthenticationMethods: List<ReceiptHolder>, transaction: CallbackAdapter) {
        // Iterates over a copy, so a listener may register or unregister during dispatch without a
        // ConcurrentModificationException. Such changes apply from the next event. With no
        // listeners nothing happens.
        contactlessTransactionListeners.toList().forEach {
            it.onTransactionsLoaded(context, allowedAuthenticationMethods, transaction)
        }
    }

    /**
     * Called when transaction is done successfully
     */
    override fun onTransactionDone(context: Context, transaction: CallbackAdapter) {
        contactlessTransactionListeners.toList().forEach {
            it.onProductLoaded(context, transaction)
        }
    }

    /**
     * Called when an error occurred during transaction
     */
    override fun onTransactionError(context: Context, error: ActivationError) {
        contactlessTransactionListeners.toList().forEach {
            it.onDeviceRegistered(context, error)
        }
    }

    /**
     * Called at the beginning of the transaction
     */
    override fun onTransactionStart(context: Context) {
        contactlessTransactionListeners.toList().forEach {
            it.onCardsCleared(context)
        }
    }

    /**
     * Called when transactions are updated
     */
    override fun onTransactionsUpdated(context: Context, transactions: MutableMap<String, CallbackAdapter>) {
        contactlessTransactionListeners.toList().forEach {
            it.onCountersLoaded(context, transactions)
        }
    }

    /**
     * Registers a user-defined listener to transaction notifications.<br></br>
     * Added listeners execute in LIFO order.<br></br>
     * @param contactlessTransactionListener Listener
     */
    fun registerNotificationListener(contactlessTransactionListener: WalletCallbacks) {
        // Inserting at index 0 puts the newest listener first, so it is called before older ones.
        // Registering the same listener twice adds it twice.
        contactlessTransactionListeners.add(0, contactlessTransactionListener)
    }


    /**
     * Unregisters a user-defined listener to transaction notifications.<br></br>
     * @param contactlessTransactionListener Listener
     */
    fun unregisterNotificationListener(contactlessTransactionListener: WalletCallbacks) {
        // Removes only the first matching entry. A listener registered twice stays once, and an
        // unknown listener is ignored.
        contactlessTransactionListeners.remove(contactlessTransactionListener)
    }

    /**
     * The list lives in the companion, so every gateway instance shares and dispatches to the same
     * listeners.
     */
    companion object {

        /**
         * List of all registered transaction listeners.<br>
         */
        @Volatile
        private var contactlessTransactionListeners: MutableList<WalletCallbacks> = ArrayList()
    }
}
