package fr.welvivik.whitelabel.cardenrollmentfeature.data

import android.app.Activity
import android.content.Context
import android.content.Intent
import feature.cardenrollment.CardEnrollmentNameHolder
import com.cab.cabpay.R
import emv.config.EmvAppConfig
import app.error2.BaseError
import fr.welvivik.sdk.WelvivikErrorCode
import fr.welvivik.sdk.card.emvapplication.EmvApplicationType
import fr.welvivik.whitelabel.core.cards.data.CardRepository
import fr.welvivik.whitelabel.core.utils.Level
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext
import logging.BaseLogger
import response.ApiResponse
import sdk.product.ProductCode
import app.pin.ui.CardPromptActivity
import welvivik.wallet.WelvivikError
import app.session.CardSession
import app.session.CardSessionHolder
import app.emv.location.WalletSdk

/**
 * Repository responsible for managing card enrollment operations.
 * Extends [CardRepository] to provide card enrollment specific functionality.
 */
class CardEnrollmentRepository : CardRepository() {

    override val logger: BaseLogger by CardEnrollmentNameHolder()
    private val repositoryName = "CardEnrollmentRepository"

    override val tag: String get() {
        return repositoryName
    }

    /**
     * Launches the card enrollment activity and handles the enrollment process.
     *
     * This function:
     * 1. Verifies environment preconditions
     * 2. Configures card prompt settings based on resources and configurations
     * 3. Launches the card prompt activity if conditions are met
     * 4. Handles the result through a suspending coroutine
     *
     * @param context The Android context used to launch the activity
     * @return [ApiResponse] containing the error reported by the environment check
     *         or by the enrollment flow, if any
     */
    suspend fun launchEnrollCardActivity(context: Context): ApiResponse<Void> {
        // Environment errors return at once, before the start log and before any activity launch.
        val errorResponse = connect(context, null, null)

        if (errorResponse != null) {

            return ApiResponse(null, errorResponse)
        }

        logger.log(Level.DEBUG, tag, "launchEnrollCardActivity - start")

        val result = withContext(dispatcher) {
            // Suspends until the continuation is resumed; the resumed value becomes the response
            // error, and this call never returns if it is never resumed.
            val returnValue = suspendCoroutine<BaseError?> { continuation ->

                // Create an EventListener to handle the result of the card enrollment process.
                val activationCallback = CardEnrollmentListener(this@CardEnrollmentRepository, continuation)

                // Get app-specific configuration values from resources.
                val emvSdkConfig = with(context.resources) {
                    // Minimum card number length.
                    val minCardNumberLength = getInteger(R.integer.antelopwhitelabel_cardenrollmentfeature_card_number_length_min)
                    // Maximum card number length.
                    val maxCardNumberLength = getInteger(R.integer.antelopwhitelabel_cardenrollmentfeature_card_number_length_max)
                    val enableQrCode = getBoolean(R.bool.antelopwhitelabel_cardenrollmentfeature_enable_camera_scan)
                    val enableNfcScan  = getBoolean(R.bool.antelopwhitelabel_cardenrollmentfeature_enable_nfc_scan)

                    // 0 : no CVX2 prompt.
                    // 1 : CVX2 prompt.
                    // 2 : CVX2 prompt, HceMdes cards only.
                    // 3 : CVX2 prompt, HceVts cards only.
                    val shouldPromptCVX2 = getInteger(R.integer.antelopwhitelabel_cardenrollmentfeature_prompt_cvx2)

                    // Preferred card types, null if no specific card type is required.
                    val preferredTypes = when (shouldPromptCVX2) {
                        0, 1 -> null
                        2 -> mutableListOf(EmvApplicationType.HceMdes)
                        3 -> mutableListOf(EmvApplicationType.HceVts)
                        else -> null
                    }

                    // The Java constructor takes its values by position, in the order the card
                    // form reads them: PAN lengths, expiry prompt, CVX2 prompt (unless 0),
                    // preferred types, NFC scanning, camera scanning.
                    // A null preferred list is passed on as an empty list.
                    EmvAppConfig(
                        maxCardNumberLength,
                        minCardNumberLength,
                        true,
                        shouldPromptCVX2 != 0,
                        preferredTypes?.toMutableList() ?: mutableListOf<EmvApplicationType>(),
                        enableNfcScan,
                        enableQrCode)
                }

                // Declare the configuration options for the card prompt flow:
                val checkTermsAndConditionsApproval = context.resources.getBoolean(R.bool.antelopwhitelabel_cardenrollmentfeature_require_terms_and_conditions_approval)
                val cardSessionHolder: CardSessionHolder = CardSession(emvSdkConfig, activationCallback, checkTermsAndConditionsApproval)

                // Configure the card prompt activity before starting it.
                CardPromptActivity.cardSessionHolder = cardSessionHolder
                CardPromptActivity.promptConfig = cardSessionHolder.config

                // Check if the current SDK config supports this product
                val sdkIsCorrectlyConfigured = WalletSdk.getInstance().config.products.supports(ProductCode.CARD_ENROLLMENT)

                val error = when {
                    !sdkIsCorrectlyConfigured -> WelvivikError(WelvivikErrorCode.ProductNotSupportedBySdk)
                    else -> null
                }

                // On this branch no activity starts; the listener receives the error in place of a
                // prompt result.
                if (error != null) {

                    // Provide an WelvivikError to the callback if the SDK is not correctly configured.
                    (CardPromptActivity.cardSessionHolder as CardSession).listener?.onEvent(error.newBuilder())
                } else {
                    val intent = Intent(context, CardPromptActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)             // Clear the activity stack up to the CardPromptActivity.
                    // Android requires this flag when starting an activity from a context that is
                    // not an Activity.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)          // Create a new task if the context is not an Activity.
                    }
                    context.startActivity(intent)
                }
            }

            // The data part is always null; only the error from the continuation is carried.
            ApiResponse<Void>(null, returnValue)
        }

        // Runs only after the continuation resumes, so this entry marks the end of the whole flow,
        // not the launch.
        logger.log(Level.DEBUG, tag, "launchEnrollCardActivity - end")
        return result
    }
}
