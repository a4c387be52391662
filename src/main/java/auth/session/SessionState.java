/*
 * Contract for a session: whether it is active, its token bytes, and whether it has expired.
 */
package auth.session;

public interface SessionState {
    boolean isActive();
    byte[] getToken();
    boolean isExpired();
}
