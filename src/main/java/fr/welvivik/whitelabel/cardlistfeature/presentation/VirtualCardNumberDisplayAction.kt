/*
 * An Int callback that ignores its argument and requests a token for cardId through the fragment's
 * API view model.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

internal class VirtualCardNumberDisplayAction(
    private val fragment: CardListFragment,
    private val cardId: String
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        fragment.apiViewModel.requestCardToken(cardId)
    }
}
