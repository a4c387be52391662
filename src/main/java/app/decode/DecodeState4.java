package app.decode;

/** Cursor of a keyed table decoder: the index it stands at and the key it was given. */
public final class DecodeState4 {
    public int index;
    public int key;
}
