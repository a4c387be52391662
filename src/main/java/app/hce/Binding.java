package app.hce;

/** The wallet-side view of a card entry (an EMV application behind its HCE application). */
public interface Binding {
    String getCardId();

    String getTokenExternalId();
}
