package fr.welvivik.whitelabel.transactionhistoryfeature.api

/**
 * Told when the transaction history detail opened for it is left.
 */
interface TransactionHistoryDetailCallback {
    fun onExit()
}
