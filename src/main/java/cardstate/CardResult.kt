package cardstate

import app.error2.BaseError

/**
 * State of the card that the card detail screens show: Loading until the wallet answers, then the
 * card with its flags or the mapped error.
 */
sealed class CardResult {
    object Loading : CardResult()

    data class Success(val cardDetail: CardDetail) : CardResult()

    data class Error(val error: BaseError) : CardResult()
}
