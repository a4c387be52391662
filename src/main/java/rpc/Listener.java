package rpc;

import app.nfc.session.AnalyticsConfig;

/**
 * Receives the result of a wallet session's job (AbstractWalletSession.notifyListener).
 */
public interface Listener {
    void onResult(AnalyticsConfig config);
}
