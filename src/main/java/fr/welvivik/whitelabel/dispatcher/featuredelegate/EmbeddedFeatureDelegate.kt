/*
 * Property delegate holding a DispatcherFeature. On assignment it runs the optional callbacks,
 * registers the feature with a FeatureEventForwarder bound to this delegate and property, and
 * stores it for later reads.
 */
package fr.welvivik.whitelabel.dispatcher.featuredelegate

import app.featureevent.FeatureEventForwarder
import dispatcher.DispatcherLoggerProvider
import dispatcher.notification.DispatcherFeature
import kotlin.reflect.KProperty

open class EmbeddedFeatureDelegate<T : DispatcherFeature<*, *>>(
    val featureName: String,
    private val onBeforeSet: (() -> Unit)? = null,
    private val onAfterSet: (() -> Unit)? = null
) {
    private var value: T? = null
    val featureType = "EmbeddedFeature"

    val logger by DispatcherLoggerProvider()

    /**
     * The feature must be non-null. Registration happens before storage, so a read during register
     * still returns the previous value.
     */
    open operator fun setValue(thisRef: Any?, prop: KProperty<*>, feature: T?) {
        onBeforeSet?.invoke()
        onAfterSet?.invoke()
        feature!!.register(FeatureEventForwarder(this, prop))
        value = feature
    }

    /**
     * Returns null until the first assignment.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return value
    }

}
