/*
 * Each build call creates a new ItalicSpec from the current fields; unset fields pass null.
 */
package fonts;

import app.wallet.client.Spec;

public final class ItalicSpecBuilder extends SpecBuilder {
    public String family;
    public String style;

    @Override
    public final Spec build() {
        return new ItalicSpec(family, style);
    }
}
