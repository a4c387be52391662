package app.control;

/** Why a transaction session stops: the NFC stack's deactivation reasons, or the session's own end. */
public enum StopReason {
    LINK_LOSS,
    DESELECTED,
    FINISHING,
    DISABLED
}
