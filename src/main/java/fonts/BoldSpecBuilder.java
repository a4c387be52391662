/*
 * Each build call creates a new BoldSpec from the current fields; unset fields pass null.
 */
package fonts;

import app.wallet.client.Spec;

public final class BoldSpecBuilder extends SpecBuilder {
    public String family;
    public String style;

    @Override
    public final Spec build() {
        return new BoldSpec(family, style);
    }
}
