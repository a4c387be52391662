package app.wallet.validation

import app.nfc.session.AnalyticsConfig
import app.nfc.session.EncryptedPayload
import java.io.UnsupportedEncodingException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import reply.Pending
import reply.PinBytes

/**
 * The credentials a connection is given (WalletAuthenticator.setCredentials) are resolved here first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletValidatorTest {

    @Test
    fun pendingCredentialsResolveToAnEmptyPayloadAndResolvedOnesPassThrough() {
        val pending = WalletValidator.resolve(Pending())
        assertTrue(pending is EncryptedPayload)
        assertEquals(AnalyticsConfig.Kind.DEFAULT, pending.kind)
        assertNull((pending as EncryptedPayload).buffer)

        assertSame(pending, WalletValidator.resolve(ResultHolder(pending)))
    }

    @Test
    fun aTypedPinStopsAtTheMaskedBuffersHiddenStrings() {
        // Masking the first digit asks the hidden-string decoder for its helper class; its encoded
        // input is empty in these sources, so the connection with a PIN ends there.
        assertThrows(UnsupportedEncodingException::class.java) { PinBytes("1234".toByteArray()) }
    }
}
