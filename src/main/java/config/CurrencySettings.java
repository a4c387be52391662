package config;

/**
 * The wallet's currency setting: the ISO 4217 code amounts are shown in, null until the server
 * has set one.
 */
public final class CurrencySettings {
    public final String currency;

    public CurrencySettings(String currency) {
        this.currency = currency;
    }
}
