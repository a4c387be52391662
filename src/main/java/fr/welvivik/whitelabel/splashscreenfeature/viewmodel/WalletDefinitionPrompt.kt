/*
 * Describes the prompt for defining a new PIN. Only its authentication context, the wallet
 * management definition context, is set; the other getters return null, and start and cancel do
 * nothing. SplashScreenDataViewModel pairs it with PinDefinitionCallback for code 2006.
 */
package fr.welvivik.whitelabel.splashscreenfeature.viewmodel

import app.auth.credentials.AuthenticationSession
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationContext
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationMethodType

internal class WalletDefinitionPrompt (
): AuthenticationSession {

    override fun start() {

    }

    override fun getTitle(): Nothing? {
        return null
    }

    override fun getSubtitle(): String? {
        return null
    }

    override fun getConfirmationTitle(): String? {
        return null
    }

    override fun getContext(): AuthenticationContext {
        return AuthenticationContext.WalletManagementAuthenticationDefinition
    }

    override fun getAllowedMethods(): List<AuthenticationMethodType>? {
        return null
    }

    override fun cancel() {

    }
}
