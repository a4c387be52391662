package reply;

import buffer.Buffer2;

/**
 * Credentials the customer typed as a PIN, held masked.
 */
public final class PinBytes extends Reply {
    public final Buffer2 buffer;

    public PinBytes(byte[] pin) {
        this.buffer = new Buffer2(pin);
    }
}
