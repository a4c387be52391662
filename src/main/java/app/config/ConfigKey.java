package app.config;

import app.auth2.Item;

/**
 * The four session kinds an older PrefsStore format stored one entry each for, by position (FlagStore's keys are Items).
 */
public final class ConfigKey {
    public static final Item PRIMARY = Item.PRIMARY;
    public static final Item SECONDARY = Item.SECONDARY;
    public static final Item TERTIARY = Item.REMOTE;
    public static final Item QUATERNARY = Item.CIPHER;

    private ConfigKey() {
    }
}
