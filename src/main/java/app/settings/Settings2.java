package app.settings;

/**
 * Settings value attached to an event record (EventData.source); records compare it with equals.
 */
public final class Settings2 {
}
