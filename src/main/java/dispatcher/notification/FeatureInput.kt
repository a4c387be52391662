/*
 * Contract for a feature's input, turned into a Bundle for intent extras.
 */
package dispatcher.notification

import android.os.Bundle

interface FeatureInput {

    fun toBundle()  : Bundle
}
