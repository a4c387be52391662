package runtime.decode;

/**
 * Position of a string decoder in its input (XorPayload.decodeLookup).
 */
public final class CharCursor {
    public int index;
}
