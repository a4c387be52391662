package fr.welvivik.whitelabel.transactionhistoryfeature.api

import dispatcher.notification.ApiClient

/**
 * The transaction history feature's API: start and exit, and the request to open one transaction's detail.
 */
interface TransactionHistoryFeatureApi : ApiClient {
    fun onStart()
    fun onExit()
    fun onTransactionDetailEntered(transactionHistoryDetailRequest: TransactionHistoryDetailRequest, callback: TransactionHistoryDetailCallback?)
}
