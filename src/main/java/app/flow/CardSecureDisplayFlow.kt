/*
 * Adapts the card secure display feature's lifecycle and authentication requests to callbacks
 * supplied by the caller. Start and exit are logged at debug level, and exit is then passed to the
 * optional exit listener. An authentication request is forwarded unchanged to the injected
 * function, which gets both the session and the credentials callback so it can report its result
 * back.
 */
package app.flow

import dispatcher.DispatcherLoggerProvider
import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import app.display.ExitListener
import fr.welvivik.whitelabel.cardsecuredisplayfeature.api.CardSecureDisplayFeatureApi
import fr.welvivik.whitelabel.core.utils.Level

class CardSecureDisplayFlow(
    private val callback: ExitListener?,
    private val authenticationFeatureRequired: (AuthenticationSession, CredentialsCallback) -> Unit
) : CardSecureDisplayFeatureApi {

    companion object {
        private val tag = CardSecureDisplayFlow::class.java.simpleName
        /**
         * Exposes the private tag through a getter so code in the same module can use the same log
         * tag.
         */
        internal val TAG: String get() = tag
    }

    private val logger by DispatcherLoggerProvider()

    override fun onStart() = logger.log(Level.DEBUG, tag, "CardSecureDisplayApi - onStart")

    override fun onExit() {
        logger.log(Level.DEBUG, tag, "CardSecureDisplayApi - onExit")
        // With a null listener, exit only produces the log entry.
        callback?.onExit()
    }

    override fun onAuthenticationRequired(
        authenticationRequest: AuthenticationSession,
        authenticationCallback: CredentialsCallback
    ) {
        logger.log(Level.DEBUG, tag, "CardSecureDisplayApi - onAuthenticationRequired")
        authenticationFeatureRequired(authenticationRequest, authenticationCallback)
    }
}
