package fr.welvivik.whitelabel.cardlistfeature.presentation

/**
 * Callback taking an Int; each call requests token management for cardId.
 */
internal class CardTokenManagementAction(
    private val fragment: CardListFragment,
    private val cardId: String
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        fragment.apiViewModel.requestCardTokenManagement(cardId)
    }
}
