/*
 * Gives the UI authentication method settings and PIN operations through LiveData, merging the
 * method details and the wallet id into one SettingsDataResult. Each PIN or method-status flow
 * runs in viewModelScope. It posts an AwaitingInput state that carries a request and a callback,
 * suspends until that callback resumes it, then calls the repository and posts InProgress followed
 * by Unknown or Error. All three flows share pinActionState, and updateMethodStatus reads the
 * merged result to decide whether to prompt.
 */
package fr.welvivik.whitelabel.settingsfeature.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import response.ApiResponse
import app.auth.credentials.Credentials
import app.error2.BaseError
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.viewmodel.WalletDataViewModel
import fr.welvivik.whitelabel.core.wallet.viewmodel.WalletDataViewModel.WalletListener
import fr.welvivik.whitelabel.settingsfeature.data.SettingsRepository
import fr.welvivik.whitelabel.settingsfeature.vo.AuthenticationMethodDetail
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import settings.SettingsProperty
import state.PinActionState
import state.SettingsDataResult

class SettingsDataViewModel private constructor(
    private val settingsRepository: SettingsRepository
) : WalletDataViewModel(settingsRepository) {

    /**
     * Public no-argument constructor, since the primary one is private; it builds a default
     * SettingsRepository.
     */
    constructor() : this(SettingsRepository())

    override val logger by SettingsProperty()
    override val tag = "SettingsDataViewModel"

    /**
     * Holds the latest merged result, which updateMethodStatus reads to decide whether a PIN
     * prompt is needed.
     */
    private val authenticationMethodsData = MutableLiveData<SettingsDataResult?>()
    /**
     * Shared and returned by every PIN flow; each flow resets it to null before it starts.
     */
    val pinActionState = MutableLiveData<PinActionState?>()

    private val listener = SettingsWalletDataListener(this)

    override fun getListener(): WalletListener = listener

    /**
     * The lock covers only launching the coroutine, and the fetch runs later. Each call starts a
     * new fetch and returns the same LiveData, which keeps its previous value until the new result
     * is posted.
     */
    @Synchronized
    fun getAuthenticationMethodsDetails(context: Context): LiveData<SettingsDataResult?> {
        logger.log(Level.DEBUG, tag, "getAuthenticationMethodsDetails")
        viewModelScope.launch {
            val authenticationMethodsDetails = settingsRepository.getAuthenticationMethodsDetail(context)
            val wallet = settingsRepository.getWalletId(context)
            val settingsDataResult = combineMethodsResult(authenticationMethodsDetails, wallet)
            authenticationMethodsData.postValue(settingsDataResult)
        }
        return authenticationMethodsData
    }

    /**
     * Suspends for both repository calls and posts the merged result, but returns only the methods
     * error. A failure in the wallet call alone therefore shows as Failure in the LiveData while
     * this returns null.
     */
    override suspend fun initFeature(context: Context): BaseError? {
        logger.log(Level.DEBUG, tag, "prepareData")

        val authenticationMethodsDetails = settingsRepository.getAuthenticationMethodsDetail(context)
        val wallet = settingsRepository.getWalletId(context)
        authenticationMethodsData.postValue(
            combineMethodsResult(authenticationMethodsDetails, wallet)
        )
        return authenticationMethodsDetails.error
    }

    /**
     * The methods error is checked first, so when both calls fail the Failure carries the methods
     * error. Success requires no error on either side and asserts that the wallet data is
     * non-null.
     */
    private fun combineMethodsResult(
        authenticationMethodsDetails: ApiResponse<List<AuthenticationMethodDetail>>,
        wallet: ApiResponse<String>,
    ) = when {
        authenticationMethodsDetails.error != null -> {
            SettingsDataResult.Failure(
                authenticationMethodsDetails.error
            )
        }
        wallet.error != null -> {
            SettingsDataResult.Failure(
                wallet.error
            )
        }
        else -> {
            SettingsDataResult.Success(
                authenticationMethodsDetails.data,
                wallet.data!!
            )
        }
    }

    /**
     * Collects the current credentials, then the new PIN definition, and then asks the repository
     * to change the passcode. Cancelling either prompt posts Idle and stops the flow.
     */
    @Synchronized
    fun changePin(context: Context): LiveData<PinActionState?> {

        val mutableLiveData = MutableLiveData<PinActionState>()
        logger.log(Level.DEBUG, tag, "changePin")
        // Set synchronously, so this must run on the main thread. Observers stop seeing the
        // outcome of the previous flow before the coroutine posts anything.
        pinActionState.value = null

        viewModelScope.launch {
            // Suspends until the callback inside AwaitingInput resumes the continuation, so the UI
            // must invoke that callback exactly once.
            val oldCredentials = suspendCoroutine<Credentials?> { continuation ->
                pinActionState.postValue(
                    PinActionState.AwaitingInput(
                        WalletManagementAuthenticationRequest(),
                        PinConfirmationCallback(this@SettingsDataViewModel, continuation)
                    )
                )
            }

            if (oldCredentials == null) {
                pinActionState.postValue(PinActionState.Idle)
                return@launch
            }

            val wmCredentials = suspendCoroutine<Credentials?> { continuation ->
                pinActionState.postValue(
                    PinActionState.AwaitingInput(
                        WalletManagementDefinitionRequest(),
                        PinDefinitionCallback(this@SettingsDataViewModel, continuation)
                    )
                )
            }

            if (wmCredentials == null) {
                pinActionState.postValue(PinActionState.Idle)
                return@launch
            }

            // postValue hands values to the main thread, and posts made before it runs collapse
            // into the last one. Observers may therefore see Unknown or Error without first seeing
            // InProgress.
            pinActionState.postValue(PinActionState.InProgress)
            val updateResult = settingsRepository.changePasscode(context, oldCredentials, wmCredentials)
            // Any non-null error from the repository becomes Error, and a null error posts
            // Unknown.
            when (val error = updateResult.error) {
                null -> {
                    pinActionState.postValue(PinActionState.Unknown)
                }

                else -> {
                    pinActionState.postValue(PinActionState.Error(error))
                }
            }
        }

        return pinActionState
    }

    /**
     * Runs the same prompt-then-repository sequence as changePin, but with a single prompt whose
     * credentials go to checkPasscode.
     */
    @Synchronized
    fun unlockPin(context: Context): LiveData<PinActionState?> {

        logger.log(Level.DEBUG, tag, "unlockPin")
        pinActionState.value = null

        viewModelScope.launch {
            val oldCredentials = suspendCoroutine<Credentials?> { continuation ->
                pinActionState.postValue(
                    PinActionState.AwaitingInput(
                        WalletManagementAuthenticationRequest(),
                        PinUnlockCallback(this@SettingsDataViewModel, continuation)
                    )
                )
            }

            if (oldCredentials == null) {
                pinActionState.postValue(PinActionState.Idle)
                return@launch
            }

            pinActionState.postValue(PinActionState.InProgress)
            val updateResult = settingsRepository.checkPasscode(context, oldCredentials)
            when (val error = updateResult.error) {
                null -> {
                    pinActionState.postValue(PinActionState.Unknown)
                }

                else -> {
                    pinActionState.postValue(PinActionState.Error(error))
                }
            }
        }

        return pinActionState
    }

    /**
     * Reads the last merged result when the coroutine runs. If that result is not a Success or has
     * no enabled PIN method, no prompt is shown and the repository receives null credentials.
     */
    @Synchronized
    fun updateMethodStatus(
        context: Context,
        type: AuthenticationMethodDetail.Type,
        activation: Boolean
    ): LiveData<PinActionState?> {

        val mutableLiveData = MutableLiveData<PinActionState>()
        logger.log(Level.DEBUG, tag, "updateMethodStatus")
        pinActionState.value = null

        viewModelScope.launch {
            // Credentials are only asked for when an enabled PIN method exists; cancelling aborts the update
            val wmCredentials: Credentials? = (authenticationMethodsData.value as? SettingsDataResult.Success)
                ?.methods?.find { method -> method.type == AuthenticationMethodDetail.Type.Pin && method.enabled }
                ?.let {
                    // The elvis applies to the suspended result, so the flow returns early only on
                    // a cancelled prompt, not when no PIN method exists.
                    suspendCoroutine<Credentials?> { continuation ->
                        pinActionState.postValue(
                            PinActionState.AwaitingInput(
                                WalletManagementAuthenticationRequest(),
                                MethodStatusCallback(this@SettingsDataViewModel, continuation)
                            )
                        )
                    } ?: run {
                        pinActionState.postValue(PinActionState.Idle)
                        return@launch
                    }
                }

            pinActionState.postValue(PinActionState.InProgress)
            val updateResult = settingsRepository.updateMethodStatus(context, activation, type, wmCredentials)
            when (val error = updateResult.error) {
                null -> {
                    pinActionState.postValue(PinActionState.Unknown)
                }

                else -> {
                    pinActionState.postValue(PinActionState.Error(error))
                }
            }
        }

        return pinActionState
    }
}
