package config;

import app.nfc.session.AnalyticsConfig;

/**
 * The new credentials a wallet request carries beside the current ones (a passcode change, say);
 * the request submits them as its payload.
 */
public final class CacheConfig {
    private final AnalyticsConfig credentials;

    public CacheConfig(AnalyticsConfig credentials) {
        this.credentials = credentials;
    }

    public AnalyticsConfig getPayload() {
        return credentials;
    }
}
