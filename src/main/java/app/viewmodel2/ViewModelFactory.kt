package app.viewmodel2

import androidx.lifecycle.p0_2
import androidx.lifecycle.r0

internal class ViewModelFactory(vararg val initializers: ViewModelInitializer<*>) :
    r0.b_2 {
    /**
     * This overload always throws; callers must use b and pass CreationExtras.
     */
    override fun <T : p0_2> a(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }
    override fun <T : p0_2> b(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        var viewModel: p0_2? = null

        // The loop never stops early, so when several initializers match, the last one wins.
        initializers.forEach { initializer ->
            if (initializer.clazz == modelClass) {
                // Classes must be equal, so subclasses never match. A result that is not a p0_2
                // becomes null and leads to the exception below.
                viewModel = initializer.initializer.invoke(extras) as? p0_2
            }
        }

        return if (viewModel != null) {
            viewModel as T
        } else {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }
    }
}
