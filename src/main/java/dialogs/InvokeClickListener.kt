/*
 * Dialog button listener with the same effect as DismissClickListener: it dismisses, then runs the
 * optional action.
 */
package dialogs

import android.content.DialogInterface

class InvokeClickListener(val onDismissAction: (() -> Unit)?) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        onDismissAction?.invoke()
    }
}
