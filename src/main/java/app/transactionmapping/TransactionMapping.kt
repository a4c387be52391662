package app.transactionmapping

import app.paymentflow.PaymentDetails
import walletdata.CallbackAdapter

/**
 * The details of a wallet transaction that the payment screen and notification show.
 */
fun CallbackAdapter.toPaymentDetails() = PaymentDetails(amount, currency, merchantName)
