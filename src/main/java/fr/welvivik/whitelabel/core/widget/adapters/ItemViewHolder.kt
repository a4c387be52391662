// Row holder of BaseListAdapter: an empty container that the adapter fills with a fresh ListItemView on each bind.
package fr.welvivik.whitelabel.core.widget.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    FrameLayout(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
) {
    val context: Context = parent.context

    val container: ViewGroup = itemView as ViewGroup
}
