package fr.welvivik.whitelabel.core.widget.notification

import android.annotation.SuppressLint
import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.feature.NotificationBase
import dispatcher.notification.DispatcherNotification

/**
 * Abstract base notification. Provides important fields as well as [registerActions].
 */
abstract class AbstractNotification: NotificationBase {
    // ==============================================================================================
    // Init
    // ==============================================================================================

    /**
     * Builder of this notification.
     */
    lateinit var builder: NotificationCompat.Builder

    /**
     * Flag determining if the notification was ever dispatched to the user. It is switched
     * back to `false` in [registerActions].
     */
    @JvmField
    var displayed = false

    /**
     * The [Context] in charge of the notification's management.
     */
    lateinit var context: Context


    // ==============================================================================================
    // Usage
    // ==============================================================================================

    /**
     * Unique identifier for this notification.
     */
    @JvmField
    var id = 0

    /**
     * Define the main message displayed in the notification.
     */
    fun setMessage(message: String) {
        // [builder] is lateinit and must be set before any setter is called.
        builder.setContentText(message)
    }

    /**
     * Define the notification's title.
     */
    fun setTitle(title: String) {
        builder.setContentTitle(title)
    }

    /**
     * Generates an `actionId`, given the base notificationId set in [id].
     */
    fun actionId(actionType: String) = "${id}_$actionType"

    /**
     * Resets [displayed] and removes the action callbacks associated with this notification's [id].
     */
    fun registerActions() {
        // Until [displayed] is set back to true, update() throws.
        displayed = false

        // Remove the callbacks of this notification's actions
        val receiver = BaseNotificationActionReceiver()
        // Removes only these three keys, e.g. an [id] of 7 gives "7_primary", "7_secondary" and
        // "7_dismiss".
        receiver.unregister(actionId("primary"))
        receiver.unregister(actionId("secondary"))
        receiver.unregister(actionId("dismiss"))
    }

    /**
     * Builds the notification.
     */
    abstract fun build()

    /**
     * Set whether the notification is ongoing.
     */
    fun setOngoing(value: Boolean) {
        builder.setProgress(0, 0, value)
    }

    // ==============================================================================================
    // Notification calls
    // ==============================================================================================

    /**
     * Update the notification, it must have been displayed once.
     */
    @SuppressLint("MissingPermission")
    fun update() {
        // Cannot have an update before the notification's creation... Naive test to validate this.
        if (!displayed) {
            // Thrown whenever [displayed] is false, including after registerActions().
            throw IllegalStateException("Cannot update a notification not displayed")
        }

        // [context] and [builder] are lateinit and must both be set before this, or access throws.
        with(NotificationManagerCompat.from(context)) {
            notify(id, builder.build())
        }
    }

    /**
     * Displays the notification on the given channel: the builder gets the channel's icon, click
     * intent and priority, [build] runs, then the notification is posted under the channel's id.
     */
    @SuppressLint("MissingPermission")
    fun display(notification: DispatcherNotification.ActiveNotification) {
        context = notification.context
        id = notification.id
        builder = NotificationCompat.Builder(context, notification.channelId)
            .setSmallIcon(notification.iconResId)
            .setContentIntent(notification.pendingIntent)
            .setAutoCancel(notification.autoCancel)
            .setPriority(context.resources.getInteger(notification.priority))
        build()
        displayed = true
        update()
    }

    /**
     * Callback run when a notification's action is received.
     */
    interface ActionCallback {
        fun run()
    }
}
