/*
 * The outcome of an activation: either it completed, or it failed with an error.
 */
package app.cardstate

import app.error2.BaseError

sealed class ActivationOutcome {
    object Completed : ActivationOutcome()
    class Failed(val error: BaseError) : ActivationOutcome()
}
