/*
 * Drives the payment screen's authentication state through the progress LiveData and runs
 * repository work in viewModelScope. checkAuthentication fetches the authentication methods and
 * posts Failed, or AuthenticationRequired with a session and callback. That callback later posts
 * Idle or Failed after cancelling or submitting credentials. getPaymentCard returns a fresh
 * LiveData with the card or its error.
 */
package fr.welvivik.whitelabel.paymentfeature.viewmodel

import android.app.PendingIntent
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cardstate.CardState
import app.auth.credentials.Credentials
import app.auth.credentials.CredentialsCallback
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.viewmodel.WalletDataViewModel
import fr.welvivik.whitelabel.paymentfeature.data.PaymentRepository
import kotlinx.coroutines.launch
import app.paymentflow.PaymentState
import app.payment3.PaymentTag

class PaymentDataViewModel(
    private val paymentRepository: PaymentRepository = PaymentRepository(),
) : WalletDataViewModel(paymentRepository) {

    /**
     * Every state change goes through postValue, so rapid posts may coalesce and observers see
     * only the last one.
     */
    val progress = MutableLiveData<PaymentState>()

    val logTag: String = "PaymentDataViewModel"

    override val tag: String get() = logTag

    override val logger by PaymentTag()

    fun checkAuthentication(context: Context) {
        viewModelScope.launch {
            val authenticationMethods = paymentRepository.getPaymentAuthenticationMethods(context)

            val error = authenticationMethods.error
            if (error != null) {
                progress.postValue(PaymentState.Failed(error))
                return@launch
            }

            // A null or empty method list posts nothing and leaves progress at its previous value.
            authenticationMethods.data?.let { methods ->
                if (methods.isNotEmpty()) {
                    // paymentInfo is null here, so the session's subtitle is null.
                    progress.postValue(PaymentState.AuthenticationRequired(
                        authenticationRequest = PaymentAuthenticationInfo(
                            methods = methods,
                            paymentInfo = null,
                            context = context,
                        ),
                        authenticationCallback = buildAuthenticationCallback(context),
                    ))
                }
            }
        }
    }

    /**
     * The answer to an authentication request, from this screen or from a transaction's callback.
     */
    fun buildAuthenticationCallback(context: Context): CredentialsCallback = object : CredentialsCallback {
        override fun onCancel() {
            logger.log(Level.DEBUG, logTag, "AuthenticationCallback - onCancel")
            // Idle is posted before cancelTransaction runs, so the UI leaves the authentication
            // state whether or not the cancel succeeds; the cancel's result is ignored.
            progress.postValue(PaymentState.Idle)
            viewModelScope.launch {
                paymentRepository.cancelTransaction(context)
            }
        }

        override fun onCredentials(credentials: Credentials) {
            logger.log(Level.DEBUG, logTag, "AuthenticationCallback - onSuccess")
            viewModelScope.launch {
                val result = paymentRepository.setCredentialsForTransaction(context, credentials)
                val resultError = result.error
                // Any error from setting the credentials posts Failed; otherwise the flow returns
                // to Idle.
                if (resultError != null) {
                    progress.postValue(PaymentState.Failed(resultError))
                } else {
                    progress.postValue(PaymentState.Idle)
                }
            }
        }
    }

    fun getPaymentCard(context: Context): LiveData<CardState> {
        logger.log(Level.DEBUG, logTag, "getPaymentCard")
        // Each call creates a new LiveData, so each caller observes only its own request.
        val liveData = MutableLiveData<CardState>()
        viewModelScope.launch {
            val apiResponse = paymentRepository.getPaymentCard(context)
            val error = apiResponse.error
            if (error != null) {
                liveData.postValue(CardState.Error(error))
            } else {
                // Relies on data being present whenever error is null.
                liveData.postValue(CardState.Loaded(apiResponse.data!!))
            }
        }
        return liveData
    }

    /**
     * Returns the same object as progress, typed read-only; each access is logged.
     */
    val paymentProgress: LiveData<PaymentState>
        get() {
            logger.log(Level.DEBUG, logTag, "getPaymentProgress")
            return progress
        }

    companion object {
        /**
         * Shared by every instance through the companion object; null until assigned.
         */
        var pendingIntentProvider: ((Context, String) -> PendingIntent)? = null
    }
}
