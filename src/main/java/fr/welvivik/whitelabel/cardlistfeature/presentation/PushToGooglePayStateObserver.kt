/*
 * Drives the push-to-Google-Pay part of a card tab from each digital card detail state. Idle shows
 * push progress. Loading hides the progress bar and Refreshing shows it, and both launch a refresh
 * of the card's Google Pay status into the shared status LiveData on the fragment's lifecycle
 * scope. Loaded passes the card details and action to the fragment's authentication request, and
 * both must be non-null there. Error shows a dialog. This observer never removes itself, so every
 * emitted state is handled.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import cardlist2.DigitalCardDetailState
import cardlist2.GoogleStatus
import com.cab.cabpay.R
import dialogs.DialogFactory
import fr.welvivik.whitelabel.core.cards.vo.Card
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PushToGooglePayStateObserver(private val cardTabView: CardTab,
                                            private val fragment: CardListFragment,
                                            private val card: Card,
                                            private val googleStatusLiveData: MutableLiveData<GoogleStatus>
) : (DigitalCardDetailState) -> Unit {

    override fun invoke(detailState: DigitalCardDetailState) {
        when (detailState) {
            is DigitalCardDetailState.Idle -> {
                cardTabView.showPushProgress()
            }
            is DigitalCardDetailState.Loading -> {
                cardTabView.pushGooglePayProgress.visibility = View.GONE
                // Retrieve new status from Google
                fragment.lifecycleScope.launch {
                    awaitGooglePayStatusRequest(fragment, card, googleStatusLiveData)
                }
            }
            is DigitalCardDetailState.Refreshing -> {
                cardTabView.pushGooglePayProgress.visibility = View.VISIBLE
                // Retrieve new status from Google
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    awaitGooglePayStatusRequest(fragment, card, googleStatusLiveData)
                }
            }
            is DigitalCardDetailState.Loaded -> fragment.requestAuthentication(detailState.cardDetails!!, detailState.cardAction!!)
            is DigitalCardDetailState.Error -> {
                cardTabView.pushGooglePayProgress.visibility = View.GONE
                // The retry action is built from the same fragment, card and status LiveData. A
                // null error detail falls back to the generic error text.
                val renewCardDialog = cardTabView.context.let { context ->
                    val title =
                        cardTabView.resources.getString(R.string.antelopwhitelabel_cardlistfeature_add_to_google_pay_dialog_error_title)
                    val message = cardTabView.resources.getString(
                        detailState.error.detail ?: R.string.antelopwhitelabel_core_error_description_other
                    )
                    DialogFactory.createSimpleDialog(context, title, message, PushToGooglePayErrorRetry(fragment, card, googleStatusLiveData))
                }

                cardTabView.stopPushProgress(renewCardDialog)
            }
        }
    }
}
