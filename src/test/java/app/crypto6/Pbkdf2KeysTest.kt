/*
 * Checks Pbkdf2Keys.derivePbkdf2Key against fixed outputs for a password and salt. It also checks
 * the fallback to an empty key when no security provider offers the PBKDF2 factory.
 */
package app.crypto6

import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class Pbkdf2KeysTest {

    /**
     * "%02x" prints a Byte unsigned, so -1 becomes "ff" and every byte gives exactly two digits.
     */
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    @Test
    fun derivesTenThousandRoundKeysWithTheChosenHash() {
        val salt = "salt".toByteArray()
        // The 64 and 40 hex digits expected are 32 and 20 bytes, matching the 256 and 160 bits
        // requested.
        assertEquals("5ec02b91a4b59c6f59dd5fbe4ca649ece4fa8568cdb8ba36cf41426e8805522b",
            hex(Pbkdf2Keys.derivePbkdf2Key("password".toCharArray(), salt, 256, true)))
        assertEquals("a2c2646186828474b754591a547c18f132d88d74",
            hex(Pbkdf2Keys.derivePbkdf2Key("password".toCharArray(), salt, 160, false)))
    }

    @Test
    fun givesAnEmptyKeyWhenNoProviderOffersPbkdf2() {
        val providers = Security.getProviders("SecretKeyFactory.PBKDF2WithHmacSHA256")
            .associateWith { Security.getProviders().indexOf(it) + 1 }
        providers.keys.forEach { Security.removeProvider(it.name) }
        try {
            assertEquals(0, Pbkdf2Keys.derivePbkdf2Key("password".toCharArray(), "salt".toByteArray(), 256, true).size)
        } finally {
            providers.forEach { (provider, position) -> Security.insertProviderAt(provider, position) }
        }
    }
}
