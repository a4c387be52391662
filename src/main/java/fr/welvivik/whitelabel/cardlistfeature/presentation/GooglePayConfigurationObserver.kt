/*
 * Acts as an observer function for the Google Pay wallet configuration state of one card. Idle
 * shows the tab's push progress. Activated shows the progress bar, refreshes the card's Google Pay
 * status into the shared status LiveData from a coroutine on the fragment's lifecycle scope, then
 * detaches. Error builds a dialog whose retry reconfigures Google Pay, ends the push progress and
 * detaches. Because both final states detach, later emissions reach no observer of this view
 * lifecycle owner.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import cardlist2.ActivationState
import cardlist2.GoogleStatus
import com.cab.cabpay.R
import dialogs.DialogFactory
import fr.welvivik.whitelabel.core.cards.vo.Card
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class GooglePayConfigurationObserver(
    private val cardTabView: CardTab,
    private val fragment: CardListFragment,
    private val googlePayWalletConfigObservable: LiveData<ActivationState>,
    private val card: Card,
    private val googleStatusLiveData: MutableLiveData<GoogleStatus>
) : (ActivationState) -> Unit {
    override fun invoke(it: ActivationState) {
        when (it) {
            is ActivationState.Idle -> {
                cardTabView.showPushProgress()
            }
            is ActivationState.Activated -> {
                cardTabView.pushGooglePayProgress.visibility = View.VISIBLE
                // Retrieve new status from Google
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    awaitGooglePayStatusRequest(fragment, card, googleStatusLiveData)
                }
                // Drops every observer the view lifecycle owner holds on the configuration
                // LiveData, not just this one, so no further state is handled. Idle leaves
                // observation in place.
                googlePayWalletConfigObservable.removeObservers(fragment.viewLifecycleOwner)
            }
            is ActivationState.Error -> {
                val renewCardDialog = cardTabView.context.let { context ->
                    val title =
                        cardTabView.resources.getString(R.string.antelopwhitelabel_cardlistfeature_configure_google_pay_dialog_error_title)
                    // A null detail falls back to the generic error text.
                    val message = cardTabView.resources.getString(
                        it.error.detail ?: R.string.antelopwhitelabel_core_error_description_other
                    )
                    DialogFactory.createSimpleDialog(context, title, message, ConfigureGooglePayErrorRetry(fragment, card, googleStatusLiveData))
                }

                // The dialog goes to stopPushProgress instead of being shown here.
                cardTabView.stopPushProgress(renewCardDialog)
                googlePayWalletConfigObservable.removeObservers(fragment.viewLifecycleOwner)
            }
        }
    }
}
