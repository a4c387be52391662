/*
 * Immutable holder of one EMV application's settings: priority, timeout, auto-selection, PIN
 * verification, forced online and read-only flags, plus its application types. The constructor
 * stores the given list without copying it, so later changes by the caller show through
 * applicationTypes.
 */
package emv.config;

import fr.welvivik.sdk.card.emvapplication.EmvApplicationType;

import java.util.List;

public final class EmvAppConfig {

    public final int priority;

    public final int timeout;

    public final boolean autoSelect;

    public final boolean verifyPin;

    public final List<EmvApplicationType> applicationTypes;

    public final boolean forceOnline;

    public final boolean readOnly;

    /**
     * The raw List parameter is assigned to the typed field without a check on its elements.
     */
    public EmvAppConfig(
            final int priority,
            final int timeout,
            final boolean autoSelect,
            final boolean verifyPin,
            final List applicationTypes,
            final boolean forceOnline,
            final boolean readOnly
    ) {
        this.priority = priority;
        this.timeout = timeout;
        this.autoSelect = autoSelect;
        this.verifyPin = verifyPin;
        this.applicationTypes = applicationTypes;
        this.forceOnline = forceOnline;
        this.readOnly = readOnly;
    }

}
