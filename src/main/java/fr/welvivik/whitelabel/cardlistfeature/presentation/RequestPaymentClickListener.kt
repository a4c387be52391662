/*
 * Each click asks the fragment's API view model to request a payment, using only the id of the
 * card captured at construction.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.view.View
import fr.welvivik.whitelabel.core.cards.vo.Card

class RequestPaymentClickListener(
    private val fragment: CardListFragment,
    private val card: Card,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.apiViewModel.requestPayment(card.id)
    }
}
