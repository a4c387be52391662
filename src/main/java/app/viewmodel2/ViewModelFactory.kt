package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactory(vararg val initializers: ViewModelInitializer<*>) :
    ViewModelProvider.Factory {
    /**
     * This overload always throws; callers must use the overload that takes CreationExtras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }
    fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        var viewModel: ViewModel? = null

        // The loop never stops early, so when several initializers match, the last one wins.
        initializers.forEach { initializer ->
            if (initializer.clazz == modelClass) {
                // Classes must be equal, so subclasses never match. A result that is not a ViewModel
                // becomes null and leads to the exception below.
                viewModel = initializer.initializer.invoke(extras) as? ViewModel
            }
        }

        return if (viewModel != null) {
            viewModel as T
        } else {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }
    }
}
