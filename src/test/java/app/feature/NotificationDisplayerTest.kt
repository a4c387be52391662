/*
 * Tests NotificationDisplayer and AbstractNotification under Robolectric. A subclass whose build
 * sets a title and message is shown through a displayer stub on the object returned by
 * createNotification. The test then reads the NotificationManager shadow to check the channel, the
 * posted content, the flags and the pending intent, and confirms that update reposts later
 * changes.
 */
package app.feature

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import dispatcher.createNotification
import dispatcher.notification.FeatureInput
import fr.welvivik.whitelabel.core.widget.notification.AbstractNotification
import logging.BaseLogger
import logging.LoggerRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationDisplayerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private class TitledNotification : AbstractNotification() {
        override val logger: BaseLogger = LoggerRegistry.coreLogger
        override val notificationTag = "TitledNotification"
        override fun build() {
            setTitle("Card locked")
            setMessage("Open the app")
        }
    }

    /**
     * Reports visible and not active, and counts reset calls so the test can see how often showing
     * triggers a reset.
     */
    private class Event(context: Context, notification: AbstractNotification) :
        NotificationDisplayer<FeatureInput>(context, notification) {
        var resets = 0
        override fun isVisible() = true
        override fun isActive() = false
        override fun reset() { resets++ }
        override fun getInput() = object : FeatureInput { override fun toBundle() = Bundle() }
    }

    @Test
    fun aShownEventIsPostedOnTheDispatcherChannelAndCanThenBeUpdated() {
        val notification = TitledNotification()
        val event = Event(context, notification)
        // The returned object supplies the notification id and the pending intent that the posted
        // notification must carry.
        val channel = createNotification(context, Intent("open"))

        event.showNotification(channel)

        val manager = context.getSystemService(NotificationManager::class.java)!!
        assertNotNull(manager.getNotificationChannel("antelopwhitelabel_dispatcher"))
        // The channel is created with high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("antelopwhitelabel_dispatcher").importance)
        val posted = shadowOf(manager).getNotification(channel.id)
        assertEquals("antelopwhitelabel_dispatcher", posted.channelId)
        assertEquals("Card locked", posted.extras.getString(Notification.EXTRA_TITLE))
        // Auto-cancel is set, so tapping the notification dismisses it.
        assertTrue(posted.flags and Notification.FLAG_AUTO_CANCEL != 0)
        assertEquals(channel.pendingIntent, posted.contentIntent)
        // Showing called reset exactly once.
        assertEquals(1, event.resets)

        notification.setTitle("Card unlocked")
        // update reposts under the same id with the title set since, so the new title replaces the
        // old one.
        notification.update()
        assertEquals("Card unlocked", shadowOf(manager).getNotification(channel.id).extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun aNotificationWhoseActionsWereReRegisteredCannotBeUpdated() {
        val notification = TitledNotification()
        notification.display(createNotification(context, Intent("open")))

        // Registering actions again after display leaves update failing with
        // IllegalStateException.
        notification.registerActions()

        assertThrows(IllegalStateException::class.java) { notification.update() }
    }
}
