package callback

/**
 * Told when a card tab's progress animation has ended.
 */
fun interface CompletionCallback {
    fun onComplete()
}
