package app.exceptions.base;

/**
 * Connection type constants; config.TouchConstants keeps ALPHA and GAMMA.
 */
public enum ConnectionType {
    ALPHA,
    BETA,
    GAMMA,
    DELTA
}
