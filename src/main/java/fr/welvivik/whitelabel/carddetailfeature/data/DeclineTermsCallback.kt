/*
 * Turns the SDK's callback for declining terms into a coroutine result. onSuccess resumes the
 * waiting coroutine with null. onError resumes it with the ActivationError translated by the
 * repository's errorMapper.
 */
package fr.welvivik.whitelabel.carddetailfeature.data

import app.error2.BaseError
import activation.ActivationCallback
import activation.ActivationError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeclineTermsCallback(
        private val continuation: Continuation<BaseError?>,
        private val repository: CardDetailRepository,
) : ActivationCallback {

    override fun onError(error: ActivationError) {
        continuation.resume(repository.errorMapper.mapError(error))
    }

    override fun onSuccess() {
        continuation.resume(null)
    }
}
