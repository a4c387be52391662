/*
 * Keeps a row of card tabs in step with a ViewPager2 while it is swiped. Once a swipe passes
 * halfway toward a neighbouring page, that page's tab is shown early. If the swipe falls back
 * below halfway, the selected page's tab is shown again. The tab container also fades out toward
 * mid-swipe.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import cardlist2.CardListItem

class CardTabPageListener(
    private val cardTabContainer: LinearLayout,
    private val showCardTab: (List<CardTab>?, Int) -> Unit,
    private val onCardSelected: ((Int) -> Unit),
) : ViewPager2.OnPageChangeCallback() {
    var cards: List<CardListItem>? = null
    var tabs: List<CardTab>? = null
    /**
     * True while the shown tab matches selectedIndex. It is false after a tab has been switched
     * early during a swipe.
     */
    var settled = true
        private set
    private var selectedIndex = 0

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixel: Int) {
        if (settled) {
            // Example with selectedIndex 2: swiping left reports position 1 with the offset
            // falling from 1, so tab 1 is shown once the offset drops below 0.5. Swiping right
            // reports position 2, so tab 3 is shown once the offset exceeds 0.5.
            if (selectedIndex > position) {
                if (positionOffset < 0.5) {
                    showCardTab(tabs, position)
                    settled = false
                }
            } else {
                if (positionOffset > 0.5) {
                    showCardTab(tabs, position + 1)
                    settled = false
                }
            }
        } else {
            // This case reverts a swipe that came back over the halfway mark without a new page
            // being selected.
            if ((position < selectedIndex && positionOffset > 0.5) ||
                (position >= selectedIndex && positionOffset < 0.5)
            ) {
                showCardTab(tabs, selectedIndex)
                settled = true
            }
        }
        // Fully opaque when a page is settled, transparent halfway through a swipe
        cardTabContainer.alpha = (Math.abs(0.5 - positionOffset) * 2).toFloat()
    }

    /**
     * Selecting a page resets the swipe state, so the next scroll is measured from the new index.
     */
    override fun onPageSelected(position: Int) {
        selectedIndex = position
        settled = true

        onCardSelected(position)
        showCardTab(tabs, position)
    }
}
