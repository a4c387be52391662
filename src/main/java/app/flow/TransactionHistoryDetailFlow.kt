/*
 * Handles the transaction detail feature's lifecycle. Start is only logged. Exit is logged and
 * then passed to the optional detail callback supplied at construction.
 */
package app.flow

import dispatcher.DispatcherLoggerProvider
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.transactionhistoryfeature.api.TransactionHistoryDetailCallback
import fr.welvivik.whitelabel.transactionhistoryfeature.api.TransactionHistoryDetailFeatureApi

class TransactionHistoryDetailFlow(
    private val callback: TransactionHistoryDetailCallback?
) : TransactionHistoryDetailFeatureApi {

    companion object {
        private val tag = TransactionHistoryDetailFlow::class.java.simpleName
    }

    private val logger by DispatcherLoggerProvider()

    override fun onStart() = logger.log(Level.DEBUG, tag, "getTransactionHistoryDetailFeatureApi - onStart")

    override fun onExit() {
        logger.log(Level.DEBUG, tag, "TransactionHistoryFeatureApi - onExit")
        // A null callback leaves exit as a log entry only.
        callback?.onExit()
    }

}
