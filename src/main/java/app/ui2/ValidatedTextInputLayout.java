/*
 * A Material TextInputLayout that re-checks its edit text after every change through a
 * caller-supplied ContentValidator. Each change first clears the shown error and currentError,
 * then asks the validator. The validator's listener, if set, hears onValid or onInvalid, and a
 * failed check stores the validator's message in currentError. Focus changes on the edit text go
 * to an ErrorFocusListener built on this layout, and static counters on the layout and the watcher
 * are advanced throughout.
 */
package app.ui2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import app.overlay.ErrorFocusListener;

import com.google.android.material.textfield.TextInputLayout;

public final class ValidatedTextInputLayout extends TextInputLayout {
    public static int offset = 1;
    public static int phase = 0;
    // Error text of the last failed validation, empty while the input is valid.
    public String currentError;

    /**
     * Needs the layout to already hold its EditText, since getEditText() is dereferenced directly.
     * Each call adds another watcher, so calling it twice runs validation twice per change.
     */
    public final void setContentValidator(ContentValidator validator) {
        ValidatedTextInputLayout layout = this;
        getEditText().addTextChangedListener(new TextWatcher() {
            public static int watcherPhase;
            public static int watcherOffset = 1;

            @Override
            public final void afterTextChanged(Editable editable) {
                int current = watcherOffset;
                // ((current | 57) << 1) - (current ^ 57) equals current + 57. From watcherOffset 1
                // this gives 58, which is even, so normal validation proceeds.
                int next = ((current | 57) << 1) - (current ^ 57);
                watcherPhase = next % 128;
                if (next % 2 != 0) {
                    layout.currentError = "";
                    layout.setError("");
                    validator.isValid(layout.getEditText().getText().toString());
                    throw null;
                }

                // Clearing both first means an earlier error never survives a new edit, whether or
                // not the new text passes.
                layout.currentError = "";
                layout.setError("");
                if (validator.isValid(layout.getEditText().getText().toString())) {
                    ValidationListener listener = validator.listener;
                    if (listener != null) {
                        int base = watcherOffset;
                        // (base & 123) + (base | 123) equals base + 123. From watcherOffset 1 that
                        // is 124, which is even, so the method returns normally after onValid.
                        int step = (base & 123) + (base | 123);
                        watcherPhase = step % 128;
                        listener.onValid();
                        if (step % 2 != 0) {
                            throw null;
                        }
                    }
                    // Returning here keeps currentError empty for valid input.
                    return;
                }

                ValidationListener listener = validator.listener;
                if (listener != null) {
                    int base = watcherOffset;
                    int step = (base ^ 43) + ((base & 43) << 1);
                    watcherPhase = step % 128;
                    listener.onInvalid();
                    if (step % 2 != 0) {
                        int trap = 83 / 0;
                    }
                }

                // The message goes only into currentError; setError is not called with it here, so
                // the layout keeps the empty error set above.
                layout.currentError = validator.getErrorMessage();
                int base = watcherPhase;
                // This equals base + 39. The resulting parity decides whether the method ends
                // normally or throws ArithmeticException.
                int step = ((base | 39) << 1) - (base ^ 39);
                watcherOffset = step % 128;
                if (step % 2 == 0) {
                    int trap = 45 / 0;
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                int current = watcherPhase;
                int next = ((current | 125) << 1) - (current ^ 125);
                watcherOffset = next % 128;
            }

            @Override
            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                int next = watcherPhase + 17;
                watcherOffset = next % 128;
            }
        });
        // Installed after the watcher, so focus handling sees currentError as the latest change
        // left it.
        getEditText().setOnFocusChangeListener(new ErrorFocusListener(this));
        int next = offset + 56 - 1;
        phase = next % 128;
        if (next % 2 != 0) {
            int trap = 11 / 0;
        }
    }

    public ValidatedTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Subclasses decide validity and supply the message. The listener is fixed at construction and
     * may be null, which the watcher checks before each use.
     */
    public abstract static class ContentValidator {
        public final ValidationListener listener;

        public ContentValidator(ValidationListener listener) {
            this.listener = listener;
        }

        public abstract String getErrorMessage();

        public abstract boolean isValid(String text);
    }

    /**
     * Callbacks fired after each change, according to the outcome of isValid.
     */
    public interface ValidationListener {
        void onInvalid();

        void onValid();
    }
}
