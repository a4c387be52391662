/*
 * Describes the prompt that asks for the existing wallet PIN, using the wallet management context.
 * Unlike InvalidPinPrompt it has no confirmation text. SplashScreenDataViewModel pairs it with
 * PinValidationCallback for code 2005; start and cancel do nothing.
 */
package fr.welvivik.whitelabel.splashscreenfeature.viewmodel

import app.auth.credentials.AuthenticationSession
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationContext
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationMethodType

internal class WalletManagementPrompt() : AuthenticationSession {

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
        return AuthenticationContext.WalletManagementAuthentication
    }

    override fun getAllowedMethods(): List<AuthenticationMethodType>? {
        return null
    }

    override fun cancel() {

    }
}
