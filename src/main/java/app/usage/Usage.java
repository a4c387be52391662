package app.usage;

/** What a card application is used for. */
public enum Usage {
    PAYMENT
}
