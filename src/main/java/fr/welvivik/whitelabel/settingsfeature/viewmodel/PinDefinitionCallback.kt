/*
 * Resumes the second suspended step of the PIN change, where the new PIN is defined, with the
 * resulting credentials or with null on cancel.
 */
package fr.welvivik.whitelabel.settingsfeature.viewmodel

import app.auth.credentials.Credentials
import app.auth.credentials.CredentialsCallback
import fr.welvivik.whitelabel.core.utils.Level
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PinDefinitionCallback(

    private val viewModel: SettingsDataViewModel,
    private val continuation: Continuation<Credentials?>

) : CredentialsCallback {

    override fun onCredentials(credentials: Credentials) {
        viewModel.logger.log(Level.DEBUG, viewModel.tag, "changePin - definition - onAuthenticationSuccess")
        continuation.resume(credentials)
    }

    override fun onCancel() {
        viewModel.logger.log(Level.DEBUG, viewModel.tag, "changePin - definition - onAuthenticationCancel")

        // A null result ends the change with Idle, so the repository is never asked to change the
        // passcode.
        continuation.resume(null)
    }

}
