/*
 * Builds an intent that opens DispatcherActivity with a feature input's bundle plus the feature
 * name, and starts it from any Context.
 */
package dispatcher

import android.content.Context
import android.content.Intent
import dispatcher.notification.FeatureInput
import fr.welvivik.whitelabel.dispatcher.presentation.DispatcherActivity

fun Context.createIntent(
    featureRef: String,
    featureInput: FeatureInput
) : Intent {

    val bundle = featureInput.toBundle()
    // This is put after toBundle, so it overrides any value the input stored under the same key.
    bundle.putString("dispatcher_feature_name", featureRef)

    val intent = Intent(this, DispatcherActivity::class.java)

    // NEW_TASK lets a non-activity Context start it; CLEAR_TOP with SINGLE_TOP reuses a running
    // DispatcherActivity through onNewIntent.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
    intent.putExtras(bundle)

    return intent
}

fun Context.startDispatcher(
    featureRef: String,
    featureInput: FeatureInput
) {
    startActivity(createIntent(featureRef, featureInput))
}
