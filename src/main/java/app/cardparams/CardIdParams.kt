/*
 * Carries one card id as a FeatureInput, serialized to a Bundle under cardId.
 */
package app.cardparams

import android.os.Bundle
import dispatcher.notification.FeatureInput

class CardIdParams(val cardId: String) : FeatureInput {
    override fun toBundle(): Bundle = Bundle().apply {
        putString("cardId", cardId)
    }
}
