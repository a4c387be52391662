package support.index;

/**
 * Position of a string decoder in its input (CipherBuffer.decodeString).
 */
public final class IndexHolder {
    public int index;
}
