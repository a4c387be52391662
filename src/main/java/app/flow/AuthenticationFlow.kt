/*
 * Passes the authentication dialog's outcome to an optional credentials callback: a successful
 * authentication forwards the credentials, and an exit reports cancellation. Each event is logged
 * at debug level first, and with a null callback only the log entry is written.
 */
package app.flow

import app.auth.credentials.Credentials
import app.auth.credentials.CredentialsCallback
import app.auth.dialog.AuthenticationDialogListener

import dispatcher.DispatcherLoggerProvider

import fr.welvivik.whitelabel.core.utils.Level

class AuthenticationFlow(
    private val callback: CredentialsCallback?
) : AuthenticationDialogListener {
    companion object {
        private val TAG = AuthenticationFlow::class.java.simpleName
    }

    private val logger by DispatcherLoggerProvider()

    override fun onAuthenticated(credentials: Credentials) {
        this.logger.log(Level.DEBUG, TAG, "AuthenticationFeatureApi - onSuccess")
        callback?.onCredentials(credentials)
    }

    override fun onExit() {
        this.logger.log(Level.DEBUG, TAG, "AuthenticationFeatureApi - onExit")
        callback?.onCancel()
    }
}
