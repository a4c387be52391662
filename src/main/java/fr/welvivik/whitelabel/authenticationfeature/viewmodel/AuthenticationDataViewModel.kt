/*
 * Runs an authentication request and reports its progress through one shared LiveData of
 * AuthenticationState. authenticate starts a coroutine in viewModelScope and returns that LiveData
 * at once. For the two wallet-management contexts it posts a Prompt whose callback,
 * AuthenticationDefinitionHandler or AuthenticationSuccessCallback, later posts the outcome into
 * the same LiveData. Every other context suspends on the repository and turns its ApiResponse into
 * Cancelled, Failure or Success. All posts go through postValue, so they reach observers on the
 * main thread, and if several land before it runs only the last is delivered.
 */
package fr.welvivik.whitelabel.authenticationfeature.viewmodel

import android.content.Context
import android.os.CancellationSignal
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.feature.AuthenticationTag
import app.auth.state.AuthenticationState
import com.cab.cabpay.R
import fr.welvivik.whitelabel.authenticationfeature.data.AuthenticationRepository
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationContext
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationMethodType
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.viewmodel.WalletDataViewModel
import kotlinx.coroutines.launch
import logging.BaseLogger

/**
 * Data viewmodel interface to persist authentication data
 */
internal class AuthenticationDataViewModel : WalletDataViewModel {
    /**
     * The same repository instance is given to the WalletDataViewModel superclass, so both layers
     * work on one repository.
     */
    private val authenticationRepository: AuthenticationRepository

    /**
     * tag and logger are also read by AuthenticationSuccessCallback, so its log lines appear under
     * this view model's tag.
     */
    override val tag = "AuthenticationDataViewModel"

    override val logger: BaseLogger by AuthenticationTag()

    /**
     * Authentication state, can be either:
     * * [AuthenticationState.Prompt]
     * * [AuthenticationState.Success]
     * * [AuthenticationState.Failure]
     * * [AuthenticationState.Cancelled]
     */
    val authenticationState = MutableLiveData<AuthenticationState>()

    /**
     * Takes the repository from the caller. Outside the class only the no-argument constructor
     * below is reachable, and it creates a new AuthenticationRepository for each view model.
     */
    private constructor(authenticationRepository: AuthenticationRepository) : super(authenticationRepository) {
        this.authenticationRepository = authenticationRepository
    }

    constructor() : this(AuthenticationRepository())

