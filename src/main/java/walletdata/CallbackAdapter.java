package walletdata;

import app.emv.context.EventData;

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

    /** A transaction record: its amount and, as merchant, its name; records carry no currency. */
    public CallbackAdapter(EventData record) {
        this(record.getAmount(), null, record.getName());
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
