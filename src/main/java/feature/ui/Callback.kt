package feature.ui

/**
 * Told by [BaseFeatureFragment] when the activity started with actRefsult has returned its result.
 */
fun interface Callback {
    fun onResult()
}
