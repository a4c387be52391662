package fr.welvivik.whitelabel.transactionhistoryfeature.api

/**
 * Request to open the detail of one transaction, passed from the history to the detail feature.
 */
interface TransactionHistoryDetailRequest
