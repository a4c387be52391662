package app.model;

/**
 * How a card or an EMV application gets activated: not at all, by any of its methods, by the
 * cardholder's own approval (manual), or by approving the card's terms and conditions.
 */
public enum ActivationMethod {
    NONE,
    ANY,
    MANUAL,
    TERMS_AND_CONDITIONS
}
