package app.ui;

import app.emv.apdu.NavigationController;

/**
 * Presenter of the HCE application screen; only its listener type is in this snapshot.
 */
public final class AppPresenter {

    /**
     * Receives each presenter event, then the reset at the end.
     */
    public interface Listener {
        void onEvent(NavigationController completion);

        void onReset();
    }
}
