/*
 * Dispatches a click on the integer kind, casting the four untyped constructor arguments to match
 * it. Kind 0 asks the card list fragment for a Google Pay configuration LiveData and observes it
 * through a GooglePayConfigurationObserver. Every other kind passes an error fragment and three
 * strings to RecordParser.openConfigWithDefaults.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.view.View
import androidx.lifecycle.MutableLiveData
import cardlist2.GoogleStatus
import feature.ui.BaseFeatureFragment
import utils.RecordParser
import fr.welvivik.whitelabel.core.cards.vo.Card
import fr.welvivik.whitelabel.enrollmentfeature.presentation.ErrorFragment

/**
 * Kind 0 expects a CardListFragment, a Card, a CardTab and a MutableLiveData of the Google Pay status. Any other kind expects an
 * ErrorFragment and three strings.
 */
class ActionClickListener(
    private val target: BaseFeatureFragment<*>,
    private val tab: Any,
    private val data: Any,
    private val viewModel: Any,
    private val kind: Int,
) : View.OnClickListener {

    /**
     * A kind that does not match the argument types fails only at click time, as a
     * ClassCastException from these unchecked casts.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = target as CardListFragment
                val card = tab as Card
                val tabView = data as CardTab
                @Suppress("UNCHECKED_CAST")
                val googleStatusLiveData = viewModel as MutableLiveData<GoogleStatus>
                val configurationLiveData = fragment.onConfigureGooglePayClicked(card)
                // Tying the observer to viewLifecycleOwner drops it when the fragment's view is
                // destroyed. Each click registers one more observer.
                configurationLiveData.observe(
                    fragment.viewLifecycleOwner,
                    GooglePayConfigurationObserver(
                        tabView,
                        fragment,
                        configurationLiveData,
                        card,
                        googleStatusLiveData,
                    )::invoke,
                )
            }
            else -> {
                val fragment = target as ErrorFragment
                val emailAddress = tab as String
                RecordParser.openConfigWithDefaults(fragment, emailAddress, data as String, viewModel as String)
            }
        }
    }
}
