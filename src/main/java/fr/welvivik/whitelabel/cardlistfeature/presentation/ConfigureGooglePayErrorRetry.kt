/*
 * A no-argument retry callback for the Google Pay configuration error dialog; each run asks the
 * fragment to fetch the card's Google Pay status into the given LiveData again.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

import androidx.lifecycle.MutableLiveData
import cardlist2.GoogleStatus
import fr.welvivik.whitelabel.core.cards.vo.Card

internal class ConfigureGooglePayErrorRetry(
    private val fragment: CardListFragment,
    private val card: Card,
    private val googleStatusLiveData: MutableLiveData<GoogleStatus>
) : () -> Unit {

    override fun invoke() {
        fragment.requestGooglePayStatus(card, googleStatusLiveData)
    }
}
