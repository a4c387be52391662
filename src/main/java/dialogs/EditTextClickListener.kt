/*
 * Dialog button listener that dismisses the dialog, then passes the EditText's current text, as a
 * String, to the callback.
 */
package dialogs

import android.content.DialogInterface
import android.widget.EditText

class EditTextClickListener(val positiveClickListener: (String) -> Unit, val editText: EditText) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        positiveClickListener(editText.text.toString())
    }
}
