package fr.welvivik.whitelabel.cardlistfeature.viewmodel

import payment.ForceConsentPolicy

class AlwaysEnabledPolicy : ForceConsentPolicy {
    /**
     * Always forces consent for payment, whatever the situation.
     */
    override fun shouldForceConsentPayment(): Boolean = true
}
