/*
 * Connects the payment feature to the dispatcher. Assigning a PaymentFeature through this delegate
 * first runs the inherited registration and initialization callback. It then installs a factory on
 * PaymentDataViewModel that, given a context and card id, builds a one-shot PendingIntent opening
 * DispatcherActivity on the card detail feature.
 */
package fr.welvivik.whitelabel.dispatcher.featuredelegate

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import fr.welvivik.whitelabel.dispatcher.presentation.DispatcherActivity
import fr.welvivik.whitelabel.paymentfeature.api.PaymentFeature
import fr.welvivik.whitelabel.paymentfeature.viewmodel.PaymentDataViewModel
import kotlin.math.min
import kotlin.reflect.KProperty

class BackgroundPaymentFeature(
    addInitializationRoutine: () -> Unit,
    onBeforeSet: (() -> Unit)?,
    onAfterSet: (() -> Unit)?,
) : InitializingFeatureDelegate<PaymentFeature>(
    onBeforeSet,
    onAfterSet,
    addInitializationRoutine,
) {

    /**
     * The base call runs first, so the provider is installed only after the feature is registered
     * and stored. Each new assignment replaces the previously installed provider.
     */
    override fun setValue(thisRef: Any?, prop: KProperty<*>, feature: PaymentFeature?) {
        super.setValue(thisRef, prop, feature)

        // The lambda is evaluated later, once for each card a pending intent is requested for.
        PaymentDataViewModel.pendingIntentProvider =
            { context, cardId ->
                val viewCardDetailIntent = Intent(
                    context,
                    DispatcherActivity::class.java
                ).apply {
                    action = "fr.welvivik.whitelabel.dispatcher.quickaccesswallet.action.VIEW_CARD_DETAIL"
                }

                val extras = Bundle()

                extras.putAll(Bundle().apply {
                    // The card id must start with digits, because the request code parses up to
                    // its first six characters. For example, "12345678" gives 123456 and "42"
                    // gives 42, while a non-numeric prefix makes toInt throw.
                    putString("cardId", cardId)
                })

                extras.putAll(bundleOf(
                    "dispatcher_feature_name" to "cardDetail"
                ))

                viewCardDetailIntent.putExtras(extras)

                // Request code is taken from the leading (at most six) characters of the card id
                val requestCode = cardId.substring(
                    0,
                    min(cardId.length, 6)
                ).toInt()

                val pendingIntent = PendingIntent.getActivity(
                    context,
                    requestCode,
                    viewCardDetailIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        (PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                    else
                        PendingIntent.FLAG_ONE_SHOT
                )

                pendingIntent
            }
    }

}
