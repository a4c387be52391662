/*
 * Routes the two requests the settings feature can raise to separate caller-supplied functions.
 * Authentication receives the session and the credentials callback. Terms and conditions receives
 * the authentication event. Each request is logged at debug level before it is forwarded, and the
 * class holds no state beyond the two functions.
 */
package app.flow

import dispatcher.DispatcherLoggerProvider
import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import app.event.AuthenticationEvent
import settings.SettingsFeatureApi
import fr.welvivik.whitelabel.core.utils.Level

class SettingsFlow(
    private val authenticationFeatureRequired: (AuthenticationSession, CredentialsCallback) -> Unit,
    private val termsAndConditionsFeatureRequired: (AuthenticationEvent) -> Unit
) : SettingsFeatureApi {

    companion object {
        private val tag = SettingsFlow::class.java.simpleName
    }

    private val logger by DispatcherLoggerProvider()

    override fun onAuthenticationRequired(
        authenticationRequest: AuthenticationSession,
        authenticationCallback: CredentialsCallback
    ) {
        logger.log(Level.DEBUG, tag, "SettingsFeatureApi - onAuthenticationRequired")
        authenticationFeatureRequired(authenticationRequest, authenticationCallback)
    }

    /**
     * The event object is handed over as is, so the terms step reports back through the same
     * object settings passed in.
     */
    override fun onTermsAndConditionsRequired(termsAndConditionsCallback: AuthenticationEvent) {
        logger.log(Level.DEBUG, tag, "SettingsFeatureApi - onTermsAndConditionsRequired")
        termsAndConditionsFeatureRequired(termsAndConditionsCallback)
    }

}
