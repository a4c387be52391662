package app.settings4;

import app.emv.apdu.NavigationController;

/**
 * Settings provider of a card; only its listener type is in this snapshot.
 */
public final class SettingsProvider {

    /**
     * Receives each settings result, then the end of the run.
     */
    public interface SettingsListener {
        void addItem(NavigationController result);

        void clear();
    }
}
