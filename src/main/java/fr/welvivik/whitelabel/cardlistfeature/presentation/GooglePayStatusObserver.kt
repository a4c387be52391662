/*
 * Maps each Google Pay status of one card onto the tab's two Google Pay buttons, after first
 * hiding the push progress indicator. Pending and Active both show the configure button but wire
 * it differently: Pending uses an action listener carrying the status LiveData, and Active uses a
 * digital card listener. Inactive swaps to the push button, whose listener carries the card's
 * position. Any other status hides both buttons.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.view.View
import androidx.lifecycle.MutableLiveData
import cardlist2.GoogleStatus
import fr.welvivik.whitelabel.core.cards.vo.Card

internal class GooglePayStatusObserver(private val cardTabView: CardTab,
                                       private val fragment: CardListFragment,
                                       private val card: Card,
                                       private val googleStatusLiveData: MutableLiveData<GoogleStatus>,
                                       private val position: Int) : (GoogleStatus) -> Unit {

    override fun invoke(googlePayStatus: GoogleStatus) {
        cardTabView.pushGooglePayProgress.visibility = View.GONE
        when (googlePayStatus) {
            is GoogleStatus.Pending -> {
                // Pending leaves the push button's visibility as it was; only the configure button
                // is touched.
                cardTabView.configureGooglePayButton.visibility = View.VISIBLE
                cardTabView.configureGooglePayButton.setOnClickListener(
                    ActionClickListener(fragment, card, cardTabView, googleStatusLiveData, 0)
                )
            }
            is GoogleStatus.Inactive -> {
                cardTabView.configureGooglePayButton.visibility = View.GONE
                // Allow card to be pushed to Google Pay
                cardTabView.pushGooglePayButton.visibility = View.VISIBLE
                cardTabView.pushGooglePayButton.setOnClickListener(
                    PushToGooglePayClickListener(fragment, card, position)
                )
            }
            is GoogleStatus.Active -> {
                cardTabView.pushGooglePayButton.visibility = View.GONE
                cardTabView.configureGooglePayButton.visibility = View.VISIBLE
                cardTabView.configureGooglePayButton.setOnClickListener(
                    DigitalCardClickListener(fragment, card)
                )
            }
            else -> {
                // This repeats the hide done at the top of invoke, so this branch leaves all three
                // views gone.
                cardTabView.pushGooglePayProgress.visibility = View.GONE
                cardTabView.pushGooglePayButton.visibility = View.GONE
                cardTabView.configureGooglePayButton.visibility = View.GONE
            }
        }
    }
}
