package app.session

import android.app.Activity
import app.result.CardResult
import emv.config.EmvAppConfig

/**
 * The card enrollment that the card form (CardPromptActivity) runs: the form reads its settings,
 * sends the card it was filled with (createSession) and releases it when the cardholder leaves
 * without enrolling a card.
 */
interface CardSessionHolder {
    val config: EmvAppConfig

    fun createSession(activity: Activity, result: CardResult): CardSessionRequest

    fun release()
}
