package app.session

import android.app.Activity
import app.result.CardResult
import emv.config.EmvAppConfig
import events.EventListener

/**
 * A card enrollment started by CardEnrollmentRepository. The listener hears the result once:
 * onStop when a card was enrolled (the form calls it), onEvent with an error, onStart when the
 * cardholder left the form (release).
 */
class CardSession(
    override val config: EmvAppConfig,
    @JvmField var listener: EventListener?,
    val requireTermsAndConditionsApproval: Boolean,
) : CardSessionHolder {

    /** Sends the card the form was filled with as a create-card request. */
    override fun createSession(activity: Activity, result: CardResult) = CardSessionRequest(activity, result)

    /** Reports the cancellation and drops the listener, so nothing is reported after it. */
    override fun release() {
        val cancelled = listener
        listener = null
        cancelled?.onStart()
    }
}
