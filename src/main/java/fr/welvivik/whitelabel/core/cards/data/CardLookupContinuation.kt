/*
 * Bridges the callback-based activation API to a suspended coroutine: an activation error resumes
 * it with the repository's mapped error, and success resumes it with null.
 */
package fr.welvivik.whitelabel.core.cards.data

import activation.ActivationCallback
import activation.ActivationError
import app.error2.BaseError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CardLookupContinuation(
    private val continuation: Continuation<BaseError?>,
    private val repository: CardRepository
) : ActivationCallback {
    override fun onError(e: ActivationError) {
        continuation.resume(repository.errorMapper.mapError(e))
    }

    override fun onSuccess() {
        continuation.resume(null)
    }
}
