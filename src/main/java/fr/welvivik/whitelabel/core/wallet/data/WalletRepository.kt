package fr.welvivik.whitelabel.core.wallet.data

import android.content.Context

import app.auth.credentials.Credentials
import app.database.callbacks.WalletSession
import app.device.AppUtils
import app.device.DeviceChecks
import app.emv.location.WalletSdk
import app.error.AccessPolicy
import app.error2.BaseError

import client.ConnectionClient

import com.cab.cabpay.R

import com.google.android.gms.measurement.internal.g5_2

import error.mapping.ErrorMapper

import fr.welvivik.sdk.Product
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.vo.WalletProduct

import repository.BaseRepository

import response.ApiResponse

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import wallet.callback.AuthenticationRelay

/**
 * A generic repository that connects the Welvivik Wallet
 *
 * @property session Current connected wallet session
 */
abstract class WalletRepository : BaseRepository() {

    abstract val tag: String

    /**
     * Passed to withContext so both connect and refresh run startConnection on the same dispatcher.
     */
    private val connectionDispatcher = Dispatchers.Main
    /**
     * Replaced on every connection attempt so events from an earlier connection do not reach the
     * new continuation.
     */
    private var callbacks = AuthenticationRelay()
    open val errorMapper = ErrorMapper()
    /**
     * Set only by CredentialsCallback.onAuthStateChanged; stays null until a connection reports
     * its state.
     */
    var session: WalletSession? = null
    var connection: g5_2? = null
        private set

    /**
     * Connects to the wallet using current and new credentials
     *
     * @param context Current application context
     * @param currentCredentials Current credentials, needed if one is already set
     * @param newCredentials New credentials set by the customer
     * @return An error item containing a cause if the connection was rejected
     */
    private suspend fun startConnection(
        context: Context,
        currentCredentials: Credentials?,
        newCredentials: Credentials?
    ): BaseError? = suspendCoroutine { continuation ->
        callbacks = AuthenticationRelay()
        // The relay is created before the connection so the new connection holds it.
        val newConnection = g5_2(context, callbacks)
        callbacks.authListener =
            CredentialsCallback(
                continuation, this
            )
        // The listener is attached before setCredentials runs, so any callback it triggers resumes
        // this continuation.
        connection = newConnection
        (newConnection.b as ConnectionClient).setCredentials(currentCredentials?.secret, newCredentials?.secret)
    }

    /**
     * Connects to the wallet using current and new credentials
     *
     * @param context Current application context
     * @param currentCredentials Current credentials, needed if one is already set
     * @param newCredentials New credentials set by the customer
     * @return An error item containing a cause if the connection was rejected
     */
    suspend fun connect(
        context: Context,
        currentCredentials: Credentials? = null,
        newCredentials: Credentials? = null
    ): BaseError? {
        logger.log(Level.DEBUG, tag, "connect : start")
        val error: BaseError? =
            withContext(connectionDispatcher) {
                startConnection(
                    context,
                    currentCredentials,
                    newCredentials
                )
            }
        logger.log(Level.DEBUG, tag, "connect : end - error ? $error")
        return error
    }

    /**
     * Retrieves the available products mapped from the wallet
     *
     * @param context Current application context
     * @return The available products or a failure with an error
     */
    suspend fun getAvailableProducts(
        context: Context
    ): ApiResponse<List<WalletProduct>> {

        // Connects without credentials first; any error returned is passed back as the response
        // error.
        val error = connect(context)

        if (error != null) return ApiResponse(error = error)

        // A successful connect can still leave no session, which is reported as code 1001.
        val session =
            session
                ?: return ApiResponse(
                    error =
                    BaseError(
                        code = 1001,
                        detail =
                        R.string.antelopwhitelabel_core_error_description_other
                    )
                )

        val sdk = session.sdk as WalletSdk

        // DEVICE_RESTRICTED is removed from this set below.
        val products: MutableSet<AccessPolicy> = sdk.configStore.config().enabledModules

        // The device-restricted product is dropped when the device checks fail
        if (products.contains(AccessPolicy.DEVICE_RESTRICTED)) {
            DeviceChecks.getInstance()
            // NFC is checked only when the system feature check passes; either failure drops
            // DEVICE_RESTRICTED.
            if (!DeviceChecks.checkSystemFeature(sdk.getContext()))
                products.remove(AccessPolicy.DEVICE_RESTRICTED)
            else {
                DeviceChecks.getInstance()
                if (!DeviceChecks.isNfcAvailable(sdk.getContext()))
                    products.remove(AccessPolicy.DEVICE_RESTRICTED)
            }
        }

        // Products other than Hce, DigitalCard and Sca are dropped, so an empty or unmatched set
        // yields an empty list.
        val wrappedProducts: List<WalletProduct> =
            AppUtils.valuesOf(products).mapNotNull { p ->
                when (p) {
                    Product.Hce -> WalletProduct.Hce
                    Product.DigitalCard -> WalletProduct.DigitalCard
                    Product.Sca -> WalletProduct.Sca
                    else -> null
                }
            }

        return ApiResponse(data = wrappedProducts)
    }

    /**
     * Refreshes the session using current credentials
     */
    suspend fun refresh(context: Context) {
        // Without a session there is nothing to refresh, so no connection is started.
        if (session == null) return
        logger.log(Level.DEBUG, tag, "refresh : start")
        // The error from the reconnection is discarded; only session changes from the callback
        // take effect.
        withContext(connectionDispatcher) { startConnection(context, null, null) }
        logger.log(Level.DEBUG, tag, "refresh : end")
    }
}
