/*
 * The activation states. Inactive and Pending carry no data. Ready holds the card, the EMV
 * application id being activated and the available methods. Error holds the cause.
 */
package app.cardstate

import app.error2.BaseError
import fr.welvivik.whitelabel.core.cards.vo.Card
import fr.welvivik.whitelabel.core.cards.vo.CardActivationMethod

sealed class ActivationState {
    object Inactive : ActivationState()
    object Pending : ActivationState()
    class Ready(val card: Card, val activatingEmvApplicationId: String, val methods: List<CardActivationMethod>): ActivationState()
    class Error(val error: BaseError): ActivationState()
}
