package fr.welvivik.whitelabel.cardlistfeature.presentation

import googlepay.GooglePayResult
import kotlin.Unit

// Keeps the Google Pay result so that onActivityResult can forward to it
internal class PushToGooglePayCallback(private val fragment: CardListFragment): (GooglePayResult) -> Unit {

    override fun invoke(googlePayResult: GooglePayResult ) {
        fragment.apply {
            // Replaces any earlier result, so only the latest receives forwarded activity results.
            this.googlePayResult = googlePayResult
        }
    }

}
