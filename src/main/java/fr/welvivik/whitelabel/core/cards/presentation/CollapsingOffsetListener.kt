/*
 * Turns an AppBarLayout's vertical offset into an expansion fraction and passes it to a callback.
 */
package fr.welvivik.whitelabel.core.cards.presentation

import com.google.android.material.appbar.AppBarLayout

internal class CollapsingOffsetListener(private val onOffsetChangedCallback: (Float) -> Unit) :
    AppBarLayout.OnOffsetChangedListener {

    private var totalScrollRange = -1

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The scroll range is read on the first event and then cached. For example, a range of 200
        // and an offset of -50 give (−50+200)/200 = 0.75.
        if (totalScrollRange == -1) {
            totalScrollRange = appBarLayout.totalScrollRange
        }
        // 1 when fully expanded, 0 when fully collapsed
        onOffsetChangedCallback((verticalOffset + totalScrollRange) / totalScrollRange.toFloat())
    }
}
