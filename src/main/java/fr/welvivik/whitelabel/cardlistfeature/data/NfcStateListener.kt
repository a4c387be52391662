/*
 * Callbacks the registry calls on NFC on or off broadcasts.
 */
package fr.welvivik.whitelabel.cardlistfeature.data

interface NfcStateListener {
    fun onNfcEnabled()
    fun onNfcDisabled()
}
