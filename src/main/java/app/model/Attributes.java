package app.model;

import app.emv.location.Named;

/**
 * Type of a card's configuration entry (the last part of a {@link app.emv.time.CacheKey}), read from
 * its JSON code with AppUtils.enumByValue; its constants are not in this source.
 */
public enum Attributes implements Named {
    ;

    @Override
    public String getValue() {
        return name();
    }
}
