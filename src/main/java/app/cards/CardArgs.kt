/*
 * Wraps a card id as feature input and packs it into a Bundle under "cardId".
 */
package app.cards

import android.os.Bundle
import dispatcher.notification.FeatureInput

class CardArgs(val cardId: String) : FeatureInput {

    override fun toBundle(): Bundle {
        return Bundle().apply {
            putString("cardId", cardId)
        }
    }
}
