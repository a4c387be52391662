package app.core;

import android.content.Context;

import java.util.ArrayList;

import app.auth2.Item;
import app.codec3.AbstractWalletSession;
import app.emv.location.WalletSdk;

/**
 * One activation or deactivation of a customer authentication method (WalletController.connect): the method's
 * kind, whether it is turned off (reset), the sessions the operation works on, the wallet, and the completion
 * told when it is done.
 */
public final class Envelope {
    /** Step counters of the callers' branch checks. */
    public static int counter;
    public static int sequence;

    public final Context context;
    public final Callback completion;
    public final WalletSdk sdk;
    public final boolean reset;
    public final Item item;
    public ArrayList<AbstractWalletSession> sessions;

    public Envelope(Context context, Callback completion, WalletSdk sdk, boolean reset, Item item) {
        this.context = context;
        this.completion = completion;
        this.sdk = sdk;
        this.reset = reset;
        this.item = item;
    }

    public final Context getContext() {
        return context;
    }

    /** The wallet the operation reports to (WalletOperation's third argument). */
    public final WalletSdk getCallback() {
        return sdk;
    }

    /**
     * Would decode one of the activation's error texts; those texts are hidden and their tables are not in
     * this source, so it decodes nothing.
     */
    public static void decryptString(char key, int offset, String data, String mask, Object[] out) {
        throw new UnsupportedOperationException("the activation's encoded texts are not in this source");
    }
}
