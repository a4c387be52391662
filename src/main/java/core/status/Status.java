package core.status;

/**
 * Life-cycle status of a wallet object (card, token, device...), as switched on in EnumSwitchMaps.
 */
public enum Status {
    ACTIVE,
    INACTIVE,
    SUSPENDED,
    DELETED
}