    /**
     * Perform authentication flow
     *
     * Prompts for a pin or delegates authentication to the repository, and posts the result into [authenticationState]
     */
    fun authenticate(
        context: Context,
        authenticationContext : AuthenticationContext,
        cancellationSignal: CancellationSignal,
        customTitle: String?,
        customSubtitle: String?,
        customConfirmationTitle: String?,
        customConfirmationSubtitle: String?,
        customDescription: String?,
        allowedAuthenticationMethods: List<AuthenticationMethodType>?,
    ): LiveData<AuthenticationState> {
        logger.log(Level.DEBUG, tag, "authenticate")
        // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
        // cleared. The states it posts arrive after authenticate has already returned.
        viewModelScope.launch {
            when (authenticationContext) {
                // `WalletManagementAuthenticationDefinition` prompts for a new pin followed by its confirmation
                AuthenticationContext.WalletManagementAuthenticationDefinition -> {
                    // Missing custom texts fall back to the default definition and confirmation
                    // strings, while the description has no default and stays null when not given.
                    // Here and in the next branch the coroutine only posts a Prompt, and the
                    // result comes later from the prompt's callback.
                    delegateAuthenticationDefinition(
                        authenticationState,
                        context = context,
                        definitionTitle = customTitle ?: context.resources.getString(R.string.antelopwhitelabel_authenticationfeature_pin_default_title_definition),
                        definitionSubtitle = customSubtitle ?: context.resources.getString(R.string.antelopwhitelabel_authenticationfeature_pin_default_subtitle_definition),
                        confirmationTitle = customConfirmationTitle ?: context.resources.getString(R.string.antelopwhitelabel_authenticationfeature_pin_default_title_confirmation),
                        confirmationSubtitle = customConfirmationSubtitle ?: context.resources.getString(R.string.antelopwhitelabel_authenticationfeature_pin_default_subtitle_confirmation),
                        description = customDescription,
                    )
                }
                // `WalletManagementAuthentication` prompts for the pin
                AuthenticationContext.WalletManagementAuthentication -> {
                    // Uses the plain pin title and subtitle defaults rather than the definition
                    // ones.
                    delegateAuthentication(
                        authenticationState,
                        title = customTitle ?: context.resources.getString(R.string.antelopwhitelabel_authenticationfeature_pin_default_title),
                        subtitle = customSubtitle ?: context.resources.getString(R.string.antelopwhitelabel_authenticationfeature_pin_default_subtitle),
                        description = customDescription,
                    )
                }
                else -> {
                    // the repository authenticates according to the given context
                    val result = authenticationRepository.authenticate(
                        context = context,
                        authenticationContext = authenticationContext,
                        cancellationSignal = cancellationSignal,
                        customTitle = customTitle,
                        customSubtitle = customSubtitle,
                        customDescription = customDescription,
                        supportedAuthenticationMethods = allowedAuthenticationMethods,
                        )
                    // The error is checked before the data. For example, a Cancelled prompt reason
                    // becomes code 10002 in AuthenticationContinuationCallback and is posted as
                    // Cancelled, while Locked becomes code 10003 and is posted as Failure carrying
                    // that error. A response without an error must carry data, since the Success
                    // branch reads it with !!.
                    val error = result.error
                    if (error != null) {
                        // 10002: authentication cancelled
                        if (error.code == 10002) {
                            // communicate user cancellation error
                            authenticationState.postValue(AuthenticationState.Cancelled)
                        } else {
                            // communicate authentication failure
                            authenticationState.postValue(AuthenticationState.Failure(error))
                        }
                    } else {
                        // communicate authentication success
                        authenticationState.postValue(AuthenticationState.Success(result.data!!))
                    }
                }
            }
        }
        // The returned object is the long-lived authenticationState, not a new LiveData per call,
        // so an observer added now first receives whatever value an earlier call left in it.
        return authenticationState
    }

    /**
     * In case of authentication definition the `authenticationState` is initiated with [AuthenticationState.Prompt]
     * [AuthenticationState.Prompt.title] `= definitionTitle`
     * [AuthenticationState.Prompt.subtitle] `= definitionSubtitle`
     */
    private fun delegateAuthenticationDefinition(
        authenticationState: MutableLiveData<AuthenticationState>,
        context: Context,
        definitionTitle: String,
        definitionSubtitle: String,
        confirmationTitle: String,
        confirmationSubtitle: String,
        description: String?,
    ) {
        logger.log(Level.DEBUG, tag, "delegateAuthenticationDefinition")
        // The handler asks for the confirmation with the confirmation texts, and after a mismatch
        // asks again with the definition texts.
        val resultCallback2 = AuthenticationDefinitionHandler(
            this,
            title = confirmationTitle,
            description = confirmationSubtitle,
            retryTitle = definitionTitle,
            retryDescription = definitionSubtitle,
            context = context,
        )
        // The first Prompt shows the definition texts. The screen passes each entered passcode to
        // the prompt's callback through onResult, as PasscodeEntryListener does, and the handler
        // drives the following steps.
        authenticationState.postValue(
            AuthenticationState.Prompt(
                title = definitionTitle,
                subtitle = definitionSubtitle,
                callback = resultCallback2,
                description = description,
            ),
        )
    }

    /**
     * In case of authentication the `authenticationState` is initiated with [AuthenticationState.Prompt]
     * [AuthenticationState.Prompt.title] `= title`
     * [AuthenticationState.Prompt.subtitle] `= subtitle`
     */
    private fun delegateAuthentication(
        authenticationState: MutableLiveData<AuthenticationState>,
        title: String,
        subtitle: String,
        description: String?,
    ) {
        logger.log(Level.DEBUG, tag, "delegateAuthentication")
        // AuthenticationSuccessCallback posts the entered bytes straight into authenticationState
        // as Success credentials wrapped in PinBytes, synchronized on the callback instance.
        val resultCallback2 = AuthenticationSuccessCallback(this)
        authenticationState.postValue(
            AuthenticationState.Prompt(
                title = title,
                subtitle = subtitle,
                callback = resultCallback2,
                description = description,
            ),
        )
    }
}
