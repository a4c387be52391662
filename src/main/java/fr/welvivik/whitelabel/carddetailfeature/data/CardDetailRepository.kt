package fr.welvivik.whitelabel.carddetailfeature.data

import app.database.callbacks.getCard
import logging.BaseLogger
import android.content.Context
import fr.welvivik.sdk.card.a_2
import fr.welvivik.whitelabel.core.cards.data.CardRepository
import fr.welvivik.whitelabel.core.utils.Level
import app.carddetail.Logger
import app.error2.BaseError
import response.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class CardDetailRepository : CardRepository() {

        override val logger: BaseLogger by Logger()
        override val tag: String = "CardDetailRepository"

        /**
         * Returns a response whose error is null on success, the configuration error when setup is
         * not ready, or 5001 for an unknown id.
         */
        suspend fun approveTermsAndConditions(context: Context, id: String): ApiResponse<Any> {
                // Checked first, so an unready configuration returns early instead of reaching the
                // wallet lookup.
                connect(context, null, null)?.let {
                        return ApiResponse(error = it)
                }

                logger.log(
                        Level.DEBUG,
                        tag,
                        "approveTermsAndConditions : start - id : $id"
                )

                val card = session!!.getCard(id)

                // Suspends on scope until the SDK callback resumes the coroutine.
                val result = withContext(dispatcher) {
                        card?.let {
                                ApiResponse<Any>(error = approveTermsAndConditionsCallback(it, context))
                        } ?: run {
                                // 5001: no card found for the given id
                                return@withContext ApiResponse<Any>(error = BaseError(5001, null))
                        }
                }

                logger.log(Level.DEBUG, tag, "approveTermsAndConditions : end")

                return result
        }

        /**
         * Deletes the card: the configuration error, 5001 for an unknown id, else the refusal of
         * the wallet, which deletes only the cards its server reports deleted (no deletion by id).
         */
        suspend fun deleteCard(context: Context, id: String, scope: CoroutineScope): ApiResponse<Any> {
                connect(context, null, null)?.let {
                        return ApiResponse(error = it)
                }
                session!!.getCard(id) ?: return ApiResponse(error = BaseError(5001, null))
                return ApiResponse(error = errorMapper.mapError(null))
        }

        /**
         * Approves the card's terms and conditions and waits for the SDK callback.
         * Returns the error, or null on success.
         */
        private suspend fun approveTermsAndConditionsCallback(card: a_2, context: Context) = suspendCoroutine<BaseError?> { continuation ->
                val termsAndConditions = card.m(context)
                // Passing true approves. The callback resumes with the mapped error, or with null
                // on success.
                termsAndConditions!!.d.m(context, true, ApproveTermsCallback(continuation, this@CardDetailRepository))
        }


        /**
         * Mirrors approveTermsAndConditions, with the same early return and the same 5001 error
         * for an unknown id.
         */
        suspend fun declineTermsAndConditions(context: Context, id: String): ApiResponse<Any> {
            connect(context, null, null)?.let {
                    return ApiResponse(error = it)
            }

            logger.log(
                    Level.DEBUG,
                    tag,
                    "declineTermsAndConditions : start - id : $id"
            )

            val card = session!!.getCard(id)

            val result = withContext(dispatcher) {
                    card?.let {
                    ApiResponse<Any>(error = declineTermsAndConditionsCallback(it, context))

                    } ?: run {
                        // 5001: no card found for the given id
                        return@withContext ApiResponse<Any>(error = BaseError(5001, null)
                    )
                }
            }

            logger.log(Level.DEBUG, tag, "declineTermsAndConditions : end")

            return result
        }

        /**
         * Declines the card's terms and conditions and waits for the SDK callback.
         * Returns the error, or null on success.
         */
        private suspend fun declineTermsAndConditionsCallback(card: a_2, context: Context) = suspendCoroutine<BaseError?> { continuation ->
            val termsAndConditions = card.m(context)
            // Passing false declines. Otherwise this follows the approval flow.
            termsAndConditions!!.d.m(context, false, DeclineTermsCallback(continuation, this@CardDetailRepository))
        }

}
