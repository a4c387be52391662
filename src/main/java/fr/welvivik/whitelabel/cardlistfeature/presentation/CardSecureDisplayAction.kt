/*
 * An Int callback that ignores its argument and, on each call, asks the fragment's API view model
 * to securely display cardId in All mode.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

import fr.welvivik.whitelabel.core.api.cardsecuredisplay.CardSecureDisplayMode

internal class CardSecureDisplayAction(
    private val fragment: CardListFragment,
    private val cardId: String
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        fragment.apiViewModel.requestCardSecureDisplay(cardId, CardSecureDisplayMode.All)
    }
}
