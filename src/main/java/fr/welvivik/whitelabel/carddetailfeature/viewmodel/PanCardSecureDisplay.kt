package fr.welvivik.whitelabel.carddetailfeature.viewmodel

import app.display.CardSecureDisplayProvider
import fr.welvivik.whitelabel.core.api.cardsecuredisplay.CardSecureDisplayMode

/**
 * Implementation of [CardSecureDisplayProvider] for a PAN card display mode.
 *
 *  This class is used to display the PAN (Primary Account Number) of a card securely.
 *  See [CardSecureDisplayMode.PanDisplay]
 *
 * @param cardId The card ID associated with the card whose PAN is to be displayed.
 */
class PanCardSecureDisplay(private val cardId: String): CardSecureDisplayProvider {

    /**
     * The display text is the card ID itself, as passed to the constructor.
     */
    override val displayText: String get() = cardId

    override val displayMode: CardSecureDisplayMode get() {
        return CardSecureDisplayMode.PanDisplay
    }

    /**
     * Does nothing; calling show has no effect on this provider.
     */
    override fun show() {
        // NOP
    }
}
