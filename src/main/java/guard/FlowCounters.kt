package guard

/**
 * Counters that the prompt's string lookups advance on each call.
 */
object FlowCounters {
    @JvmField
    var first = 0

    @JvmField
    var second = 1
}
