/*
 * A no-argument retry callback for the NFC wallet push error dialog; each run asks the data view
 * model to refresh the card's issuer NFC wallet status into the given LiveData.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

import androidx.lifecycle.MutableLiveData
import cardlist2.IssuerNfcWalletStatus
import fr.welvivik.whitelabel.core.cards.vo.Card

internal class EnableNfcPaymentsRetry(
    private val fragment: CardListFragment,
    private val card: Card,
    private val issuerNfcWalletStatusLiveData: MutableLiveData<IssuerNfcWalletStatus>
) : () -> Unit {

    override fun invoke() {
        fragment.dataViewModel.updateIssuerNfcWalletStatus(card, issuerNfcWalletStatusLiveData)
    }
}
