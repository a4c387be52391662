package app.crypto2;

import android.content.Context;

import app.security.CryptoException;

/** A key kept by the device for the wallet: made, checked, used to decrypt and deleted. */
public interface KeyProvider {
    byte[] generatePublicKey(Context context) throws CryptoException;

    boolean isKeyUsable();

    boolean isDeviceSecure(Context context);

    void deleteKeyEntry() throws CryptoException;

    void setCiphertext(byte[] ciphertext);

    boolean isSupported(Context context);
}
