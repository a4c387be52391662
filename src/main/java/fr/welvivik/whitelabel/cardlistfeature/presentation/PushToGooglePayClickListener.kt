/*
 * Each click hands the card and its list position, both fixed at construction, to the fragment's
 * onPushToGooglePayClicked.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.view.View
import fr.welvivik.whitelabel.core.cards.vo.Card

class PushToGooglePayClickListener(
    private val fragment: CardListFragment,
    private val card: Card,
    private val cardPosition: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.onPushToGooglePayClicked(
            card,
            cardPosition,
        )
    }
}
