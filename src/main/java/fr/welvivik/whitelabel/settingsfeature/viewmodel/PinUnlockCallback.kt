/*
 * Resumes the suspended credential prompt in the view model's unlock flow with the entered
 * credentials, or with null when the prompt is cancelled.
 */
package fr.welvivik.whitelabel.settingsfeature.viewmodel

import app.auth.credentials.Credentials
import app.auth.credentials.CredentialsCallback
import fr.welvivik.whitelabel.core.utils.Level
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PinUnlockCallback(

    private val viewModel: SettingsDataViewModel,
    private val continuation: Continuation<Credentials?>

) : CredentialsCallback {

    override fun onCredentials(credentials: Credentials) {
        viewModel.logger.log(Level.DEBUG, viewModel.tag, "unlockPin - onAuthenticationSuccess")
        continuation.resume(credentials)
    }

    override fun onCancel() {
        viewModel.logger.log(Level.DEBUG, viewModel.tag, "unlockPin - onAuthenticationCancel")
        // On null the flow posts Idle and never calls the passcode check.
        continuation.resume(null)
    }

}
