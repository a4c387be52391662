package fr.welvivik.whitelabel.core.widget.adapters

import android.graphics.drawable.Drawable

/**
 * Represents an element to show in a list.
 * @property iconDrawable the Drawable to set in the list item's icon view.
 * @property title the string representing the list item's title.
 * @property description the string representing the list item's description.
 * @property smallTitle indicates if the list item has a small title.
 * @property isChevronVisible indicates if the chevron view must be enabled or not.
 * @property chevronDirection the direction of the chevron view displayed.
 * @property iconColorFilter Color filter to apply on drawable.
 * @property onClickAction the action performed on item has been clicked.
 */
data class BaseListItem(
    var iconDrawable: Drawable?,
    var title: String,
    val description: String? = null,
    val smallTitle: Boolean = true,
    val isChevronVisible: Boolean = false,
    var chevronDirection: ChevronDirection? = null,
    var iconColorFilter: Int? = null,
    var onClickAction: ((index: Int) -> Unit)? = null,
)
