package app.cards

import app.cardactivation.CardActivationRequest
import app.exit.CardIdHolder
import dispatcher.notification.ApiClient
import app.display.CardSecureDisplayProvider

/**
 * Callback surface for card events, on top of what ApiClient already declares.
 */
interface CardRouter : ApiClient {
    fun onCardSelected(activationRequest: CardActivationRequest)
    fun onCardUpdated(cardInfo: CardIdHolder)
    fun onCardRemoved(cardDisplay: CardSecureDisplayProvider)
}
