/*
 * Forwards events in one of two modes, chosen by which method is called. onEvent treats both
 * captured values as listeners. reportEvent treats them as a feature delegate and a property, then
 * decides how a feature state reaches the user. Both methods cast without checks, so calling one
 * on a pair built for the other throws ClassCastException. In reportEvent, a started process
 * launches the dispatcher only for visible states. In the background, a visible active state
 * launches the dispatcher, a visible inactive state posts a notification and is registered, and an
 * invisible state only posts a notification.
 */
package app.featureevent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.feature.NotificationDisplayer
import dispatcher.createIntent
import dispatcher.createNotification
import dispatcher.startDispatcher
import dispatcher.notification.DispatcherState
import events.Event
import events.EventSource
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.dispatcher.FeatureRepository
import fr.welvivik.whitelabel.dispatcher.featuredelegate.EmbeddedFeatureDelegate
import kotlin.reflect.KProperty

/**
 * Holds two captured values: either two listeners notified together,
 * or a feature delegate and the property whose feature events it reports.
 */
class FeatureEventForwarder(val first: Any, val second: Any) : EventSource.Listener {

    /**
     * The first listener always receives the event before the second. If the first throws, the
     * second is never called.
     */
    override fun onEvent(event: Event) {
        val firstListener = first as EventSource.Listener
        val secondListener = second as EventSource.Listener
        firstListener.onEvent(event)
        secondListener.onEvent(event)
    }

    /**
     * A foreground event that is not visible only produces the log line below. Every other branch
     * casts featureEvent to NotificationDisplayer.
     */
    fun reportEvent(featureEvent: DispatcherState<*>) {
        val delegate = first as EmbeddedFeatureDelegate<*>
        val prop = second as KProperty<*>
        delegate.logger.log(Level.DEBUG, delegate.featureType, "event reported from feature : ${prop.name}")
        // In the foreground the feature is started directly, otherwise through a notification
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            if (featureEvent.isVisible()) {
                delegate.logger.log(Level.DEBUG, delegate.featureType, "dispatchFromFeatureEvent")
                (featureEvent as NotificationDisplayer<*>).context.startDispatcher(delegate.featureName, featureEvent.getInput())
            }
        } else if (featureEvent.isVisible()) {
            // An active state in the background launches the dispatcher directly, with no
            // notification and no registry entry.
            if (featureEvent.isActive()) {
                (featureEvent as NotificationDisplayer<*>).context.startDispatcher(delegate.featureName, featureEvent.getInput())
            } else {
                val displayer = featureEvent as NotificationDisplayer<*>
                val context = displayer.context
                val notification = createNotification(
                    context,
                    context.createIntent(delegate.featureName, displayer.getInput())
                )
                displayer.showNotification(notification)
                // Registry is keyed by feature name, so a later event for the same feature replaces this one.
                FeatureRepository.featureRegistry[delegate.featureName] = featureEvent
            }
        } else {
            // A background state that is not visible still gets a notification, but unlike the
            // visible inactive case it is not stored in featureRegistry.
            val displayer = featureEvent as NotificationDisplayer<*>
            val context = displayer.context
            val notification = createNotification(
                context,
                context.createIntent(delegate.featureName, displayer.getInput())
            )
            displayer.showNotification(notification)
        }
    }
}
