/*
 * Declares the callbacks through which the wallet connection reports to the app. They cover
 * authentication success or failure, requests for customer credentials, session changes, the start
 * and failure of asynchronous requests, and failed or cancelled local authentication. Each outcome
 * arrives as a separate method call on the implementer.
 */
package walletcore

import activation.ActivationError
import app.database.callbacks.WalletSession
import fr.welvivik.sdk.AsyncRequestType
import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodType
import fr.welvivik.sdk.authentication.CustomerCredentialsRequiredReason
import fr.welvivik.sdk.authentication.LocalAuthenticationErrorReason

/**
 * The wallet SDK's connection listener: authentication outcome, session updates, async requests and local
 * authentication events.
 */
interface WalletListener {
    fun onAuthenticationSuccess()
    /**
     * error is nullable, so credentials can be requested with no error attached.
     */
    fun onCredentialsRequired(reason: CustomerCredentialsRequiredReason, error: ActivationError?)
    fun onSessionUpdated(session: WalletSession)
    fun onAuthenticationError(error: ActivationError)
    fun onAsyncRequestStarted(requestType: AsyncRequestType)
    fun onAsyncRequestError(requestType: AsyncRequestType, error: ActivationError)
    fun onLocalAuthenticationError(authenticationMethodType: CustomerAuthenticationMethodType, reason: LocalAuthenticationErrorReason)
    fun onLocalAuthenticationCancelled(authenticationMethodType: CustomerAuthenticationMethodType)
}
