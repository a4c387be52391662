package f9;

/**
 * Wallet SDK description of one credential of an EMV application, listed when that application needs activation.
 */
public final class CredentialInfo {
}
