/*
 * Chevron directions: BaseListAdapter rotates Top by -90 degrees and Bottom by 90.
 */
package fr.welvivik.whitelabel.core.widget.adapters

enum class ChevronDirection {
    Top,
    Bottom,
}
