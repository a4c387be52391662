/*
 * A Lottie animation view that tints its layers with up to four colours read from XML attributes.
 * The constructor reads the colours, then registers an animator listener. Each time an animation
 * starts, every layer in the loaded composition whose name ends in -1 to -4 gets a colour filter
 * in SRC_ATOP mode with the matching colour. A colour of zero means none was set, and that layer
 * keeps its own colours.
 */
package fr.welvivik.whitelabel.core.widget.animation

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.cab.cabpay.R

open class CustomizableLottieAnimationView : LottieAnimationView {
    /**
     * The zero check runs when an animation starts, so a colour set before playAnimation is used
     * on that start.
     */
    var primaryColor = 0
    var secondaryColor = 0
    var tertiaryColor = 0
    var quaternaryColor = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Indices 0 to 3 of R.styleable.CustomizableLottieAnimationView map to primary through quaternary; a
        // missing attribute yields 0.
        context.theme.obtainStyledAttributes(attrs, R.styleable.CustomizableLottieAnimationView, 0, 0).apply {
            try {
                primaryColor = getColor(
                    0,
                    0
                )
                secondaryColor = getColor(
                    1,
                    0
                )
                tertiaryColor = getColor(
                    2,
                    0
                )
                quaternaryColor = getColor(
                    3,
                    0
                )
            } finally {
                // Calling recycle in finally returns the TypedArray even if reading a colour
                // throws.
                recycle()
            }
        }
        addAnimatorListener(object : Animator.AnimatorListener {
            @SuppressLint("RestrictedApi")
            override fun onAnimationStart(animation: Animator) {
                // The !! requires a composition to be loaded before any animation starts.
                composition!!.layers.forEach { layer ->
                    val layerName = layer.toString().substringBefore("\n")
                    when {
                        layerName.endsWith("-1") -> {
                            if (primaryColor != 0) {
                                // The "**" key path matches the layer and all of its children, and
                                // SRC_ATOP recolours only their non-transparent pixels.
                                addValueCallback(KeyPath(layerName, "**"), LottieProperty.COLOR_FILTER) {
                                    PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP)
                                }
                            }
                        }
                        layerName.endsWith("-2") -> {
                            if (secondaryColor != 0) {
                                addValueCallback(KeyPath(layerName, "**"), LottieProperty.COLOR_FILTER) {
                                    PorterDuffColorFilter(secondaryColor, PorterDuff.Mode.SRC_ATOP)
                                }
                            }
                        }
                        layerName.endsWith("-3") -> {
                            if (tertiaryColor != 0) {
                                addValueCallback(KeyPath(layerName, "**"), LottieProperty.COLOR_FILTER) {
                                    PorterDuffColorFilter(tertiaryColor, PorterDuff.Mode.SRC_ATOP)
                                }
                            }
                        }
                        layerName.endsWith("-4") -> {
                            if (quaternaryColor != 0) {
                                addValueCallback(KeyPath(layerName, "**"), LottieProperty.COLOR_FILTER) {
                                    PorterDuffColorFilter(quaternaryColor, PorterDuff.Mode.SRC_ATOP)
                                }
                            }
                        }
                    }
                }
            }

            // Tinting is done only on start, so the other callbacks do nothing.
            override fun onAnimationEnd(animation: Animator) {
                // Not used.
            }

            override fun onAnimationCancel(animation: Animator) {
                // Not used.
            }

            override fun onAnimationRepeat(animation: Animator) {
                // Not used.
            }
        })
    }
}
