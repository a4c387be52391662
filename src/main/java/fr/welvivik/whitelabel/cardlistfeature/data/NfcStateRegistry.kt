/*
 * Process-wide holder of one broadcast receiver and its listeners: on each adapter state change it
 * calls every listener for the on or off state and ignores other states.
 */
package fr.welvivik.whitelabel.cardlistfeature.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter

object NfcStateRegistry {

    val listeners = mutableListOf<NfcStateListener>()

    val receiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == NfcAdapter.ACTION_ADAPTER_STATE_CHANGED) {
                // The receiver removes itself on the first broadcast that finds no listeners;
                // getNfcStatus then registers it again for the next listener.
                if (listeners.isEmpty()){
                    context?.unregisterReceiver(this)
                    return
                }
                when (intent.getIntExtra(
                    NfcAdapter.EXTRA_ADAPTER_STATE,
                    0
                )) {
                    NfcAdapter.STATE_OFF -> {
                        listeners.forEach {
                            it.onNfcDisabled()
                        }
                    }

                    NfcAdapter.STATE_ON -> {
                        listeners.forEach {
                            it.onNfcEnabled()
                        }
                    }
                }
            }
        }
    }
}
