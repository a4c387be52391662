package app.feature

import android.content.Context
import android.os.Bundle
import app.error2.BaseError
import app.viewmodel.ApiViewModelRegistry
import app.viewmodel.BaseDataViewModel
import dispatcher.notification.ApiClient
import dispatcher.notification.DispatcherFeature
import dispatcher.notification.FeatureInput

/**
 * Feature dispatcher:
 * - creates the feature api to initialize the feature
 */
abstract class FeatureNavigator<T : ApiClient, U: FeatureInput> : DispatcherFeature<T, U> {

    /**
     * A new api is created on every dispatch, and its init error is returned unchanged.
     */
    override suspend fun dispatch(context: Context): BaseError? {
        return createFeatureApi().initFeature(context)
    }

    abstract fun getExitAnimation(): Int
    abstract fun getEnterAnimation(): Int


    /**
     * Launches a feature by registering its api and navigating to it.
     *
     * This method performs two main operations:
     * 1. Registers the feature api and stores its reference in the input bundle
     * 2. Navigates to the feature using the provided navigation callback
     *
     * @param featureApi The created featureApi api instance
     * @param input The feature's input on which it was started
     * @param navigate Callback that handles the actual navigation to the feature
     */
    fun launchFeature(
        featureApi :T,
        input: U,
        navigate: (Bundle, Int, Int) -> Unit
    ) {
        // Input keys come first, so same-named keys below overwrite them.
        val bundle = input.toBundle()

        // Use timestamp based ID
        val apiVmKey = ApiViewModelRegistry.registerInstance(featureApi)
        // The destination reads this key to look the registered api back up.
        bundle.putString("api_vm_ref", apiVmKey)
        // Asked again on each launch, so it may vary between launches.
        bundle.putBoolean("data_vm_persist_keep", shouldPersistData())
        // Exit animation is passed before enter animation; swapping them reverses the transition.
        navigate(bundle, getExitAnimation(), getEnterAnimation())
    }

    /**
     * Indicates whether the feature data should persist between navigation actions.
     *
     * @return true if feature data should be retained in the background stack, false if it can be cleared
     */
    abstract fun shouldPersistData(): Boolean

    /**
     * Creates the data view model instance for this feature.
     *
     * This is an abstract method that must be implemented by concrete feature classes.
     * Each feature must provide its own data view model implementation.
     */
    abstract fun createFeatureApi(): BaseDataViewModel
}
