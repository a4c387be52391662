package app.payment2

import android.os.Bundle
import app.bundles.bundleFromPairs
import dispatcher.notification.FeatureInput

/**
 * The flag is written under the key "requestAuthentication", and readers must use that key.
 */
internal class AuthenticationRequestParams(val isRequestAuthentication: Boolean) : FeatureInput {
    override fun toBundle(): Bundle =
        bundleFromPairs("requestAuthentication" to isRequestAuthentication)
}
