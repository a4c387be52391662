package notificationstyle

/**
 * Look of a dispatcher notification, handed to each one it shows.
 */
interface NotificationStyle
