package app.common;

/** Cursor of a table decoder: the index it stands at. */
public final class IndexHolder {
    public int index;
}
