/*
 * Waits two seconds inside the caller's coroutine, then asks the fragment to fetch the card's
 * Google Pay status into the given LiveData.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

import androidx.lifecycle.MutableLiveData
import cardlist2.GoogleStatus
import fr.welvivik.whitelabel.core.cards.vo.Card
import kotlinx.coroutines.delay

internal suspend fun awaitGooglePayStatusRequest(
    fragment: CardListFragment,
    card: Card,
    googleStatusLiveData: MutableLiveData<GoogleStatus>
) {
    delay(2000)
    fragment.requestGooglePayStatus(card, googleStatusLiveData)
}
