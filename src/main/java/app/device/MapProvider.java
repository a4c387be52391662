package app.device;

/**
 * Delegate held by nfc.payment.ServiceHolder (the wallet-provisioning activity-result holder).
 */
public interface MapProvider {
}
