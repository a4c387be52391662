package fr.welvivik.whitelabel.settingsfeature.data

import activation.ActivationError
import fr.welvivik.sdk.AsyncRequestType
import app.error2.BaseError
import wallet.callback.FlowListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Only ChangeCredentials events resume the continuation: null when the request starts, the mapped
 * error when it fails. Other request types are ignored.
 */
class ChangeCredentialsCallback(
    private val continuation: Continuation<BaseError?>,
    private val repository: SettingsRepository
) : FlowListener {

    override fun onRequestFailed(type: AsyncRequestType, error: ActivationError) {
        if (type == AsyncRequestType.ChangeCredentials) {
            continuation.resume(repository.errorMapper.mapError(error))
        }
    }

    override fun onRequestStarted(type: AsyncRequestType) {
        if (type == AsyncRequestType.ChangeCredentials) {
            continuation.resume(null)
        }
    }

    override fun onFlowCompleted() = Unit

    override fun onFlowCancelled() = Unit
}
