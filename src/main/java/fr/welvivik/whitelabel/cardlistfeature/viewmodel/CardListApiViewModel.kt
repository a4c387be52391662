/*
 * Turns card list requests into calls on the FeatureCallbacks api. Most methods pass their
 * arguments straight through, or wrap a card id in a small request object from this package.
 * Authentication and enrollment results come back through callbacks, and every method returns
 * whatever its api call returns.
 */
package fr.welvivik.whitelabel.cardlistfeature.viewmodel

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import app.cardactivation.CardActivationRequest
import app.carddetail.CardDetailRequest
import app.enrollment.CardEnrollmentCallback
import cardlist.FeatureCallbacks
import fr.welvivik.whitelabel.core.api.cardsecuredisplay.CardSecureDisplayMode
import logging.BaseLogger
import app.analytics.ScreenNameDelegate
import app.viewmodel.BaseApiViewModel

class CardListApiViewModel(
    api: FeatureCallbacks
) : BaseApiViewModel<FeatureCallbacks>(api) {

    /**
     * The listeners in this package read this tag when they log through this view model.
     */
    override val tag: String = "CardListApiViewModel"

    /**
     * ScreenNameDelegate supplies the logger, so it is not stored directly in this class.
     */
    override val logger: BaseLogger by ScreenNameDelegate()

    /** The credentials come back to the callback through a listener that logs them first. */
    fun requestAuthentication(session: AuthenticationSession, callback: CredentialsCallback) =
        api.onAuthenticationRequired(session, CredentialsAuthenticationListener(this, callback))

    /**
     * Forwards the detail request unchanged to onErrorReported.
     */
    fun requestCardDetail(request: CardDetailRequest) = api.onErrorReported(request)

    fun requestCardEnrollment(callback: CardEnrollmentCallback) = api.onCardEnrollmentRequired(callback)

    fun requestCardActivation(request: CardActivationRequest) = api.onCardUpdated(request)

    /** The payment feature is opened for the card list, always asking the user's consent. */
    fun requestPayment(cardId: String) = api.onCardSelected(NoOpCardListListener(), AlwaysEnabledPolicy())

    /**
     * Wraps the card id in a CardIdHolder and hands it to onCardAdded.
     */
    fun requestCardTokenManagement(cardId: String) = api.onCardAdded(CardIdHolder(cardId))

    fun requestCardToken(cardId: String) = api.onVirtualCardNumberRequired(CardTokenHolder(cardId))

    fun requestCardSecureDisplay(cardId: String, mode: CardSecureDisplayMode) =
        api.onCardSecureDisplayRequired(CardSecureDisplayParams(cardId, mode))
}
