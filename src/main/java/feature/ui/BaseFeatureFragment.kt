package feature.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.viewmodel.BaseApiViewModelFactory
import fr.welvivik.whitelabel.core.base.presentation.ApiViewModelCreationExtras
import fr.welvivik.whitelabel.core.base.presentation.ApiViewModelFactoryProvider
import fr.welvivik.whitelabel.core.base.presentation.ApiViewModelFragmentProducer
import fr.welvivik.whitelabel.core.base.presentation.ApiViewModelOwnerProducer
import fr.welvivik.whitelabel.core.base.presentation.ApiViewModelStore
import fr.welvivik.whitelabel.core.base.presentation.DataViewModelCreationExtras
import fr.welvivik.whitelabel.core.base.presentation.DataViewModelFactoryCreator
import fr.welvivik.whitelabel.core.base.presentation.DataViewModelFragmentProducer
import fr.welvivik.whitelabel.core.base.presentation.DataViewModelOwnerProducer
import fr.welvivik.whitelabel.core.base.presentation.DataViewModelStore
import fr.welvivik.whitelabel.core.base.presentation.SharedApiViewModelCreationExtras
import fr.welvivik.whitelabel.core.base.presentation.SharedApiViewModelFactoryProvider
import fr.welvivik.whitelabel.core.base.presentation.SharedApiViewModelStore
import fr.welvivik.whitelabel.core.base.presentation.SharedDataViewModelCreationExtras
import fr.welvivik.whitelabel.core.base.presentation.SharedDataViewModelFactoryCreator
import fr.welvivik.whitelabel.core.base.presentation.SharedDataViewModelStore
import logging.BaseLogger
import fr.welvivik.whitelabel.core.utils.Level

/**
 * Represents a mobile feature.
 * @param T the [ViewBinding] implementation.
 */
abstract class BaseFeatureFragment<T : ViewBinding> : Fragment() {

  /**
   * Handles the Back button by navigating back, then disables itself.
   */
  protected val backCallback = object : OnBackPressedCallback(true) {
    // Once disabled, later Back presses go to the next enabled callback or to default handling.
    override fun handleOnBackPressed() {
      NavHostFragment.findNavController(this@BaseFeatureFragment).navigateUp()
      isEnabled = false
    }
  }

  abstract val logTag: String
  abstract val logger: BaseLogger

  /**
   * Binding created in onCreateView.
   */
  private var _binding: T? = null

  val binding: T
    get() = requireNotNull(_binding)

  /**
   * Optional reference to a view model.
   */
  var vmRef: String? = null

  /**
   * Callback to be invoked when a result is available, used with actRefsult and onActivityResult.
   */
  private var resultCallback: Callback? = null

  /**
   * Creates the binding holding the feature's views.
   */
  protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

  abstract fun onFeatureStart()

  /** Runs at the end of each onResume. */
  open fun R() {}

  /** Runs at the end of each onPause. */
  open fun S() {}

  /**
   * Starts the activity and setups the on result callback notification.
   */
  fun actRefsult(intent: Intent, callback: Callback? = null) {
    // Only one callback is held; a second call before a result replaces the first.
    resultCallback = callback
    startActivityForResult(intent, RESULT_CALLBACK)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when {
      // Cleared before invoking, so the callback may call actRefsult again without its new
      // callback being wiped afterwards.
      requestCode == RESULT_CALLBACK && resultCallback != null -> {
        val callback = resultCallback
        resultCallback = null
        callback?.onResult()
      }
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    logger.log(Level.DEBUG, logTag, "onCreateView")
    // requireArguments throws if the fragment was created without arguments; vmRef is null when
    // the key is absent.
    vmRef = requireArguments().getString(VM_REF)
    _binding = createBinding(inflater, container)
    // binding must be assigned first, or the getter throws.
    return binding.root
  }

  override fun onStart() {
    super.onStart()
    logger.log(Level.DEBUG, logTag, "onStart : $this")
    // Runs on every start, including each return from the background, not once per instance.
    onFeatureStart()
  }

  override fun onResume() {
    super.onResume()
    logger.log(Level.DEBUG, logTag, "onResume : $this")
    R()
  }

  override fun onPause() {
    super.onPause()
    logger.log(Level.DEBUG, logTag, "onPause : $this")
    S()
  }

  override fun onStop() {
    super.onStop()
    logger.log(Level.DEBUG, logTag, "onStop : $this")
  }

  override fun onDestroy() {
    logger.log(Level.DEBUG, logTag, "onDestroy")
    super.onDestroy()
  }

  @Suppress("UNCHECKED_CAST")
  @PublishedApi
  internal fun featureFragment() = this as BaseFeatureFragment<ViewBinding>

  /**
   * The feature's data view model in this fragment's store, from the data factory that keeps it
   * when the launch asked to ("data_vm_persist_keep").
   */
  internal inline fun <reified VM : ViewModel> dataViewModel(): Lazy<VM> {
    val owner = lazy(LazyThreadSafetyMode.NONE) { DataViewModelOwnerProducer(DataViewModelFragmentProducer(this))() }
    return createViewModelLazy(VM::class, DataViewModelStore(owner), DataViewModelCreationExtras(null, owner), DataViewModelFactoryCreator(featureFragment()))
  }

  /**
   * The feature's data view model in the activity's store, shared by the feature's screens.
   */
  internal inline fun <reified VM : ViewModel> sharedDataViewModel(): Lazy<VM> =
    createViewModelLazy(VM::class, SharedDataViewModelStore(this), SharedDataViewModelCreationExtras(null, this), SharedDataViewModelFactoryCreator(featureFragment()))

  /**
   * The feature's api view model in this fragment's store, made around the api registered under
   * the launch's "api_vm_ref".
   */
  internal inline fun <reified VM : ViewModel> apiViewModel(noinline factoryProvider: (vmRef: String?) -> BaseApiViewModelFactory<*>): Lazy<VM> {
    val owner = lazy(LazyThreadSafetyMode.NONE) { ApiViewModelOwnerProducer(ApiViewModelFragmentProducer(this))() }
    return createViewModelLazy(VM::class, ApiViewModelStore(owner), ApiViewModelCreationExtras(null, owner), ApiViewModelFactoryProvider(factoryProvider, featureFragment()))
  }

  /**
   * The feature's api view model in the activity's store, shared by the feature's screens.
   */
  internal inline fun <reified VM : ViewModel> sharedApiViewModel(noinline factoryProvider: (vmRef: String?) -> BaseApiViewModelFactory<*>): Lazy<VM> =
    createViewModelLazy(VM::class, SharedApiViewModelStore(this), SharedApiViewModelCreationExtras(null, this), SharedApiViewModelFactoryProvider(factoryProvider, featureFragment()))

  /**
   * Closes the feature.
   */
  fun finishFeature() {
    logger.log(Level.DEBUG, logTag, "finishFeature")
    NavHostFragment.findNavController(this).navigateUp()
  }

  companion object {

    const val VM_REF = "api_vm_ref"

    const val RESULT_CALLBACK = 1002

  }
}
