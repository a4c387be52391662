package app.hce;

/** An EMV application of a card as the wallet shows it: the card it belongs to and its token. */
public interface EmvApplicationDelegate extends Binding {
}
