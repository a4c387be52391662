package f9;

import fr.welvivik.sdk.card.EmvApplicationActivationMethodType;

/**
 * Wallet SDK description of one credential of an EMV application, listed when that application needs activation:
 * its id, its activation method type and up to three labels the cardholder reads (null when absent).
 */
public final class CredentialInfo {
    private final String id;
    private final EmvApplicationActivationMethodType type;
    private final String primaryLabel;
    private final String secondaryLabel;
    private final String tertiaryLabel;

    public CredentialInfo(String id, EmvApplicationActivationMethodType type, String primaryLabel,
                          String secondaryLabel, String tertiaryLabel) {
        this.id = id;
        this.type = type;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryLabel = tertiaryLabel;
    }

    /** The description of an entry's stored credential. */
    public CredentialInfo(app.store.StoredCredential credential) {
        this(credential.info.id, credential.info.type, credential.info.primaryLabel,
                credential.info.secondaryLabel, credential.info.tertiaryLabel);
    }

    public String getId() { return id; }

    public EmvApplicationActivationMethodType getType() { return type; }

    public String getPrimaryLabel() { return primaryLabel; }

    public String getSecondaryLabel() { return secondaryLabel; }

    public String getTertiaryLabel() { return tertiaryLabel; }
}
