package fr.welvivik.sdk.ui.prompt;

import android.content.Context;
import android.util.AttributeSet;

import app.pin2.CodeInputView;

import com.cab.cabpay.R;

/**
 * The PIN keypad the authentication screen lays out: the PIN prompt's keypad, with the PIN size,
 * bullets, colours and key styles of the PIN prompt, and no extra key.
 */
public class WelvivikKeypadView extends CodeInputView {

    /** Listener of the keypad: c gets the full PIN, a a cancel, b each edit. */
    public interface b_2 {
        void c(byte[] bs);

        void a();

        void b();
    }

    public WelvivikKeypadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays the keys out and hands their input to the listener. */
    public final void n(final b_2 listener) {
        configure(new CompletionListener() {
            @Override
            public void onComplete(byte[] data) {
                listener.c(data);
            }

            @Override
            public void onCancel() {
                listener.a();
            }

            @Override
            public void onInputChanged() {
                listener.b();
            }
        }, new PinConfig(
                getResources().getInteger(R.integer.welvivikPinPromptPinSize),
                R.drawable.welvivikPinPromptBulletIcon,
                getResources().getColor(R.color.welvivikPinPromptColorPrimary),
                getResources().getColor(R.color.welvivikPinPromptColorSecondary),
                R.style.welvivikPinPromptKeyboardDigitStyle,
                R.style.welvivikPinPromptKeyboardAlphaStyle,
                R.style.welvivikPinPromptKeyboardBackgroundStyle,
                R.drawable.welvivikPinPromptDeleteButtonIcon,
                0,
                getResources().getBoolean(R.bool.welvivikPinPromptShowAlpha)));
    }

    /** Empties the entry. */
    public final void m() {
        reset();
    }
}
