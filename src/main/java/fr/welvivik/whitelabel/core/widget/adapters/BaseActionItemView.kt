/*
 * A ConstraintLayout subclass exposing only a companion constant, defaultValue, of zero.
 */
package fr.welvivik.whitelabel.core.widget.adapters

import androidx.constraintlayout.widget.ConstraintLayout

class BaseActionItemView protected constructor() : ConstraintLayout(null) {
    companion object {
        const val defaultValue = 0
    }
}
