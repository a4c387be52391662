/*
 * Base fragment for wallet features that connects the screen to a WalletDataViewModel supplied by
 * a subclass. R() starts a repository refresh. onFeatureStart registers the model's listener with
 * a new WalletNotificationCallbackGateway while holding the repository lock, then shows each
 * non-null error in a dialog. S() may release the session and always drops the error observers.
 */
package fr.welvivik.whitelabel.core.wallet.presentation

import androidx.viewbinding.ViewBinding
import com.cab.cabpay.R
import dialogs.DialogFactory
import app.error2.BaseError
import feature.ui.BaseFeatureFragment
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.callback.WalletNotificationCallbackGateway
import fr.welvivik.whitelabel.core.wallet.viewmodel.WalletDataViewModel

abstract class WalletFragment<T : ViewBinding> : BaseFeatureFragment<T>() {

    /**
     * Read only in S(); when false, the repository session is not released there.
     */
    var refreshOnResume = true

    final override fun R() {
        super.R()
        getViewModel().connect(requireContext())
    }

    override fun onFeatureStart() {
        // Removes observers left by an earlier start, so each error opens one dialog instead of
        // one per start.
        getViewModel().errors.removeObservers(viewLifecycleOwner)
        val model = getViewModel()
        // Clears any old error first, because LiveData replays its current value to a new observer
        // and would reopen that dialog.
        model.errors.value = null
        val repository = model.repository
        val listener = model.getListener()
        // Locks the same repository object as releaseConnection and onCleared, so registration
        // does not interleave with unregistering or session release.
        synchronized(repository) {
            WalletNotificationCallbackGateway().registerNotificationListener(listener)
        }
        // Errors seen while the feature runs only show a dialog; the feature stays open
        getViewModel().errors.observe(viewLifecycleOwner) { error: BaseError? ->
            error?.let {
                DialogFactory.createSimpleDialog(
                    requireContext(),
                    resources.getString(R.string.antelopwhitelabel_core_error_title_other),
                    resources.getString(error.detail ?: R.string.antelopwhitelabel_core_error_description_other),
                    null
                ).show()
            }
        }
    }

    final override fun S() {
        super.S()
        if (refreshOnResume) getViewModel().releaseConnection()
        getViewModel().errors.removeObservers(viewLifecycleOwner)
    }

    /**
     * Unlike the observer in onFeatureStart, this passes a callback that calls finishFeature to
     * the dialog.
     */
    fun displayFatalError(error: BaseError) {
        logger.log(Level.DEBUG, logTag, "displayFatalError")
        DialogFactory.createSimpleDialog(
            requireContext(),
            resources.getString(R.string.antelopwhitelabel_core_error_title_other),
            resources.getString(error.detail ?: R.string.antelopwhitelabel_core_error_description_other)
        ) { finishFeature() }.show()
    }

    abstract fun getViewModel(): WalletDataViewModel

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
