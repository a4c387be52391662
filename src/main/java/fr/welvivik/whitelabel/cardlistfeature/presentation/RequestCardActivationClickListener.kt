/*
 * Each click asks the fragment's API view model to activate the card of the item this listener was
 * built for.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.view.View
import cardlist2.CardListItem

class RequestCardActivationClickListener(
    private val fragment: CardListFragment,
    private val cardItem: CardListItem,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A new request object is built on every click from the item's card id.
        val request = CardIdSupplier(cardItem.card.id)
        fragment.apiViewModel.requestCardActivation(request)
    }
}
