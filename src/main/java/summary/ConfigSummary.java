package summary;

import app.config3.AuthSettings;
import app.config3.PriceInfo;

import config.CurrencySettings;

/**
 * A snapshot of the wallet settings in three parts: authentication, price and currency.
 */
public final class ConfigSummary {
    public final AuthPart auth;
    public final PricePart price;
    public final CurrencyPart currency;

    public ConfigSummary(AuthPart auth, PricePart price, CurrencyPart currency) {
        this.auth = auth;
        this.price = price;
        this.currency = currency;
    }

    public static final class AuthPart {
        public final AuthSettings settings;

        public AuthPart(AuthSettings settings) {
            this.settings = settings;
        }
    }

    public static final class PricePart {
        public final PriceInfo settings;

        public PricePart(PriceInfo settings) {
            this.settings = settings;
        }
    }

    public static final class CurrencyPart {
        public final CurrencySettings settings;

        public CurrencyPart(CurrencySettings settings) {
            this.settings = settings;
        }
    }
}
