/*
 * Describes one way to activate an EMV application, as built by Card.CardFactory from SDK
 * credentials.
 */
package fr.welvivik.whitelabel.core.cards.vo

class CardActivationMethod(
    val id: String,
    val type: Type,
    val labels: List<String>?,
    val needsActivationCode: Boolean
) {
    enum class Type {
        Sms,
        Email,
        OnlineBanking,
        CustomerService,
        App,
        OutboundCall,
        Ivr
    }
}
