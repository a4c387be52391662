/*
 * Base for dispatcher states that can show themselves as a notification. showNotification first
 * calls reset, then logs, and on Android 13 or later also logs whether POST_NOTIFICATIONS is
 * granted. It then asks the wrapped notification to display on the given channel and logs that
 * notification's id.
 */
package app.feature

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import dispatcher.notification.DispatcherNotification
import dispatcher.notification.DispatcherState
import dispatcher.notification.FeatureInput
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.widget.notification.AbstractNotification

/**
 * Notification displayer
 */
abstract class NotificationDisplayer<T: FeatureInput>(
    val context: Context,
    val baseNotification: AbstractNotification
): DispatcherState<T> {

    fun showNotification(notificationChannel: DispatcherNotification.ActiveNotification) {
        // Called before anything is shown, so the state is reset on every display attempt.
        reset()
        // display notification
        baseNotification.logger.log(Level.DEBUG, baseNotification.notificationTag, "allowNotificationDisplay: true")
        // The POST_NOTIFICATIONS permission exists only from API 33. The check result is only
        // logged and never stops the display below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            baseNotification.logger.log(Level.DEBUG,
                baseNotification.notificationTag,
                "is POST_NOTIFICATIONS permission granted ? ${context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED}")

        }
        // This runs whether or not the permission was granted.
        baseNotification.display(notificationChannel)
        baseNotification.logger.log(Level.DEBUG, baseNotification.notificationTag, "notification displayed: ${baseNotification.id}")
    }
}
