package buffer;

import welvivik.wallet.CipherBuffer;

/**
 * A secret (PIN digits, response bytes) kept masked in memory: each byte is stored xored with its mask.
 */
public final class Buffer2 extends CipherBuffer {
    public Buffer2(byte[] data) {
        super(data);
    }

    /** The number of secret bytes held. */
    public final int length() {
        return getUsedLength();
    }

    /** Whether the secret was stored: it fit the buffer and held only decimal digits. */
    public final boolean isValid() {
        return valid;
    }
}
