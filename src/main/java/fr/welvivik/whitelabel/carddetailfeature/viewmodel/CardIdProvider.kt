package fr.welvivik.whitelabel.carddetailfeature.viewmodel

import app.exit.CardIdHolder

/**
 * A simple [CardIdHolder] implementation that provides a card ID.
 *
 * @param cardId The card ID to be returned by [getCardId].
 */
class CardIdProvider(private val cardId: String): CardIdHolder {
    /**
     * Returns the constructor's ID; it cannot change after construction.
     */
    override fun getCardId(): String {
        return cardId
    }
}
