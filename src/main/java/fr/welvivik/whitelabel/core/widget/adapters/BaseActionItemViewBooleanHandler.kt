package fr.welvivik.whitelabel.core.widget.adapters

import java.util.Objects

class BaseActionItemViewBooleanHandler(private val owner: BaseActionItemView) : (Boolean) -> Unit {
    override fun invoke(t: Boolean) {
        // Fails with NullPointerException if owner is null, before the unconditional throw.
        Objects.requireNonNull(owner)
        // Always fails; the value is never handled
        throw NullPointerException()
    }
}
