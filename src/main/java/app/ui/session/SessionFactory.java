package app.ui.session;

import app.emv.apdu.NavigationController;

/**
 * Session factory of the UI layer; only its listener type is in this snapshot.
 */
public final class SessionFactory {

    /**
     * Receives the loaded session result, then the close of the session.
     */
    public interface SessionListener {
        void onLoad(NavigationController result);

        void onClose();
    }
}
