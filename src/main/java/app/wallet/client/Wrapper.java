package app.wallet.client;

import app.crypto8.StringCipher;

/** What {@link StringCipher#get()} provides: the cipher it was made from. */
public final class Wrapper {
    public final StringCipher source;

    public Wrapper(StringCipher source) {
        this.source = source;
    }
}
