package app.cache;

import app.auth3.SingleUseAuthenticator;
import app.mode.Mode;

/**
 * An authenticator over a range: its start, end and length ({@code CipherProvider} reads and
 * writes them). It passes once, while PENDING, as the other authenticators do.
 */
public class ByteDecoder extends SingleUseAuthenticator {
    public static int parityCounter;
    public static int parityState = 1;

    public int start;
    public int end;
    public int length;

    public ByteDecoder(boolean enabled, Mode mode, short code) {
        super(enabled, mode, code);
    }

    public final int getStart() {
        return start;
    }

    public final void setStart(int start) {
        this.start = start;
    }

    public final void setEnd(int end) {
        this.end = end;
    }

    public final int getLength() {
        return length;
    }

    public final void setLength(int length) {
        this.length = length;
    }
}
