/*
 * Turns authentication listener callbacks into a single coroutine result by resuming the given
 * Continuation with a BaseError, or with null. Success and credentials-required reasons resume
 * with fixed codes, failures go through the repository's error mapper, and a session change stores
 * the session on the repository before resuming with null. Each callback resumes the same
 * continuation.
 */
package fr.welvivik.whitelabel.core.wallet.data

import app.database.callbacks.getSettings
import app.database.callbacks.walletId
import app.database.callbacks.WalletSession
import app.error2.BaseError

import activation.ActivationError

import fr.welvivik.sdk.WelvivikErrorCode
import fr.welvivik.sdk.authentication.CustomerCredentialsRequiredReason

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import logging.ErrorReporterRegistry

import wallet.callback.AuthenticationListener

internal class CredentialsCallback(
    private val continuation: Continuation<BaseError?>,
    private val repository: WalletRepository
) : AuthenticationListener {
    override fun onAuthSucceeded() {
        // Success still arrives as a BaseError (code 2001); only a session change resumes with
        // null.
        continuation.resume(BaseError(2001, null))
    }

    override fun onCredentialsRequired(
        status: CustomerCredentialsRequiredReason,
        error: ActivationError?
    ) {

        // ValidationNeeded gives 2007 only when the error code is CustomerCredentialsInvalid,
        // otherwise 2005; any other status throws.
        val e: BaseError =
            when (status) {
                CustomerCredentialsRequiredReason.NotSet ->
                    BaseError(2006, null)

                CustomerCredentialsRequiredReason.ValidationNeeded -> {
                    if (error?.getCode() == WelvivikErrorCode.CustomerCredentialsInvalid)
                        BaseError(2007, null)
                    else
                        BaseError(2005, null)
                }

                else -> throw IllegalStateException("ToBeChanged credentials status")
            }
        // Reached only for NotSet or ValidationNeeded; other statuses throw before resuming.
        continuation.resume(e)
    }

    override fun onAuthFailed(error: ActivationError?) {
        continuation.resume(repository.errorMapper.mapError(error))
    }

    override fun onAuthStateChanged(state: WalletSession) {
        // Stored before resuming so the resumed coroutine can read the new session from the
        // repository.
        repository.session = state
        continuation.resume(null)
        // If no reporter is registered, the user id is not set.
        ErrorReporterRegistry.reporter?.apply {
            val walletId: String = state.walletId
            state.getStatus()
            state.getSettings()
            setUserId2(walletId)
        }
    }
}
