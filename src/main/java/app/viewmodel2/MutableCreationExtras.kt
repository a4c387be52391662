/*
 * Builds a writable extras store seeded with another store's entries, then gets and sets values by
 * typed key. The get cast is unchecked, so a value of the wrong type is not caught here.
 */
package app.viewmodel2

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.EmptyCreationExtras) :
    CreationExtras() {
    init {
        extras.putAll(initialExtras.extras)
    }
    override operator fun <T> get(key: CreationExtras.Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }
    operator fun <T> set(key: CreationExtras.Key<T>, t: T) {
        extras[key] = t
    }
}
