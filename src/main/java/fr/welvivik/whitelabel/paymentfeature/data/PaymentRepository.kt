/*
 * Exposes wallet SDK operations for the payment feature, and each one returns an ApiResponse that
 * holds either a value or an error. Every method first calls the inherited connect, and any
 * non-null result from it is returned at once as the error. Only after that does the method use
 * the inherited connection or session through !!. The code therefore assumes that a successful
 * connect leaves those members set. Failures found inside the methods are reported as errors in
 * the ApiResponse, except for exceptions that are not caught.
 */
package fr.welvivik.whitelabel.paymentfeature.data

import app.database.callbacks.paymentCardId
import app.emv.location.WalletSdk
import android.content.Context

import response.ApiResponse
import receipts.ReceiptHolder
import app.auth.credentials.Credentials
import app.payment3.PaymentTag
import app.error2.BaseError

import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodType
import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodUsage
import fr.welvivik.sdk.exception.WalletValidationException
import fr.welvivik.whitelabel.core.cards.data.CardRepository
import fr.welvivik.whitelabel.core.cards.vo.Card
import fr.welvivik.whitelabel.core.utils.Level

/**
 * Repository used by the [paymentfeature] feature.
 */
class PaymentRepository : CardRepository() {
    /**
     * This class's logger-delegate.
     */
    override val logger by PaymentTag()

    /**
     * This class's name used for logging.
     */
    override val tag: String = "PaymentRepository"

    /**
     * Cancels the current transaction.
     *
     * @param context Android application context.
     *
     * @return The API result.
     */
    suspend fun cancelTransaction(context: Context): ApiResponse<Unit> {
        // Returning here on a connect error is what keeps the connection!! below from being
        // reached while no connection has been established.
        connect(context, null, null)?.let { return ApiResponse(null, it) }

        logger.log(Level.DEBUG, tag, "cancelTransaction : start")
        // The result of cancel is not inspected, and any exception it throws is not caught, so it
        // reaches the caller.
        connection!!.b.cancel()
        logger.log(Level.DEBUG, tag, "cancelTransaction : end")
        return ApiResponse(null)
    }

    /**
     * Gets the payment card.
     *
     * @param context Android application context.
     *
     * @return The API result.
     */
    suspend fun getPaymentCard(context: Context): ApiResponse<Card> {
        // Unlike the other methods, this one calls connect with only the context.
        connect(context)?.let { return ApiResponse(null, it) }

        logger.log(Level.DEBUG, tag, "getPaymentCard : start")

        // A null session and a session without a payment card id both produce error 17002 with the
        // payment-card-missing message.
        val paymentCardId = session?.paymentCardId ?: return ApiResponse(
            null,
            BaseError(
                17002,
                com.cab.cabpay.R.string.antelopwhitelabel_paymentfeature_error_description_payment_card_missing
            )
        )

        // A null result from getCardById gives the same 17002 error, so a caller cannot tell a
        // missing id from a card that was not found.
        return getCardById(context, paymentCardId) ?: ApiResponse(
            null,
            BaseError(
                17002,
                com.cab.cabpay.R.string.antelopwhitelabel_paymentfeature_error_description_payment_card_missing
            )
        )
    }

    /**
     * Gets payment authentication methods.
     *
     * @param context Android application context.
     *
     * @return The API result.
     */
    suspend fun getPaymentAuthenticationMethods(context: Context): ApiResponse<List<ReceiptHolder>> {
        connect(context, null, null)?.let { return ApiResponse(null, it) }

        logger.log(Level.DEBUG, "PaymentRepository", "paymentAuthenticationMethods - start")

        // The SDK is cast to WalletSdk, so a different type throws ClassCastException. A method is
        // kept only if it has a Payment usage and a type other than None. For example, PIN used
        // for Payment is kept, while a method used only for enrollment is dropped.
        return ApiResponse((session!!.sdk as WalletSdk).buildSummary().auth.settings.methods.values.filter {
            it.usages.contains(CustomerAuthenticationMethodUsage.Payment)
        }.filter {
            it.type != CustomerAuthenticationMethodType.None
        }.also {
            logger.log(Level.DEBUG, "PaymentRepository", "paymentAuthenticationMethods - end")
        })
    }

    /**
     * Sets credentials.
     *
     * @param context Android application context.
     * @param creds Credentials.
     *
     * @return The API result.
     */
    suspend fun setCredentialsForTransaction(context: Context, creds: Credentials): ApiResponse<Unit> {
        connect(context, null, null)?.let { return ApiResponse(null, it) }

        logger.log(Level.DEBUG, tag, "setCredentials : start")

        // Only WalletValidationException is caught. It is logged and then mapped with a null
        // argument, so the error returned does not depend on the exception's details.
        return try {
            // Only the secret of the credentials is passed to the connection.
            connection!!.a(creds.secret)

            logger.log(Level.DEBUG, tag, "setCredentials : end")

            ApiResponse(null)
        } catch (e: WalletValidationException) {
            logger.logException(tag, e)
            ApiResponse(null, errorMapper.mapError(null))
        }
    }
}
