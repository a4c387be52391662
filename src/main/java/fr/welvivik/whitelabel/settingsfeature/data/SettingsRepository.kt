/*
 * Connects to the wallet before each operation and wraps the outcome in an ApiResponse for the
 * settings feature. Reads (the wallet id and the authentication method details) come straight from
 * the connected session. Writes (activating or deactivating a method, and changing or checking the
 * passcode) go through the connection's b object. Each write then suspends until the callback it
 * installed on the relay resumes with an error, or with null on success. Every public function
 * calls connect first and returns early on its error, so session and connection are only
 * dereferenced after a successful connect.
 */
package fr.welvivik.whitelabel.settingsfeature.data

import app.database.callbacks.WalletSession
import app.database.callbacks.walletId
import app.emv.location.WalletSdk
import android.content.Context
import app.auth.credentials.Credentials
import app.error2.BaseError
import formatting.currencyFormatOf
import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodStatus
import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodType
import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodUsage
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.data.WalletRepository
import fr.welvivik.whitelabel.settingsfeature.vo.AuthenticationMethodDetail
import kotlinx.coroutines.withContext
import settings.SettingsProperty
import response.ApiResponse
import java.util.Currency
import kotlin.coroutines.suspendCoroutine
import wallet.callback.AuthenticationRelay
import welvivik.wallet.WalletAuthenticator

internal class SettingsRepository : WalletRepository() {

    override val logger by SettingsProperty()

    override val tag: String = "SettingsRepository"

    /** The relay the current connection reports to: the one WalletRepository made for it. */
    private val callbacks
        get() = (connection!!.b as WalletAuthenticator).listener as AuthenticationRelay

    /** The wallet's settings (authentication methods, price, currency) as the session's wallet sums them up. */
    private val WalletSession.settings
        get() = (sdk as WalletSdk).buildSummary()

    //region Public functions

    suspend fun getWalletId(context: Context): ApiResponse<String> {
        // connect returns null on success and a ready error otherwise; the error is passed back
        // unchanged with no data.
        val errorResponse = connect(context)
        if (errorResponse != null) {
            return ApiResponse(null, errorResponse)
        }

        logger.log(Level.DEBUG, tag, "getWalletId - start")

        // The non-null assertion relies on connect having set session when it returned null.
        val walletId = session!!.walletId

        logger.log(Level.DEBUG, tag, "getWalletId - end")

        return ApiResponse(walletId)
    }

    suspend fun getAuthenticationMethodsDetail(context: Context): ApiResponse<List<AuthenticationMethodDetail>> {
        val errorResponse = connect(context)
        if (errorResponse != null) {
            return ApiResponse(null, errorResponse)
        }

        logger.log(Level.DEBUG, tag, "getAuthenticationMethodsDetail - start")

        // A null at any link leaves currency null, which only disables formatting below.
        // Currency.getInstance throws for a code that is not a valid ISO 4217 code.
        val currency = session?.settings?.currency?.settings?.currency?.let { Currency.getInstance(it) }
        val currencyFormat = if (currency != null) {
            currencyFormatOf(context, currency)
        } else {
            logger.log(Level.ERROR, tag, "no currency is defined for this wallet")
            null
        }

        // If any link is null, methods is null and the response carries null data with no error;
        // otherwise there is one detail per method, in the map's value order.
        val methods = session?.settings?.auth?.settings?.methods?.values?.map { method ->
            val type = when (method.type) {
                CustomerAuthenticationMethodType.Pin -> AuthenticationMethodDetail.Type.Pin
                CustomerAuthenticationMethodType.DeviceBiometric -> AuthenticationMethodDetail.Type.DeviceBiometric
                CustomerAuthenticationMethodType.ScreenUnlock -> AuthenticationMethodDetail.Type.ScreenUnlock
                CustomerAuthenticationMethodType.Consent -> AuthenticationMethodDetail.Type.Consent
                CustomerAuthenticationMethodType.None -> AuthenticationMethodDetail.Type.None
            }
            // A null maxAmount stays null. Otherwise it is formatted with the wallet currency, or
            // falls back to the raw value's toString when no currency was found.
            val maxAmount =
                method
                    .maxAmount
                    ?.let { currencyFormat?.format(it) ?: method.maxAmount.toString() }
            val status = when (method.status) {
                CustomerAuthenticationMethodStatus.NotSupported -> AuthenticationMethodDetail.Status.NotSupported
                CustomerAuthenticationMethodStatus.NotConfigured -> AuthenticationMethodDetail.Status.NotConfigured
                CustomerAuthenticationMethodStatus.Configured -> AuthenticationMethodDetail.Status.Configured
                CustomerAuthenticationMethodStatus.Activated -> {
                    // An activated method counts as Locked once its failures reach the limit
                    // exactly. For example, maxAttempts 3 with failedAttempts 3 gives Locked, and
                    // with 2 gives Active. A maxAttempts of -1 always yields Active.
                    if (method.maxAttempts != -1 && method.maxAttempts == method.failedAttempts) {
                        AuthenticationMethodDetail.Status.Locked
                    } else {
                        AuthenticationMethodDetail.Status.Active
                    }
                }
            }
            // Flags whether this method may be used for wallet management, independent of its
            // status.
            val isWalletManagementUsages = method.usages.contains(
                CustomerAuthenticationMethodUsage.WalletManagement
            )

            AuthenticationMethodDetail(type, maxAmount, status, isWalletManagementUsages)
        }

        logger.log(Level.DEBUG, tag, "getAuthenticationMethodsDetail - end")

        return ApiResponse(methods)
    }

