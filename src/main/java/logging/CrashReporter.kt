/*
 * Sends error reports, user ids and collection switches to Firebase Crashlytics when Google Play
 * services are present, and otherwise to Huawei AGConnect Crash when its flag allows it.
 * Availability is decided once, at construction. The Huawei availability and enable flags are
 * fixed to false, so AGConnect is never reached and only Crashlytics can be used. Where neither
 * backend is available, the shared logger records a warning.
 */
package logging

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.huawei.agconnect.crash.AGConnectCrash
import fr.welvivik.whitelabel.core.utils.Level

class CrashReporter(context: Context) : ErrorReporter {

    /**
     * Delegates to LoggerRegistry, so this is the shared Core logger.
     */
    private val logger by LoggerRegistry()

    private val playServicesAvailable: Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    private val huaweiAvailable: Boolean = false

    private val googleCrashEnabled = true
    private val huaweiCrashEnabled = false



    /**
     * Without Play services, and with the Huawei flag false, the throwable is dropped and nothing
     * is logged.
     */
    override fun recordException2(t: Throwable) {
        when {
            playServicesAvailable -> {
                t.let { FirebaseCrashlytics.getInstance().recordException(it) }
            }
            huaweiAvailable -> {
                AGConnectCrash.getInstance().recordException(t)
            }
        }
    }

    override fun setUserId2(walletId: String) {
        when {
            playServicesAvailable -> {
                FirebaseCrashlytics.getInstance().setUserId(walletId)
            }
            huaweiAvailable -> {
                AGConnectCrash.getInstance().setUserId(walletId)
            }
            else -> {
                logger.log(Level.WARN, "DefaultErrorReportingService", "Google play services and huawei services are unavailable on this device")
            }
        }
    }

    fun disableCollection() {
        // Crashlytics is touched only where Play services are, so a device without them starts.
        if (googleCrashEnabled && playServicesAvailable)
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
        if (huaweiCrashEnabled)
            AGConnectCrash.getInstance().enableCrashCollection(false)

    }

    /**
     * Returns early only when both enable flags are off. Otherwise collection is first switched
     * off and then switched on for the available backend. On a device without Play services,
     * Crashlytics is never touched and only a warning is logged.
     */
    fun enableCollection() {
        if (!googleCrashEnabled && !huaweiCrashEnabled) {
            return
        }
        disableCollection()
        when {
            playServicesAvailable -> {
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
            }
            huaweiAvailable -> {
                AGConnectCrash.getInstance().enableCrashCollection(true)
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
            }
            else -> {
                logger.log(Level.WARN, "DefaultErrorReportingService", "Google play services and huawei services are unavailable on this device")
            }
        }
    }
}
