package fr.welvivik.whitelabel.authenticationfeature.presentation

import android.view.View

/**
 * Click listener running either the authentication close action (kind 0) or a given callback
 */
class ClickActionListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    /**
     * With kind 0 the target must be an AuthenticationFragment; with any other kind it must be a
     * no-arg function, or the cast throws.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (target as AuthenticationFragment).apply {
                    // The listener exit is notified before the feature closes.
                    apiViewModel.cancel()
                    finishFeature()
                }
            }
            else -> {
                (target as () -> (Unit)).invoke()
            }
        }
    }
}
