package fr.welvivik.whitelabel.core.widget.adapters

/**
 * Represents the action invoked when clicking on an item view.
 */
interface ItemClickAction {
    /**
     * The action that must be performed.
     */
    fun perform()
}
