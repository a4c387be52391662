package app.attribute;

import app.emv.location.Named;

/**
 * The type of a configuration entry's details (CacheKey.config), read by its JSON value through
 * AppUtils.enumByValue. The values are held in ConfigClient's hidden strings, so none is listed.
 */
public enum AttributeType implements Named {
    ;

    private final String value;

    AttributeType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
