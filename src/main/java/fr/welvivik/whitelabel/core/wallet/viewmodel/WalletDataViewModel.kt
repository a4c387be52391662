/*
 * Base view model that refreshes a wallet repository, reports wallet lifecycle problems as errors,
 * and stops listening for wallet notifications when cleared. The nested listener is built with a
 * reference to this view model and routes lock, deletion and logout events into setError.
 * onCleared and releaseConnection both lock on the repository object, so unregistering the
 * listener and releasing the session never overlap.
 */
package fr.welvivik.whitelabel.core.wallet.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cab.cabpay.R
import kotlinx.coroutines.launch
import app.error2.BaseError
import fr.welvivik.whitelabel.core.wallet.callback.WalletNotificationCallbackGateway
import fr.welvivik.whitelabel.core.wallet.data.WalletRepository
import fr.welvivik.whitelabel.core.wallet.vo.LockReason
import session.WalletSession
import app.viewmodel.BaseDataViewModel
import wallet.callback.WalletLifecycleListener

abstract class WalletDataViewModel(open val repository: WalletRepository) : BaseDataViewModel() {
    /**
     * Fed with postValue, so listener callbacks may report from any thread; values posted before
     * the main thread delivers them can collapse into only the last one.
     */
    val errors = MutableLiveData<BaseError?>()

    fun connect(context: Context) {
        viewModelScope.launch {
            // Runs inside viewModelScope, so the refresh is tied to this view model's lifetime.
            repository.refresh(context)
        }
    }

    open fun setError(error: BaseError) {
        errors.postValue(error)
    }

    open fun getListener(): WalletListener {
        return walletListener
    }

    /**
     * Final so subclasses cannot skip unregistration; going through getListener means an
     * overridden listener is the one removed.
     */
    final override fun onCleared() {
        super.onCleared()
        val listener = getListener()
        synchronized(repository) {
            WalletNotificationCallbackGateway().unregisterNotificationListener(listener)
        }
    }

    /**
     * This lock only covers launching the coroutine; the session release itself is guarded by the
     * repository lock inside it.
     */
    @Synchronized
    fun releaseConnection() {
        viewModelScope.launch {
            synchronized(repository) {
                // Releases the repository's open session, if there is one
                val sessionHolder = repository.connection
                if (sessionHolder != null) {
                    (sessionHolder.b as WalletSession).release()
                }
            }
        }
    }

    /**
     * Passing this during construction is fine because WalletListener only stores the reference.
     */
    val walletListener: WalletListener = WalletListener(this)

    open class WalletListener(val walletDataViewModel: WalletDataViewModel) : WalletLifecycleListener {
        override fun onWalletLocked(context: Context, lockReason: LockReason?) {
            // Code 2003 marks a lock; lockReason does not change the error.
            walletDataViewModel.setError(
                BaseError(
                    2003,
                    R.string.antelopwhitelabel_core_error_description_wallet_locked
                )
            )
        }

        override fun onWalletUnlocked(context: Context) {}
        override fun onWalletRefreshed(context: Context) {}
        // Final no-op callbacks cannot be overridden by subclasses of the listener; the open ones
        // can.
        final override fun onCustomerCredentialsReset(context: Context) {}
        final override fun onEmvApplicationCredentialsUpdated(context: Context) {}
        final override fun onWalletLoaded(context: Context) {}
        final override fun onWalletInitialized(context: Context) {}
        override fun onWalletDeleted(context: Context) {
            walletDataViewModel.setError(
                BaseError(
                    2002,
                    R.string.antelopwhitelabel_core_error_description_deleted
                )
            )
        }

        override fun onLogout(context: Context) {
            walletDataViewModel.setError(
                BaseError(
                    2004,
                    R.string.antelopwhitelabel_core_error_description_wallet_not_active
                )
            )
        }

        override fun onCardsUpdated(context: Context) {}
        final override fun onCountersUpdated(context: Context) {}
        override fun onSettingsUpdated(context: Context) {}
    }
}
