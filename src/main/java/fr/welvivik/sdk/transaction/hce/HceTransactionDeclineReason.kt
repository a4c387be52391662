package fr.welvivik.sdk.transaction.hce

/**
 * Why an HCE transaction was declined. Callers only pass it on, so no value is named yet.
 */
enum class HceTransactionDeclineReason
