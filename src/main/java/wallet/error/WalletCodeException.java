/*
 * Checked exception that tags its message with a RequestType code; the single-argument constructor
 * uses the code's enum name as the message.
 */
package wallet.error;

/**
 * Exception carrying a {@link RequestType} code.
 */
public final class WalletCodeException extends Exception {
    private static int firstCounter;
    private static int secondCounter = 1;
    private final RequestType code;

    public WalletCodeException(RequestType code, String message) {
        super(message);
        this.code = code;
    }

    public WalletCodeException(RequestType code) {
        this(code, code.name());
    }

    /**
     * (a | b) * 2 - (a ^ b) equals a + b, so next is firstCounter + 95; the code is returned only
     * when that sum is even, e.g. from 1 it is 96, and firstCounter then becomes (96 + 49) % 128 =
     * 17.
     */
    public final RequestType getCode() {
        int current = firstCounter;
        int next = ((current | 0x5f) << 1) - (current ^ 0x5f);
        int wrapped = next % 128;
        secondCounter = wrapped;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            RequestType result = code;
            int after = ((wrapped | 0x31) << 1) - (wrapped ^ 0x31);
            firstCounter = after % 128;
            return result;
        }
        throw new NullPointerException();
    }
}
