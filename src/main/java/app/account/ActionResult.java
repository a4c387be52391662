package app.account;

/**
 * Decision a ComponentFactory returns for an AccountState (createPresenter). The implementations
 * name the same outcomes differently (GRANTED/AVAILABLE/ENABLED, GRANTED_PENDING/PENDING,
 * UNAVAILABLE/DISABLED/DEFAULT); all the names they use are here.
 */
public enum ActionResult {
    GRANTED,
    GRANTED_PENDING,
    AVAILABLE,
    PENDING,
    ENABLED,
    UNAVAILABLE,
    DISABLED,
    DEFAULT
}
