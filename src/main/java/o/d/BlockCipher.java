package o.d;

/**
 * Working state of a block string decoder: the two halves of the block and the block index. Its round
 * function is {@link app.cipher.BlockCipher}'s, so it decodes nothing.
 */
public final class BlockCipher {
    public int left;
    public int right;
    public int blockIndex;

    /** Reverses the order of the round keys in place. */
    public static void permuteKeys(int[] keys) {
        app.cipher.BlockCipher.reverseKeys(keys);
    }

    public static int roundFunction(int value) {
        return app.cipher.BlockCipher.mix(value);
    }
}
