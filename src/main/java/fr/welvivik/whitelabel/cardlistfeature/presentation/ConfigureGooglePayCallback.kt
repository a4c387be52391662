package fr.welvivik.whitelabel.cardlistfeature.presentation

import nfc.payment.ServiceHolder
import kotlin.Unit

// Keeps the Google Pay result so that onActivityResult can forward to it
internal class ConfigureGooglePayCallback(private val fragment: CardListFragment) : (ServiceHolder) -> Unit {

    override fun invoke(googlePayResult: ServiceHolder ) {
        fragment.apply {
            // Replaces any earlier result, so only the latest receives forwarded activity results.
            this.googlePayResult = googlePayResult
        }
    }

}
