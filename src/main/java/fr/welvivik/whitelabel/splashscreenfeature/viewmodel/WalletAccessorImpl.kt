package fr.welvivik.whitelabel.splashscreenfeature.viewmodel

import android.content.Context
import androidx.biometric.a0_2
import app.feature.NotificationDisplayer
import notification.NotificationContent

/**
 * A change of the wallet's state (locked, unlocked, logged out, deleted): in the foreground the
 * splash screen starts again to connect the wallet anew, in the background the user gets the
 * notification.
 */
internal class WalletAccessorImpl(
    context: Context,
    notification: NotificationContent
) : NotificationDisplayer<a0_2>(context, notification) {

    override fun isVisible(): Boolean = true

    override fun isActive(): Boolean = false

    override fun reset() {}

    override fun getInput(): a0_2 = a0_2()
}
