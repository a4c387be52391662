/*
 * Yields the view model store of the lazily resolved owner, resolving that owner on first use.
 */
package fr.welvivik.whitelabel.core.base.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ApiViewModelStore(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke() = owner.value.viewModelStore
}
