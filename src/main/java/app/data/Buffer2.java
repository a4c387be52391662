package app.data;

/** Cursor of a char decoder: the index it stands at and the length of its output. */
public final class Buffer2 {
    public int index;
    public int length;
}
