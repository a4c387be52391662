package app.cipher;

/** Position of a pair decoder in its source chars. */
public final class DecodeState2 {
    public int position;
}
