/*
 * Forwards the enrollment feature's success event to an optional callback after a debug log entry;
 * with a null callback only the log entry is written.
 */
package app.flow

import app.cardenrollment.CardEnrollmentApi
import app.enrollment.CardEnrollmentCallback

import dispatcher.DispatcherLoggerProvider

import fr.welvivik.whitelabel.core.utils.Level

class CardEnrollmentFlow(private val callback: CardEnrollmentCallback?) : CardEnrollmentApi {
    companion object {
        private val TAG = CardEnrollmentFlow::class.java.simpleName
    }

    private val logger by DispatcherLoggerProvider()

    override fun onSuccess() {
        this.logger.log(Level.DEBUG, TAG, "CardEnrollmentFeatureApi - onSuccess")
        this.callback?.onSuccess()
    }
}
