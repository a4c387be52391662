package dispatcher.notification

/**
 * Contract for a feature's visibility, activity, reset and typed input.
 */
interface DispatcherState<T : FeatureInput?> {

    fun isVisible() : Boolean

    fun isActive() : Boolean

    fun reset()

    fun getInput() : T
}
