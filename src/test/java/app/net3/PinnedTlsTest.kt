/*
 * Checks that PinnedTrustManager passes on the refusals of the trust manager it wraps. It also
 * checks that TlsSocketFactory.enableTlsProtocols hands a plain Socket back untouched.
 */
package app.net3

import java.net.Socket
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PinnedTlsTest {

    /**
     * Rejects every client and server chain, so any exception from the pinned manager comes from
     * delegation.
     */
    private val refusing = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) =
            throw CertificateException("untrusted client")
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) =
            throw CertificateException("untrusted server")
        override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
    }

    @Test
    fun pinnedTrustRefusesWhatItsCaTrustRefuses() {
        val manager = PinnedTrustManager(refusing, "name", "pin")
        // Both the server and client checks pass the refusal on, even for an empty chain.
        assertThrows(CertificateException::class.java) { manager.checkServerTrusted(emptyArray(), "RSA") }
        assertThrows(CertificateException::class.java) { manager.checkClientTrusted(emptyArray(), "RSA") }
    }

    @Test
    fun socketsThatAreNotTlsAreLeftAsTheyAre() {
        val socket = Socket()
        // A socket that is not an SSLSocket comes back as the same instance.
        assertSame(socket, TlsSocketFactory.enableTlsProtocols(socket))
    }
}
