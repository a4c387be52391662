package crypto.block;

/**
 * Working state of a block string decoder: the two halves of the block and the block position. Its round
 * function needs substitution tables that are not in this source, so it decodes nothing.
 */
public final class BlockCipher {
    public int left;
    public int right;
    public int position;

    /** Reverses the order of the round keys in place. */
    public static void expandKey(int[] keys) {
        app.cipher.BlockCipher.reverseKeys(keys);
    }

    public static int step(int value) {
        return app.cipher.BlockCipher.mix(value);
    }
}
