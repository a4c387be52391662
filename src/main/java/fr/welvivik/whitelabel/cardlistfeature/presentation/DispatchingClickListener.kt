/*
 * Routes a click by kind. Kind 0 requests the detail of a card list item through the fragment,
 * using the item's card id. Any other kind launches a permission fragment's launcher.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.view.View
import cardlist2.CardListItem
import fr.welvivik.whitelabel.enrollmentfeature.presentation.PermissionFragment

class DispatchingClickListener(
    private val target: Any,
    private val payload: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as CardListFragment
                val item = payload as CardListItem
                fragment.requestCardDetail(item.card.id)
            }
            else -> {
                // In this kind the roles are swapped: target holds the map and payload holds the
                // fragment. Only the map's keys are used, as the permission names, and its values
                // are ignored.
                val permissions = target as Map<String, *>
                val fragment = payload as PermissionFragment
                fragment.permissionLauncher.launch(permissions.keys.toTypedArray())
            }
        }
    }
}
