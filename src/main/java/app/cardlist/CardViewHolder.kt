/*
 * Holds one inflated pager item layout and the card view found in it, and keeps the fragment that
 * click listeners reach through the holder.
 */
package app.cardlist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cab.cabpay.R

import fr.welvivik.whitelabel.cardlistfeature.presentation.CardListFragment
import fr.welvivik.whitelabel.core.cards.presentation.CardView

class CardViewHolder(
    val fragment: CardListFragment,
    parent: ViewGroup
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
    .inflate(R.layout.antelopwhitelabel_cardlistfeature_pager_item, parent, false)) {

    companion object {
        const val viewType = 0x00
    }

    /**
     * The !! makes holder creation throw if the inflated layout has no view with id card.
     */
    val cardView: CardView = itemView.findViewById<CardView>(R.id.card)!!

}
