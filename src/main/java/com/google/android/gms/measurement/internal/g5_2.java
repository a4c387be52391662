package com.google.android.gms.measurement.internal;

import android.content.Context;

import client.ConnectionClient;
import fr.welvivik.sdk.exception.WalletValidationException;
import reply.Reply;
import wallet.callback.AuthenticationRelay;
import welvivik.wallet.WalletAuthenticator;

/**
 * The app's connection to the wallet (the wallet's own class, kept by the build under this name): the
 * client in {@link #b} runs the connection and tells the relay of its outcome.
 */
public final class g5_2 {
    public final ConnectionClient b;

    public g5_2(Context context, AuthenticationRelay relay) {
        b = new WalletAuthenticator(context, relay);
    }

    /** Gives the credentials the current transaction waits for. */
    public final void a(Reply credentials) throws WalletValidationException {
        b.setCredentials(credentials, null);
    }
}
