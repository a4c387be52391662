package fr.welvivik.sdk.transaction.hce

/**
 * Why the result of an HCE transaction is unknown.
 */
enum class HceTransactionUnknownReason {
    Unknown
}
