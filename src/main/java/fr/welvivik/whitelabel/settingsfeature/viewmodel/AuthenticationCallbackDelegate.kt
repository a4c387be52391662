/*
 * Wraps a credentials callback so each outcome, credentials given or request cancelled, is logged
 * at debug level under the view model's tag. The outcome is then passed on unchanged to the
 * wrapped callback.
 */
package fr.welvivik.whitelabel.settingsfeature.viewmodel

import app.auth.credentials.Credentials
import app.auth.credentials.CredentialsCallback
import fr.welvivik.whitelabel.core.utils.Level

class AuthenticationCallbackDelegate(
    private val viewModel: SettingsApiViewModel,
    private val delegate: CredentialsCallback
) : CredentialsCallback {

    override fun onCredentials(credentials: Credentials) {
        viewModel.logger.log(Level.DEBUG, viewModel.tag, "requestAuthentication - onAuthenticationSuccess")
        delegate.onCredentials(credentials)
    }

    override fun onCancel() {
        viewModel.logger.log(Level.DEBUG, viewModel.tag, "requestAuthentication - onAuthenticationCancel")
        delegate.onCancel()
    }
}
