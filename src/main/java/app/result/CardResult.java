package app.result;

import app.overlay.PinViewBuilder;

/**
 * What the card form hands to the card session when it is submitted: the PAN field (null when the
 * form shows none), the expiry as the form builds it (null when it asks for none), the CVX2 field
 * (null when empty) and the error state the form found (null for none).
 */
public final class CardResult {
    public final PinViewBuilder pan;
    public final String expiry;
    public final PinViewBuilder cvx2;
    public final ErrorType errorType;

    public CardResult(PinViewBuilder pan, String expiry, PinViewBuilder cvx2, ErrorType errorType) {
        this.pan = pan;
        this.expiry = expiry;
        this.cvx2 = cvx2;
        this.errorType = errorType;
    }

    public enum ErrorType {
        ERROR
    }
}
