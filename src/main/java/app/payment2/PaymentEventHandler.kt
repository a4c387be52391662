package app.payment2

import android.content.Context
import app.authmethod.AuthenticationMethod
import app.errors.payment.PaymentErrorMapper
import app.featureevent.FeatureEventForwarder
import app.paymentflow.PaymentDetails
import app.paymentflow.PaymentState
import app.sdkerror.ActivationError
import app.transaction.TransactionData
import app.transactionmapping.toPaymentDetails
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.paymentfeature.api.PaymentFeature
import fr.welvivik.whitelabel.paymentfeature.presentation.a_2
import fr.welvivik.whitelabel.paymentfeature.viewmodel.c_2
import fr.welvivik.whitelabel.paymentfeature.viewmodel.d_2
import paymentlogging.PaymentLogger
import wallet.callback.WalletCallbacks

/**
 * Turns wallet callbacks into PaymentState updates; each handler logs and publishes while holding
 * the lock on the object returned by feature.c().
 */
class PaymentEventHandler internal constructor(
    private val feature: PaymentFeature,
    private val featureEventListener: FeatureEventForwarder
) : WalletCallbacks {

    override fun onTransactionsLoaded(
        context: Context,
        allowedAuthenticationMethods: List<AuthenticationMethod>,
        transaction: TransactionData
    ) {
        handleAuthenticationRequired(context, transaction, allowedAuthenticationMethods)
    }

    override fun onProductLoaded(context: Context, transaction: TransactionData) {
        handleProductLoaded(transaction)
    }

    /**
     * An activation error reaches the payment flow as PaymentState.Failed, mapped through
     * PaymentErrorMapper.
     */
    override fun onDeviceRegistered(context: Context, error: ActivationError) {
        handlePaymentError(error)
    }

    /**
     * Clearing the cards is published as a cancelled payment, not as a failure.
     */
    override fun onCardsCleared(context: Context) {
        handlePaymentStart(context)
    }

    /**
     * Counters publish no state.
     */
    override fun onCountersLoaded(context: Context, transactions: Map<String, TransactionData>) {
        // no op
    }

    private fun handleAuthenticationRequired(
        context: Context,
        details: TransactionData,
        allowedCustomerAuthenticationMethods: List<AuthenticationMethod>
    ) {
        // Details are converted before the lock is taken, so the conversion never runs while
        // holding it.
        feature.c().run {
            val paymentDetails = details.toPaymentDetails()
            synchronized(this) {
                b()
                PaymentLogger.logger.log(
                    Level.DEBUG,
                    i,
                    "onAuthenticationRequired"
                )
                h.m(
                    PaymentState.AuthenticationRequired(
                        getAuthenticationInfo(
                            context,
                            paymentDetails,
                            allowedCustomerAuthenticationMethods
                        ),
                        buildAuthenticationCallback(context)
                    )
                )
            }
        }
    }

    private fun handleProductLoaded(details: TransactionData) {
        feature.c().run {
            val paymentDetails = details.toPaymentDetails()
            synchronized(this) {
                b()
                PaymentLogger.logger.log(
                    Level.DEBUG,
                    i,
                    "onPaymentDone"
                )
                h.m(PaymentState.DetailsReady(paymentDetails))
            }
        }
    }

    private fun handlePaymentError(activationError: ActivationError) {
        feature.c().run {
            // Only logging and publishing run under the lock; mapping happens before it.
            val paymentError = PaymentErrorMapper().mapError(activationError)
            synchronized(this) {
                b()
                PaymentLogger.logger.log(
                    Level.DEBUG,
                    i,
                    "onPaymentError"
                )
                h.m(PaymentState.Failed(paymentError))
            }
        }
    }

    private fun handlePaymentStart(context: Context) {
        feature.c().run {
            synchronized(this) {
                b()
                PaymentLogger.logger.log(
                    Level.DEBUG,
                    i,
                    "onPaymentStart"
                )
                // Cancelled is always published first; the extra event goes out only when h.e()
                // returns false.
                h.m(PaymentState.Cancelled)
                if (!h.e()) {
                    b()
                    PaymentLogger.logger.log(
                        Level.DEBUG,
                        i,
                        "onPaymentStart - no view active, reporting event"
                    )
                    featureEventListener.reportEvent(
                        d_2(
                            context,
                            a_2(this)
                        )
                    )
                }
            }
        }
    }

    /**
     * Arguments go to c_2 in the order methods, details, context.
     */
    private fun getAuthenticationInfo(
        context: Context,
        details: PaymentDetails,
        allowedCustomerAuthenticationMethods: List<AuthenticationMethod>
    ): c_2 {
        return c_2(
            allowedCustomerAuthenticationMethods,
            details,
            context
        )
    }
}
