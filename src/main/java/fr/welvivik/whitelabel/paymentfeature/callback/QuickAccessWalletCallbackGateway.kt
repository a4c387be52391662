/*
 * Builds the pending intent for a quick access wallet card by handing the context and card id to
 * the builder stored in PaymentDataViewModel.pendingIntentProvider.
 */
package fr.welvivik.whitelabel.paymentfeature.callback

import android.app.PendingIntent
import android.content.Context

import app.quickaccess.Envelope as CardIntentCallback

import fr.welvivik.whitelabel.paymentfeature.viewmodel.PaymentDataViewModel

class QuickAccessWalletCallbackGateway : CardIntentCallback() {
    override fun buildCardPendingIntent(context: Context, cardId: String): PendingIntent {
        val builder = PaymentDataViewModel.pendingIntentProvider
        // If no builder has been assigned, this throws NullPointerException instead of returning
        // any fallback intent, so the provider must be set before this method runs.
        return builder?.invoke(context, cardId)
            ?: throw NullPointerException("Cannot build quick access wallet card pending intent, no builder defined")
    }
}
