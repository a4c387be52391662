/*
 * Wraps a CardEnrollmentCallback so that a successful enrollment is first logged at debug level,
 * using the view model's logger and tag, and then passed on to the wrapped callback.
 */
package fr.welvivik.whitelabel.cardlistfeature.viewmodel

import app.enrollment.CardEnrollmentCallback
import fr.welvivik.whitelabel.core.utils.Level

class CardEnrollmentListener(
    private val viewModel: CardListApiViewModel,
    private val callback: CardEnrollmentCallback
) : CardEnrollmentCallback {

    override fun onSuccess() {
        viewModel.logger.log(
            level = Level.DEBUG,
            tag = viewModel.tag,
            message = "onCardEnrollmentSuccess"
        )
        callback.onSuccess()
    }
}
