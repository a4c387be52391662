package pool;

import android.content.Context;

import app.nfc.session.AnalyticsConfig;

/**
 * Hands a customer's resolved credentials on to the pool a wallet request reads
 * (WalletAuthenticator.credentialsPool).
 */
public interface Dispatcher {
    void dispatch(Context context, ObjectPool pool, AnalyticsConfig credentials, Object extra);
}
