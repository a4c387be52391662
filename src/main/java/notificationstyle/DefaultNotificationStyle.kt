package notificationstyle

/**
 * The look every dispatcher notification gets: the platform's plain notification.
 */
class DefaultNotificationStyle : NotificationStyle
