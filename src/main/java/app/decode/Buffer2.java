package app.decode;

/** Mutable state the string decoders of this code pass between their steps (plain fields, no logic). */
public final class Buffer2 {
    public int index;
    public int key;
    public int limit;
    public int position;
}
