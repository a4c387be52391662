package app.cipher;

/** Mutable state the string decoders of this code pass between their steps (plain fields, no logic). */
public final class DecodeState3 {
    public char current;
    public long index;
    public int value;
}
