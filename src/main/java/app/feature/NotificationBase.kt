/*
 * Implementers supply a logger and a tag string for their log output.
 */
package app.feature

import logging.BaseLogger

interface NotificationBase {
    val logger: BaseLogger
    val notificationTag: String
}
