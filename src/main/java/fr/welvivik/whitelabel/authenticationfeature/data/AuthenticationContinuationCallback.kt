/*
 * Bridges the listener-style authentication prompt to a suspended coroutine. An instance wraps one
 * Continuation and completes it with an ApiResponse: either data holding Credentials built from
 * the Reply, or an error built from the failure reason. A Continuation may be resumed only once,
 * so each instance should receive a single onResult or onFailure call.
 */
package fr.welvivik.whitelabel.authenticationfeature.data

import app.auth.credentials.Credentials
import app.error2.BaseError
import reply.Reply
import com.cab.cabpay.R
import fonts.AuthListener
import fr.welvivik.sdk.authentication.prompt.CustomerAuthenticationFailureReason
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import response.ApiResponse

/**
 * Authentication callback to handle continuation completion
 */
internal class AuthenticationContinuationCallback(
    private val continuation: Continuation<ApiResponse<Credentials>>,
) : AuthListener {
    /**
     * Failure is returned inside the result: the continuation is completed with the matching error
     */
    override fun onFailure(reason: CustomerAuthenticationFailureReason) {
        // Each failure reason maps to its own error code. Cancelled and Timeout carry no detail
        // string, and the others carry a string resource. AuthenticationDataViewModel treats code
        // 10002, the Cancelled mapping, as a user cancel rather than a failure.
        val baseError = when (reason) {
            CustomerAuthenticationFailureReason.Cancelled -> BaseError(
                code = 10002,
                detail = null,
            )
            CustomerAuthenticationFailureReason.InternalError -> BaseError(
                code = 10005,
                detail = R.string.antelopwhitelabel_core_error_description_other,
            )
            CustomerAuthenticationFailureReason.Locked -> BaseError(
                code = 10003,
                detail = R.string.antelopwhitelabel_authenticationfeature_error_description_method_locked,
            )
            CustomerAuthenticationFailureReason.Timeout -> BaseError(
                code = 10004,
                detail = null,
            )
            CustomerAuthenticationFailureReason.Unsupported -> BaseError(
                code = 10006,
                detail = R.string.antelopwhitelabel_authenticationfeature_error_description_unsupported,
            )
        }
        continuation.resume(ApiResponse(error = baseError))
    }

    /**
     * Provide result to the given continuation
     */
    override fun onResult(reply: Reply) {
        continuation.resume(ApiResponse(data = Credentials(reply)))
    }
}