    suspend fun updateMethodStatus(
        context: Context,
        activateMethod: Boolean,
        type: AuthenticationMethodDetail.Type,
        credentials: Credentials?
    ): ApiResponse<Unit> {
        val errorResponse = connect(context)
        if (errorResponse != null) {
            return ApiResponse(null, errorResponse)
        }

        logger.log(
            Level.DEBUG,
            tag,
            "updateMethodStatus - activation : $activateMethod - start"
        )
        // The relay holds a single operationCallback. It is replaced just before each call, so the
        // report for this operation reaches the callback created here.
        val apiResponse = withContext(dispatcher) {
            // The callback resumes with the operation's error, if any
            val error = suspendCoroutine<BaseError?> { continuation ->
                callbacks.operationCallback =
                    AuthenticationMethodCallback(continuation, this@SettingsRepository)
                // A null credentials object passes a null secret to the activation or deactivation
                // call.
                if (activateMethod) {
                    connection!!.b.activateAuthenticationMethod(
                        type.toCustomerAuthenticationMethodType(),
                        credentials?.secret
                    )
                } else {
                    connection!!.b.deactivateAuthenticationMethod(
                        type.toCustomerAuthenticationMethodType(),
                        credentials?.secret
                    )
                }
            }
            // Data is always null here; the error from the callback is the only signal, with null
            // meaning success.
            ApiResponse<Unit>(null, error)
        }

        logger.log(
            Level.DEBUG,
            tag,
            "updateMethodStatus - activation : $activateMethod - end"
        )

        return apiResponse
    }

    suspend fun changePasscode(
        context: Context,
        currentCredentials: Credentials,
        newCredentials: Credentials
    ): ApiResponse<Unit> {
        val errorResponse = connect(context)
        if (errorResponse != null) {
            return ApiResponse(null, errorResponse)
        }

        logger.log(Level.DEBUG, tag, "changePasscode - start")
        // Follows the same suspend-and-resume pattern as updateMethodStatus, resumed by a
        // ChangeCredentialsCallback.
        val apiResponse = withContext(dispatcher) {
            // The callback resumes with the operation's error, if any
            val error = suspendCoroutine<BaseError?> { continuation ->
                callbacks.operationCallback =
                    ChangeCredentialsCallback(continuation, this@SettingsRepository)
                // Passes the current secret first, then the new one.
                connection!!.b.changePasscode(
                    currentCredentials.secret,
                    newCredentials.secret
                )
            }
            ApiResponse<Unit>(null, error)
        }

        logger.log(Level.DEBUG, tag, "changePasscode - end")

        return apiResponse
    }

    suspend fun checkPasscode(context: Context, credentials: Credentials): ApiResponse<Unit> {
        val errorResponse = connect(context)
        if (errorResponse != null) {
            return ApiResponse(null, errorResponse)
        }

        logger.log(Level.DEBUG, tag, "checkPasscode - start")
        // Suspends until the CheckCredentialsCallback resumes; a mismatched passcode shows up only
        // as a non-null error in the response.
        val apiResponse = withContext(dispatcher) {
            // The callback resumes with the operation's error, if any
            val error = suspendCoroutine<BaseError?> { continuation ->
                callbacks.operationCallback =
                    CheckCredentialsCallback(continuation, this@SettingsRepository)
                connection!!.b.checkPasscode(credentials.secret)
            }
            ApiResponse<Unit>(null, error)
        }

        logger.log(Level.DEBUG, tag, "checkPasscode - end")

        return apiResponse
    }

    //endregion
}
