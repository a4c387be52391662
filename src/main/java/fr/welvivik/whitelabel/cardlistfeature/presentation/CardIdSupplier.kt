/*
 * Wraps a fixed card id so it can be passed wherever a CardActivationRequest is expected.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

import app.cardactivation.CardActivationRequest

class CardIdSupplier(private val cardId: String) : CardActivationRequest {
    override fun getCardId() = cardId
}
