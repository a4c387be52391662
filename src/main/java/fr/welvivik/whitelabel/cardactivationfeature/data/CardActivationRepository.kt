package fr.welvivik.whitelabel.cardactivationfeature.data

import app.database.callbacks.getEmvApplication
import app.errors.activation.ActivationErrorMapper
import android.content.Context
import response.ApiResponse
import com.cab.cabpay.R
import app.hce.HceEmvApplication
import app.error2.BaseError
import fr.welvivik.sdk.exception.WalletValidationException
import fr.welvivik.whitelabel.core.cards.data.CardRepository
import fr.welvivik.whitelabel.core.utils.Level
import app.cardactivation.CardActivationTag
import logging.getPreferences
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext

class CardActivationRepository : CardRepository() {

    override val logger by CardActivationTag()
    override val tag: String = CardActivationRepository::class.java.simpleName

    suspend fun requestActivationCode(
        context: Context,
        applicationId: String,
        methodId: String,
    ): ApiResponse<Nothing> {
        logger.log(Level.DEBUG, tag, "requestActivationCode : start - emv application id : $applicationId - method id : $methodId")
        val emvApplication = session!!.getEmvApplication(applicationId) as? HceEmvApplication
        val response = withContext(dispatcher) {
            emvApplication?.let { application ->
                val cardId = application.cardId
                // the time of the last activation code request is stored per card, -1 when none
                val lastRequestTime = getPreferences(context, "antelopwhitelabel.cardactivationfeature")
                    .getLong(cardId, -1L)
                    .takeIf { it != -1L }
                val pendingActivationRetryDuration = context.resources.getInteger(
                    R.integer.antelopwhitelabel_cardactivationfeature_activation_code_request_retry_duration_seconds
                ) * 1000
                // we only make the call to SDK if there are no activation code request stored or if the latest activation code request is outside the period when it can still be used
                val activationError = if (application.credential == null || lastRequestTime == null || System.currentTimeMillis() - lastRequestTime >= pendingActivationRetryDuration) {
                    // synchronous call to SDK to start the activation code sending
                    logger.log(Level.DEBUG, tag, "selectActivationMethod_synchronous : calling sdk for requesting a new activation code")
                    // transform SDK call to suspendCoroutine to get a synchronous-like call
                    suspendCoroutine<BaseError?> { continuation ->
                        val activationCallback =
                            PrefsActivationCallback(this@CardActivationRepository, context, application, continuation)
                        application.selectActivationMethod(context, methodId, activationCallback)
                    }
                } else {
                    logger.log(Level.DEBUG, tag, "selectActivationMethod_synchronous : activation code has been recently requested, not calling sdk")
                    null
                }
                ApiResponse(null, activationError)
            } ?: ApiResponse(null, BaseError(16001, null)) // no EMV application matches the given id
        }
        logger.log(Level.DEBUG, tag, "requestActivationCode : end")
        return response
    }

    suspend fun submitActivationCode(context: Context, applicationId: String, code: String): ApiResponse<Nothing> {
        logger.log(Level.DEBUG, tag, "submitActivationCode : start - emv application id : $applicationId")
        val emvApplication = session!!.getEmvApplication(applicationId) as? HceEmvApplication
        val response = withContext(dispatcher) {
            emvApplication?.let { application ->
                val activationError = suspendCoroutine<BaseError?> { continuation ->
                    try {
                        application.activate(context, code, ContinuationActivationCallback(continuation, this@CardActivationRepository))
                    } catch (e: WalletValidationException) {
                        logger.logException(tag, e)
                        continuation.resume(ActivationErrorMapper().mapError(null))
                    }
                }
                ApiResponse(null, activationError)
            } ?: ApiResponse(null, BaseError(16001, null)) // no EMV application matches the given id
        }
        logger.log(Level.DEBUG, tag, "submitActivationCode : end")
        return response
    }

    /** Stores when a code was last requested for the card; requestActivationCode reads it back. */
    fun setActivationDate(context: Context, cardId: String, time: Long) {
        getPreferences(context, "antelopwhitelabel.cardactivationfeature")
            .edit().putLong(cardId, time).apply()
    }

    override fun createErrorMapper() = ActivationErrorMapper()
}
