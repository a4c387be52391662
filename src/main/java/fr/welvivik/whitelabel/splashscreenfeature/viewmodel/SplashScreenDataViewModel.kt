/*
 * Drives the splash screen wallet connection. accessWallet and the wallet listener call
 * connectWallet, which asks the repository to connect and maps the returned error code to an
 * AuthenticationState posted on walletConnectionState. States that carry a prompt and a PIN
 * callback send the UI through authentication. Those callbacks call accessWallet again with the
 * entered PIN, so the cycle repeats until the connection succeeds, fails or is cancelled.
 * getAvailableProducts separately loads products into availableProducts.
 */
package fr.welvivik.whitelabel.splashscreenfeature.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.credentials.Credentials
import dispatcher.notification.DispatcherState
import app.error2.BaseError
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.viewmodel.WalletDataViewModel
import fr.welvivik.whitelabel.core.wallet.viewmodel.WalletDataViewModel.WalletListener
import fr.welvivik.whitelabel.core.wallet.vo.LockReason
import kotlinx.coroutines.launch
import feature.splashscreen.SplashScreenNameHolder
import notification.NotificationContent
import splashrepository.SplashScreenRepository
import wallet.result.AuthenticationState
import wallet.result.WalletResult

/**
 * The repository defaults to a new instance and is also handed to the base class, so both use the
 * same object.
 */
internal class SplashScreenDataViewModel(
    val splashScreenRepository: SplashScreenRepository = SplashScreenRepository(),
) : WalletDataViewModel(splashScreenRepository) {

    companion object {
        /**
         * Builds the dispatcher state used for wallet access, attaching a notification made from
         * the given title, message and the model's logger.
         */
        @JvmStatic
        fun createWalletAccessor(
            model: SplashScreenDataViewModel,
            context: Context,
            notificationTitle: String,
            notificationMessage: String
        ): DispatcherState<*> {
            val NotificationContent = NotificationContent(
                model.logger,
                notificationTitle,
                notificationMessage
            )
            return WalletAccessorImpl(context, NotificationContent)
        }
    }

    override val logger by SplashScreenNameHolder()
    val logTag: String = SplashScreenDataViewModel::class.java.simpleName

    /**
     * Holds the latest step of the connection flow; the PIN callbacks also post their cancellation
     * failures here.
     */
    val walletConnectionState: MutableLiveData<AuthenticationState> = MutableLiveData()
    val availableProducts: MutableLiveData<WalletResult> = MutableLiveData()

    override val tag: String get() = logTag

    fun accessWallet(
        context: Context,
        currentCredentials: Credentials?,
        newCredentials: Credentials?
    ): LiveData<AuthenticationState> {
        logger.log(Level.DEBUG, logTag, "accessWallet")

        // This is set synchronously before the coroutine starts, so observers first see Cancelled
        // and then the connection result. Assigning value requires the main thread.
        walletConnectionState.value = AuthenticationState.Cancelled

        // Runs in viewModelScope, so the work is cancelled with the view model and no result is
        // posted after that.
        viewModelScope.launch {
            val connectionResult: AuthenticationState =
                connectWallet(context, currentCredentials, newCredentials)
            walletConnectionState.postValue(connectionResult)
        }

        // The same LiveData is returned on every call, so a caller can observe it once and still
        // receive later results.
        return walletConnectionState
    }

    suspend fun connectWallet(
        context: Context,
        currentCredentials: Credentials?,
        newCredentials: Credentials?
    ): AuthenticationState {
        // A null error means the connection needed nothing more.
        val error = splashScreenRepository.connect(context, currentCredentials, newCredentials)
        if (error != null) {
            // Some error codes ask the user for a PIN before connecting again
            when (error.code) {
                // Code 2001 maps to Idle, with no prompt or callback attached.
                2001 -> {
                    return AuthenticationState.Idle
                }

                // Code 2005 asks for the existing PIN, which comes back through
                // PinValidationCallback as currentCredentials.
                2005 -> {
                    return AuthenticationState.Authenticating(
                        WalletManagementPrompt(),
                        PinValidationCallback(this, context)
                    )
                }

                // Code 2006 asks for a PIN to be defined, which comes back through
                // PinDefinitionCallback as newCredentials.
                2006 -> {
                    return AuthenticationState.Authenticating(
                        WalletDefinitionPrompt(),
                        PinDefinitionCallback(this, context)
                    )
                }

                // Code 2007 shows the invalid-PIN text and then validates like 2005. For example,
                // the user enters a PIN, gets 2007, retries, and accessWallet runs again with the
                // new attempt.
                2007 -> {
                    return AuthenticationState.Authenticating(
                        InvalidPinPrompt(context),
                        PinValidationCallback(this, context)
                    )
                }

                else -> {
                    // Any other code is passed on as a failure carrying the repository's error.
                    return AuthenticationState.Failed(error)
                }
            }
        }

        // Dismissed marks success, with no prompt needed.
        return AuthenticationState.Dismissed
    }

    /**
     * With a null context nothing loads, and the LiveData is returned with whatever it already
     * holds.
     */
    fun getAvailableProducts(context: Context?): LiveData<WalletResult> {
        if (context != null) {
            viewModelScope.launch {
                val (products, error) = splashScreenRepository.getAvailableProducts(context)
                if (products != null) {
                    availableProducts.postValue(WalletResult.Success(products))
                }
                // If both products and an error come back, both are posted, and observers may see
                // only the Failure, since postValue keeps only the last pending value.
                if (error != null) {
                    availableProducts.postValue(WalletResult.Failure(error))
                }
            }
        }
        return availableProducts
    }

    /**
     * The base class gets the wallet listener through this method.
     */
    override fun getListener(): WalletListener = foregroundWalletListener

    /**
     * Every wallet event below re-runs connectWallet with no credentials, so the splash screen
     * works out again which prompt, if any, it needs.
     */
    private val foregroundWalletListener: WalletListener =
        object : WalletListener(this) {
            override fun onWalletLocked(context: Context, reason: LockReason?) {
                updateWalletAccessData(context)

            }

            // Each call starts its own coroutine, so results from rapid events are posted in the
            // order they complete.
            fun updateWalletAccessData(context: Context) {
                viewModelScope.launch {
                    walletConnectionState.postValue(connectWallet(context, null, null))
                }
            }

            override fun onLogout(context: Context) {
                updateWalletAccessData(context)
            }

            override fun onWalletDeleted(context: Context) {
                updateWalletAccessData(context)
            }

            override fun onWalletUnlocked(context: Context) {
                updateWalletAccessData(context)
            }
        }

    /**
     * Errors reported by the base class are dropped here; connection failures reach the UI through
     * walletConnectionState.
     */
    override fun setError(error: BaseError) {

    }
}
