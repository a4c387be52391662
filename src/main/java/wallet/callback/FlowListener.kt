/*
 * Receives the operation side of the relay's events: request start and failure, plus the end or
 * cancellation of local authentication.
 */
package wallet.callback

import activation.ActivationError
import fr.welvivik.sdk.AsyncRequestType

interface FlowListener {

    fun onFlowCancelled()

    fun onFlowCompleted()

    fun onRequestFailed(requestType: AsyncRequestType, error: ActivationError)

    fun onRequestStarted(requestType: AsyncRequestType)

}
