/*
 * Defines a typed-key lookup over an insertion-ordered map, and the empty variant answers null for
 * every key.
 */
package app.viewmodel2

abstract class CreationExtras {
    val extras: MutableMap<Key<*>, Any?> = LinkedHashMap()

    abstract operator fun <T> get(key: Key<T>): T?

    internal object EmptyCreationExtras : CreationExtras() {
        override operator fun <T> get(key: Key<T>): T? {
            return null
        }
    }

    interface Key<T>
}
