package app.account;

/**
 * Enrollment state of the wallet account; SessionManager stores it in preferences as getValue()
 * and reads it back with fromValue.
 */
public enum AccountState {
    NOT_ENROLLED(0),
    ENROLLED(1),
    PENDING(2),
    LOCKED(3),
    ENABLED(4),
    CONDITIONAL(5);

    private final int value;

    AccountState(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * The state stored under this value, or null for an unknown value.
     */
    public static AccountState fromValue(int value) {
        for (AccountState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return null;
    }
}
