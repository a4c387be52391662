package app.actions;

/**
 * Ad type of an event record (EventData.adRequest), as read from the record's JSON by
 * RecordParser.
 */
public enum AdRequest {
    NATIVE,
    BANNER,
    INTERSTITIAL,
    DEFAULT
}
