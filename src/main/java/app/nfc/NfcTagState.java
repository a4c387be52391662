/*
 * Mutable holder for attempt counters and a session payload.
 */
package app.nfc;

import welvivik.wallet.XorPayload;

public final class NfcTagState {
    
    public int attempts;
    public int maxAttempts;
    public XorPayload session;

    public NfcTagState() {}
}
