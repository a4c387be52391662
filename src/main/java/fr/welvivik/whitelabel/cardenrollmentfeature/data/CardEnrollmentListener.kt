/*
 * Turns enrollment callbacks into the result of a suspended coroutine. Each callback logs through
 * the repository's logger and then resumes the shared continuation with a nullable error. An error
 * event passes on the repository's mapped error, a start event passes a fixed cancellation error,
 * and a stop event passes null for success. A continuation can be resumed only once, so each
 * listener serves a single enrollment attempt.
 */
package fr.welvivik.whitelabel.cardenrollmentfeature.data

import activation.ActivationError
import app.error2.BaseError
import events.EventListener
import fr.welvivik.whitelabel.core.utils.Level
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CardEnrollmentListener(private val repository: CardEnrollmentRepository, private val continuation: Continuation<BaseError?>) : EventListener {
    override fun onEvent(error: ActivationError) {
        repository.logger.log(Level.DEBUG, "CardEnrollmentRepository", "launchEnrollCardActivity_synchronous - onCardEnrollmentImpossible")

        // The mapper turns the activation error into the BaseError that the suspended caller
        // receives.
        continuation.resume(repository.errorMapper.mapError(error))
    }

    override fun onStart() {
        repository.logger.log(Level.DEBUG, "CardEnrollmentRepository", "launchEnrollCardActivity_synchronous - onCardEnrollmentCancelled")

        // 15001 is the error code reported when the enrollment is cancelled
        continuation.resume(BaseError(15001, null))
    }

    override fun onStop() {
        repository.logger.log(Level.DEBUG, "CardEnrollmentRepository", "launchEnrollCardActivity_synchronous - onCardEnrollmentSuccess")

        continuation.resume(null)
    }
}
