/*
 * Describes an authentication session in the wallet-management definition context. It sets no
 * custom title, subtitle, confirmation title or allowed methods, so each getter returns null, and
 * `start` and `cancel` do nothing.
 */
package fr.welvivik.whitelabel.settingsfeature.viewmodel

import fr.welvivik.whitelabel.core.api.authentication.AuthenticationContext
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationMethodType
import app.auth.credentials.AuthenticationSession

class WalletManagementDefinitionRequest : AuthenticationSession {

    override fun start() {
    }

    override fun getContext(): AuthenticationContext {
        // Only this context sets the class apart from `WalletManagementAuthenticationRequest`,
        // which uses the plain wallet-management context.
        return AuthenticationContext.WalletManagementAuthenticationDefinition
    }

    override fun getTitle(): String? {
        return null
    }

    override fun getSubtitle(): String? {
        return null
    }

    override fun getConfirmationTitle(): String? {
        return null
    }

    override fun getAllowedMethods(): List<AuthenticationMethodType>? {
        return null
    }

    override fun cancel() {
    }
}
