/*
 * Inflates the list row layout into itself and keeps references to its icon, title, description
 * and chevron views. The !! calls throw a NullPointerException if the layout lacks any of those
 * ids.
 */
package fr.welvivik.whitelabel.core.widget.adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cab.cabpay.R

class ListItemView(context: Context) : ConstraintLayout(context, null) {
    val iconView: ImageView
    val titleView: TextView
    val descriptionView: TextView
    val chevronView: ImageView

    init {
        val view = View.inflate(context, R.layout.antelopwhitelable_core_listitem, this)
        iconView = view.findViewById<ImageView>(R.id.card_feature_icon)!!
        titleView = view.findViewById<TextView>(R.id.card_feature_title)!!
        descriptionView = view.findViewById<TextView>(R.id.card_feature_description)!!
        chevronView = view.findViewById<ImageView>(R.id.card_feature_chevron_icon)!!
        // The row starts hidden, and BaseListAdapter makes it visible when it binds an item.
        visibility = GONE
    }
}
