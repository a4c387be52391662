package utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import logging.ConnectivityCallback

/** Network availability as live data, fed by a ConnectivityCallback. */
object NetworkStatusObserver {

    /** Each call registers its own callback; the value comes once the system reports a network. */
    fun observeNetworkStatus(context: Context): LiveData<Boolean> {
        val status = MutableLiveData<Boolean>()
        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .registerNetworkCallback(request, ConnectivityCallback(status))
        return status
    }
}
