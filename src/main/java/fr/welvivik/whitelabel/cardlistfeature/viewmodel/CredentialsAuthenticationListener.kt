/*
 * Sits between the authentication api and the caller's CredentialsCallback. It logs each outcome
 * at debug level with the view model's tag, then forwards it unchanged.
 */
package fr.welvivik.whitelabel.cardlistfeature.viewmodel

import app.auth.credentials.Credentials
import app.auth.credentials.CredentialsCallback
import fr.welvivik.whitelabel.core.utils.Level

class CredentialsAuthenticationListener(
    private val viewModel: CardListApiViewModel,
    private val callback: CredentialsCallback
) : CredentialsCallback {

    override fun onCredentials(credentials: Credentials) {
        viewModel.logger.log(
            level = Level.DEBUG,
            tag = viewModel.tag,
            message = "requestAuthentication_synchronous - onAuthenticationSuccess"
        )
        // Logging happens before forwarding, so the log entry is written even if the wrapped
        // callback throws.
        callback.onCredentials(credentials)
    }

    override fun onCancel() {
        viewModel.logger.log(
            level = Level.DEBUG,
            tag = viewModel.tag,
            message = "requestAuthentication_synchronous - onAuthenticationCancel"
        )
        callback.onCancel()
    }
}
