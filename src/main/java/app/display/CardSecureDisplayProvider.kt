/*
 * Declares a contract exposing optional display text, a display mode and a show action.
 */
package app.display

import fr.welvivik.whitelabel.core.api.cardsecuredisplay.CardSecureDisplayMode

interface CardSecureDisplayProvider {
    val displayText: String?

    fun show()

    val displayMode: CardSecureDisplayMode
}
