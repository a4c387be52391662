package fr.welvivik.whitelabel.core.widget.animation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.cab.cabpay.R

/**
 * Animation view used to display a progress animation.
 */
class ProgressLottieAnimationView(context: Context, attrs: AttributeSet)
    : CustomizableLottieAnimationView(context, attrs) {
    init {
        // Loaded at construction because onAnimationStart in the base class needs a composition.
        setAnimation(R.raw.antelopwhitelabel_core_anim_progress)
    }

    /**
     * Plays the animation once, from frame 700 to frame 815.
     */
    fun playFirstSegment() {
        setMinAndMaxFrame(700, 815)
        // A repeatCount of 0 plays each segment once; set before playAnimation so this run uses
        // it.
        repeatCount = 0
        playAnimation()
        visibility = View.VISIBLE
    }

    /**
     * Plays the animation once, from frame 320 to frame 393.
     */
    fun playSecondSegment() {
        setMinAndMaxFrame(320, 393)
        repeatCount = 0
        playAnimation()
        visibility = View.VISIBLE
    }
}
