/*
 * Returns the fragment instance it was built with on every call.
 */
package fr.welvivik.whitelabel.core.base.presentation

import androidx.fragment.app.Fragment

internal class DataViewModelFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
