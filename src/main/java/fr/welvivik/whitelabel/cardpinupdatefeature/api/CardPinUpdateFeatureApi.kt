package fr.welvivik.whitelabel.cardpinupdatefeature.api

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import dispatcher.notification.ApiClient

/**
 * The card PIN update feature's API: it asks the app for authentication and tells it when it starts and exits.
 */
interface CardPinUpdateFeatureApi : ApiClient {
    fun onAuthenticationRequired(authenticationRequest: AuthenticationSession, authenticationCallback: CredentialsCallback)
    fun onExit()
    fun onStart()
}
