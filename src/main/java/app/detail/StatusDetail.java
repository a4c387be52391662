package app.detail;

/** What happened, in a status update. */
public enum StatusDetail {
    FINISHED
}
