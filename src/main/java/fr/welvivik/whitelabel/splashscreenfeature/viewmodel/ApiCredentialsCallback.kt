/*
 * Wraps a CredentialsCallback so that each outcome of an authentication request is first logged at
 * debug level, using the splash screen API view model's logger and tag, and then passed on
 * unchanged to the wrapped callback.
 */
package fr.welvivik.whitelabel.splashscreenfeature.viewmodel

import app.auth.credentials.Credentials
import app.auth.credentials.CredentialsCallback
import fr.welvivik.whitelabel.core.utils.Level

internal class ApiCredentialsCallback(
    private val viewModel: SplashScreenApiViewModel,
    private val delegate: CredentialsCallback
) : CredentialsCallback {

    override fun onCredentials(credentials: Credentials) {
        viewModel.logger.log(
            Level.DEBUG,
            viewModel.logTag,
            "requestAuthentication - onAuthenticationSuccess"
        )
        // The delegate runs after the log call, so the log line comes before anything the delegate
        // triggers.
        delegate.onCredentials(credentials)
    }

    override fun onCancel() {
        viewModel.logger.log(
            Level.DEBUG,
            viewModel.logTag,
            "requestAuthentication - onAuthenticationCancel"
        )
        delegate.onCancel()
    }
}
