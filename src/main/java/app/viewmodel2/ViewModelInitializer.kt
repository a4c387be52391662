/*
 * Pairs a ViewModel class with a function that builds it from extras.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel

internal class ViewModelInitializer<T : ViewModel>(
    val clazz: Class<T>,
    val initializer: (CreationExtras) -> T
)
