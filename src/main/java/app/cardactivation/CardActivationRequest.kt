package app.cardactivation

/**
 * Request to activate a card: it carries only the id of the card to activate.
 */
interface CardActivationRequest {
    fun getCardId(): String
}
