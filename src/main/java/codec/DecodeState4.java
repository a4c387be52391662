package codec;

/** Working state of a seeded string decoder: the seed and the read index. */
public final class DecodeState4 {
    public int seed;
    public int index;
}
