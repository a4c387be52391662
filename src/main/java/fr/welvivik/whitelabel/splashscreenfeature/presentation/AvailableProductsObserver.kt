/*
 * Routes the available-products result into the splash fragment: success passes its data to the
 * API view model's dashboard preparation, and failure shows the error screen.
 */
package fr.welvivik.whitelabel.splashscreenfeature.presentation

import androidx.lifecycle.Observer

import wallet.result.WalletResult

internal class AvailableProductsObserver(private val fragment: SplashScreenFragment) : Observer<WalletResult> {

    override fun onChanged(response: WalletResult) {
        when {
            response is WalletResult.Success -> this.fragment.apiViewModel.prepareDashboard(response.data)
            response is WalletResult.Failure -> this.fragment.showError(response.error)
        }
    }

}
