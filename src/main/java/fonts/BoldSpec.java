/*
 * Spec holding a family and a style string, passing 2 to the superclass constructor.
 */
package fonts;

import app.wallet.client.Spec;

public final class BoldSpec extends Spec {
    public final String family;
    public final String style;

    public BoldSpec(String family, String style) {
        super(2);
        this.family = family;
        this.style = style;
    }
}
