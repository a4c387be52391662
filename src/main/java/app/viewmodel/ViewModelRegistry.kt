/*
 * Holds kept data view models by canonical class name, used under lock.
 */
package app.viewmodel

object ViewModelRegistry {
    val lock = Any()
    val instances = mutableMapOf<String, BaseDataViewModel>()
}
