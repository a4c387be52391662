/*
 * Lists five one-byte type codes in a fixed-size list; add and remove throw
 * UnsupportedOperationException.
 */
package app.transaction;

import java.util.Arrays;
import java.util.List;

public final class FrameTypes {
    public static final List<Byte> TYPE_CODES = Arrays.asList((byte) 19, (byte) 35, (byte) 22, (byte) 38, (byte) 54);
}
