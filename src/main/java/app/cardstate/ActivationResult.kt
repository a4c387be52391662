/*
 * A success singleton, or a failure that wraps the causing BaseError.
 */
package app.cardstate

import app.error2.BaseError

sealed class ActivationResult {
    object ActivationSuccess : ActivationResult()
    class ActivationFailure(val error: BaseError) : ActivationResult()
}
