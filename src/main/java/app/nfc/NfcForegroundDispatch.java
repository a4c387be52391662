/*
 * Builds what an activity needs for NFC foreground dispatch: the device's NFC adapter and a
 * PendingIntent that relaunches the same activity class with FLAG_ACTIVITY_SINGLE_TOP. That flag
 * makes a tag delivered while the activity is on top reach the existing instance instead of a new
 * one.
 */
package app.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;

import app.device.AppUtils;
import app.device.DeviceChecks;

public final class NfcForegroundDispatch {

    public final Activity activity;
    public final NfcAdapter adapter;
    public final PendingIntent pendingIntent;

    /**
     * There is one inner array, so a tag must expose both NfcA and IsoDep to match.
     */
    public static final String[][] techLists = {
            {NfcA.class.getName(), IsoDep.class.getName()}
    };

    public static final IntentFilter[] techFilters = {
            new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
            new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)
    };

    public NfcForegroundDispatch(Activity activity) {
        this.activity = activity;
        DeviceChecks.getInstance();
        this.adapter = DeviceChecks.getNfcAdapter(activity);
        this.pendingIntent = AppUtils.getActivityIntent(
                activity,
                new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                0,
                true);
    }

}
