package state;

/**
 * Result of loading the wallet settings during a refresh.
 */
public final class SettingsState {
}
