package state;

/**
 * Result of loading the stored cards: whether they differ from what was held before.
 */
public final class CardsState {
    private final boolean changed;

    public CardsState(boolean changed) {
        this.changed = changed;
    }

    public boolean hasChanged() {
        return changed;
    }
}
