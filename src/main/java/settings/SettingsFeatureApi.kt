package settings

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import app.event.AuthenticationEvent
import dispatcher.notification.ApiClient

/**
 * The settings feature's API: it asks the app for authentication or for the terms and conditions.
 */
interface SettingsFeatureApi : ApiClient {
    fun onAuthenticationRequired(authenticationRequest: AuthenticationSession, authenticationCallback: CredentialsCallback)
    fun onTermsAndConditionsRequired(termsAndConditionsCallback: AuthenticationEvent)
}
