package fr.welvivik.whitelabel.paymentfeature.presentation

import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import app.payment3.PaymentTag
import fr.welvivik.whitelabel.core.widget.notification.AbstractNotification
import fr.welvivik.whitelabel.paymentfeature.viewmodel.PaymentDataViewModel
import logging.BaseLogger

/**
 * The payment notification.
 */
class PaymentNotification(val dataViewModel: PaymentDataViewModel) :
    AbstractNotification() {

    override val logger: BaseLogger by PaymentTag()

    private val tag = "PaymentNotification"

    // Hands this notification over to the service and starts it
    override fun build() {
        with (PaymentService.Companion) {
            val context = context
            Log.d("PaymentService", "startService")
            // Assigned before startService because PaymentService.onCreate reads this field and
            // observes nothing while it is null.
            notification = this@PaymentNotification
            // A foreground start, as the service calls startForeground while the app is in the
            // background.
            ContextCompat.startForegroundService(context, Intent(context, PaymentService::class.java))
        }
    }

    override val notificationTag = tag
}
