/*
 * Receives the outcome of a PIN definition prompt for the splash screen data view model. A new PIN
 * goes to accessWallet as newCredentials, with no current credentials, which starts another
 * connection attempt.
 */
package fr.welvivik.whitelabel.splashscreenfeature.viewmodel

import android.content.Context
import com.cab.cabpay.R
import app.auth.credentials.Credentials
import app.auth.credentials.CredentialsCallback
import app.error2.BaseError
import wallet.result.AuthenticationState

internal class PinDefinitionCallback(
    private val viewModel: SplashScreenDataViewModel,
    private val context: Context
) : CredentialsCallback {
    override fun onCredentials(credentials: Credentials) {
        // accessWallet posts a fresh state to walletConnectionState, so the flow continues from
        // there.
        viewModel.accessWallet(context, null, credentials)
    }

    override fun onCancel() {
        // Cancelling ends the flow with error 11001; postValue may be called from any thread and
        // reaches observers on the main thread.
        viewModel.walletConnectionState.postValue(
            AuthenticationState.Failed(
                BaseError(
                    11001,
                    R.string.antelopwhitelabel_splashscreenfeature_error_description_pin_definition_cancelled
                )
            )
        )
    }
}
