package fr.welvivik.whitelabel.cardsecuredisplayfeature.api

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import dispatcher.notification.ApiClient

/**
 * The card secure display feature's API: start and exit, and requests for authentication.
 */
interface CardSecureDisplayFeatureApi : ApiClient {
    fun onStart()
    fun onExit()
    fun onAuthenticationRequired(authenticationRequest: AuthenticationSession, authenticationCallback: CredentialsCallback)
}
