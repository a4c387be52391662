package internal.decode;

/** Cursor of a table decoder: the index it stands at and the key char it read. */
public final class DecodeState3 {
    public int index;
    public char value;
}
