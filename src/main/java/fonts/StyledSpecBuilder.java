/*
 * Each build call creates a new StyledSpec from the current fields. Unset strings and listener
 * pass null, and enabled defaults to false.
 */
package fonts;

import app.wallet.client.Spec;

public final class StyledSpecBuilder extends SpecBuilder {
    public boolean enabled;
    public String family;
    public StyledSpec.StyleListener listener;
    public String style;

    @Override
    public final Spec build() {
        return new StyledSpec(family, style, listener, enabled);
    }
}
