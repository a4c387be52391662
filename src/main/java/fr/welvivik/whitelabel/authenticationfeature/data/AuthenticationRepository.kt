package fr.welvivik.whitelabel.authenticationfeature.data

import android.content.Context
import android.os.CancellationSignal
import app.auth.credentials.Credentials
import app.auth.feature.AuthenticationTag
import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodType
import fr.welvivik.sdk.authentication.prompt.CustomerAuthenticationFailureReason
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationContext
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationMethodType
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.data.WalletRepository
import logging.BaseLogger
import response.ApiResponse
import kotlin.coroutines.suspendCoroutine

/**
 * Authenticates the customer for the payment, SCA and digital-card contexts through the connected
 * wallet.
 *
 * Stand-in: the wallet's customer-authentication prompt for these contexts is not in these
 * sources, so once connected the request ends as an unsupported method (code 10006, shown by the
 * screen). A connection error is returned as it is.
 */
internal class AuthenticationRepository : WalletRepository() {

    override val logger: BaseLogger by AuthenticationTag()

    override val tag: String = "AuthenticationRepository"

    suspend fun authenticate(
        context: Context,
        authenticationContext: AuthenticationContext,
        cancellationSignal: CancellationSignal,
        customTitle: String?,
        customSubtitle: String?,
        customDescription: String?,
        supportedAuthenticationMethods: List<AuthenticationMethodType>?,
    ): ApiResponse<Credentials> {
        val error = connect(context)
        if (error != null) {
            return ApiResponse(error = error)
        }
        logger.log(Level.DEBUG, tag, "authenticate - $authenticationContext")
        return suspendCoroutine { continuation ->
            AuthenticationContinuationCallback(continuation).onFailure(CustomerAuthenticationFailureReason.Unsupported)
        }
    }

    /**
     * A method's rank when several are allowed (AuthenticationMethodComparator puts the highest
     * first): the order in which the SDK declares the types, Pin highest.
     */
    fun priority(context: Context, type: CustomerAuthenticationMethodType): Int =
        CustomerAuthenticationMethodType.values().size - type.ordinal
}
