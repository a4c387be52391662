package app.feature;

/** A wallet feature that the wallet's settings enable or disable. */
public enum Feature {
    HCE_PAYMENT
}
