/*
 * Enrollment progress states: Idle, Loading and Completed as singletons, plus two failure forms
 * that carry either a BaseError or a code with an optional message.
 */
package app.permissions

import app.error2.BaseError

sealed class EnrollmentState {
    object Idle : EnrollmentState()
    object Loading : EnrollmentState()
    class Failure(val error: BaseError) : EnrollmentState()
    object Completed : EnrollmentState()
    class FailureMessage(val code: Int, val message: String?) : EnrollmentState()
}
