package request;

import app.overlay.TextInputHelper;
import fr.welvivik.sdk.card.CreateCardRequestPanSource;

/**
 * The input of a create-card request (WalletSdk.activate): the fields CreateCardRequestBuilder(Params)
 * takes over; requestType 0 means the default PAN prefix length (6) that CardRequestController keeps.
 */
public final class Params {
    public final int requestType;
    public final TextInputHelper secret;
    public final CreateCardRequestPanSource panSource;
    public final String cardNumber;
    public final TextInputHelper address;
    public final String lastName;
    public final boolean withPin;

    public Params(int requestType, TextInputHelper secret, CreateCardRequestPanSource panSource, String cardNumber,
            TextInputHelper address, String lastName, boolean withPin) {
        this.requestType = requestType;
        this.secret = secret;
        this.panSource = panSource;
        this.cardNumber = cardNumber;
        this.address = address;
        this.lastName = lastName;
        this.withPin = withPin;
    }
}
