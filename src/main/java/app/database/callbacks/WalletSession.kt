package app.database.callbacks

/**
 * The wallet SDK's session, handed to the authentication listeners when the session changes.
 */
open class WalletSession
