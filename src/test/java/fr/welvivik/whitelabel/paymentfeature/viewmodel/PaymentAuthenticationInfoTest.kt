/*
 * Checks PaymentAuthenticationInfo under an en-US locale, which the qualifiers pin so that
 * currency formatting and string resources are predictable. With payment details, the subtitle is
 * built from the formatted amount, and the allowed wallet method types are mapped to
 * AuthenticationMethodType values. Without details, the subtitle is null.
 */
package fr.welvivik.whitelabel.paymentfeature.viewmodel

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.paymentflow.PaymentDetails
import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodType
import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodUsage
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationMethodType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import receipts.ReceiptHolder
import java.math.BigDecimal
import java.util.Currency

/**
 * A transaction's authentication request asks for the amount being paid, with the methods the
 * wallet allows for it; the screen's own request has no amount to show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "en-rUS")
class PaymentAuthenticationInfoTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Two methods, both allowed for Payment usage, in the order Pin then DeviceBiometric; the
     * mapped list must keep that order.
     */
    private val methods = listOf(
        ReceiptHolder(CustomerAuthenticationMethodType.Pin, listOf(CustomerAuthenticationMethodUsage.Payment)),
        ReceiptHolder(CustomerAuthenticationMethodType.DeviceBiometric, listOf(CustomerAuthenticationMethodUsage.Payment)),
    )

    @Test
    fun aTransactionAsksForItsAmountWithTheAllowedMethods() {
        // 12.50 in EUR under en-US formats as €12.50. The merchant name Shop does not appear in
        // the expected subtitle.
        val info = PaymentAuthenticationInfo(methods, PaymentDetails(BigDecimal("12.50"), Currency.getInstance("EUR"), "Shop"), context)

        assertEquals("Confirm the payment of €12.50", info.getSubtitle())
        assertEquals(listOf(AuthenticationMethodType.Pin, AuthenticationMethodType.DeviceBiometric), info.getAllowedMethods())
    }

    @Test
    fun withoutDetailsThereIsNoAmountToShow() {
        assertNull(PaymentAuthenticationInfo(methods, null, context).getSubtitle())
    }
}
