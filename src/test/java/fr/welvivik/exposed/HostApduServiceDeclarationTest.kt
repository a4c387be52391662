/*
 * Reads the merged manifest the way the NFC stack does. It queries for services in this package
 * that handle the HostApduService interface and checks the one found and its bind permission. It
 * then parses the XML named by the service's meta-data and records, for each aid-filter, the
 * category of the aid-group it sits in.
 */
package fr.welvivik.exposed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.cardemulation.HostApduService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HostApduServiceDeclarationTest {

    @Test
    fun nfcStackFindsThePaymentServiceAndItsPpseGroup() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(HostApduService.SERVICE_INTERFACE).setPackage(context.packageName)
        // single() fails the test if no service or more than one answers the intent.
        val service = context.packageManager.queryIntentServices(intent, PackageManager.GET_META_DATA).single().serviceInfo
        assertEquals("fr.welvivik.exposed.WelvivikHostApduService", service.name)
        // The system binds a host card emulation service only if it is protected by
        // BIND_NFC_SERVICE.
        assertEquals(Manifest.permission.BIND_NFC_SERVICE, service.permission)

        // The meta-data entry holds the resource id of the AID XML, which is read with getInt.
        val parser = context.resources.getXml(service.metaData.getInt(HostApduService.SERVICE_META_DATA))
        val aids = mutableMapOf<String, String?>()
        // Holds the category of the latest aid-group seen, so each aid-filter takes the group it
        // is nested in; a group without the attribute sets it to null.
        var category: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            // Only start tags matter; end tags and text are skipped.
            if (parser.eventType != XmlPullParser.START_TAG) continue
            // Attributes are read in the android namespace, where the AID XML declares them.
            val android = "http://schemas.android.com/apk/res/android"
            when (parser.name) {
                "aid-group" -> category = parser.getAttributeValue(android, "category")
                "aid-filter" -> aids[parser.getAttributeValue(android, "name")] = category
            }
        }
        // The reader selects the PPSE first: without it in the payment group no transaction starts.
        assertEquals("payment", aids["325041592E5359532E4444463031"])
        // No AID may sit in a group of another category or of none.
        assertTrue(aids.values.all { it == "payment" })
    }
}
