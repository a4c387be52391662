/*
 * Dialog button listener that dismisses the dialog first, then runs the optional action if one was
 * given.
 */
package dialogs

import android.content.DialogInterface

class DismissClickListener(val onDismissAction: (() -> Unit)?) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        onDismissAction?.invoke()
    }
}
