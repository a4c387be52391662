/*
 * Turns a JsonObject into an AuthenticatorBase subtype through create.
 */
package app.config2;

import app.auth3.AuthenticatorBase;
import app.bundle.JsonObject;

public interface ObjectFactory<T extends AuthenticatorBase> {
    T create(JsonObject data);
}
