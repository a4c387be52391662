package app.auth3;

import app.context.SecureCodec;
import app.mode.Mode;

/**
 * An authenticator that passes once, as {@link DefaultAuthenticator} does (it notifies no one): while PENDING it moves to
 * COMPLETED and passes; at any other level it fails and stays. It sets no flags.
 */
public abstract class SingleUseAuthenticator extends AuthenticatorBase {
    public SingleUseAuthenticator(boolean enabled, Mode level, short code) {
        super(enabled, level, code);
    }

    @Override
    public short getFlags() {
        return 0;
    }

    @Override
    public boolean authenticate(String payerReference, SecureCodec notifier) {
        if (level != Mode.PENDING) {
            return false;
        }
        level = Mode.COMPLETED;
        return true;
    }
}
