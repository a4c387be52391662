/*
 * Covers two helpers. hexToBytes must accept upper and lower case digits and reject empty,
 * odd-length and non-hex input with IllegalArgumentException. Two getPreferences instances for the
 * same name must see each other's writes.
 */
package logging

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HexUtilsTest {

    @Test
    fun hexToBytesReadsBothCasesAndRefusesMalformedInput() {
        // 0aFF7f reads as 0x0a, 0xFF (the signed byte -1) and 0x7f, so case does not matter.
        assertArrayEquals(byteArrayOf(0x0a, -1, 0x7f), hexToBytes("0aFF7f"))
        assertThrows(IllegalArgumentException::class.java) { hexToBytes("") }
        assertThrows(IllegalArgumentException::class.java) { hexToBytes("abc") }
        assertThrows(IllegalArgumentException::class.java) { hexToBytes("0g") }
    }

    @Test
    fun preferencesOfOneNameAreShared() {
        val context = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the second instance can read the flag at once.
        getPreferences(context, "antelopwhitelabel.paymentfeature").edit().putBoolean("flag", true).commit()
        assertEquals(true, getPreferences(context, "antelopwhitelabel.paymentfeature").getBoolean("flag", false))
    }
}
