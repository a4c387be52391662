package core.kind;

/**
 * Kind of wallet object an event or status refers to, as switched on in EnumSwitchMaps.
 */
public enum Kind {
    CARD,
    WALLET,
    DEVICE,
    TOKEN,
    ACCOUNT
}
