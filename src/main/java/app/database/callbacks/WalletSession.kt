package app.database.callbacks

/**
 * The wallet SDK's session, handed to the authentication listeners when the session changes.
 * [sdk] is the wallet SDK it was opened on; its card calls are in WalletSessionCards.kt.
 */
open class WalletSession(val sdk: Any? = null, private val status: Int = 0) {

    fun getStatus(): Int = status
}
