package app.exceptions.base;

/**
 * Where a key file is stored; app.identity.ConnectionTypeMap maps each value to a switch case.
 */
public enum StorageType {
    INTERNAL,
    EXTERNAL,
    CACHE,
    KEYSTORE
}
