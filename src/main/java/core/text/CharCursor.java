package core.text;

/** Mutable state the string decoders of this code pass between their steps (plain fields, no logic). */
public final class CharCursor {
    public int index;
}
