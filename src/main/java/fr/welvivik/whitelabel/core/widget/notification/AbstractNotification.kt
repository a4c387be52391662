package fr.welvivik.whitelabel.core.widget.notification

import android.annotation.SuppressLint
import android.content.Context

import app.feature.NotificationBase

import y.m_2
import y.q_2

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
    lateinit var builder: m_2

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
        builder.d(message)
    }

    /**
     * Define the notification's title.
     */
    fun setTitle(title: String) {
        builder.e(title)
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
        builder.apply {
            m = 0
            n = 0
            o = value
        }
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
        with(q_2(context)) {
            b(id, builder.a())
        }
    }

    /**
     * Callback run when a notification's action is received.
     */
    interface ActionCallback {
        fun run()
    }
}
