package app.wallet.client;

/**
 * Base of the font spec classes (fonts.*Spec): each passes a type value to this constructor.
 */
public abstract class Spec {
    public final int type;

    public Spec(int type) {
        this.type = type;
    }
}
