package app.card;

/** Why reading a card over NFC failed: COMMUNICATION when the card's IsoDep link can't be had. */
public enum CardError {
    COMMUNICATION
}
