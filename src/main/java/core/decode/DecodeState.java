package core.decode;

/** Mutable state the string decoders of this code pass between their steps (plain fields, no logic). */
public final class DecodeState {
    public int index;
    public int position;
    public char value;
}
