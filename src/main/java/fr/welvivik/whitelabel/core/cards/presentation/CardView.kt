/*
 * Custom ConstraintLayout that draws a payment card from a Card value. The init block inflates the
 * card layout into this view and keeps its four child views. bindCard builds a CardDisplayData
 * from the Card and copies its text, colour and drawables into those views. Boolean resources
 * decide whether the last digits and expiry date are filled in.
 */
package fr.welvivik.whitelabel.core.cards.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cab.cabpay.R
import fr.welvivik.whitelabel.core.cards.vo.Card

class CardView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val cardBackground: ImageView
    private val lastDigits: TextView
    private val expiryDate: TextView
    /**
     * Public, so callers can change the overlay icon after bindCard, which always leaves it
     * hidden.
     */
    val overlayIcon: ImageView

    init {
        View.inflate(context, R.layout.antelopwhitelabel_core_card_layout, this)

        // The !! makes construction throw if the inflated layout lacks any of these ids.
        cardBackground = findViewById<ImageView>(R.id.cardBackground)!!
        lastDigits = findViewById<TextView>(R.id.lastDigits)!!
        expiryDate = findViewById<TextView>(R.id.expiryDate)!!
        overlayIcon = findViewById<ImageView>(R.id.overlayIcon)!!
    }

    fun bindCard(card: Card) {
        val data = CardDisplayData(context, card)

        // Handle visibility based on resources
        if (resources.getBoolean(R.bool.antelopwhitelabel_core_card_show_last_digits)) {
            // When the flag is false the text is not cleared, so it keeps the layout's text or the
            // text from an earlier bind.
            lastDigits.text = data.lastDigitsText
        }
        
        if (resources.getBoolean(R.bool.antelopwhitelabel_core_card_show_expiry_date)) {
            expiryDate.text = data.expiryDateText
        }

        // Only override the text color when the card defines one
        data.textColor?.let {
            lastDigits.setTextColor(it)
            expiryDate.setTextColor(it)
        }

        // Apply drawables
        cardBackground.setImageDrawable(data.backgroundDrawable)
        overlayIcon.setImageDrawable(data.overlayDrawable)
        // The overlay drawable is still set above, so showing the view later displays this card's
        // overlay.
        overlayIcon.visibility = View.GONE
    }
}
