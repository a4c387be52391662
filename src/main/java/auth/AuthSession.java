package auth;

import android.os.CancellationSignal;

import androidx.fragment.app.FragmentActivity;

/**
 * One way of authenticating the user (biometric, keyguard, PIN prompt...); PendingCache keeps it
 * with its AuthCallback while the prompt is shown.
 */
public abstract class AuthSession {

    private static long lastId;

    /** The name the prompts show for this way of authenticating, e.g. on another prompt's button. */
    public final String name;
    private final int iconResId;
    private final long id;
    /** Set by matches: AbstractWalletSession.checkAuthentication links the method's session and the guest's. */
    protected AuthSession alternativeSession;

    public AuthSession(String name, int iconResId) {
        this.name = name;
        this.iconResId = iconResId;
        synchronized (AuthSession.class) {
            id = ++lastId;
        }
    }

    /** The key under which AuthPromptActivity keeps this session and its callback. */
    public final long getId() {
        return id;
    }

    public final int getIconResId() {
        return iconResId;
    }

    /** The session the prompt offers instead of this one (its negative button), or null. */
    public final AuthSession getAlternativeSession() {
        return alternativeSession;
    }

    /** Whether AuthPromptActivity applies the prompt theme before showing this session. */
    public boolean isPromptThemed() {
        return true;
    }

    public boolean isSilent() {
        return false;
    }

    public boolean isAvailable() {
        return true;
    }

    /**
     * Makes the given session this one's alternative (null for none), as AbstractWalletSession.checkAuthentication
     * links a method's session and the guest's both ways; true once linked.
     */
    public boolean matches(AuthSession alternative) {
        alternativeSession = alternative;
        return true;
    }

    /** Whether the prompt may be shown again after the given session; true when there is none. */
    public boolean shouldRetry(AuthSession alternative) {
        return alternative == null;
    }

    /** Removes what this session shows; sessions that show nothing of their own have nothing to remove. */
    public void dismiss() {
    }

    /** Shows the prompt in the activity and answers through the callback. */
    public abstract void authenticate(FragmentActivity activity, CancellationSignal cancellationSignal, AuthCallback callback);
}
