package app.error;

import app.device.Provider;

import fr.welvivik.sdk.Product;

/**
 * The wallet products a wallet, a card or an operation belongs to. The HCE product stands under
 * several names in its callers (the cards' default owner, the HCE service, the product dropped on
 * devices without HCE/NFC); they are one constant.
 */
public enum AccessPolicy implements Provider<Product> {
    DEFAULT(Product.Hce, "fr.welvivik.exposed.WelvivikHostApduService"),
    DIGITAL_CARD(Product.DigitalCard, null),
    SCA(Product.Sca, null);

    public static final AccessPolicy HCE_SERVICE = DEFAULT;
    public static final AccessPolicy DEVICE_RESTRICTED = DEFAULT;
    public static final AccessPolicy defaultPolicy = DEFAULT;

    private final Product product;
    private final String serviceName;

    AccessPolicy(Product product, String serviceName) {
        this.product = product;
        this.serviceName = serviceName;
    }

    @Override
    public Product get() {
        return product;
    }

    /** The key the product has in the server's eligibility answer. */
    public String getKey() {
        return product.name();
    }

    /** The card emulation service of the product, or null when it has none or it is not in the app. */
    public Class<?> getServiceClass() {
        if (serviceName == null) {
            return null;
        }
        try {
            return Class.forName(serviceName);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public Class<?> getPaymentClass() {
        return getServiceClass();
    }
}
