/*
 * Turns card-detail screen requests into calls on a CardRouter, wrapping the card ID in the holder
 * type each router method expects.
 */
package fr.welvivik.whitelabel.carddetailfeature.viewmodel

import logging.BaseLogger
import app.cardactivation.CardActivationRequest
import app.cards.CardRouter
import app.carddetail.Logger
import app.viewmodel.BaseApiViewModel

class CardDetailApiViewModel(api: CardRouter): BaseApiViewModel<CardRouter>(api) {

    private val viewModelName = "CardDetailApiViewModel"
    override val logger: BaseLogger by Logger()

    override val tag: String get() = viewModelName

    fun requestCardActivation(request: CardActivationRequest) = api.onCardActivationRequired(request)

    /**
     * PAN and PIN requests go to the same router method; only the wrapper, and so its displayMode,
     * differs.
     */
    fun requestPanSecureDisplay(cardId: String) = api.onCardSecureDisplayRequired(PanCardSecureDisplay(cardId))

    fun requestPinSecureDisplay(cardId: String) = api.onCardSecureDisplayRequired(PinCardSecureDisplay(cardId))

    /**
     * PIN update wraps the ID in CardIdProvider, not a display provider.
     */
    fun requestCardPinUpdate(cardId: String) = api.onCardPinUpdateRequired(CardIdProvider(cardId))
}
