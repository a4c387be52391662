package fr.welvivik.whitelabel.core.wallet.vo

/**
 * Describes the reason for locking a PaymentMean
 */
enum class LockReason {

    /**
     * When a fraud has been detected
     */
    Fraud,

    /**
     * When the PaymentMean has been lost or stolen
     */
    Stop,

    /**
     * When the maximum number of allowed pin code attempts have been reached
     */
    MaxAttempt,

    /**
     * When the customer is not eligible for a PaymentMean anymore
     */
    EligibilityLost,

    /**
     * When another reason has been specified
     */
    Other,
}
