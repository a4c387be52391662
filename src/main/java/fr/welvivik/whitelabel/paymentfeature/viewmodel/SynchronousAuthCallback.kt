/*
 * Sits between the app's AuthenticationResultListener and the caller's CredentialsCallback, as set
 * up by PaymentApiViewModel.requestAuthentication. Each result is logged through that view model's
 * logger and tag. It is then forwarded unchanged, in the same call, to the wrapped callback.
 */
package fr.welvivik.whitelabel.paymentfeature.viewmodel

import app.auth.credentials.Credentials
import app.auth.credentials.CredentialsCallback
import fr.welvivik.whitelabel.core.utils.Level

/**
 * Logs the authentication result before passing it on to the wrapped callback.
 */
internal class SynchronousAuthCallback(
    private val apiViewModel: PaymentApiViewModel,
    private val callback: CredentialsCallback,
) : CredentialsCallback {
    override fun onCredentials(credentials: Credentials) {
        apiViewModel.logger.log(Level.DEBUG, apiViewModel.tag, "requestAuthentication_synchronous - onAuthenticationSuccess")
        callback.onCredentials(credentials)
    }

    override fun onCancel() {
        apiViewModel.logger.log(Level.DEBUG, apiViewModel.tag, "requestAuthentication_synchronous - onAuthenticationCancel")
        callback.onCancel()
    }
}
