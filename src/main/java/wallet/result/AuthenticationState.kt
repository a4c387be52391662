/*
 * Authentication progress that can be observed: idle, in progress, dismissed, failed with a mapped
 * error, or cancelled.
 */
package wallet.result

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import app.error2.BaseError

sealed class AuthenticationState {

    object Idle : AuthenticationState()

    /**
     * Carries the session and the callback so whoever observes this state can answer the pending
     * credentials request.
     */
    class Authenticating(
        val authenticationRequest: AuthenticationSession,
        val authenticationCallback: CredentialsCallback
    ) : AuthenticationState()

    object Dismissed : AuthenticationState()

    class Failed(val error: BaseError) : AuthenticationState()

    object Cancelled : AuthenticationState()
}
