/*
 * Shows a list of BaseListItem values in a RecyclerView by building a new ListItemView for each
 * bound position and placing it in the holder's container. Each bind copies icon, tint, title,
 * description, title size and chevron state from the item, then attaches an ItemClickListener with
 * the item, its position and clickAction.
 */
package fr.welvivik.whitelabel.core.widget.adapters

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class BaseListAdapter(val items: List<BaseListItem>) : RecyclerView.Adapter<ItemViewHolder>() {
    val clickAction: ItemClickAction? = null

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        val listener = clickAction

        // A recycled holder may still contain an earlier row, so the container is emptied before
        // the new view is added.
        holder.container.removeAllViewsInLayout()
        val itemView = ListItemView(holder.context)
        // ListItemView hides itself in its init block, so it has to be made visible here.
        itemView.visibility = View.VISIBLE
        item.iconDrawable?.let {
            itemView.iconView.setImageDrawable(it)
        }
        item.iconColorFilter?.let {
            itemView.iconView.setColorFilter(it)
        }
        itemView.titleView.text = item.title

        if (item.description.isNullOrBlank()) {
            itemView.descriptionView.visibility = View.GONE
        } else {
            itemView.descriptionView.text = item.description
        }

        // smallTitle defaults to true, so most rows get a 16sp title.
        if (item.smallTitle) {
            itemView.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }

        itemView.chevronView.visibility = if (item.isChevronVisible) View.VISIBLE else View.GONE

        // A null direction leaves the new view at its default rotation.
        when (item.chevronDirection) {
            ChevronDirection.Top -> {
                itemView.chevronView.rotation = -90f
            }
            ChevronDirection.Bottom -> {
                itemView.chevronView.rotation = 90f
            }
            else -> Unit
        }

        itemView.setOnClickListener(ItemClickListener(item, position, listener))

        holder.container.addView(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
