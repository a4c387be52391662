/*
 * Turns the credential prompt's callbacks into the result of a suspended coroutine during a method
 * status update. Entered credentials resume it with a value, and cancelling resumes it with null.
 */
package fr.welvivik.whitelabel.settingsfeature.viewmodel

import app.auth.credentials.Credentials
import app.auth.credentials.CredentialsCallback
import fr.welvivik.whitelabel.core.utils.Level
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class MethodStatusCallback(

    private val viewModel: SettingsDataViewModel,
    private val continuation: Continuation<Credentials?>

) : CredentialsCallback {

    override fun onCredentials(credentials: Credentials) {
        viewModel.logger.log(Level.DEBUG, viewModel.tag, "updateMethodStatus - onAuthenticationSuccess")
        continuation.resume(credentials)
    }

    override fun onCancel() {
        viewModel.logger.log(Level.DEBUG, viewModel.tag, "updateMethodStatus - onAuthenticationCancel")

        // A null result makes the view model post Idle and skip the repository update.
        continuation.resume(null)
    }

}
