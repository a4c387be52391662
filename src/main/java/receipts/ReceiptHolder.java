package receipts;

import java.util.Collection;

import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodType;
import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodUsage;

/**
 * Wallet SDK customer authentication method offered for a transaction (the allowed methods of onTransactionsLoaded):
 * its type and what it may be used for.
 */
public class ReceiptHolder {
    private final CustomerAuthenticationMethodType type;
    private final Collection<CustomerAuthenticationMethodUsage> usages;

    public ReceiptHolder(CustomerAuthenticationMethodType type, Collection<CustomerAuthenticationMethodUsage> usages) {
        this.type = type;
        this.usages = usages;
    }

    public CustomerAuthenticationMethodType getType() {
        return type;
    }

    public Collection<CustomerAuthenticationMethodUsage> getUsages() {
        return usages;
    }
}
