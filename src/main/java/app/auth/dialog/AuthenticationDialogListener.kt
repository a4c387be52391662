/*
 * Listener, also an ApiClient, told when the dialog authenticates or exits.
 */
package app.auth.dialog

import app.auth.credentials.Credentials
import dispatcher.notification.ApiClient

interface AuthenticationDialogListener : ApiClient {
    fun onAuthenticated(credentials: Credentials)
    fun onExit()
}
