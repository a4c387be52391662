/*
 * Supplies CreationExtras for activity-scoped view models: the producer's extras when a producer
 * is given, otherwise the activity's defaults.
 */
package fr.welvivik.whitelabel.core.base.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class SharedDataViewModelCreationExtras(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let {
            return it
        }
        // requireActivity throws when the fragment is not yet attached or already detached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
