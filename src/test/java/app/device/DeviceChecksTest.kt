/*
 * Checks device capability helpers under Robolectric: NFC presence, reading manifest meta-data by
 * name, and the Play services status code and availability.
 */
package app.device

import android.content.pm.PackageManager
import app.chooser.AvailabilityStatus
import app.chooser.ServiceChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceChecksTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aDeviceWithoutNfcIsRefused() {
        // A null context reads as no NFC rather than throwing.
        assertFalse(DeviceChecks.isNfcAvailable(null))
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, false)
        assertFalse(DeviceChecks.isNfcAvailable(context))
    }

    @Test
    fun manifestMetaDataIsReadByNameAndAMissingContextIsRefused() {
        assertEquals("12451000", AppUtils.resolveName(context, "com.google.android.gms.version"))
        // An absent meta-data entry yields null, whereas resolveName refuses a null context with
        // IllegalArgumentException.
        assertNull(DeviceChecks.getMetaData(context, "no.such.entry"))
        assertThrows(IllegalArgumentException::class.java) { AppUtils.resolveName(null, "com.google.android.gms.version") }
    }

    @Test
    fun aDeviceWithoutPlayServicesIsNotTakenForOneWithThem() {
        // The test environment is expected to report a code other than 0 and a status other than
        // AVAILABLE.
        assertNotEquals(0, DeviceChecks.getPlatformCode(context))
        assertNotEquals(AvailabilityStatus.AVAILABLE, ServiceChecker().checkStatus(context))
    }
}
