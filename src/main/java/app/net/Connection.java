package app.net;

import app.auth3.AuthenticatorBase;
import app.base.AbstractItemGroup;

/** The key group of a Mastercard-kernel application (Mastercard HCE, Idemia M/Chip). */
public final class Connection extends AbstractItemGroup<AuthenticatorBase> {
    public Connection(String owner, String name, boolean enabled) {
        super(owner, name, enabled);
    }
}
