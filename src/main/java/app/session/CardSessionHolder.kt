package app.session

import emv.config.EmvAppConfig

/**
 * The card enrollment that the card form (CardPromptActivity) runs: the form reads its settings
 * and releases it when the cardholder leaves without enrolling a card.
 */
interface CardSessionHolder {
    val config: EmvAppConfig

    fun release()
}
