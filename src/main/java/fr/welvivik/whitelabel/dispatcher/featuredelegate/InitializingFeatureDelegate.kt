package fr.welvivik.whitelabel.dispatcher.featuredelegate

import dispatcher.notification.ApiClient
import dispatcher.notification.DispatcherFeature
import dispatcher.notification.FeatureInput
import kotlin.reflect.KProperty

/**
 * Embedded delegate registered under the name "payment". Each set runs the initialization routine
 * after the feature is registered.
 */
open class InitializingFeatureDelegate<V : ApiClient, U : FeatureInput, T : DispatcherFeature<V, U>>(
    onBeforeSet: (() -> Unit)?,
    onAfterSet: (() -> Unit)?,
    private val addInitializationRoutine: () -> Unit,
) : EmbeddedFeatureDelegate<V, U, T>("payment", onBeforeSet, onAfterSet) {

    override fun setValue(thisRef: Any?, prop: KProperty<*>, feature: T) {
        super.setValue(thisRef, prop, feature)
        addInitializationRoutine()
    }

}
