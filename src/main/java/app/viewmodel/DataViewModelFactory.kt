/*
 * Creates data view models by reflection. It reuses one stored in ViewModelRegistry under the
 * class's canonical name while its scope's job is active, and it stores a new one when keep is
 * true.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job

class DataViewModelFactory(
        val keep: Boolean?
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (null == keep) {
            throw IllegalArgumentException("null keep parameter passed")
        }

        val registry = ViewModelRegistry

        val key = modelClass.canonicalName!!

        val existing = synchronized(registry.lock) {
            registry.instances[key]
        }
        // Reuse a kept instance only while its scope's job is still active
        if (null != existing && existing.viewModelScope.coroutineContext[Job]?.isActive == true) {
            @Suppress("UNCHECKED_CAST")
            return existing as T
        }

        // newInstance needs a public constructor with no arguments.
        val instance = modelClass.newInstance()

        if (keep) {
            @Suppress("UNCHECKED_CAST")
            val dvm = instance as BaseDataViewModel

            synchronized(registry.lock) {
                // Storing replaces any earlier entry under the same name, such as one whose scope
                // is no longer active.
                registry.instances[dvm.javaClass.canonicalName!!] = dvm
            }
        }

        return instance
    }
}
