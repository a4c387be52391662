/*
 * Declares a ConstraintLayout subclass with a protected constructor and a shared zero constant.
 */
package fr.welvivik.whitelabel.core.widget.adapters

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Only the protected constructor exists.
 */
class BaseActionItemView protected constructor(context: Context) : ConstraintLayout(context) {
    companion object {
        /**
         * Compile-time constant, read as BaseActionItemView.defaultValue without an instance.
         */
        const val defaultValue = 0
    }
}
