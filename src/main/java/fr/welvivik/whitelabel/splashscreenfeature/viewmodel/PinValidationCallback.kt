/*
 * Receives the outcome of a PIN validation prompt for the splash screen data view model. The
 * entered PIN goes to accessWallet as currentCredentials, with no new credentials, which retries
 * the connection.
 */
package fr.welvivik.whitelabel.splashscreenfeature.viewmodel

import android.content.Context
import com.cab.cabpay.R
import app.auth.credentials.Credentials
import app.auth.credentials.CredentialsCallback
import app.error2.BaseError
import wallet.result.AuthenticationState

internal class PinValidationCallback(
    private val viewModel: SplashScreenDataViewModel,
    private val context: Context
) : CredentialsCallback {
    override fun onCredentials(credentials: Credentials) {
        // A wrong PIN can lead back here through code 2007, so one instance type serves every
        // retry.
        viewModel.accessWallet(context, credentials, null)
    }

    override fun onCancel() {
        // Cancelling ends the flow with error 11002; postValue may be called from any thread.
        viewModel.walletConnectionState.postValue(
            AuthenticationState.Failed(
                BaseError(
                    11002,
                    R.string.antelopwhitelabel_splashscreenfeature_error_description_pin_validation_cancelled
                )
            )
        )
    }
}
