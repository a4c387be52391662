package fr.welvivik.whitelabel.settingsfeature.viewmodel

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import app.event.AuthenticationEvent
import app.viewmodel.BaseApiViewModel
import fr.welvivik.whitelabel.core.utils.Level
import logging.BaseLogger
import settings.SettingsProperty
import settings.SettingsFeatureApi

/**
 * [BaseApiViewModel] implementation for the settings feature.
 */
class SettingsApiViewModel(api: SettingsFeatureApi) : BaseApiViewModel<SettingsFeatureApi>(api) {

    override val tag: String = "SettingsApiViewModel"

    /**
     * The logger comes from the SettingsProperty delegate rather than being built here.
     */
    override val logger: BaseLogger by SettingsProperty()

    /**
     * Asks the app for the customer's credentials; the answer is logged before it reaches the
     * callback.
     */
    fun requestAuthentication(authenticationRequest: AuthenticationSession, authenticationCallback: CredentialsCallback) {
        logger.log(Level.DEBUG, tag, "requestAuthentication")
        api.onAuthenticationRequired(authenticationRequest, AuthenticationCallbackDelegate(this, authenticationCallback))
    }

    /**
     * Asks the app to show the terms and conditions.
     */
    fun requestTermsAndConditions(event: AuthenticationEvent) {
        logger.log(Level.DEBUG, tag, "requestTermsAndConditions")
        api.onTermsAndConditionsRequired(event)
    }
}
