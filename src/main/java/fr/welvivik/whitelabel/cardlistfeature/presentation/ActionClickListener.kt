package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.view.View
import androidx.lifecycle.c0_2
import feature.ui.BaseFeatureFragment
import email.sendErrorReportByEmail
import fr.welvivik.whitelabel.core.cards.vo.Card
import fr.welvivik.whitelabel.enrollmentfeature.presentation.ErrorFragment

/**
 * Kind 0 expects a CardListFragment, a Card, a CardTab and a c0_2. Any other kind expects an
 * ErrorFragment and three strings.
 */
class ActionClickListener(
    private val target: BaseFeatureFragment,
    private val tab: Any,
    private val data: Any,
    private val viewModel: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = target as CardListFragment
                val card = tab as Card
                val tabView = data as CardTab
                val googleStatusLiveData = viewModel as c0_2<*>
                val configurationLiveData = fragment.onConfigureGooglePayClicked(card)
                // Bound to the view lifecycle owner, so this observer stops receiving updates once
                // the fragment's view is destroyed, not the fragment itself.
                configurationLiveData.observe(
                    fragment.viewLifecycleOwner,
                    displayGooglePayConfigurationView(
                        tabView,
                        fragment,
                        configurationLiveData,
                        card,
                        googleStatusLiveData,
                    ),
                )
            }
            else -> {
                val fragment = target as ErrorFragment
                val emailAddress = tab as String
                // The address goes first, then data and viewModel in that order.
                fragment.sendErrorReportByEmail(emailAddress, data as String, viewModel as String)
            }
        }
    }
}
