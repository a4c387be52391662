/*
 * Describes the prompt shown again after a PIN is rejected. It sets only a confirmation text, read
 * from string resources through the given Context, and the wallet management context. Title,
 * subtitle and allowed methods are null, and start and cancel do nothing.
 */
package fr.welvivik.whitelabel.splashscreenfeature.viewmodel

import android.content.Context
import com.cab.cabpay.R
import app.auth.credentials.AuthenticationSession
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationContext
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationMethodType

internal class InvalidPinPrompt (
    private val context: Context,
) : AuthenticationSession {

    override fun start() {

    }

    /**
     * The Nothing? return type allows null as the only value.
     */
    override fun getTitle(): Nothing? {
        return null
    }

    override fun getSubtitle(): String? {
        return null
    }

    override fun getConfirmationTitle(): String? {
        // SplashScreenDataViewModel pairs this prompt with PinValidationCallback for code 2007, so
        // the next PIN entered is validated again.
        return context.getString(R.string.antelopwhitelabel_splashscreenfeature_error_description_invalid_pin)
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
