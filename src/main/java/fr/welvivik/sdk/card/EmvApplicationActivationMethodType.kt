package fr.welvivik.sdk.card

/**
 * Ways an EMV application can be activated.
 */
enum class EmvApplicationActivationMethodType {
    App,
    CustomerService,
    Email,
    Ivr,
    OnlineBanking,
    OutboundCall,
    Sms;

    /**
     * True when the method sends the user a code to type in (by SMS or email); the others
     * activate through the issuer (app, web site or phone) with no code.
     */
    fun hasToSubmitActivationCode(): Boolean = this == Sms || this == Email
}
