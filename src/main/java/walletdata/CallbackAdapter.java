package walletdata;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Wallet SDK transaction handed to the wallet transaction callbacks: its amount, currency and merchant.
 */
public class CallbackAdapter {
    private final BigDecimal amount;
    private final Currency currency;
    private final String merchantName;

    public CallbackAdapter(BigDecimal amount, Currency currency, String merchantName) {
        this.amount = amount;
        this.currency = currency;
        this.merchantName = merchantName;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getMerchantName() {
        return merchantName;
    }
}
