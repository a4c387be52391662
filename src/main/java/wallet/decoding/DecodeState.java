package wallet.decoding;

/** Cursor of a table decoder: the position it stands at. */
public final class DecodeState {
    public int position;
}
