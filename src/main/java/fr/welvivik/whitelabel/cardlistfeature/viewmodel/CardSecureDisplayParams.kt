package fr.welvivik.whitelabel.cardlistfeature.viewmodel

import app.display.CardSecureDisplayProvider
import fr.welvivik.whitelabel.core.api.cardsecuredisplay.CardSecureDisplayMode

class CardSecureDisplayParams(
    private val cardId: String,
    private val displayMode: CardSecureDisplayMode
) : CardSecureDisplayProvider {
    /**
     * The card id is returned unchanged as the display text.
     */
    override fun getDisplayText(): String = cardId
    override fun getDisplayMode(): CardSecureDisplayMode = displayMode
    /**
     * Does nothing when called.
     */
    override fun show() {
    }
}
