package app.codec;

/** Cursor of a byte-flag decoder: the index it stands at. */
public final class IndexHolder {
    public int index;
}
