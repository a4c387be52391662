package state;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What a wallet refresh found: settings, cards, card events and whether it succeeded.
 */
public final class WalletState {
    // Counters that drive the opaque branch conditions.
    public static int stateCounter;
    public static int stepCounter = 1;
    public boolean featureEnabled;
    private SettingsState settings;
    private CardsState cards;
    private boolean hasRemovals;
    private boolean success;
    private Map<String, String> tokens;
    private List<String> summary;
    private final List<CardEvent> events = new ArrayList<>();

    public void setSettings(SettingsState settings) {
        this.settings = settings;
    }

    public void setCards(CardsState cards) {
        this.cards = cards;
    }

    public void setHasRemovals(boolean hasRemovals) {
        this.hasRemovals = hasRemovals;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTokens(Map<String, String> tokens) {
        this.tokens = tokens;
    }

    public void setSummary(List<String> summary) {
        this.summary = summary;
    }

    public List<CardEvent> getEvents() {
        return events;
    }
}
