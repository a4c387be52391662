/*
 * On click, runs the item's own onClickAction with the bound position, then the optional shared
 * ItemClickAction.
 */
package fr.welvivik.whitelabel.core.widget.adapters

import android.view.View

class ItemClickListener(
    val item: BaseListItem,
    val position: Int,
    val listener: ItemClickAction?,
): View.OnClickListener {
    override fun onClick(view: View?) {
        item.onClickAction?.let {
            it(position)
        }
        listener?.perform()
    }
}
