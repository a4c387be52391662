package app.category;

/** What a status update is about. */
public enum StatusCategory {
    TRANSACTION
}
