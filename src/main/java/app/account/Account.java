package app.account;

/**
 * Account mode of a wallet job or registration; stored by its name (SessionStore) and read back
 * with parse.
 */
public enum Account {
    DEFAULT,
    SINGLE_ATTEMPT,
    IDENTITY;

    /**
     * The constant with this name, or null when the text names none.
     */
    public static Account parse(String name) {
        for (Account account : values()) {
            if (account.name().equals(name)) {
                return account;
            }
        }
        return null;
    }
}
