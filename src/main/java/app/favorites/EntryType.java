package app.favorites;

/** Kind of a stored favourite session ({@link Session#getLevel()}); its constants are not in this source. */
public enum EntryType {
}
