/*
 * Spec holding a family, a style, a listener and an enabled flag, and passing 2 to the superclass
 * constructor. enabled is the only field that can change after construction. StyleListener
 * declares no methods.
 */
package fonts;

import app.wallet.client.Spec;

public final class StyledSpec extends Spec {
    public boolean enabled;
    public final String family;
    public final fonts.StyledSpec.StyleListener listener;
    public final String style;

    public StyledSpec(String family, String style, fonts.StyledSpec.StyleListener listener, boolean enabled) {
        super(2);
        this.family = family;
        this.style = style;
        this.listener = listener;
        this.enabled = enabled;
    }

    public interface StyleListener {
    }
}
