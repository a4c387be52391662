/*
 * Custom ConstraintLayout that inflates the card info layout into itself and keeps references to
 * its background image and two text views.
 */
package fr.welvivik.whitelabel.core.cards.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cab.cabpay.R

internal class CardInfo(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val cardBackground: ImageView

    private val lastDigits: TextView
    private val cardName: TextView

    init {
        // Inflating with this view as root attaches the children directly, so the lookups below
        // find them; each !! throws if the layout lacks that ID.
        View.inflate(context, R.layout.antelopwhitelabel_core_card_info_layout, this)

        cardBackground = findViewById<ImageView>(R.id.cardBackground)!!
        lastDigits = findViewById<TextView>(R.id.lastDigits)!!
        cardName = findViewById<TextView>(R.id.cardName)!!
    }
}
