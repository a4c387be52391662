package payment

/**
 * Tells the payment feature whether the user's consent must be asked before paying.
 */
interface ForceConsentPolicy {
    fun shouldForceConsentPayment(): Boolean
}
