package logging

import android.content.Context
import android.net.ConnectivityManager

// Tells whether the device has a connected network right now
object ConnectivityChecker {

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
