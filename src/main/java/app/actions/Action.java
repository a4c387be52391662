package app.actions;

/**
 * Kind of action carried by an event record (EventData.metadata), as read from the record's JSON
 * by RecordParser.
 */
public enum Action {
    OPEN,
    DEFAULT,
    CLOSE,
    GESTURE
}
