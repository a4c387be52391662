/*
 * Resumes the first suspended step of the PIN change with the current credentials the user enters,
 * or with null when the prompt is cancelled.
 */
package fr.welvivik.whitelabel.settingsfeature.viewmodel

import app.auth.credentials.Credentials
import app.auth.credentials.CredentialsCallback
import fr.welvivik.whitelabel.core.utils.Level
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PinConfirmationCallback(

    private val viewModel: SettingsDataViewModel,
    private val continuation: Continuation<Credentials?>

) : CredentialsCallback {

    override fun onCredentials(credentials: Credentials) {
        viewModel.logger.log(Level.DEBUG, viewModel.tag, "changePin - confirmation - onAuthenticationSuccess")
        continuation.resume(credentials)
    }

    override fun onCancel() {
        viewModel.logger.log(Level.DEBUG, viewModel.tag, "changePin - confirmation - onAuthenticationCancel")
        // A null result makes the PIN change post Idle and stop before it asks for the new PIN.
        continuation.resume(null)
    }
}
