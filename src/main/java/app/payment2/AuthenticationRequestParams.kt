/*
 * Carries one flag as a FeatureInput, serialized to a Bundle under the key requestAuthentication.
 */
package app.payment2

import android.os.Bundle
import androidx.core.os.bundleOf
import dispatcher.notification.FeatureInput

class AuthenticationRequestParams(val isRequestAuthentication: Boolean) : FeatureInput {
    override fun toBundle(): Bundle =
        bundleOf("requestAuthentication" to isRequestAuthentication)
}
