/*
 * Adapts the virtual card number feature's lifecycle and authentication requests to
 * caller-supplied callbacks. Start and exit produce debug log entries, and exit is then passed to
 * the optional exit listener. An authentication request is forwarded with its session and
 * credentials callback to the injected function, which answers the feature through that callback.
 */
package app.flow

import dispatcher.DispatcherLoggerProvider
import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import app.exit2.ExitListener
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.virtualcardnumberfeature.api.VirtualCardNumberFeatureApi

class VirtualCardNumberFlow(
    private val callback: ExitListener?,
    private val authenticationFeatureRequired: (AuthenticationSession, CredentialsCallback) -> Unit
) : VirtualCardNumberFeatureApi {

    companion object {
        private val tag = VirtualCardNumberFlow::class.java.simpleName
    }

    private val logger by DispatcherLoggerProvider()

    override fun onStart() = logger.log(Level.DEBUG, tag, "CardSecureDisplayApi - onStart")

    override fun onExit() {
        logger.log(Level.DEBUG, tag, "CardSecureDisplayApi - onExit")
        // If no listener was given, exit ends after logging.
        callback?.onExit()
    }

    override fun onAuthenticationRequired(
        authenticationRequest: AuthenticationSession,
        authenticationCallback: CredentialsCallback
    ) {
        logger.log(Level.DEBUG, tag, "VirtualCardNumberFeatureApi - onAuthenticationRequired")
        authenticationFeatureRequired(authenticationRequest, authenticationCallback)
    }
}
