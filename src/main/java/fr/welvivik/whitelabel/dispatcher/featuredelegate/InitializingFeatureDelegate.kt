/*
 * Embedded delegate with the feature name fixed to "payment". After the base registration and
 * storage, it invokes the supplied initialization callback on every assignment.
 */
package fr.welvivik.whitelabel.dispatcher.featuredelegate

import dispatcher.notification.DispatcherFeature
import kotlin.reflect.KProperty

open class InitializingFeatureDelegate<T : DispatcherFeature<*, *>>(
    onBeforeSet: (() -> Unit)?,
    onAfterSet: (() -> Unit)?,
    private val addInitializationRoutine: () -> Unit,
) : EmbeddedFeatureDelegate<T>("payment", onBeforeSet, onAfterSet) {

    override fun setValue(thisRef: Any?, prop: KProperty<*>, feature: T?) {
        super.setValue(thisRef, prop, feature)
        addInitializationRoutine()
    }

}
