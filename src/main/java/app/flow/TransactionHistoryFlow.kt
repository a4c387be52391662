/*
 * Connects the transaction history list to its detail step. Start and exit of the list are only
 * logged. When the feature reports that a transaction detail was entered, the request and its
 * optional callback are forwarded to a caller-supplied function, which decides how the detail is
 * shown.
 */
package app.flow

import dispatcher.DispatcherLoggerProvider
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.transactionhistoryfeature.api.TransactionHistoryDetailCallback
import fr.welvivik.whitelabel.transactionhistoryfeature.api.TransactionHistoryDetailRequest
import fr.welvivik.whitelabel.transactionhistoryfeature.api.TransactionHistoryFeatureApi

class TransactionHistoryFlow(
    private val transactionHistoryDetailFeatureRequired: (TransactionHistoryDetailRequest, TransactionHistoryDetailCallback?) -> Unit
) : TransactionHistoryFeatureApi {

    companion object {
        private val tag = TransactionHistoryFlow::class.java.simpleName
    }

    private val logger by DispatcherLoggerProvider()

    override fun onStart() = logger.log(Level.DEBUG, tag, "TransactionHistoryFeatureApi - onStart")

    override fun onExit() = logger.log(Level.DEBUG, tag, "TransactionHistoryFeatureApi - onExit")

    override fun onTransactionDetailEntered(
        transactionHistoryDetailRequest: TransactionHistoryDetailRequest,
        callback: TransactionHistoryDetailCallback?
    ) {
        logger.log(Level.DEBUG, tag, "TransactionHistoryFeatureApi - onTransactionDetailEntered")
        // The callback may be null and is passed on unchanged, so the receiving function must
        // handle the null case itself.
        transactionHistoryDetailFeatureRequired(transactionHistoryDetailRequest, callback)
    }
}
