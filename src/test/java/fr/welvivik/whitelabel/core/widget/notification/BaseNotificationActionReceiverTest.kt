/*
 * Exercises the static action table of BaseNotificationActionReceiver. A broadcast whose action
 * string is a registered key runs that key's callback, and an unknown key runs nothing. After a
 * notification calls registerActions(), its own old entry must no longer run, while an entry under
 * another id still does.
 */
package fr.welvivik.whitelabel.core.widget.notification

import android.content.Intent
import logging.BaseLogger
import logging.LoggerRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseNotificationActionReceiverTest {

    /**
     * Names of the callbacks, in the order they ran.
     */
    private val runs = mutableListOf<String>()

    private fun callback(name: String) = object : AbstractNotification.ActionCallback {
        override fun run() { runs += name }
    }

    /**
     * actions is static, so it is cleared after each test to keep entries from carrying over into
     * other tests.
     */
    @After
    fun clearActions() {
        BaseNotificationActionReceiver.actions.clear()
    }

    @Test
    fun anActionRunsItsCallbackUntilTheNotificationReRegistersItsActions() {
        val notification = object : AbstractNotification() {
            override val logger: BaseLogger = LoggerRegistry.coreLogger
            override val notificationTag = "Test"
            override fun build() {}
        }.apply { id = 7 }
        // With id 7, actionId of primary must give the same key as the action string of the first
        // broadcast, 7_primary.
        BaseNotificationActionReceiver.actions[notification.actionId("primary")] = callback("primary")
        BaseNotificationActionReceiver.actions["8_primary"] = callback("other")
        val receiver = BaseNotificationActionReceiver()
        val context = RuntimeEnvironment.getApplication()

        receiver.onReceive(context, Intent("7_primary"))
        receiver.onReceive(context, Intent("7_unknown"))
        notification.registerActions()
        // After registerActions the old 7_primary callback no longer runs; only the id-8 entry
        // does. The expected list is therefore primary, other.
        receiver.onReceive(context, Intent("7_primary"))
        receiver.onReceive(context, Intent("8_primary"))

        assertEquals(listOf("primary", "other"), runs)
    }
}
