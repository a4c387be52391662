/*
 * Builds a view model from an api client that it takes out of ApiViewModelRegistry by its key.
 * Subclasses supply createViewModel.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dispatcher.notification.ApiClient

abstract class BaseApiViewModelFactory<U: ApiClient>(val ref: String?) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (null == ref) {
            throw IllegalArgumentException("null api reference passed")
        }

        val api = synchronized(ApiViewModelRegistry.lock) {
            // remove makes each key single-use, so a second create with the same ref throws.
            ApiViewModelRegistry.instances.remove(ref)
        } ?: throw IllegalArgumentException("registered api view model not found $ref")

        @Suppress("UNCHECKED_CAST")
        return createViewModel(api as U) as T
    }


    abstract fun createViewModel(api: U) : BaseApiViewModel<*>
}
