package app.reason;

/** Where a result status comes from. */
public enum Origin {
    HCE
}
