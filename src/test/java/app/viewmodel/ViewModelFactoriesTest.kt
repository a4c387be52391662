/*
 * Checks the two view model factories. DataViewModelFactory takes a keep flag: a model created
 * with true is handed back by later factories, one created with false is new each time, and null
 * is refused. BaseApiViewModelFactory takes a reference from
 * ApiViewModelRegistry.registerInstance, builds one view model around the api registered under it,
 * and refuses that reference afterwards.
 */
package app.viewmodel

import dispatcher.notification.ApiClient
import logging.BaseLogger
import logging.LoggerRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ViewModelFactoriesTest {

    /**
     * Minimal subclasses that give the factories distinct classes to create; they supply only the
     * logger and tag the base classes require.
     */
    class KeptDataViewModel : BaseDataViewModel() {
        override val logger: BaseLogger = LoggerRegistry.coreLogger
        override val tag = "KeptDataViewModel"
    }

    class FreshDataViewModel : BaseDataViewModel() {
        override val logger: BaseLogger = LoggerRegistry.coreLogger
        override val tag = "FreshDataViewModel"
    }

    class Api : ApiClient

    class ApiModel(api: Api) : BaseApiViewModel<Api>(api) {
        override val logger: BaseLogger = LoggerRegistry.coreLogger
        override val tag = "ApiModel"
    }

    class ApiModelFactory(ref: String?) : BaseApiViewModelFactory<Api>(ref) {
        override fun createViewModel(api: Api) = ApiModel(api)
    }

    @Test
    fun aKeptDataViewModelIsReusedAndAnUnkeptOneIsNot() {
        val kept = DataViewModelFactory(true).create(KeptDataViewModel::class.java)
        // A factory whose own flag is false still returns the model kept by the earlier true
        // factory.
        assertSame(kept, DataViewModelFactory(false).create(KeptDataViewModel::class.java))

        val fresh = DataViewModelFactory(false).create(FreshDataViewModel::class.java)
        // Two false factories give two instances, since nothing was kept for FreshDataViewModel.
        assertNotSame(fresh, DataViewModelFactory(false).create(FreshDataViewModel::class.java))

        // A null flag is refused with IllegalArgumentException rather than read as false.
        assertThrows(IllegalArgumentException::class.java) { DataViewModelFactory(null).create(FreshDataViewModel::class.java) }
    }

    @Test
    fun aRegisteredApiServesOneViewModelThenItsReferenceIsUnknown() {
        val api = Api()
        val first = ApiViewModelRegistry.registerInstance(api)
        val second = ApiViewModelRegistry.registerInstance(Api())
        // Each registration yields its own reference.
        assertTrue(first != second)

        val model = ApiModelFactory(first).create(ApiModel::class.java)
        // The model wraps the very api instance registered under first.
        assertSame(api, model.api)

        val failure = assertThrows(IllegalArgumentException::class.java) { ApiModelFactory(first).create(ApiModel::class.java) }
        // The first create consumed the registration, so a second factory with the same reference
        // fails with a message naming it.
        assertEquals("registered api view model not found $first", failure.message)
        // A null reference fails the same way.
        assertThrows(IllegalArgumentException::class.java) { ApiModelFactory(null).create(ApiModel::class.java) }
    }
}
