package logging

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.c0_2

// Pushes network availability into the given live data
class ConnectivityCallback(private val connectivity : c0_2<Boolean>) : ConnectivityManager.NetworkCallback() {

    /**
     * Any available network sets true; the value stays true until onUnavailable.
     */
    override fun onAvailable(network: Network) {
        connectivity.m(true)
    }
    override fun onUnavailable() {
        connectivity.m(false)
    }
}
