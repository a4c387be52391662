/*
 * Card activation outcome: idle, activated, or failed with a BaseError.
 */
package cardlist2

import app.error2.BaseError

sealed class ActivationState {

    object Idle : ActivationState()

    object Activated : ActivationState()

    class Error(val error: BaseError) : ActivationState()
}
