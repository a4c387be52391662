package app.emv.apdu;

import core.card.CardAction;
import core.card.Config;

/**
 * Result object of a wallet or card session, handed to the listeners (StateListener.onResult,
 * RetryPolicy, ResultListener): its outcome code and the message that comes with it.
 */
public class NavigationController {
    public final Config kind;
    public CardAction request;
    public String url;

    public NavigationController(Config kind) {
        this.kind = kind;
    }

    public final CardAction getRequest() {
        return request;
    }

    public final void setRequest(CardAction request) {
        this.request = request;
    }

    /** Whether the request succeeded: its outcome code is SUCCESS. */
    public final boolean isEnabled() {
        return request == CardAction.SUCCESS;
    }

    /** The same test, as SessionManager names it. */
    public final boolean isSuccessful() {
        return isEnabled();
    }

    public final String getUrl() {
        return url;
    }
}
