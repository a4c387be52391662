/*
 * Bridges the push authentication feature to two caller-supplied functions. One runs
 * authentication for a given session and credentials callback; the other leaves the feature. Start
 * and exit are logged at debug level, and exit then calls the exit function.
 */
package app.flow

import dispatcher.DispatcherLoggerProvider
import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.pushauthenticationfeature.api.PushAuthenticationFeatureApi

class PushAuthenticationFlow(
        private val authenticationRequired: (AuthenticationSession, CredentialsCallback) -> Unit,
        private val exit: () -> Unit
) : PushAuthenticationFeatureApi {

    companion object {
        private val tag = PushAuthenticationFlow::class.java.simpleName
    }

    private val logger by DispatcherLoggerProvider()

    override fun onAuthenticationRequired(
        authenticationRequest: AuthenticationSession,
        authenticationCallback: CredentialsCallback
    ) {
        // Unlike the other hooks in this class, this request is forwarded without a log entry.
        authenticationRequired(authenticationRequest, authenticationCallback)
    }

    override fun onExit() {
        logger.log(Level.DEBUG, tag, "PushAuthenticationFeatureApi - onExit")
        exit()
    }

    override fun onStart() = logger.log(Level.DEBUG, tag, "PushAuthenticationFeatureApi - onStart")
}
