/*
 * Policy whose shouldForceConsentPayment answers true on every call, so consent is always forced.
 */
package fr.welvivik.whitelabel.cardlistfeature.viewmodel

import app.payment.PaymentCallback
import payment.ForceConsentPolicy

class AlwaysEnabledPolicy : ForceConsentPolicy, PaymentCallback {
    override fun shouldForceConsentPayment(): Boolean = true
}
