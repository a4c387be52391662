package app.crypto;

import app.auth3.SingleUseAuthenticator;
import app.mode.Mode;

/**
 * An authenticator with three counts: A and C come from its description
 * ({@code ObfuscatedStringCodec.create}), B counts the events its rules processed
 * ({@link RequiredRule#process}). It passes once, while PENDING, as the other authenticators do.
 */
public class ReflectiveCipher extends SingleUseAuthenticator {
    public static int tickC;
    public static int tickD = 1;

    public int valueA;
    public int valueB;
    public int valueC;

    public ReflectiveCipher(boolean enabled, Mode mode, short code) {
        super(enabled, mode, code);
    }

    public final int getValueA() {
        return valueA;
    }

    public final void setValueA(int value) {
        valueA = value;
    }

    public final int getValueB() {
        return valueB;
    }

    public final void setValueB(int value) {
        valueB = value;
    }

    public final void setValueC(int value) {
        valueC = value;
    }
}
