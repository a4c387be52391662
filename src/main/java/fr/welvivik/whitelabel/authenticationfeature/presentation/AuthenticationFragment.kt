/*
 * Runs one authentication flow as a screen. On feature start it reads its options from the
 * fragment arguments, starts authentication through the data view model with a fresh cancellation
 * signal, and observes the LiveData it returns. Each emitted state either updates the screen or
 * ends the flow: success passes credentials to the API view model, a prompt wires the keypad to
 * the prompt's callback, a displayable failure swaps in an error panel, and cancellation cancels
 * the API view model. Back press and the cancel button also cancel the API view model before
 * finishing, while onDestroy cancels the signal handed to authentication.
 */
package fr.welvivik.whitelabel.authenticationfeature.presentation

import android.os.CancellationSignal
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import fr.welvivik.whitelabel.authenticationfeature.viewmodel.AuthenticationApiViewModel
import fr.welvivik.whitelabel.authenticationfeature.viewmodel.AuthenticationDataViewModel
import fr.welvivik.whitelabel.authenticationfeature.viewmodel.getApiViewModelFactoryProvider
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationContext
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationMethodType
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.presentation.WalletFragment
import app.auth.feature.AuthenticationTag
import app.auth.state.AuthenticationState
import app.viewmodel.DataViewModelFactory
import databinding.FragmentAuthenticationBinding
import logging.BaseLogger

internal class AuthenticationFragment : WalletFragment<FragmentAuthenticationBinding>() {

  override val logger: BaseLogger by AuthenticationTag()
  override val logTag = "AuthenticationFragment"

  private val dataViewModel: AuthenticationDataViewModel by viewModels {
    // The persist flag comes from the arguments, and requireArguments throws if the fragment was
    // created without any.
    DataViewModelFactory(requireArguments().getBoolean("data_vm_persist_keep"))
  }

  override fun getViewModel(): AuthenticationDataViewModel = dataViewModel

  /**
   * The API view model is looked up through the factory provider, keyed by the "api_vm_ref"
   * argument, which may be null.
   */
  val apiViewModel: AuthenticationApiViewModel by getApiViewModelFactoryProvider().let { factoryProvider ->
    viewModels<AuthenticationApiViewModel> { factoryProvider(requireArguments().getString("api_vm_ref")) }
  }

  /**
   * Created when authentication starts and cancelled in onDestroy, so a flow still running when
   * the fragment is destroyed is told to stop.
   */
  private var cancellationSignal: CancellationSignal? = null

  /**
   * Non-null once authentication has started, and checked in onFeatureStart so a later start on
   * the same instance does not launch a second flow.
   */
  private var authenticationLiveData: LiveData<*>? = null

  override fun onDestroy() {
    super.onDestroy()
    cancellationSignal?.cancel()
  }

  override fun onPause() {
    super.onPause()
    // Cleared on pause so the flag set in onResume does not stay on the activity window after this
    // screen leaves the foreground.
    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
  }

  override fun onResume() {
    super.onResume()
    // Block screenshots and screen recording while the authentication screen is shown
    requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
  }

  /**
   * Empties the keypad once an entry is done.
   */
  fun resetPasscodeEntry() {
    binding.keypad.m()
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAuthenticationBinding =
    FragmentAuthenticationBinding.inflate(inflater, container, false)

  override fun onFeatureStart() {
    super.onFeatureStart()
    // Registered on every start and bound to the view lifecycle so it goes away with the view. It
    // disables itself after one use, so a further back press reaches the next handler.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        apiViewModel.cancel()
        finishFeature()
        isEnabled = false
      }
    })
    if (authenticationLiveData == null) {
      binding.cancel.setOnClickListener {
        apiViewModel.cancel()
        finishFeature()
      }
      val bundle = requireArguments()
      // A missing context falls back to WalletManagementAuthentication. A name that matches no
      // constant makes valueOf throw IllegalArgumentException.
      val context = AuthenticationContext.valueOf(
        bundle.getString("authenticationContext") ?: AuthenticationContext.WalletManagementAuthentication.toString()
      )
      val customTitle = bundle.getString("title")
      val customSubtitle = bundle.getString("subtitle")
      val confirmationTitle = bundle.getString("confirmationTitle")
      val confirmationSubtitle = bundle.getString("confirmationSubtitle")
      val customDescription = bundle.getString("description")
      // A missing list leaves methods null. Each entry must exactly match an
      // AuthenticationMethodType name.
      val methods = bundle.getStringArrayList("allowedMethods")?.map { AuthenticationMethodType.valueOf(it) }
      cancellationSignal = CancellationSignal()
      authenticationLiveData = dataViewModel.authenticate(
        requireContext(),
        context,
        cancellationSignal!!,
        customTitle,
        customSubtitle,
        confirmationTitle,
        confirmationSubtitle,
        customDescription,
        methods,
      ).also {
        // Observed with the view lifecycle owner, so updates stop being delivered once the view is
        // destroyed.
        it.observe(viewLifecycleOwner) { authResult ->
          when (authResult) {
            is AuthenticationState.Success -> {
              logger.log(Level.DEBUG, logTag, "AuthenticationResult - Success")
              apiViewModel.notifySuccess(authResult.credentials)
              finishFeature()
            }
            is AuthenticationState.Prompt -> {
              logger.log(Level.DEBUG, logTag, "AuthenticationResult - Delegated")
              with(binding) {
                title.text = authResult.title
                subtitle.text = authResult.subtitle
                // A prompt asked again shows why (the PIN definition mismatch) in place of its
                // description.
                description.text = authResult.errorMessage ?: authResult.description
                // Each prompt gets a new PasscodeEntryListener built from this fragment and its
                // own callback. The error panel is hidden so a repeated prompt replaces any
                // earlier error.
                keypad.n(PasscodeEntryListener(this@AuthenticationFragment, authResult.callback))
                keypad.m()
                errorContainer.root.visibility = View.GONE
                containerAuthentication.visibility = View.VISIBLE
              }
            }
            is AuthenticationState.Failure -> {
              logger.log(Level.DEBUG, logTag, "AuthenticationResult - Error")
              val error = authResult.error
              // Codes 10001..10006 are shown to the user, any other error is fatal
              if (error.code in 10001..10006) {
                // The detail text is parsed as a string resource id for getString. A null detail
                // cancels and ends the feature instead of showing an empty panel.
                authResult.error.detail?.let { detail ->
                  val messageRes = detail.toInt()
                  with(binding) {
                    errorContainer.errorSubtitle.text = getString(messageRes)
                    // Dismissing the error only swaps the panels back and starts no new attempt.
                    errorContainer.errorButton.setOnClickListener {
                      errorContainer.root.visibility = View.GONE
                      containerAuthentication.visibility = View.VISIBLE
                    }
                    containerAuthentication.visibility = View.GONE
                    errorContainer.root.visibility = View.VISIBLE
                  }
                } ?: run {
                  apiViewModel.cancel()
                  finishFeature()
                }
              } else displayFatalError(error)
            }
            // A cancellation reported by authentication is forwarded to the API view model the
            // same way as a user cancel.
            AuthenticationState.Cancelled -> {
              apiViewModel.cancel()
              finishFeature()
            }
          }
        }
      }
    }
  }
}
