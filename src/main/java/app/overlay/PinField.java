package app.overlay;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.filter2.CharFilter;
import app.filter2.FilterListener;
import app.text3.CharArrayMatcher;
import app.text3.Event;

/**
 * Digit field behind a TextInputLayout: keeps the digits typed into its EditText (at most maxLength,
 * shown in groups of groupSize joined by separator when groupSize is positive), and after each edit
 * runs every matcher (its event fires while it accepts the digits) and every rule (onMatch while the
 * rule accepts them, onStart while it doesn't; onEnd when focus leaves a non-empty field it doesn't
 * accept). opIndex and opIndexSaved are the counters TextInputHelper keeps for it.
 */
public class PinField {
    public static int opIndex;
    public static int opIndexSaved = 1;
    // Flag TextInputHelper.setValid stores and isValid reads back.
    public boolean textChanging;
    public final int maxLength;
    public final int groupSize;
    public final char separator;
    public final char[] digits;
    public int length;
    public TextInputLayout layout;
    public RelativeLayout container;
    private boolean formatting;
    private final List<CharFilter> rules = new ArrayList<>();
    private final List<FilterListener> ruleListeners = new ArrayList<>();
    private final List<CharArrayMatcher> matchers = new ArrayList<>();
    private final List<Event> events = new ArrayList<>();

    public PinField() {
        this(32, 0, ' ');
    }

    public PinField(int maxLength, int groupSize, char separator) {
        this.maxLength = maxLength;
        this.groupSize = groupSize;
        this.separator = separator;
        this.digits = new char[maxLength];
    }

    public final void attach(Context context, TextInputLayout layout, RelativeLayout container) {
        this.layout = layout;
        this.container = container;
        EditText editText = layout.getEditText();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!formatting) {
                    update(editable);
                }
            }
        });
        editText.setOnFocusChangeListener((View view, boolean hasFocus) -> {
            if (!hasFocus && length != 0) {
                for (int i = 0; i < rules.size(); i++) {
                    if (!rules.get(i).accept(digits, length)) {
                        ruleListeners.get(i).onEnd();
                    }
                }
            }
        });
    }

    public final void addRule(CharFilter rule, FilterListener listener) {
        rules.add(rule);
        ruleListeners.add(listener);
    }

    public final void addListener(CharArrayMatcher matcher, Event event) {
        matchers.add(matcher);
        events.add(event);
    }

    /** Number of digits the field holds. */
    public final int check() {
        return length;
    }

    /** Wipes the digits kept and the text shown. */
    public final void reset() {
        Arrays.fill(digits, '\0');
        length = 0;
        if (layout != null && layout.getEditText() != null) {
            formatting = true;
            layout.getEditText().getText().clear();
            formatting = false;
        }
    }

    private void update(Editable editable) {
        Arrays.fill(digits, '\0');
        length = 0;
        for (int i = 0; i < editable.length() && length < maxLength; i++) {
            char c = editable.charAt(i);
            if (Character.isDigit(c)) {
                digits[length++] = c;
            }
        }
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < length; i++) {
            if (groupSize > 0 && i > 0 && i % groupSize == 0) {
                shown.append(separator);
            }
            shown.append(digits[i]);
        }
        if (!shown.toString().contentEquals(editable)) {
            formatting = true;
            editable.replace(0, editable.length(), shown);
            formatting = false;
        }
        for (int i = 0; i < matchers.size(); i++) {
            if (matchers.get(i).matchesAt(digits, length)) {
                events.get(i).onEvent();
            }
        }
        for (int i = 0; i < rules.size(); i++) {
            if (rules.get(i).accept(digits, length)) {
                ruleListeners.get(i).onMatch();
            } else {
                ruleListeners.get(i).onStart();
            }
        }
    }
}
