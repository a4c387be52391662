package fr.welvivik.whitelabel.settingsfeature.data

import activation.ActivationError
import fr.welvivik.sdk.AsyncRequestType
import app.error2.BaseError
import wallet.callback.FlowListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Only CheckCredentials events resume the continuation: null when the request starts, the mapped
 * error when it fails. Other request types are ignored.
 */
internal class CheckCredentialsCallback(
    private val continuation: Continuation<BaseError?>,
    private val repository: SettingsRepository
) : FlowListener {

    /**
     * The wallet may report a failure after the start of the same request; the continuation takes
     * only the first outcome, a second resume would throw.
     */
    private var resumed = false

    private fun resumeOnce(error: BaseError?) {
        if (!resumed) {
            resumed = true
            continuation.resume(error)
        }
    }

    override fun onRequestFailed(type: AsyncRequestType, error: ActivationError) {
        if (type == AsyncRequestType.CheckCredentials) {
            resumeOnce(repository.errorMapper.mapError(error))
        }
    }

    override fun onRequestStarted(type: AsyncRequestType) {
        if (type == AsyncRequestType.CheckCredentials) {
            resumeOnce(null)
        }
    }

    override fun onFlowCompleted() = Unit

    override fun onFlowCancelled() = Unit
}
