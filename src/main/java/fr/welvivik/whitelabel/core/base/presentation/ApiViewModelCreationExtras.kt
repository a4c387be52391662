/*
 * Supplies the CreationExtras for a view model lookup, preferring the extras returned by the
 * caller's optional producer.
 */
package fr.welvivik.whitelabel.core.base.presentation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ApiViewModelCreationExtras(private val extrasProducer: (() -> CreationExtras)?, private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let {
            return it
        }
        // Reading owner.value forces the lazy owner here; an owner without default extras falls
        // back to CreationExtras.Empty.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
