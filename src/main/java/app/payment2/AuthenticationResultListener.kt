package app.payment2

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import dispatcher.notification.ApiClient

/**
 * Both the session and the callback are non-null; the answer goes back through the callback.
 */
interface AuthenticationResultListener : ApiClient {
    fun onAuthenticationResult(
        authenticationResult: AuthenticationSession,
        callback: CredentialsCallback
    )
}
