/*
 * Reports the end of the authentication feature back to the AuthenticationDialogListener given as
 * api. notifySuccess passes the credentials to onAuthenticated and cancel calls onExit, and each
 * logs under the feature's logger first. The factory provider builds these view models from an
 * ApiClient, which must itself be the dialog listener.
 */
package fr.welvivik.whitelabel.authenticationfeature.viewmodel

import app.auth.credentials.Credentials
import app.auth.dialog.AuthenticationDialogListener
import app.auth.feature.AuthenticationTag
import app.viewmodel.BaseApiViewModel
import app.viewmodel.BaseApiViewModelFactory
import dispatcher.notification.ApiClient
import fr.welvivik.whitelabel.core.utils.Level
import logging.BaseLogger

/**
 * Api viewmodel to handle exit from authentication feature
 */
internal class AuthenticationApiViewModel(api: AuthenticationDialogListener) : BaseApiViewModel<AuthenticationDialogListener>(api) {
    override val tag = "AuthenticationApiViewModel"

    override val logger: BaseLogger by AuthenticationTag()

    /**
     * Hands the credentials to the caller
     */
    fun notifySuccess(credentials: Credentials) {
        logger.log(Level.DEBUG, tag, "notifySuccess")
        api.onAuthenticated(credentials)
    }

    /**
     * Close authentication
     */
    fun cancel() {
        logger.log(Level.DEBUG, tag, "notifyCancel")
        api.onExit()
    }
}

/**
 * api viewmodel factory
 */
internal fun getApiViewModelFactoryProvider() : (String?) -> BaseApiViewModelFactory<*> {
    // Each call of the returned lambda creates a new factory for the given ref, which may be null.
    return { ref -> ApiViewModelFactory(ref) }
}

/**
 * Api viewmodel factory
 */
private class ApiViewModelFactory(ref: String?) : BaseApiViewModelFactory<ApiClient>(ref) {
    /**
     * The ApiClient is cast to AuthenticationDialogListener, so any other client type throws here.
     */
    override fun createViewModel(api: ApiClient): BaseApiViewModel<*> =
        AuthenticationApiViewModel(api as AuthenticationDialogListener)
}
