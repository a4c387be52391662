/*
 * Immutable amount, currency and optional merchant name. toString lists all three fields and
 * prints null when merchantName is absent.
 */
package app.paymentflow

import java.math.BigDecimal
import java.util.Currency

data class PaymentDetails(
    val amount: BigDecimal,
    val currency: Currency,
    val merchantName: String?
) {
    override fun toString(): String {
        return "PaymentDetails(amount=$amount, currency=$currency, merchantName=$merchantName)"
    }
}
