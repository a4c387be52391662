/*
 * Presents one payment authentication as an AuthenticationSession: payment context, no titles, a
 * subtitle from the payment amount, and allowed methods mapped from each receipt holder's type.
 * Start and cancel do nothing.
 */
package fr.welvivik.whitelabel.paymentfeature.viewmodel

import android.content.Context
import receipts.ReceiptHolder
import com.cab.cabpay.R
import app.auth.credentials.AuthenticationSession
import formatting.currencyFormatOf
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationContext
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationMethodType
import java.util.Locale
import app.paymentflow.PaymentDetails

internal class PaymentAuthenticationInfo(
    private val methods: List<ReceiptHolder>,
    private val paymentInfo: PaymentDetails?,
    private val context: Context,
) : AuthenticationSession {

    override fun start() {}

    override fun cancel() {}

    override fun getContext() = AuthenticationContext.PaymentAuthentication

    override fun getTitle(): String? = null

    /**
     * Null when paymentInfo is null, which is what checkAuthentication passes; otherwise the
     * description resource is filled with the currency-formatted amount.
     */
    override fun getSubtitle(): String? = paymentInfo?.let {
        String.format(
            Locale.getDefault(),
            context.resources.getString(R.string.antelopwhitelabel_paymentfeature_authentication_description),
            currencyFormatOf(context, it.currency).format(it.amount),
        )
    }

    override fun getConfirmationTitle(): String? = null

    /**
     * Keeps the order and any duplicates of methods, one entry each.
     */
    override fun getAllowedMethods(): List<AuthenticationMethodType> = methods.map { AuthenticationMethodType.fromCustomerAuthenticationMethodType(it.type) }
}
