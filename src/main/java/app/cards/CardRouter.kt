/*
 * Declares the callbacks an API client receives when a card needs activation, a PIN update or a
 * secure display of its details.
 */
package app.cards

import app.cardactivation.CardActivationRequest
import app.exit.CardIdHolder
import dispatcher.notification.ApiClient
import app.display.CardSecureDisplayProvider

interface CardRouter : ApiClient {
    fun onCardActivationRequired(activationRequest: CardActivationRequest)
    fun onCardPinUpdateRequired(cardInfo: CardIdHolder)
    fun onCardSecureDisplayRequired(cardDisplay: CardSecureDisplayProvider)
}
