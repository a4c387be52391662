package auth;

/**
 * Receives the outcome of an AuthSession prompt.
 */
public interface AuthCallback {
}
