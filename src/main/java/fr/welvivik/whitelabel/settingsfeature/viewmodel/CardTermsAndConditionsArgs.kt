package fr.welvivik.whitelabel.settingsfeature.viewmodel

import android.content.Context
import androidx.biometric.a0_2
import app.feature.NotificationDisplayer
import notification.NotificationContent

/**
 * The wallet's settings changed: in the foreground the settings screen opens, in the background
 * the user gets the notification.
 */
internal class CardTermsAndConditionsArgs(
    context: Context,
    notialert: NotificationContent,
) : NotificationDisplayer<a0_2>(context, notialert) {

    override fun isVisible(): Boolean = true

    override fun isActive(): Boolean = false

    override fun reset() {}

    override fun getInput(): a0_2 = a0_2()
}
