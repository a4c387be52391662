package fr.welvivik.whitelabel.core.wallet.data

import app.error2.BaseError

/**
 * State of the wallet session
 */
sealed class WalletState {
    object Loading : WalletState()
    object Ready : WalletState()
    /**
     * Only Failure carries data: the error to report.
     */
    class Failure(val error: BaseError) : WalletState()
}
