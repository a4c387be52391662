/*
 * Answers wallet lifecycle callbacks without reading the context or any other argument. The two
 * counters are static, so all instances share them. Each callback adds a constant to one counter
 * and stores the sum modulo 128 in the other, and in several methods the sum's parity decides
 * between returning and throwing. A callback's outcome therefore depends on the calls made before
 * it.
 */
package wallet.events;

import android.content.Context;

import f9.CredentialInfo;

import fr.welvivik.sdk.WalletLockReason;

import java.util.Date;
import java.util.List;

// Each callback only advances the shared counters; for some counter values a callback ends in an exception.
public final class WalletEventListener implements app.wallet.WalletEventListener {
    public static int firstCounter;
    public static int secondCounter = 1;

    @Override
    public final void onWalletLoaded(Context context) {
        // Computes firstCounter + 43 and returns when that sum is odd, e.g. 0 gives 43.
        int next = firstCounter + 44 - 1;
        secondCounter = next % 128;
        if ((next % 2 == 0 ? 91 : 43) != 91) {
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public final void onWalletDeleted(Context context) {
        int current = firstCounter;
        // (a ^ b) + ((a & b) << 1) equals a + b, so this adds 105; an even sum ends in
        // ArithmeticException.
        int next = (current ^ 0x69) + ((current & 0x69) << 1);
        secondCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    @Override
    public final void onCustomerCredentialsReset(Context context) {
        int current = firstCounter;
        int next = (current ^ 0x1f) + ((current & 0x1f) << 1);
        secondCounter = next % 128;
    }

    @Override
    public final void onLogout(Context context) {
        int current = secondCounter;
        int next = (current ^ 0x2f) + ((current & 0x2f) << 1);
        firstCounter = next % 128;
    }

    @Override
    public final void onWalletLocked(Context context, WalletLockReason code) {
        int current = secondCounter;
        // (a & b) + (a | b) also equals a + b, here secondCounter + 35.
        int next = (current & 0x23) + (current | 0x23);
        firstCounter = next % 128;
    }

    @Override
    public final void onWalletUnlocked(Context context) {
        // Returns only when secondCounter + 25 is even, e.g. from 1 the sum is 26.
        int next = secondCounter + 26 - 1;
        firstCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public final void onCardsUpdated(Context context) {
        // Returns only when secondCounter + 51 is even.
        int next = secondCounter + 52 - 1;
        firstCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 1) {
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public final void onEmvApplicationActivationRequired(Context context, String contactlessConfiguration, List<CredentialInfo> cashConfiguration) {
        int current = secondCounter;
        // Computes secondCounter + 41 and returns only when that sum is even.
        int next = (current ^ 0x29) + ((current & 0x29) << 1);
        firstCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public final void onLostEligibility(Context context) {
        int next = secondCounter + 40 - 1;
        firstCounter = next % 128;
    }

    @Override
    public final void onSunsetScheduled(Context context, Date sunsetDate) {
        int current = secondCounter;
        int next = (current & 0x63) + (current | 0x63);
        firstCounter = next % 128;
    }

    @Override
    public final void onSettingsUpdated(Context context) {
        int next = secondCounter + 88 - 1;
        firstCounter = next % 128;
    }

    @Override
    public final void onCountersUpdated(Context context) {
        int current = firstCounter;
        int next = (current & 1) + (current | 1);
        secondCounter = next % 128;
    }

    @Override
    public final void onEmvApplicationCredentialsUpdated(Context context) {
        int next = firstCounter + 67;
        secondCounter = next % 128;
    }
}
