package cardstate

import app.error2.BaseError

/**
 * Outcome of approving or declining a card's terms and conditions.
 */
sealed class TermsResult {
    object Success : TermsResult()

    data class Error(val error: BaseError) : TermsResult()
}
