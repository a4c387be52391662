package state;

import internal.events.EventType;

/**
 * A change to one card of an account, found by a wallet refresh.
 */
public final class CardEvent {
    public final String cardId;
    public final String accountId;
    public final EventType type;

    public CardEvent(String cardId, String accountId, EventType type) {
        this.cardId = cardId;
        this.accountId = accountId;
        this.type = type;
    }
}
