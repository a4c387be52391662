package fr.welvivik.whitelabel.paymentfeature.presentation

import android.content.Intent
import android.util.Log
import compat.PackageLookup
import fr.welvivik.whitelabel.core.widget.notification.AbstractNotification
import fr.welvivik.whitelabel.paymentfeature.viewmodel.PaymentDataViewModel
import logging.BaseLogger
import loggerdelegate.LoggerDelegate

/**
 * The payment notification.
 */
class PaymentNotification(val dataViewModel: PaymentDataViewModel) :
    AbstractNotification() {

    override val logger: BaseLogger by LoggerDelegate()

    private val tag = "PaymentNotification"

    // Hands this notification over to the service and starts it
    override fun build() {
        with (PaymentService.Companion) {
            val context = context
            Log.d("PaymentService", "startService")
            // Assigned before startService because PaymentService.onCreate reads this field and
            // observes nothing while it is null.
            notification = this@PaymentNotification
            PackageLookup.startService(context, Intent(context, PaymentService::class.java))
        }
    }

    override fun getNotificationTag() = tag
}
