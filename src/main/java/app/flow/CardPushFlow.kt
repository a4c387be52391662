/*
 * Handles a finalized card push by opening the redirect URI with a view intent started from the
 * hosting activity. If no activity can handle the intent, the exception is caught and logged
 * instead of propagating.
 */
package app.flow

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build

import base.SdkBaseActivity

import dispatcher.DispatcherLoggerProvider

import fr.welvivik.whitelabel.cardpushfeature.api.CardPushFeatureApi
import fr.welvivik.whitelabel.core.utils.Level

class CardPushFlow(
    private val activity: SdkBaseActivity
) : CardPushFeatureApi {
    companion object {
        private val TAG = CardPushFlow::class.java.simpleName
    }

    private val logger by DispatcherLoggerProvider()

    override fun onCardPushFinalizedOnApp(redirectUri: Uri) {
        this.logger.log(Level.DEBUG, TAG, "CardPushFeatureApi - onCardPushFinalizedOnApp")

        try {
            val launchIntent = Intent(Intent.ACTION_VIEW)
            launchIntent.data = redirectUri
            // Starts the target activity as a new task instead of placing it on the caller's task.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // From API level 34 the intent is limited to this app's own package, so only an
            // activity of this app can resolve the URI.
            if (Build.VERSION.SDK_INT >= 34) {
                launchIntent.setPackage(this.activity.packageName)
            }

            this.activity.startActivity(launchIntent)
        } catch (e: ActivityNotFoundException) {
            this.logger.logException(TAG, e)
        }
    }
}
