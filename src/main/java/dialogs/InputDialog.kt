package dialogs

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog.Builder
import com.cab.cabpay.R

/**
 * A dialog with one text field: the positive button hands the entered text (possibly empty) to
 * [onPositiveAction], the negative button only closes it.
 */
fun createInputDialog(context: Context, title: CharSequence, message: CharSequence, onPositiveAction: (String) -> Unit): Builder {
    val editText = EditText(context)
    return Builder(context, R.style.antelopwhitelabel_core_dialog_interactive).apply {
        setTitle(title)
        setMessage(message)
        setView(editText)
        setPositiveButton(context.getString(R.string.antelopwhitelabel_core_dialog_button_positive), EditTextClickListener(onPositiveAction, editText))
        setNegativeButton(context.getString(R.string.antelopwhitelabel_core_dialog_button_negative), DismissClickListener(null))
        setCancelable(false)
    }
}
