package events

import analytics.BundleListener

/**
 * Hands each event bundle to its listener.
 */
class EventForwarder(val listener: BundleListener)
