/*
 * Callbacks for wallet lifecycle changes, from initialization, loading, locking and unlocking
 * through to logout and deletion. Each one receives a Context.
 */
package wallet.callback

import android.content.Context
import fr.welvivik.whitelabel.core.wallet.vo.LockReason

interface WalletLifecycleListener {

    fun onWalletInitialized(context: Context)

    /**
     * The lock reason is optional, so implementations must handle a lock with no stated cause.
     */
    fun onWalletLocked(context: Context, reason: LockReason?)

    fun onWalletRefreshed(context: Context)

    fun onCardsUpdated(context: Context)

    fun onCountersUpdated(context: Context)

    fun onCustomerCredentialsReset(context: Context)

    fun onEmvApplicationCredentialsUpdated(context: Context)

    fun onLogout(context: Context)

    fun onSettingsUpdated(context: Context)

    fun onWalletDeleted(context: Context)

    fun onWalletLoaded(context: Context)

    fun onWalletUnlocked(context: Context)

}
