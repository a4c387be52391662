/*
 * Adapter from the SDK's WalletListener to two app-level listeners, each set independently after
 * construction.
 */
package wallet.callback

import app.database.callbacks.WalletSession
import activation.ActivationError
import walletcore.WalletListener
import fr.welvivik.sdk.AsyncRequestType
import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodType
import fr.welvivik.sdk.authentication.CustomerCredentialsRequiredReason
import fr.welvivik.sdk.authentication.LocalAuthenticationErrorReason

/**
 * Splits wallet events between two optional listeners: authentication outcomes go to authListener,
 * async requests and local authentication go to operationCallback.
 */
class AuthenticationRelay : WalletListener {

    /**
     * Both fields are mutable and optional. An event that arrives while its target is null is
     * dropped, not queued, so a listener has to be attached before the events it needs occur.
     */
    var authListener: AuthenticationListener? = null
    var operationCallback: FlowListener? = null

    override fun onAuthenticationSuccess() {
        authListener?.onAuthSucceeded()
    }

    override fun onCredentialsRequired(
        reason: CustomerCredentialsRequiredReason,
        error: ActivationError?
    ) {
        authListener?.onCredentialsRequired(reason, error)
    }

    override fun onSessionUpdated(session: WalletSession) {
        authListener?.onAuthStateChanged(session)
    }

    /**
     * The SDK's non-null error is passed into a nullable parameter, which is why onAuthFailed
     * accepts null.
     */
    override fun onAuthenticationError(error: ActivationError) {
        authListener?.onAuthFailed(error)
    }

    /**
     * The request type is forwarded unchanged, so the flow listener can match start and failure
     * events for the same request.
     */
    override fun onAsyncRequestStarted(requestType: AsyncRequestType) {
        operationCallback?.onRequestStarted(requestType)
    }

    override fun onAsyncRequestError(
        requestType: AsyncRequestType,
        error: ActivationError
    ) {
        operationCallback?.onRequestFailed(requestType, error)
    }

    /**
     * Neither the method type nor the reason is forwarded; the flow listener only learns that the
     * flow ended, through onFlowCompleted.
     */
    override fun onLocalAuthenticationError(
        authenticationMethodType: CustomerAuthenticationMethodType,
        reason: LocalAuthenticationErrorReason
    ) {
        operationCallback?.onFlowCompleted()
    }

    /**
     * A local cancellation becomes onFlowCancelled without the method type, so callers cannot tell
     * which authentication method was cancelled.
     */
    override fun onLocalAuthenticationCancelled(authenticationMethodType: CustomerAuthenticationMethodType) {
        operationCallback?.onFlowCancelled()
    }

}
