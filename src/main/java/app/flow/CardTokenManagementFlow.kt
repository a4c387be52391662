/*
 * Forwards the card token management feature's authentication requests to a function supplied by
 * the caller, logging each one at debug level first. The session and the credentials callback pass
 * through untouched.
 */
package app.flow

import dispatcher.DispatcherLoggerProvider
import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import app.token.CardTokenManagementCallback
import fr.welvivik.whitelabel.cardtokenmanagementfeature.api.CardTokenManagementFeatureApi
import fr.welvivik.whitelabel.core.utils.Level

class CardTokenManagementFlow(
    private val callback: CardTokenManagementCallback?,
    private val authenticationFeatureRequired: (AuthenticationSession, CredentialsCallback) -> Unit
) : CardTokenManagementFeatureApi {

    companion object {
        private val tag = CardTokenManagementFlow::class.java.simpleName
    }

    private val logger by DispatcherLoggerProvider()

    override fun onAuthenticationRequired(
        authenticationRequest: AuthenticationSession,
        authenticationCallback: CredentialsCallback
    ) {
        logger.log(Level.DEBUG, tag, "CardTokenManagementFeatureApi - onAuthenticationRequired")
        // The injected function runs the authentication and answers the feature through the
        // credentials callback; this class keeps no record of the outcome.
        authenticationFeatureRequired(authenticationRequest, authenticationCallback)
    }

}
