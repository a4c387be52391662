/*
 * Receives wallet callbacks and republishes them as PaymentState values on the progress stream of
 * the payment feature's API object. Transaction loads become AuthenticationRequired, product loads
 * become DetailsReady, device-registration results become Failed and clearing cards becomes
 * InProgress, while counter loads are ignored. Each handler fetches the API object again, builds
 * its payload, and then logs and posts. At payment start, when nothing observes progress, a
 * FeatureEventForwarder is notified as well.
 */
package app.payment2

import android.content.Context
import app.errors.payment.PaymentErrorMapper
import app.featureevent.FeatureEventForwarder
import app.paymentflow.PaymentDetails
import app.paymentflow.PaymentState
import activation.ActivationError
import app.transactionmapping.toPaymentDetails
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.paymentfeature.api.PaymentFeature
import fr.welvivik.whitelabel.paymentfeature.presentation.PaymentNotification
import fr.welvivik.whitelabel.paymentfeature.viewmodel.PaymentAuthenticationInfo
import fr.welvivik.whitelabel.paymentfeature.viewmodel.PaymentAuthenticatorConfig
import receipts.ReceiptHolder
import wallet.callback.WalletCallbacks
import walletdata.CallbackAdapter

/**
 * Turns wallet callbacks into PaymentState updates; each handler logs and publishes while holding
 * the lock on the object returned by feature.createFeatureApi().
 */
class PaymentEventHandler internal constructor(
    private val feature: PaymentFeature,
    private val featureEventListener: FeatureEventForwarder
) : WalletCallbacks {

    /**
     * The ReceiptHolder list is passed on as the allowed customer authentication methods.
     */
    override fun onTransactionsLoaded(
        context: Context,
        allowedAuthenticationMethods: List<ReceiptHolder>,
        transaction: CallbackAdapter
    ) {
        handleAuthenticationRequired(context, transaction, allowedAuthenticationMethods)
    }

    /**
     * Only the transaction is used, and the context argument is dropped.
     */
    override fun onProductLoaded(context: Context, transaction: CallbackAdapter) {
        handleProductLoaded(transaction)
    }

    /**
     * Every call here is published as a failure, whatever the error value is; the mapper decides
     * what that value becomes.
     */
    override fun onDeviceRegistered(context: Context, error: ActivationError?) {
        handlePaymentError(error)
    }

    override fun onCardsCleared(context: Context) {
        handlePaymentStart(context)
    }

    override fun onCountersLoaded(context: Context, transactions: Map<String, CallbackAdapter?>) {
        // no op
    }

    private fun handleAuthenticationRequired(
        context: Context,
        details: CallbackAdapter,
        allowedCustomerAuthenticationMethods: List<ReceiptHolder>
    ) {
        feature.createFeatureApi().run {
            // Conversion runs before the lock is taken, so only logging and posting happen under
            // it.
            val paymentDetails = details.toPaymentDetails()
            synchronized(this) {
                logger.log(
                    Level.DEBUG,
                    logTag,
                    "onAuthenticationRequired"
                )
                // The posted state carries the information needed to choose a method together with
                // a callback built for the same context.
                progress.postValue(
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

    private fun handleProductLoaded(details: CallbackAdapter) {
        feature.createFeatureApi().run {
            val paymentDetails = details.toPaymentDetails()
            synchronized(this) {
                logger.log(
                    Level.DEBUG,
                    logTag,
                    "onPaymentDone"
                )
                // The converted details are published as they are, with no authentication info
                // attached.
                progress.postValue(PaymentState.DetailsReady(paymentDetails))
            }
        }
    }

    private fun handlePaymentError(activationError: ActivationError?) {
        feature.createFeatureApi().run {
            // A new PaymentErrorMapper is made for each call, so its payment-specific codes apply
            // and any other code is left to the base mapper.
            val paymentError = PaymentErrorMapper().mapError(activationError)
            synchronized(this) {
                logger.log(
                    Level.DEBUG,
                    logTag,
                    "onPaymentError"
                )
                progress.postValue(PaymentState.Failed(paymentError))
            }
        }
    }

    private fun handlePaymentStart(context: Context) {
        feature.createFeatureApi().run {
            synchronized(this) {
                logger.log(
                    Level.DEBUG,
                    logTag,
                    "onPaymentStart"
                )
                // InProgress is always published first; the extra event goes out only when no
                // screen observes the progress.
                progress.postValue(PaymentState.InProgress)
                // This is checked right after posting, so the answer reflects the observers at
                // that moment.
                if (!progress.hasActiveObservers()) {
                    logger.log(
                        Level.DEBUG,
                        logTag,
                        "onPaymentStart - no view active, reporting event"
                    )
                    // PaymentNotification is built around the same API object whose lock is held
                    // here.
                    featureEventListener.reportEvent(
                        PaymentAuthenticatorConfig(
                            context,
                            PaymentNotification(this)
                        )
                    )
                }
            }
        }
    }

    /**
     * Arguments go to PaymentAuthenticationInfo in the order methods, details, context.
     */
    private fun getAuthenticationInfo(
        context: Context,
        details: PaymentDetails,
        allowedCustomerAuthenticationMethods: List<ReceiptHolder>
    ): PaymentAuthenticationInfo {
        return PaymentAuthenticationInfo(
            allowedCustomerAuthenticationMethods,
            details,
            context
        )
    }
}
