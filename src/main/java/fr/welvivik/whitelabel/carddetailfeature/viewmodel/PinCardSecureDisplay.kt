package fr.welvivik.whitelabel.carddetailfeature.viewmodel

import app.display.CardSecureDisplayProvider
import fr.welvivik.whitelabel.core.api.cardsecuredisplay.CardSecureDisplayMode

/**
 * Implementation of [CardSecureDisplayProvider] for a card PIN display mode.
 *
 *  This class is used to display the Card pin securely.
 *  See [CardSecureDisplayMode.PinDisplay]
 *
 * @param cardId The card ID associated with the card whose pin should be displayed.
 */
class PinCardSecureDisplay(private val cardId: String): CardSecureDisplayProvider {

    /**
     * The display text is the card ID itself, as passed to the constructor.
     */
    override val displayText: String get() = cardId

    override val displayMode: CardSecureDisplayMode get() {
        return CardSecureDisplayMode.PinDisplay
    }

    /**
     * Does nothing; calling show has no effect on this provider.
     */
    override fun show() {
        // NOP
    }
}
