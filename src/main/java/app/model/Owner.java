package app.model;

/**
 * Life-cycle state of the wallet object a session Descriptor refers to (switched on by WalletSync).
 */
public enum Owner {
    CREATED,
    INSTALLED,
    ENROLLED,
    ACTIVATED,
    LOCKED,
    UPDATED,
    DELETED,
    RESUMED,
    SUSPENDED,
    EXPIRED
}
