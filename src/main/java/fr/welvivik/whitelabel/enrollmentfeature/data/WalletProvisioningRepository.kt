/*
 * Runs the wallet SDK's device eligibility check and exposes its outcome as a cold Flow of
 * EligibilityState. Each collection builds a new WalletClient with a callback listener, stores it
 * in service and starts its worker. When the listener's onInitialized fires, it starts the actual
 * check through that stored client. The result callbacks translate SDK denial reasons and error
 * codes into app states, and onDenied, onAvailable, onError and onFailure also close the flow.
 */
package fr.welvivik.whitelabel.enrollmentfeature.data

import android.content.Context
import app.permissions.EligibilityState
import app.enrollment.errors.EnrollmentErrorMapper
import error.mapping.ErrorMapper
import fr.welvivik.sdk.EligibilityDenialReason
import fr.welvivik.sdk.exception.WalletValidationException
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.data.WalletRepository
import fr.welvivik.whitelabel.enrollmentfeature.vo.NotEligibleReason
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.enrollment.feature.EnrollmentTag
import logging.BaseLogger
import activation.ActivationError
import provisioning.ConfigProvider
import app.wallet.client.WalletClient

internal class WalletProvisioningRepository : WalletRepository() {

    /**
     * Shared between the flow body and the listener. It is set just before startWorker and read
     * with !! in onInitialized, and each new collection replaces it.
     */
    var service: WalletClient? = null
    override val tag = "PermissionsRepository"
    override val logger: BaseLogger by EnrollmentTag()

    override val errorMapper: ErrorMapper = EnrollmentErrorMapper()

    fun checkEligibility(context: Context, rootedDeviceAllowed: Boolean): Flow<EligibilityState> =
        callbackFlow {
            logger.log(Level.DEBUG, "WalletProvisioningRepository", "initialize : start")
            val listener = object : ConfigProvider {
                // Sends Eligible without closing, so the flow keeps waiting for a later closing
                // callback or for the collector to cancel.
                override fun onEligible(items: List<*>) {
                    trySend(EligibilityState.Eligible)
                }

                // Once the client is ready, run the eligibility check.
                override fun onInitialized() {
                    service!!.checkEligibility(rootedDeviceAllowed)
                }

                override fun onDenied(reason: EligibilityDenialReason) {
                    // Because this when is used as an expression, it must cover every denial
                    // reason. It maps each one to the NotEligibleReason of the same name.
                    val notEligibleReason = when (reason) {
                        EligibilityDenialReason.OsNotSupported -> NotEligibleReason.OsNotSupported
                        EligibilityDenialReason.OsVersionNotSupported -> NotEligibleReason.OsVersionNotSupported
                        EligibilityDenialReason.CpuArchitectureNotSupported -> NotEligibleReason.CpuArchitectureNotSupported
                        EligibilityDenialReason.NoTelephony -> NotEligibleReason.NoTelephony
                        EligibilityDenialReason.NfcNotSupported -> NotEligibleReason.NfcNotSupported
                        EligibilityDenialReason.HceNotSupported -> NotEligibleReason.HceNotSupported
                        EligibilityDenialReason.DeviceNotAllowed -> NotEligibleReason.DeviceNotAllowed
                        EligibilityDenialReason.DeviceSupportExpired -> NotEligibleReason.DeviceSupportExpired
                        EligibilityDenialReason.RootNotAllowed -> NotEligibleReason.RootNotAllowed
                        EligibilityDenialReason.ProductNotSupportedBySdk -> NotEligibleReason.ProductNotSupportedBySdk
                    }
                    trySend(EligibilityState.NotEligible(notEligibleReason, null))
                    close()
                }

                override fun onAvailable() {
                    trySend(EligibilityState.Available)
                    close()
                }

                override fun onError(error: ActivationError) {
                    // Only the numeric code of the SDK error reaches the mapper, and onFailure
                    // below reports the same way.
                    trySend(EligibilityState.Ineligible(errorMapper.mapDefaultError(error.code)))
                    close()
                }

                override fun onFailure(error: ActivationError) {
                    trySend(EligibilityState.Ineligible(errorMapper.mapDefaultError(error.code)))
                    close()
                }

                // Does nothing and leaves the flow open.
                override fun onDone() {
                }
            }

            try {
                service = WalletClient(context, appListener = listener)
                service!!.startWorker()
                // Suspends until a callback calls close() or the collector cancels. awaitClose is
                // given no block, so nothing on the client is stopped when the flow ends.
                awaitClose()
            } catch (ex: WalletValidationException) {
                logger.logError(tag, "checkEligibility", ex)
                // A callbackFlow must not end open: the failure is reported and the flow closed,
                // as the SDK's own error callbacks do.
                trySend(EligibilityState.Ineligible(errorMapper.mapError(null)))
                close()
            }
        }

}
