/*
 * Reloads the card list through the view model whenever the wallet is refreshed or its cards are
 * updated.
 */
package fr.welvivik.whitelabel.cardlistfeature.viewmodel

import android.content.Context
import fr.welvivik.whitelabel.core.wallet.viewmodel.WalletDataViewModel

class WalletDataRefreshListener(
    private val viewModel: CardListDataViewModel
) : WalletDataViewModel.WalletListener(viewModel) {
    override fun onWalletRefreshed(p0: Context) {
        viewModel.getCardList(p0)
    }

    override fun onCardsUpdated(p0: Context) {
        viewModel.getCardList(p0)
    }
}
