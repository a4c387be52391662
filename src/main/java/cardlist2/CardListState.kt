/*
 * Result of loading the card list: either the items, the selected index and whether more exist, or
 * an error.
 */
package cardlist2

import app.error2.BaseError

sealed class CardListState() {

    class Loaded(
        val list: List<CardListItem>,
        val selectedIndex: Int,
        val hasMore: Boolean
    ) : CardListState()

    class Error(val error: BaseError) : CardListState()
}
