/*
 * Base for data view models. By default initFeature returns null, meaning no error, and
 * requireFeature always throws with the missing feature's name.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.base.BaseApiClient
import app.error2.BaseError
import fr.welvivik.whitelabel.core.utils.Level

abstract class BaseDataViewModel : ViewModel(), BaseApiClient {

    override fun onCleared() {
        logger.log(Level.DEBUG, tag, "onCleared")
    }

    open suspend fun initFeature(context: Context): BaseError? {
        return null
    }

    fun requireFeature(featureName: String) {
        throw IllegalStateException("Missing Feature : $featureName")
    }
}
