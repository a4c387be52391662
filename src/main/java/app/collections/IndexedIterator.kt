/*
 * Forward-only iterator that walks an IndexedList by position, starting at zero.
 */
package app.collections

internal class IndexedIterator(val list: IndexedList<Any>): Iterator<Any> {
    private var index = 0

    override fun hasNext(): Boolean = index < list.size

    override fun next(): Any = list.get(index++)
}
