package notification

import fr.welvivik.whitelabel.core.widget.notification.AbstractNotification
import logging.BaseLogger

/**
 * A notification showing a title and a message, logged through the logger of the feature that
 * raises it.
 */
class NotificationContent(
    override val logger: BaseLogger,
    private val title: String,
    private val message: String
) : AbstractNotification() {

    override val notificationTag: String = "NotificationContent"

    override fun build() {
        setTitle(title)
        setMessage(message)
    }
}
