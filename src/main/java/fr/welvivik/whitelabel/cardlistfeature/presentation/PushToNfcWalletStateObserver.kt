package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.view.View
import androidx.lifecycle.MutableLiveData
import cardlist2.DetailState
import cardlist2.IssuerNfcWalletStatus
import com.cab.cabpay.R
import dialogs.DialogFactory
import fr.welvivik.whitelabel.core.cards.vo.Card

/**
 * @param fragment: the tab's fragment
 * @param cardTabView: the tab's fragment View
 * @param card: the card that will be pushed to the NFC Wallet.
 * @param issuerNfcWalletStatusLiveData: the observable NFC Wallet Status.
 */
internal class PushToNfcWalletStateObserver(
    private val fragment: CardListFragment,
    private val cardTabView: CardTab,
    private val card: Card,
    private val issuerNfcWalletStatusLiveData: MutableLiveData<IssuerNfcWalletStatus>
) : (DetailState) -> Unit {

    /**
     * Only Error opens a dialog. Loaded passes the details to authentication and leaves the view
     * untouched.
     */
    override fun invoke(detailState: DetailState) {
        when (detailState) {
            is DetailState.Loaded -> fragment.requestAuthentication(detailState.cardDetails!!, detailState.cardAction!!)
            DetailState.Loading -> {
                cardTabView.pushGooglePayProgress.visibility = View.GONE
                cardTabView.enableNfcButton.visibility = View.VISIBLE
            }
            DetailState.Refreshing -> {
                // Refreshing replaces the description with the push-in-progress text.
                cardTabView.pushGooglePayProgress.visibility = View.GONE
                cardTabView.description.visibility = View.VISIBLE
                cardTabView.description.text = cardTabView.context.getString(
                    R.string.antelopwhitelabel_cardlistfeature_tab_description_push_to_wallet_on_going
                )
            }
            is DetailState.Error -> {
                // The retry refreshes wallet status rather than repeating the push. A null
                // detail uses the generic error text.
                val renewCardDialog = cardTabView.context.let { context ->
                    val title =
                        cardTabView.resources.getString(R.string.antelopwhitelabel_cardlistfeature_add_to_wallet_dialog_error_title)
                    val message = cardTabView.resources.getString(
                        detailState.error.detail ?: R.string.antelopwhitelabel_core_error_description_other
                    )
                    DialogFactory.createSimpleDialog(
                        context,
                        title,
                        message,
                        EnableNfcPaymentsRetry(fragment, card, issuerNfcWalletStatusLiveData)
                    )
                }
                cardTabView.stopPushProgress(renewCardDialog)
            }
            // Idle is the only state here that shows push progress.
            DetailState.Idle -> cardTabView.showPushProgress()
        }
    }
}
