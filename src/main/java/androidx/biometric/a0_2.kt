package androidx.biometric

import android.os.Bundle
import dispatcher.notification.FeatureInput

/**
 * The input of a feature that is started without any: its bundle is empty.
 */
class a0_2 : FeatureInput {
    override fun toBundle(): Bundle = Bundle()
}
