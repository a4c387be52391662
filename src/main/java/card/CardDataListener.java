package card;

/** Told when a customer authentication method was activated or deactivated (WalletController.connect). */
public interface CardDataListener {
    void setAuthActive(boolean active);
}
