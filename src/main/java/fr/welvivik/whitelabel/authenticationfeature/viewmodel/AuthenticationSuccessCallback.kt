package fr.welvivik.whitelabel.authenticationfeature.viewmodel

import app.auth.credentials.Credentials
import app.auth.state.AuthenticationState
import reply.PinBytes
import fr.welvivik.whitelabel.core.utils.Level

/**
 * Authentication callback to handle success
 */
internal class AuthenticationSuccessCallback(
    private val dataViewModel: AuthenticationDataViewModel,
) : AuthenticationState.ResultCallback2 {
    /**
     * Based on [ResultCallback2], used in case where `authenticationContext = AuthenticationContext.WalletManagementAuthentication`
     *
     * Posts the entered pin [byteArray] as credentials into the state of [dataViewModel]
     */
    @Synchronized
    override fun onResult(byteArray: ByteArray) {
        // Synchronized on this callback, so concurrent entries are handled one at a time; each is
        // wrapped as PinBytes credentials in a Success state.
        dataViewModel.logger.log(Level.DEBUG, dataViewModel.tag, "delegateAuthentication - onSuccess - success")
        dataViewModel.authenticationState.postValue(
            AuthenticationState.Success(
                credentials = Credentials(
                    secret = PinBytes(byteArray),
                ),
            ),
        )
    }
}
