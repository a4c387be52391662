package decoding.state;

/** Cursor of a table decoder: the index it stands at. */
public final class DecodeState {
    public int index;
}
