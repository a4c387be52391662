package app.crypto;

import app.auth3.SingleUseAuthenticator;
import app.context.SecureCodec;
import app.emv.context.EventData;
import app.mode.Mode;
import emv.application.EmvApplication;

/**
 * A rule run on each transaction event ({@link #process}), made with its level, code, entry and
 * currency. It is made not enabled, as the codecs make every authenticator.
 */
public abstract class BaseCipher extends SingleUseAuthenticator {
    public final int entry;
    public final int currency;

    public BaseCipher(Mode mode, short code, int entry, int currency) {
        super(false, mode, code);
        this.entry = entry;
        this.currency = currency;
    }

    public abstract void process(EmvApplication app, SecureCodec codec, EventData event);
}
