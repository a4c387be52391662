package cardupdate

import fr.welvivik.whitelabel.core.cards.vo.Card

/**
 * What a fresh fetch of a card tells about the copy held before it.
 */
sealed class CardUpdateResult {
    object NotFound : CardUpdateResult()
    object NotUpdated : CardUpdateResult()
    class Updated(val card: Card) : CardUpdateResult()
}
