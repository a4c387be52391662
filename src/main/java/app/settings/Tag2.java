package app.settings;

/**
 * The key of a setting SettingsConverter reads, with the type of its value (Boolean, BigDecimal,
 * String[], Integer[], TimePeriod or TimeZone). The keys are server names that these sources do not
 * hold, so none is declared.
 */
public enum Tag2 {
    ;
    private final Class<?> valueType;

    Tag2(Class<?> valueType) {
        this.valueType = valueType;
    }

    public Class<?> valueType() {
        return valueType;
    }
}
