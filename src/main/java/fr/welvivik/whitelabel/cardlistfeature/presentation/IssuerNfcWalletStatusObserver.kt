/*
 * Updates one card tab for the issuer NFC wallet status after hiding the push progress. Enabled
 * shows the enable-NFC button and hides the description, Disabled shows a card-specific
 * description instead of the button, and Unknown hides both.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.view.View
import cardlist2.IssuerNfcWalletStatus
import fr.welvivik.whitelabel.core.cards.vo.Card

/**
 * @param cardTabView: the tab's fragment View
 * @param fragment: the tab's fragment
 * @param card: the card that will be pushed to the NFC Wallet.
 * @param index: the card's index
 */
internal class IssuerNfcWalletStatusObserver(
    private val cardTabView: CardTab,
    private val fragment: CardListFragment,
    private val card: Card,
    private val index: Int
) : (IssuerNfcWalletStatus) -> Unit {

    override fun invoke(issuerNfcWalletStatus: IssuerNfcWalletStatus) {
        cardTabView.pushGooglePayProgress.visibility = View.GONE
        when (issuerNfcWalletStatus) {
            is IssuerNfcWalletStatus.Enabled -> {
                cardTabView.enableNfcButton.visibility = View.VISIBLE
                cardTabView.enableNfcButton.setOnClickListener {
                    // The context is resolved when the button is clicked, not when the listener is
                    // set, and this observer's index is forwarded along with the card.
                    fragment.dataViewModel.enableNfcPayments(fragment.requireContext(), card, index)
                }
                cardTabView.description.visibility = View.GONE
            }
            is IssuerNfcWalletStatus.Disabled -> {
                cardTabView.description.visibility = View.VISIBLE
                // The text comes from a resource id that the tab picks for this particular card.
                cardTabView.description.text = fragment.getString(cardTabView.getTitleResId(card))
                cardTabView.enableNfcButton.visibility = View.GONE
            }
            is IssuerNfcWalletStatus.Unknown -> {
                // Unknown leaves neither the NFC button nor the description visible.
                cardTabView.enableNfcButton.visibility = View.GONE
                cardTabView.description.visibility = View.GONE
            }
        }
    }
}
