/*
 * Each build call creates a new FontSpec from the current fields; unset fields pass null.
 */
package fonts;

import app.wallet.client.Spec;

public final class FontSpecBuilder extends SpecBuilder {
    public String family;
    public String style;

    @Override
    public final Spec build() {
        return new FontSpec(family, style);
    }
}
