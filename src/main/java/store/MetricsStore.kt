package store

/**
 * A store whose metrics a guarded section loads (ActivationScanHandler.execute).
 */
interface MetricsStore {
    fun loadMetrics(): Any?
}
