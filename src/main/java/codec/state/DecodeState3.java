package codec.state;

/** Mutable state the string decoders of this code pass between their steps (plain fields, no logic). */
public final class DecodeState3 {
    public int index;
    public char value;
}
