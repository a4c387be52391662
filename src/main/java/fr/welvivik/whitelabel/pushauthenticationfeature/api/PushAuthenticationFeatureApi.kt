package fr.welvivik.whitelabel.pushauthenticationfeature.api

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import dispatcher.notification.ApiClient

/**
 * The push authentication feature's API: it asks the app for authentication and tells it when it starts and exits.
 */
interface PushAuthenticationFeatureApi : ApiClient {
    fun onAuthenticationRequired(authenticationRequest: AuthenticationSession, authenticationCallback: CredentialsCallback)
    fun onExit()
    fun onStart()
}
