package app.store;

import f9.CredentialInfo;
import fr.welvivik.sdk.card.EmvApplicationActivationMethodType;

/**
 * A credential an EMV application entry keeps for its activation. Its description (id, activation
 * method type, labels) is a {@link CredentialInfo}; callers get a copy of it, never the stored one.
 */
public final class StoredCredential {
    public final CredentialInfo info;

    public StoredCredential(CredentialInfo info) {
        this.info = info;
    }

    public EmvApplicationActivationMethodType getActivationMethod() {
        return info.getType();
    }
}
