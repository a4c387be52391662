/*
 * Connects the PIN update feature to the host. An authentication request is forwarded with its
 * callback to a function supplied by the creator, an exit is reported to an optional listener, and
 * a start is only logged. Every event is logged at debug level before anything is forwarded.
 */
package app.flow

import app.auth.credentials.CredentialsCallback
import app.auth.credentials.AuthenticationSession
import app.exit.ExitListener

import dispatcher.DispatcherLoggerProvider

import fr.welvivik.whitelabel.cardpinupdatefeature.api.CardPinUpdateFeatureApi
import fr.welvivik.whitelabel.core.utils.Level

class CardPinUpdateFlow(
    private val callback: ExitListener?,
    private val authenticationFeatureRequired: (AuthenticationSession, CredentialsCallback) -> Unit
) : CardPinUpdateFeatureApi {
    companion object {
        private val TAG = CardPinUpdateFlow::class.java.simpleName
    }

    private val logger by DispatcherLoggerProvider()

    // Log entries of this flow are tagged with the secure display flow's tag.
    override fun onAuthenticationRequired(
        authenticationRequest: AuthenticationSession,
        authenticationCallback: CredentialsCallback
    ) {
        this.logger.log(Level.DEBUG, CardSecureDisplayFlow.TAG, "CardPinUpdateFlow - onAuthenticationRequired")
        // The feature's own callback is passed through, so authentication results go straight back
        // to it.
        this.authenticationFeatureRequired(authenticationRequest, authenticationCallback)
    }

    override fun onExit() {
        this.logger.log(Level.DEBUG, CardSecureDisplayFlow.TAG, "CardPinUpdateFlow - onExit")
        // With a null listener the exit is only logged.
        this.callback?.onExit()
    }

    override fun onStart() {
        this.logger.log(Level.DEBUG, CardSecureDisplayFlow.TAG, "CardPinUpdateFlow - onStart")
    }
}
