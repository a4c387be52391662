/*
 * Scales and shifts ViewPager2 pages by their offset from center, sizing the shift from the
 * pager's end padding.
 */
package app.cardlist

import android.view.View

import androidx.viewpager2.widget.ViewPager2

class CardPageTransformer(): ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val relativeView = (view.parent.parent as ViewPager2)
        val padding = relativeView.paddingEnd

        if (position < -1) {
            view.alpha = 1.toFloat()
        } else if (position <= 1) {
            val MIN_SCALE = 0.85f
            // Scale drops with distance from center but never below 0.85: position 0.1 gives 0.9,
            // and 0.5 gives 0.85.
            val scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position))

            // The padding is divided as an integer first, so end padding 100 gives 25 and position
            // 0.5 shifts the page 12.5 pixels.
            view.translationX = (padding / 4) * position
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor

            view.alpha = 1 - Math.abs(position) + 0.75f
        } else {
            view.alpha = 1.toFloat()
        }
    }

}
