/*
 * Bridges the activation callback to a coroutine like the plain variant. On success it first
 * records the activation time for the card, then resumes with null. Errors resume with the mapped
 * BaseError and record nothing.
 */
package fr.welvivik.whitelabel.cardactivationfeature.data

import activation.ActivationCallback
import activation.ActivationError
import android.content.Context
import app.error2.BaseError
import app.errors.activation.ActivationErrorMapper
import app.hce.HceEmvApplication
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PrefsActivationCallback internal constructor(
    private val repository: CardActivationRepository,
    private val context: Context,
    private val emvApplication: HceEmvApplication,
    private val continuation: Continuation<BaseError?>
) : ActivationCallback {
    override fun onSuccess() {
        // The timestamp is epoch milliseconds, and it is set before the coroutine resumes.
        repository.setActivationDate(context, emvApplication.cardId, System.currentTimeMillis())
        continuation.resume(null)
    }

    override fun onError(error: ActivationError) {
        continuation.resume(
            ActivationErrorMapper().mapError(error)
        )
    }
}
