/*
 * App bar header that holds a CardView and a toolbar title. bind sets up the toolbar as the
 * activity's action bar and fills the card. It then links collapse progress to two alphas: the
 * card fades out as the title fades in. The bound activity must use this header's toolbar, because
 * the back button and the title live there.
 */
package fr.welvivik.whitelabel.core.cards.presentation

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import base.SdkBaseActivity
import com.cab.cabpay.R
import com.google.android.material.appbar.AppBarLayout
import fr.welvivik.whitelabel.core.cards.vo.Card
import kotlin.math.abs

internal class CollapsingCardViewHeader(context: Context, attrs: AttributeSet) :
    AppBarLayout(context, attrs) {

    private val titleView: TextView
    private val toolbar: Toolbar
    private val cardView: CardView
    var rect: Rect? = null

    init {
        View.inflate(context, R.layout.antelopwhitelabel_core_collapsing_card_view, this)
        titleView = findViewById<TextView>(R.id.toolbar_title)!!
        cardView = findViewById<CardView>(R.id.card)!!
        toolbar = findViewById<Toolbar>(R.id.toolbar)!!
    }

    fun bind(activity: SdkBaseActivity, card: Card, title: String, onBackButtonWidgetClicked: () -> Unit) {
        titleView.text = title

        // Once the toolbar is installed as the support action bar, the call below returns it, so
        // the up arrow and hidden title apply to this toolbar.
        activity.getDelegate().setSupportActionBar(this.toolbar)
        val ab = activity.getSupportActionBar()
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowTitleEnabled(false)
        }
        // The navigation (up) button is routed to the caller's callback instead of the activity's
        // default handling.
        this.toolbar.setNavigationOnClickListener {
            onBackButtonWidgetClicked()
        }

        // Fade the card out and the toolbar title in while the header collapses
        addOnOffsetChangedListener(
            CollapsingOffsetListener {
                // The fraction runs from 1 (expanded) to 0 (collapsed), so the two alphas always
                // add up to 1; for example 0.25 gives a card alpha of 0.25 and a title alpha of
                // 0.75.
                val invertedOffset = abs(it - 1)
                cardView.alpha = it
                titleView.alpha = invertedOffset
            }
        )

        cardView.bindCard(card)
        val visibleFrame = Rect()
        // The on-screen bounds are captured once, at bind time, so rect doesn't follow later
        // layout or scroll changes.
        this.getGlobalVisibleRect(visibleFrame)
        rect = visibleFrame
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
