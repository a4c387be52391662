/*
 * Checks that a BaseListAdapter view holder, rebound from item to item, keeps one ListItemView row
 * in its container. That row must mirror the last item bound: its title, the visibility of the
 * description and chevron, the chevron rotation and the click callback. A click must pass the
 * adapter position to onClickAction. Rebinding a plain item must turn off what the richer item
 * turned on.
 */
package fr.welvivik.whitelabel.core.widget.adapters

import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseListAdapterTest {

    @Test
    fun aRowShowsItsItemAndAClickReportsItsPosition() {
        // Records each position the click callback receives, so the test can check that it ran
        // once, with index 1.
        val clicked = mutableListOf<Int>()
        val adapter = BaseListAdapter(listOf(
            BaseListItem(null, "Cards"),
            BaseListItem(null, "Settings", description = "Wallet and security", isChevronVisible = true,
                chevronDirection = ChevronDirection.Bottom, onClickAction = { clicked += it }),
        ))
        // One holder is reused for both items, the way a recycled row would be.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)

        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)

        // Binding twice must replace the row rather than append one.
        assertEquals(1, holder.container.childCount)
        val row = holder.container.getChildAt(0) as ListItemView
        assertEquals(View.VISIBLE, row.visibility)
        assertEquals("Settings", row.titleView.text.toString())
        assertEquals(View.VISIBLE, row.descriptionView.visibility)
        // ChevronDirection.Bottom is expected to turn the chevron by 90 degrees.
        assertEquals(90f, row.chevronView.rotation)
        assertEquals(View.VISIBLE, row.chevronView.visibility)
        row.performClick()
        assertEquals(listOf(1), clicked)

        // The first item has no description and no chevron, so rebinding it must hide both and set
        // the rotation back to 0.
        adapter.onBindViewHolder(holder, 0)
        val plain = holder.container.getChildAt(0) as ListItemView
        assertEquals(View.GONE, plain.descriptionView.visibility)
        assertEquals(View.GONE, plain.chevronView.visibility)
        assertEquals(0f, plain.chevronView.rotation)
    }
}
