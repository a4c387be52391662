package codec.state;

/** Mutable state the string decoders of this code pass between their steps (plain fields, no logic). */
public final class DecodeState4 {
    public int index;
    public int key;
    public int seed;
}
