package fr.welvivik.whitelabel.virtualcardnumberfeature.api

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import dispatcher.notification.ApiClient

/**
 * The virtual card number feature's API: start and exit, and requests for authentication.
 */
interface VirtualCardNumberFeatureApi : ApiClient {
    fun onStart()
    fun onExit()
    fun onAuthenticationRequired(authenticationRequest: AuthenticationSession, authenticationCallback: CredentialsCallback)
}
