/*
 * Open transaction base class that holds only a nested Status enum.
 */
package fr.welvivik.whitelabel.core.cards.vo

open class Transaction() {
    enum class Status {
        Approved,
        Cleared,
        Reversed,
        Declined,
        Unknown;

        companion object
    }

}
