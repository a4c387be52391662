package app.device;

import android.content.Intent;

/**
 * Delegate held by nfc.payment.ServiceHolder (the wallet-provisioning activity-result holder).
 */
public interface MapProvider {

    /**
     * Receives the activity result forwarded by the card list fragment.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
