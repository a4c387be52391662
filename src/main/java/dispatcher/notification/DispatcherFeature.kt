/*
 * Contract for a dispatchable feature: register hooks it to an event forwarder, and the suspend
 * dispatch returns a BaseError or null.
 */
package dispatcher.notification

import android.content.Context
import app.error2.BaseError
import app.featureevent.FeatureEventForwarder

interface DispatcherFeature<T : ApiClient, U : FeatureInput> {

    fun register(featureEventForwarder: FeatureEventForwarder)

    suspend fun dispatch(context: Context) : BaseError?
}
