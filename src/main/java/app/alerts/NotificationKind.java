package app.alerts;

/** What a notification of the wallet is about. */
public enum NotificationKind {
    TRANSACTION
}
