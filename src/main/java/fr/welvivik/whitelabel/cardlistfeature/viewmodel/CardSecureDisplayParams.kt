/*
 * Gives a secure display the card id as its display text, along with the chosen mode; show does
 * nothing here.
 */
package fr.welvivik.whitelabel.cardlistfeature.viewmodel

import app.display.CardSecureDisplayProvider
import fr.welvivik.whitelabel.core.api.cardsecuredisplay.CardSecureDisplayMode

class CardSecureDisplayParams(
    private val cardId: String,
    private val mode: CardSecureDisplayMode
) : CardSecureDisplayProvider {
    override val displayText: String get() = cardId
    override val displayMode: CardSecureDisplayMode get() = mode
    override fun show() {
    }
}
