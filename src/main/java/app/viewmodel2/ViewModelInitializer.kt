package app.viewmodel2

import androidx.lifecycle.p0_2

/**
 * Links an exact class to the lambda that ViewModelFactory calls for it.
 */
internal class ViewModelInitializer<T : p0_2>(
    val clazz: Class<T>,
    val initializer: (CreationExtras) -> T
)
