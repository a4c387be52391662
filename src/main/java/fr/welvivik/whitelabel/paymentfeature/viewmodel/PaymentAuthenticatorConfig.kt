/*
 * Configures a notification displayer for authentication requests. It is always active, has
 * nothing to reset, and hides itself on a few device manufacturers. It always supplies
 * AuthenticationRequestParams built with false.
 */
package fr.welvivik.whitelabel.paymentfeature.viewmodel

import android.content.Context
import android.os.Build
import app.feature.NotificationDisplayer
import fr.welvivik.whitelabel.paymentfeature.presentation.PaymentNotification
import app.payment2.AuthenticationRequestParams

internal class PaymentAuthenticatorConfig(context: Context, notification: PaymentNotification) : NotificationDisplayer<AuthenticationRequestParams>(context, notification) {

    // Devices from these manufacturers are excluded.
    override fun isVisible(): Boolean {
        return Build.MANUFACTURER.let {
            // The match on Build.MANUFACTURER ignores case, so "Xiaomi" and "XIAOMI" both make
            // this return false.
            !(it.equals("xiaomi", ignoreCase = true) || it.equals("oneplus", ignoreCase = true ) || it.equals("realme", ignoreCase = true))
        }
    }

    override fun isActive(): Boolean = true

    override fun reset() { }

    override fun getInput() = AuthenticationRequestParams(false)
}
