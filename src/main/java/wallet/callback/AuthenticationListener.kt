/*
 * Listener contract that AuthenticationRelay calls for authentication success, credential prompts,
 * session changes and failures.
 */
package wallet.callback

import app.database.callbacks.WalletSession
import activation.ActivationError
import fr.welvivik.sdk.authentication.CustomerCredentialsRequiredReason

/**
 * Receives the customer authentication events forwarded by [AuthenticationRelay].
 */
interface AuthenticationListener {

    fun onAuthSucceeded()

    /**
     * error is nullable, so a credentials request may arrive without a preceding failure.
     */
    fun onCredentialsRequired(
        reason: CustomerCredentialsRequiredReason,
        error: ActivationError?
    )

    fun onAuthStateChanged(session: WalletSession)

    /**
     * Declared nullable, although the relay always passes the non-null error it receives.
     */
    fun onAuthFailed(error: ActivationError?)

}
