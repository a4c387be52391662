package app.payment2

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import dispatcher.notification.ApiClient

/**
 * Both the session and the callback may be null, so implementations must handle either.
 */
interface AuthenticationResultListener : ApiClient {
    fun onAuthenticationResult(
        authenticationResult: AuthenticationSession?,
        callback: CredentialsCallback?
    )
}
