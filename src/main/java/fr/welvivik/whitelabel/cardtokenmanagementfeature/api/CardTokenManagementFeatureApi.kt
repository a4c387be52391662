package fr.welvivik.whitelabel.cardtokenmanagementfeature.api

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import dispatcher.notification.ApiClient

/**
 * The card token management feature's API: it asks the app for authentication.
 */
interface CardTokenManagementFeatureApi : ApiClient {
    fun onAuthenticationRequired(authenticationRequest: AuthenticationSession, authenticationCallback: CredentialsCallback)
}
