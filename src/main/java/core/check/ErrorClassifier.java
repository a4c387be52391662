package core.check;

import app.emv.apdu.NavigationController;
import core.card.CardAction;

/** Tells whether a wallet response failed in a way that ends the wallet's sessions. */
public final class ErrorClassifier {
    private ErrorClassifier() {
    }

    /** True for a failed response (neither SUCCESS nor a user cancel): the sessions are released. */
    public static boolean isSessionError(NavigationController response) {
        CardAction action = response.getRequest();
        return action != CardAction.SUCCESS && action != CardAction.ABORTED;
    }
}
