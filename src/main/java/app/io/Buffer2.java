package app.io;

/** Mutable state the string decoders of this code pass between their steps (plain fields, no logic). */
public final class Buffer2 {
    public int length;
    public int position;
}
