/*
 * Checks that BaseFeatureFragment reads its launch arguments. api_vm_ref selects which registered
 * api its api view model gets, and data_vm_persist_keep decides whether its data view model is
 * kept for later screens. Two Screen fragments are added to one host activity with different
 * references and flags, and their delegated models are then compared.
 */
package feature.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import app.flow.CardPushFlowTest.HostActivity
import app.viewmodel.ApiViewModelRegistry
import app.viewmodel.BaseApiViewModel
import app.viewmodel.BaseApiViewModelFactory
import app.viewmodel.BaseDataViewModel
import dispatcher.notification.ApiClient
import logging.BaseLogger
import logging.LoggerRegistry
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseFeatureFragmentTest {

    /**
     * Empty ApiClient, so the registry has distinct instances to hand out.
     */
    class Api : ApiClient

    class ScreenApiViewModel(api: Api) : BaseApiViewModel<Api>(api) {
        override val logger: BaseLogger = LoggerRegistry.coreLogger
        override val tag = "ScreenApiViewModel"
    }

    class ScreenDataViewModel : BaseDataViewModel() {
        override val logger: BaseLogger = LoggerRegistry.coreLogger
        override val tag = "ScreenDataViewModel"
    }

    /**
     * Smallest concrete fragment: it declares one model of each delegate kind and an empty view.
     */
    class Screen : BaseFeatureFragment<ViewBinding>() {
        override val logTag = "Screen"
        override val logger: BaseLogger = LoggerRegistry.coreLogger
        /**
         * The delegate gives this lambda the fragment's reference and uses the factory it returns,
         * whose createViewModel wraps the api found for that reference.
         */
        val apiModel: ScreenApiViewModel by apiViewModel { ref ->
            object : BaseApiViewModelFactory<Api>(ref) {
                override fun createViewModel(api: Api) = ScreenApiViewModel(api)
            }
        }
        val dataModel: ScreenDataViewModel by dataViewModel()
        /**
         * Expected to be one instance for both screens, as dataModel also is here.
         */
        val sharedModel: ScreenDataViewModel by sharedDataViewModel()
        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
            val root = FrameLayout(inflater.context)
            // The binding's root is a bare FrameLayout, so no layout resource is needed.
            return ViewBinding { root }
        }
        /**
         * Left empty because the test uses only the view model delegates.
         */
        override fun onFeatureStart() {}
    }

    @Test
    fun aScreenReadsTheApiAndKeepFlagItWasLaunchedWith() {
        // The host activity is fully set up before any fragment is added.
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val api = Api()
        val first = Screen().apply {
            // The reference and keep flag go under the argument keys the base fragment reads.
            arguments = bundleOf("api_vm_ref" to ApiViewModelRegistry.registerInstance(api), "data_vm_persist_keep" to true)
        }
        val second = Screen().apply {
            arguments = bundleOf("api_vm_ref" to ApiViewModelRegistry.registerInstance(Api()), "data_vm_persist_keep" to false)
        }
        // commitNow attaches both fragments synchronously, so their delegates can be read straight
        // after.
        activity.supportFragmentManager.beginTransaction().add(first, "first").add(second, "second").commitNow()

        // Each screen gets the api registered under its own reference.
        assertSame(api, first.apiModel.api)
        assertNotSame(api, second.apiModel.api)
        // Kept by the first launch, so the second screen's own store gets the same model back.
        assertSame(first.dataModel, second.dataModel)
        assertSame(first.sharedModel, second.sharedModel)
    }
}
