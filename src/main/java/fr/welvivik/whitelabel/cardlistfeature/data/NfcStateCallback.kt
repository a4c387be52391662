/*
 * Forwards NFC on/off events to one LiveData as true or false through setValue, which must run on
 * the main thread.
 */
package fr.welvivik.whitelabel.cardlistfeature.data

import androidx.lifecycle.MutableLiveData

class NfcStateCallback(private val liveData: MutableLiveData<Boolean>) : NfcStateListener {
    override fun onNfcDisabled() {
        liveData.value = false
    }

    override fun onNfcEnabled() {
        liveData.value = true
    }
}
