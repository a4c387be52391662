package app.session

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

    /** Reports the cancellation and drops the listener, so nothing is reported after it. */
    override fun release() {
        val cancelled = listener
        listener = null
        cancelled?.onStart()
    }
}
