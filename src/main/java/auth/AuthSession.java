package auth;

/**
 * One way of authenticating the user (biometric, keyguard, PIN prompt...); PendingCache keeps it
 * with its AuthCallback while the prompt is shown.
 */
public abstract class AuthSession {
}
