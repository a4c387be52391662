/*
 * Notification model produced by createNotification. ActiveNotification stores the caller's
 * context, id, channel, style and PendingIntent. It fixes autoCancel to true and takes its icon
 * and priority from the dispatcher's resources.
 */
package dispatcher.notification

import android.app.PendingIntent
import android.content.Context
import com.cab.cabpay.R
import notificationstyle.NotificationStyle

sealed class DispatcherNotification(
) {
    class ActiveNotification(
        val context: Context,
        val id: Int,
        notificationChannelId: String,
        notificationStyle: NotificationStyle,
        val pendingIntent: PendingIntent
    ) : DispatcherNotification() {
        val channelId: String = notificationChannelId
        val autoCancel = true
        val iconResId: Int = R.drawable.antelopwhitelabel_dispatcher_notification_icon
        val style = notificationStyle
        val priority = R.integer.antelopwhitelabel_dispatcher_notification_priority
    }
}
