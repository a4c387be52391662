/*
 * Compares a locally held card with a fresh copy fetched from the card repository and reports
 * whether the card was removed, changed or left as is. Subclasses call checkCardUpdate from a
 * coroutine. Each outcome is logged at debug level under notificationTag. A repository error is
 * passed back unchanged instead of a result.
 */
package fr.welvivik.whitelabel.core.cards.viewmodel

import fr.welvivik.whitelabel.core.cards.data.CardRepository
import fr.welvivik.whitelabel.core.cards.vo.Card
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.viewmodel.WalletDataViewModel
import response.ApiResponse
import cardupdate.CardUpdateResult

abstract class CardDataViewModel(cardRepository: CardRepository) :
    WalletDataViewModel(cardRepository) {

    /** Tag of the card update messages. */
    open val notificationTag: String = "CardDataViewModel"

    /**
     * Only status, description, creationDate, subtitle and logo are compared, so a change to any
     * other field, such as displayName or tokens, still yields NotUpdated.
     */
    protected suspend fun checkCardUpdate(card: Card): ApiResponse<CardUpdateResult> {
        // The cast relies on repository being the CardRepository handed to the constructor; any
        // other type throws ClassCastException.
        return (repository as CardRepository).getCard(card.id).let { response ->
            response.error?.let { ApiResponse(null, it) } ?: response.data.let { retrievedCard ->
                val cardUpdateResult = if (retrievedCard == null) {
                    logger.log(
                        Level.DEBUG,
                        notificationTag,
                        "checkCardUpdate - card : ${card.id} does not exists anymore"
                    )
                    CardUpdateResult.NotFound
                } else if (card.status != retrievedCard.status || card.description != retrievedCard.description
                    || card.creationDate != retrievedCard.creationDate
                    || card.subtitle != retrievedCard.subtitle
                    || card.logo != retrievedCard.logo
                ) {
                    logger.log(
                        Level.DEBUG,
                        notificationTag,
                        "checkCardUpdate - card : ${card.id} has been updated"
                    )
                    CardUpdateResult.Updated(retrievedCard)
                } else {
                    logger.log(
                        Level.DEBUG,
                        notificationTag,
                        "checkCardUpdate - card : ${card.id} has not been updated"
                    )
                    CardUpdateResult.NotUpdated
                }
                // A completed check always carries one of the three results and no error.
                ApiResponse(cardUpdateResult)
            }
        }
    }
}
