package fr.welvivik.whitelabel.transactionhistoryfeature.api

import dispatcher.notification.ApiClient

/**
 * The transaction history detail feature's API: it tells the app when the detail starts and exits.
 */
interface TransactionHistoryDetailFeatureApi : ApiClient {
    fun onStart()
    fun onExit()
}
