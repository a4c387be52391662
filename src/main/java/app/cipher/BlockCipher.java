package app.cipher;

/**
 * Working state of a block string decoder: the two halves of the block and the block index. Its round
 * function needs substitution tables that are not in this source, so it decodes nothing.
 */
public final class BlockCipher {
    public int left;
    public int right;
    public int index;

    /** Reverses the order of the round keys in place. */
    public static void reverseKeys(int[] keys) {
        for (int i = 0, j = keys.length - 1; i < j; i++, j--) {
            int key = keys[i];
            keys[i] = keys[j];
            keys[j] = key;
        }
    }

    public static int mix(int value) {
        throw new UnsupportedOperationException("the round tables of the block decoder are not in this source");
    }
}
