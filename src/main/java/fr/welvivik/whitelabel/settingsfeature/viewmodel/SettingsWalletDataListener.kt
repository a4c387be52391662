/*
 * Extends the core wallet listener so that each settings update makes the settings view model
 * fetch its authentication methods details again.
 */
package fr.welvivik.whitelabel.settingsfeature.viewmodel

import android.content.Context

import fr.welvivik.whitelabel.core.wallet.viewmodel.WalletDataViewModel.WalletListener

class SettingsWalletDataListener(
    private val viewModel: SettingsDataViewModel
) : WalletListener(viewModel) {

    override fun onSettingsUpdated(context: Context) {
        viewModel.getAuthenticationMethodsDetails(context)
    }
}
