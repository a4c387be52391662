/*
 * Wraps another owner producer and calls it again on each invoke, with no caching.
 */
package fr.welvivik.whitelabel.core.base.presentation

import androidx.lifecycle.ViewModelStoreOwner

internal class DataViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
