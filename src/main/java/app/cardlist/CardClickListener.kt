/*
 * Forwards a click on a card view to the holder's fragment as a detail request for the bound
 * item's card id.
 */
package app.cardlist

import android.view.View

import cardlist2.CardListItem

class CardClickListener(
    private val holder: CardViewHolder,
    private val item: CardListItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.fragment.requestCardDetail(item.card.id)
    }

}
