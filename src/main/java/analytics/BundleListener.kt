package analytics

import android.os.Bundle

/**
 * Receives the bundle of an event.
 */
fun interface BundleListener {
    fun onBundle(bundle: Bundle?)
}
