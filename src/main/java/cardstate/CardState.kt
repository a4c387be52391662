package cardstate

import app.error2.BaseError
import fr.welvivik.whitelabel.core.cards.vo.Card

/**
 * The payment card as the payment screen shows it: the card, or the error that kept it from loading.
 */
sealed class CardState {
    class Loaded(val card: Card) : CardState()

    class Error(val error: BaseError) : CardState()
}
