package app.lookup;

import android.content.Context;

import app.errors.ProbeException;

/**
 * The push token source ComponentHolder hands out: Firebase (MessagingTokenProvider) or Huawei
 * (RemoteTokenProvider), whichever mobile service the device has.
 */
public interface MessageHandler {
    /** The push token; ProbeException when the service can't give one. */
    String resolveToken(Context context) throws ProbeException;

    /** The id of this app's installation with the push service. */
    String resolveAppId(Context context);

    /** Whether a received message (its fields and the service's message) comes from this app's sender. */
    boolean matchesSender(RecordParser message);

    String getTokenName();

    String tokenKey();
}
