package fonts;

import app.wallet.client.Spec;

/**
 * Base of the font spec builders (fonts.*SpecBuilder): each builds its own Spec from its fields.
 */
public abstract class SpecBuilder {
    public abstract Spec build();
}
