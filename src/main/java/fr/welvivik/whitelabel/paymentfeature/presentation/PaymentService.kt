/*
 * Shows a payment's progress as a foreground notification. PaymentNotification.build stores itself
 * in the companion's notification field and then starts this service, so that field must be set
 * before onCreate runs. onCreate observes the stored notification's paymentProgress and, for each
 * new state, sets the ongoing flag, title and message, calls update, and calls startForeground
 * again with the notification's id and builder. An Idle state stops the service, and stop or
 * stopSelf ends it.
 */
package fr.welvivik.whitelabel.paymentfeature.presentation

import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.cab.cabpay.R
import errors.isInlineError
import formatting.currencyFormatOf
import fr.welvivik.whitelabel.core.utils.Level
import kotlinx.coroutines.launch
import app.payment3.PaymentTag
import app.paymentflow.PaymentState
import java.util.Locale

class PaymentService : LifecycleService() {
    private val logger by PaymentTag()

    override fun onCreate() {
        super.onCreate()
        logger.log(Level.DEBUG, TAG, "onCreate")
        // The observer is bound to this service as its lifecycle owner, so LiveData removes it
        // when the service is destroyed.
        lifecycleScope.launch {
            logger.log(Level.DEBUG, TAG, "loadPayment")

            try {
                // If no notification was handed over, this !! throws a NullPointerException, which
                // the catch below logs; no observer is registered in that case.
                notification!!.dataViewModel.paymentProgress.observe(
                    this@PaymentService,
                    Observer {
                        // Idle stops the service and returns before any notification work, so the
                        // empty Idle branch of the when below is never reached.
                        if (it == PaymentState.Idle) {
                            stopSelf()
                            return@Observer
                        }
                        logger.log(
                            Level.DEBUG,
                            TAG, "loadPayment - authenticationStatus:  $it",
                        )
                        notification!!.run {
                            val context = this@PaymentService.baseContext
                            when (it) {
                                is PaymentState.InProgress -> {
                                    setOngoing(true)
                                    setTitle(context.resources.getString(R.string.antelopwhitelabel_paymentfeature_notification_title_on_going))
                                    setMessage(context.resources.getString(R.string.antelopwhitelabel_paymentfeature_notification_description_on_going))
                                    update()
                                }
                                is PaymentState.DetailsReady -> {
                                    // The success message puts the amount, formatted for the
                                    // payment's currency, into the localized template; for
                                    // example, an amount of 12.5 in EUR is formatted by
                                    // currencyFormatOf and then inserted with the device's default
                                    // locale.
                                    with(it.paymentDetails) {
                                        setOngoing(false)
                                        setTitle(context.resources.getString(R.string.antelopwhitelabel_paymentfeature_notification_title_success))
                                        setMessage(
                                            String.format(
                                                Locale.getDefault(),
                                                context.resources.getString(R.string.antelopwhitelabel_paymentfeature_notification_description_success),
                                                currencyFormatOf(context, currency).format(amount),
                                            )
                                        )
                                        update()
                                    }
                                }
                                is PaymentState.AuthenticationRequired -> {
                                    // getSubtitle may give null; the message then falls back to an
                                    // empty string.
                                    val description = it.authenticationRequest.getSubtitle()
                                    setOngoing(false)
                                    setTitle(context.resources.getString(R.string.antelopwhitelabel_paymentfeature_notification_title_authentication_required))
                                    setMessage(description ?: "")
                                    update()
                                }
                                is PaymentState.Failed -> {
                                    // Non-inline errors skip the text updates and cancel the
                                    // notification by its id instead of showing an error.
                                    it.error.run {
                                        // Only the payment's own errors show an error
                                        // notification; all others dismiss it.
                                        if (isInlineError()) {
                                            setOngoing(false)
                                            setTitle(context.resources.getString(R.string.antelopwhitelabel_paymentfeature_notification_title_error))
                                            // detail is used as a string resource id; when it is
                                            // null, the generic error description is shown
                                            // instead.
                                            setMessage(
                                                context.resources.getString(
                                                    detail ?: R.string.antelopwhitelabel_core_error_description_other
                                                )
                                            )
                                            update()
                                        }
                                        else NotificationManagerCompat.from(context).cancel(id)
                                    }

                                }
                                PaymentState.Idle -> {

                                }
                            }
                            this@PaymentService.logger.log(
                                Level.DEBUG,
                                TAG, "loadPayment - authenticationStatus:  $id"
                            )
                            // startForeground runs after every state, so the foreground
                            // notification is rebuilt from the current builder. From API 34 a
                            // foreground service type must be passed, and this code passes the
                            // connected-device type.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) this@PaymentService.startForeground(
                                id, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                            )
                            else this@PaymentService.startForeground(
                                id,
                                builder.build()
                            )                        }
                    })
            } catch (e: NullPointerException) {
                // A safe call is used here because the notification itself may be the null that
                // caused the exception.
                logger.logError(TAG, "paymentNotification id for ${this@PaymentService} is ${notification?.id} ", e)
            }
        }
    }

    override fun onDestroy() {
        logger.log(Level.DEBUG, TAG, "onDestroy")
        super.onDestroy()
    }

    companion object {
        private const val TAG = "PaymentService"

        /**
         * This field hands the notification over from PaymentNotification.build to the service. It
         * is shared, static state, so it holds only one notification at a time.
         */
        var notification: PaymentNotification? = null

        /**
         * Stops the service, which takes its foreground notification down with it.
         */
        fun stop(context: Context) {
            // Stopping the service through stopService leads to onDestroy, which removes the
            // observer and the foreground notification with it.
            context.stopService(Intent(context, PaymentService::class.java))
        }
    }
}
