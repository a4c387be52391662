package app.mode;

import fr.welvivik.sdk.card.EmvApplicationActivationMethodType;

/**
 * Activation method of an EMV application, with the SDK type it is reported as.
 */
public enum ActivationMethod {
    APP(EmvApplicationActivationMethodType.App),
    CUSTOMER_SERVICE(EmvApplicationActivationMethodType.CustomerService),
    EMAIL(EmvApplicationActivationMethodType.Email),
    IVR(EmvApplicationActivationMethodType.Ivr),
    ONLINE_BANKING(EmvApplicationActivationMethodType.OnlineBanking),
    OUTBOUND_CALL(EmvApplicationActivationMethodType.OutboundCall),
    SMS(EmvApplicationActivationMethodType.Sms);

    private final EmvApplicationActivationMethodType type;

    ActivationMethod(EmvApplicationActivationMethodType type) {
        this.type = type;
    }

    /** The method a stored name stands for; an unknown name throws IllegalArgumentException. */
    public static ActivationMethod of(String name) {
        return valueOf(name);
    }

    public EmvApplicationActivationMethodType getType() {
        return type;
    }
}
