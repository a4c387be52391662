/*
 * Builds AlertDialog builders for message dialogs and for a loading dialog. Callers still create
 * or show the returned Builder themselves. Every message dialog goes through createDialog. It sets
 * the positive button to an InvokeClickListener and, when there is negative text, adds a negative
 * button with a DismissClickListener. Each of these dismisses the dialog before it runs its
 * optional action.
 */
package dialogs

import android.content.Context
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog.Builder
import com.cab.cabpay.R

/**
 * Every builder here is not cancelable, and each dialog style comes from its
 * own resource.
 */
object DialogFactory {

    fun createSimpleDialog(context: Context, title: CharSequence, message: CharSequence, onDismissAction: (() -> Unit)?): Builder {
        val positiveButtonText = context.getString(R.string.antelopwhitelabel_core_dialog_button_positive)
        return createDialog(context, title, message, positiveButtonText, onDismissAction, null, null)
    }

    /**
     * Builds the same dialog as createSimpleDialog: one positive button that runs onDismissAction
     * after dismissing.
     */
    fun createAlertDialog(context: Context, title: CharSequence, message: CharSequence, onDismissAction: (() -> Unit)?): Builder {
        val positiveButtonText = context.getString(R.string.antelopwhitelabel_core_dialog_button_positive)
        return createDialog(context, title, message, positiveButtonText, onDismissAction, null, null)
    }

    fun createDialogWithNegativeButton(context: Context, title: CharSequence, message: CharSequence, onDismissAction: (() -> Unit)?): Builder {
        val positiveButtonText = context.getString(R.string.antelopwhitelabel_core_dialog_button_positive)
        val negativeButtonText = context.getString(R.string.antelopwhitelabel_core_dialog_button_negative)
        // onNegativeAction is passed as null, so the negative button only dismisses.
        // onDismissAction still belongs to the positive button.
        return createDialog(context, title, message, positiveButtonText, onDismissAction, negativeButtonText, null)
    }

    fun createDialog(context: Context, title: CharSequence, message: CharSequence, positiveButtonText: CharSequence, onDismissAction: (() -> Unit)?,
                     negativeButtonText: CharSequence?, onNegativeAction: (() -> Unit)?): Builder = Builder(context, R.style.antelopwhitelabel_core_dialog_interactive).apply {
        setTitle(title)
        setMessage(message)
        setPositiveButton(positiveButtonText, InvokeClickListener(onDismissAction))
        // Without negative text no negative button is added, and onNegativeAction is then never
        // attached.
        if (negativeButtonText != null) {
            setNegativeButton(negativeButtonText, DismissClickListener(onNegativeAction))
        }

        setCancelable(false)
    }

    fun createProgressDialog(context: Context): Builder = Builder(context, R.style.antelopwhitelabel_core_dialog_progress).apply {
        val progressBar = ProgressBar(context).apply {
            isIndeterminate = true
            val scale = context.resources.displayMetrics.density
            // Converts 16 dp to pixels, rounding to the nearest pixel. For example, at density 2.0
            // the value is 16 × 2 + 0.5 = 32.5, which truncates to 32 px of padding above and
            // below the bar.
            val padding = (16 * scale + 0.5f).toInt()
            setPadding(0, padding, 0, padding)
        }

        setView(progressBar)
        val message = context.getString(R.string.antelopwhitelabel_core_dialog_loading_description)
        // The loading text is shown as the dialog title
        setTitle(message)
        setCancelable(false)
    }
}
