package app.cursor;

/** Position of a byte-table decoder in its table (a plain field its steps share). */
public final class IndexHolder {
    public int index;
}
