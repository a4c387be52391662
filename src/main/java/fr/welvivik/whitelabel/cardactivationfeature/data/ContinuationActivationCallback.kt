/*
 * Bridges the activation callback to a suspended coroutine, which resumes with null on success or
 * with the mapped BaseError on failure.
 */
package fr.welvivik.whitelabel.cardactivationfeature.data

import activation.ActivationCallback
import activation.ActivationError
import app.error2.BaseError
import app.errors.activation.ActivationErrorMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ContinuationActivationCallback(
    private val continuation: Continuation<BaseError?>,
    private val repository: CardActivationRepository
) : ActivationCallback {

    /**
     * A Continuation may be resumed only once, so each callback instance must serve one
     * activation.
     */
    override fun onSuccess() {
        continuation.resume(null)
    }

    override fun onError(error: ActivationError) {
        continuation.resume(
            ActivationErrorMapper().mapError(error)
        )
    }
}
