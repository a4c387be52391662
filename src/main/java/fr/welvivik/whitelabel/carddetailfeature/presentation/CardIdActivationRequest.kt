package fr.welvivik.whitelabel.carddetailfeature.presentation

import app.cardactivation.CardActivationRequest

/**
 * A simple [CardActivationRequest] implementation that provides a card ID.
 *
 * @param cardId The card ID to be returned by [getCardId].
 */
class CardIdActivationRequest(private val cardId: String): CardActivationRequest {
    /**
     * Returns the ID given at construction, unchanged, on every call.
     */
    override fun getCardId(): String {
        return cardId
    }
}
