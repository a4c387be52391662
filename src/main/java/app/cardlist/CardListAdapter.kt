package app.cardlist

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cab.cabpay.R

import cardlist2.CardListItem
import fr.welvivik.whitelabel.cardlistfeature.presentation.CardListFragment

/**
 * Card pager adapter. When shouldDisplayEnrollment is true, one extra page after the cards opens enrollment
 * instead of a card.
 */
class CardListAdapter(
    private val fragment: CardListFragment,
    val items: MutableList<CardListItem>,
    /** Show card enrollment step view at list's end. */
    private val shouldDisplayEnrollment: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CardViewHolder.
        with(holder as CardViewHolder) {
            if (position < this@CardListAdapter.items.size) {
                val item = this@CardListAdapter.items[position]
                cardView.bindCard(item.card)

                if (item.allowsDetail) {
                    // set click listener only if detail is allowed
                    cardView.setOnClickListener(CardClickListener(this, item))
                }
            } else {
                // show enrollment view if position is beyond items (when shouldDisplayEnrollment is true)
                with(cardView) {
                    // set from resource.
                    this.overlayIcon.setImageResource(R.drawable.antelopwhitelabel_cardlistfeature_view_pager_item_enrollment_image)
                    this.overlayIcon.visibility = View.VISIBLE
                }
                // lambda is used as short event listener.
                cardView.setOnClickListener { fragment.requestCardEnrollment() }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CardViewHolder(fragment, parent)

    /**
     * For example, 3 cards with enrollment give 4 pages, and position 3 is the enrollment page.
     */
    override fun getItemCount() = if (shouldDisplayEnrollment) items.size + 1 else items.size

}
