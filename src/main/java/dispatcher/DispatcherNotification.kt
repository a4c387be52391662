/*
 * Builds an ActiveNotification for a click intent. It picks a random id. On API 26 and above it
 * creates the dispatcher channel from resource values and uses that channel's id. It wraps the
 * intent in an activity PendingIntent and pairs everything with a default style. It only assembles
 * the data and does not post anything.
 */
package dispatcher

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.cab.cabpay.R
import dispatcher.notification.DispatcherNotification
import kotlin.random.Random
import notificationstyle.DefaultNotificationStyle

fun createNotification(
    context : Context,
    notificationClickIntent: Intent
) : DispatcherNotification.ActiveNotification {

    // Drawn from the whole Int range, so separate calls almost always get distinct ids and show as
    // separate notifications.
    val uuid = Random.nextInt()

    // creates a notification channel if android API >= 26

    val notificationChannelId =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannelId = context.getString(R.string.antelopwhitelabel_dispatcher_notification_channel_id)
            val notificationImportance = context.resources.getInteger(R.integer.antelopwhitelabel_dispatcher_notification_channel_importance)

            val channelName = context.getString(R.string.antelopwhitelabel_dispatcher_notification_channel_name)
            val channelDescription = context.getString(R.string.antelopwhitelabel_dispatcher_notification_channel_description)
            val showBadge = context.resources.getBoolean(R.bool.antelopwhitelabel_dispatcher_notification_channel_show_badge)

            val notificationChannel = NotificationChannel(notificationChannelId,channelName,notificationImportance)
            notificationChannel.description = channelDescription
            notificationChannel.setShowBadge(showBadge)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists does not duplicate it: the system keeps
            // it and only updates its name and description, so calling this on every notification
            // is expected.
            notificationManager.createNotificationChannel(notificationChannel)

            notificationChannelId
        }
        else {
            ""
        }

    val notificationStyle = DefaultNotificationStyle()

    // from android API 23 the pending intent is made immutable

    val flags =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        }
        else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

    val pendingIntent =
        PendingIntent.getActivity(context, 0, notificationClickIntent, flags)

    return DispatcherNotification.ActiveNotification(
        context,
        uuid,
        notificationChannelId,
        notificationStyle,
        pendingIntent
    )
}
