package app.collections

/**
 * A read-only list reached by index, as walked by [IndexedIterator].
 */
internal interface IndexedList<T> {
    val size: Int

    fun get(index: Int): T
}
