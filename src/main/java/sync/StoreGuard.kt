package sync

/**
 * Runs a section of store work under the store's lock.
 */
class StoreGuard {
    /**
     * Work done while the store is locked; returns its result, or null when it has none.
     */
    fun interface Section {
        fun execute(): Any?
    }
}
