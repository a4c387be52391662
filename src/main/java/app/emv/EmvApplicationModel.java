package app.emv;

import app.auth.SessionManager;
import fr.welvivik.sdk.card.emvapplication.EmvApplicationType;

/** An EMV application stored in a card's entries; its id is its entry name. */
public class EmvApplicationModel extends SessionManager {
    private final EmvApplicationType type;

    public EmvApplicationModel(String name, EmvApplicationType type) {
        super(name);
        this.type = type;
    }

    public final String getId() {
        return getName();
    }

    public final EmvApplicationType getType() {
        return type;
    }
}
