/*
 * Maps network callbacks onto a boolean live data: true when a network becomes available, false
 * when none is found. postValue can be called from any thread.
 */
package logging

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.MutableLiveData

// Pushes network availability into the given live data
class ConnectivityCallback(private val connectivity : MutableLiveData<Boolean>) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        connectivity.postValue(true)
    }
    override fun onUnavailable() {
        connectivity.postValue(false)
    }
}
