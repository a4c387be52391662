/*
 * Each click calls the data view model's digitalCard with the hosting activity and the card
 * captured at construction.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.view.View
import fr.welvivik.whitelabel.core.cards.vo.Card

class DigitalCardClickListener(
    private val fragment: CardListFragment,
    private val card: Card,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        fragment.dataViewModel.digitalCard(
            fragment.requireActivity(),
            card
        )
    }
}
