package cardstate

import app.error2.BaseError

/**
 * Outcome of deleting a card.
 */
sealed class DeleteResult {
    object Success : DeleteResult()

    data class Error(val error: BaseError) : DeleteResult()
}
