/*
 * Routes the card detail screen's requests to other features: secure display, PIN update and
 * activation each go to a function supplied by the creator. Every route logs at debug level and
 * then calls its function with the request and a null listener, so no completion result comes back
 * through this class.
 */
package app.flow

import app.cardactivation.CardActivationCallback
import app.cardactivation.CardActivationRequest
import app.carddetail.CardDetailCallback
import app.cards.CardRouter
import app.display.CardSecureDisplayProvider
import app.exit.CardIdHolder
import app.exit.ExitListener

import dispatcher.DispatcherLoggerProvider

import fr.welvivik.whitelabel.core.utils.Level

class CardDetailFlow(
    private val callback: CardDetailCallback?,
    private val cardActivationRequired: (CardActivationRequest, CardActivationCallback?) -> Unit,
    private val cardSecureDisplayRequired: (CardSecureDisplayProvider, app.display.ExitListener?) -> Unit,
    private val cardPinUpdateRequired: (CardIdHolder, ExitListener?) -> Unit
) : CardRouter {
    /**
     * The simple class name, used as the log tag on every route.
     */
    companion object {
        private val TAG = CardDetailFlow::class.java.simpleName
    }

    /**
     * Delegated to DispatcherLoggerProvider, so the logger comes from that provider rather than
     * being built here.
     */
    private val logger by DispatcherLoggerProvider()

    override fun onCardSecureDisplayRequired(cardSecureDisplayRequest: CardSecureDisplayProvider) {
        this.logger.log(Level.DEBUG, TAG, "onCardSecureDisplay - onCardSecureDisplayRequired")
        this.cardSecureDisplayRequired(cardSecureDisplayRequest, null)
    }

    override fun onCardPinUpdateRequired(cardPinUpdateRequest: CardIdHolder) {
        this.logger.log(Level.DEBUG, TAG, "onCardPinUpdate - onCardPinUpdateRequired")
        this.cardPinUpdateRequired(cardPinUpdateRequest, null)
    }

    override fun onCardActivationRequired(cardActivationRequest: CardActivationRequest) {
        this.logger.log(Level.DEBUG, TAG, "CardDetailFeatureApi - onCardActivationRequired")
        // The activation feature gets no CardActivationCallback from this route, so it cannot
        // report its result back to the detail screen.
        this.cardActivationRequired(cardActivationRequest, null)
    }
}
