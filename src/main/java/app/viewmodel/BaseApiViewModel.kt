/*
 * Base view model that holds a typed api client; onCleared is final and only writes a debug log.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.base.BaseApiClient
import dispatcher.notification.ApiClient
import fr.welvivik.whitelabel.core.utils.Level

abstract class BaseApiViewModel<T: ApiClient>(val api: T): ViewModel(), BaseApiClient {

    final override fun onCleared() {
        logger.log(Level.DEBUG, tag, "onCleared")
    }
}
