package fr.welvivik.sdk.card

import activation.ActivationCallback
import android.content.Context
import android.net.Uri
import app.emv.time.WalletCard2
import app.model.ActivationMethod

/**
 * A card's terms and conditions: where to read them, how they are accepted, and [d], which
 * approves (true) or declines (false) them through the card's activation.
 */
class TermsAndConditions(val uri: Uri, val activation: Activation, val d: Approval) {

    class Activation(private val method: ActivationMethod?) {
        fun getMethod(): ActivationMethod? = method
    }

    class Approval(private val card: WalletCard2) {
        fun m(context: Context, approve: Boolean, callback: ActivationCallback) =
            card.activate(context, approve, callback)
    }
}
