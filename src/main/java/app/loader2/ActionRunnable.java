package app.loader2;

import app.auth4.AuthCallback;
import app.nfc.session.EncryptedPayload;
import app.nfc.session.AnalyticsConfig.Kind;
import buffer.Buffer2;
import fr.welvivik.sdk.EligibilityDenialReason;

import java.util.Date;
import java.util.Objects;

/**
 * Two posted actions share this Runnable, chosen by mode: 0 reports an eligibility denial, any
 * other value delivers response bytes.
 */
public final class ActionRunnable implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object argument;
    public final Object bytes;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            // Mode 0 needs owner to be a WalletController and argument an EligibilityDenialReason,
            // or the casts throw.
            case 0:
                WalletController controller = (WalletController)this.owner;
                EligibilityDenialReason reason = (EligibilityDenialReason)this.argument;
                char[] cArr = WalletController.stringTable;
                Objects.requireNonNull(controller);
                int i = WalletController.counterD + 117;
                WalletController.counterC = i % 128;
                int i2 = i % 2;
                controller.callback.onDenied(reason);
                int i3 = WalletController.counterD + 43;
                WalletController.counterC = i3 % 128;
                int i4 = i3 % 2;
                return;
            // Any other mode needs an AuthCallback, the auth.AuthCallback it reports to and a byte array; the
            // payload is stamped when run executes, not when posted.
            default:
                AuthCallback authCallback = (AuthCallback)this.owner;
                auth.AuthCallback callback = (auth.AuthCallback)this.argument;
                byte[] responseBytes = (byte[])this.bytes;
                Objects.requireNonNull(authCallback);
                EncryptedPayload payload = new EncryptedPayload(Kind.RESPONSE, new Date(), new Buffer2(responseBytes));
                callback.onSuccess(payload, authCallback.controller);
                int i5 = AuthCallback.opSeed + 105;
                AuthCallback.opIndex = i5 % 128;
                int i6 = i5 % 2;
                return;
        }
    }

    /**
     * The mode comes last here, though it is the first field.
     */
    public ActionRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.mode = i;
        this.owner = obj;
        this.argument = obj2;
        this.bytes = obj3;
    }
}
