package fr.welvivik.sdk.transaction.hce

/**
 * Steps of an HCE payment transaction, in the order they happen.
 */
enum class HceTransactionStepName {
    PpseSelected,
    EmvApplicationSelected,
    ProcessingOptionsReturned,
    AllRecordsReturned,
    ApplicationCryptogramReturned,
    TransactionTerminated
}
