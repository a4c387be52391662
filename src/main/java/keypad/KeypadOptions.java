package keypad;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.device.ContextTouchListener;

/**
 * On-screen keypad: keys 1 to 9, then the extra key, 0 and delete. Subclasses add their own views
 * above the keys in buildLayout and clear their input in reset.
 */
public abstract class KeypadOptions extends LinearLayout {

    private static final String[] LETTERS = {"", "", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ"};

    private final java.util.List<View> keys = new java.util.ArrayList<>();
    private View extraButton;
    private View.OnTouchListener obscuredWindowListener;
    /** Step counters a click listener of the app advances around a keypad click. */
    public static int flowIndex;
    public static int flowState;
    /** What the extra key does (the listener's cancel); set when the keys are laid out. */
    public ClickHandler clickHandler;

    public KeypadOptions(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Adds the subclass's views above the keys; called each time the keys are laid out. */
    public void buildLayout() {
    }

    /** Clears what was typed. */
    public void reset() {
        onReset();
    }

    public void onReset() {
    }

    public final void clearInput() {
        reset();
    }

    /** Lays the keys out with the given look; key presses go to the listener. */
    public final void setKeypadListener(KeypadListener listener, KeypadOptionsBuilder options) {
        removeAllViews();
        keys.clear();
        buildLayout();
        for (int row = 0; row < 3; row++) {
            LinearLayout line = newRow();
            for (int column = 1; column <= 3; column++) {
                line.addView(digitKey((char) ('0' + row * 3 + column), listener, options), keyParams());
            }
        }
        LinearLayout last = newRow();
        extraButton = iconKey(options.extraIcon, options);
        clickHandler = listener::onCancel;
        extraButton.setOnClickListener(view -> clickHandler.handleClick());
        extraButton.setVisibility(options.extraIcon != 0 ? VISIBLE : INVISIBLE);
        last.addView(extraButton, keyParams());
        last.addView(digitKey('0', listener, options), keyParams());
        View delete = iconKey(options.deleteIcon, options);
        delete.setOnClickListener(view -> listener.onDelete());
        last.addView(delete, keyParams());
        setObscuredWindowOnTouchListener(obscuredWindowListener);
    }

    /** Every key hands its touches to the listener first (overlay protection); null removes it. */
    public final void setObscuredWindowOnTouchListener(View.OnTouchListener listener) {
        obscuredWindowListener = listener;
        for (View key : keys) {
            key.setOnTouchListener(listener);
        }
    }

    /** Keys touched through a window drawn over the keypad are ignored and show this warning. */
    public final void setOverlayWarning(final String warning) {
        setObscuredWindowOnTouchListener(new ContextTouchListener() {
            @Override
            public void onContextReady(Context context) {
                Toast.makeText(context, warning, Toast.LENGTH_LONG).show();
            }
        });
    }

    public final void setExtraButtonVisible(boolean visible) {
        if (extraButton != null) {
            extraButton.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    private LinearLayout newRow() {
        LinearLayout line = new LinearLayout(getContext());
        line.setOrientation(HORIZONTAL);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return line;
    }

    private static LayoutParams keyParams() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
    }

    private View digitKey(final char digit, final KeypadListener listener, KeypadOptionsBuilder options) {
        Button key = new Button(getContext());
        if (options.digitStyle != 0) {
            androidx.core.widget.TextViewCompat.setTextAppearance(key, options.digitStyle);
        }
        String letters = options.showAlpha ? LETTERS[digit - '0'] : "";
        SpannableString text = new SpannableString(letters.isEmpty() ? String.valueOf(digit) : digit + "\n" + letters);
        if (!letters.isEmpty() && options.alphaStyle != 0) {
            text.setSpan(new TextAppearanceSpan(getContext(), options.alphaStyle), 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        key.setText(text);
        key.setAllCaps(false);
        key.setOnClickListener(view -> listener.onKeyPressed(digit));
        return styled(key, options);
    }

    private View iconKey(int icon, KeypadOptionsBuilder options) {
        ImageButton key = new ImageButton(getContext());
        if (icon != 0) {
            key.setImageResource(icon);
        }
        return styled(key, options);
    }

    private View styled(View key, KeypadOptionsBuilder options) {
        if (options.keyBackgroundStyle != 0) {
            TypedArray style = getContext().obtainStyledAttributes(options.keyBackgroundStyle, new int[]{android.R.attr.background});
            key.setBackground(style.getDrawable(0));
            style.recycle();
        }
        keys.add(key);
        return key;
    }

    /** What the keys look like: text appearances, key background style, letters under digits, icons. */
    public static class KeypadOptionsBuilder {
        public final int digitStyle;
        public final int alphaStyle;
        public final int keyBackgroundStyle;
        public final boolean showAlpha;
        public final int deleteIcon;
        public final int extraIcon;

        public KeypadOptionsBuilder(int digitStyle, int alphaStyle, int keyBackgroundStyle, boolean showAlpha, int deleteIcon, int extraIcon) {
            this.digitStyle = digitStyle;
            this.alphaStyle = alphaStyle;
            this.keyBackgroundStyle = keyBackgroundStyle;
            this.showAlpha = showAlpha;
            this.deleteIcon = deleteIcon;
            this.extraIcon = extraIcon;
        }
    }

    public interface ClickHandler {
        void handleClick();
    }

    public interface KeypadListener {
        void onKeyPressed(char key);

        void onDelete();

        /** The extra key (bottom left) was pressed. */
        void onCancel();
    }
}
