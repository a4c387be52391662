/*
 * Displays the PIN prompt. It inflates the prompt layout, configures the CodeInputView keypad from
 * the owning PinPromptAuthentication and from resources, and fills in the title, subtitle,
 * optional cancel button and optional overlay warning. Keypad events go to the CompletionListener
 * given at construction, which PinPromptAuthentication sets to a PinPromptController. rootView is
 * assigned in onCreateView, so setDescription and resetKeypad depend on the view already being
 * created. View creation also updates the static counters of PinPromptAuthentication along with
 * this class's own.
 */
package app.pin2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cab.cabpay.R;

import auth.AuthSession;
import handlers.CancelClickListener;

/**
 * The lint check is suppressed because the fragment is built with constructor arguments rather
 * than a no-argument constructor.
 */
@SuppressLint("ValidFragment")
public final class PinPromptFragment extends Fragment {
    // Counters updated on every call; their parity decides which branch is taken.
    public static int creationCounter;
    public static int lifeCounter = 1;
    public final PinPromptAuthentication pinPrompt;

    /**
     * Receives the keypad's completion, cancel and input-change events.
     */
    public final CodeInputView.CompletionListener keypadListener;

    /**
     * Set in onCreateView and used later by setDescription and resetKeypad to find child views.
     */
    public View rootView;

    public PinPromptFragment(
            PinPromptAuthentication pinPrompt,
            CodeInputView.CompletionListener keypadListener) {
        this.pinPrompt = pinPrompt;
        this.keypadListener = keypadListener;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        lifeCounter = (creationCounter + 5) % 128;
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        rootView = inflater.inflate(R.layout.welvivik_pin_prompt_fragment, container, false);

        // Null when there is no alternative session. Otherwise its icon is passed to the keypad.
        AuthSession authSession = pinPrompt.getAlternativeSession();

        CodeInputView keypad = (CodeInputView) rootView.findViewById(R.id.welvivik_pin_prompt_keypad);
        // With overlay protection enabled, the keypad is given a warning message taken from
        // resources.
        if (requireContext().getResources().getBoolean(R.bool.welvivikPinPromptEnableOverlayProtection)) {
            lifeCounter = (creationCounter + 19) % 128;
            String warning = requireContext().getString(R.string.welvivikPinPromptOverlayWarningMessage);
            keypad.setOverlayWarning(warning);
            lifeCounter = (creationCounter + 75) % 128;
        }

        boolean showAlphaIcon = requireContext().getResources().getBoolean
                (R.bool.welvivikPinPromptShowAlpha);
        int authIconResourceId;
        // With no alternative session, the icon id handed to the keypad is 0.
        if (authSession != null) {
            int n1 = creationCounter + 81;
            lifeCounter = n1 % 128;
            if (n1 % 2 == 0) {
                authSession.getIconResId();
                throw null;
            }
            authIconResourceId = authSession.getIconResId();
        } else
            authIconResourceId = 0;

        CodeInputView.CompletionListener listener = keypadListener;
        int n2 = PinPromptAuthentication.flowSeed + 23;
        PinPromptAuthentication.flowCounter = n2 % 128;
        int pinSize = pinPrompt.pinSize;
        if (n2 % 2 == 0) {
            int n = 35 / 0;
        }

        int n3 = PinPromptAuthentication.flowCounter + 79;
        PinPromptAuthentication.flowSeed = n3 % 128;
        if (n3 % 2 != 0) {
            throw null;
        }

        // PIN length and bullet icon come from the prompt. Colors, the three keyboard styles and
        // the delete icon come from resources, followed by the alternative-session icon and the
        // alpha flag.
        keypad.configure(listener,
                new CodeInputView.PinConfig(
                        pinSize,
                        pinPrompt.bulletIcon,
                        requireContext().getResources().getColor(R.color.welvivikPinPromptColorPrimary),
                        requireContext().getResources().getColor(R.color.welvivikPinPromptColorSecondary),
                        R.style.welvivikPinPromptKeyboardDigitStyle,
                        R.style.welvivikPinPromptKeyboardAlphaStyle,
                        R.style.welvivikPinPromptKeyboardBackgroundStyle,
                        R.drawable.welvivikPinPromptDeleteButtonIcon,
                        authIconResourceId,
                        showAlphaIcon
                ));

        int counter = PinPromptAuthentication.flowCounter;
        PinPromptAuthentication.flowSeed = (counter + 5) % 128;
        boolean showCancel = pinPrompt.showCancelButton;
        PinPromptAuthentication.flowSeed = (counter + 87) % 128;

        // The cancel button is made visible and wired only when the prompt enables it. Its click
        // listener receives this fragment.
        if (showCancel) {
            creationCounter = (lifeCounter + 77) % 128;
            final ImageView cancel_button =
                    (ImageView) rootView.findViewById(R.id.welvivik_pin_prompt_cancel);
            cancel_button.setVisibility(View.VISIBLE);
            cancel_button.setOnClickListener(new CancelClickListener(this));
            lifeCounter = (creationCounter + 23) % 128;
        }

        final TextView pin_title_view =
                (TextView) rootView.findViewById(R.id.welvivik_pin_prompt_title);

        int n4 = PinPromptAuthentication.flowCounter + 9;
        int n5 = n4 % 128;
        PinPromptAuthentication.flowSeed = n5;
        String title = pinPrompt.title;
        if (n4 % 2 != 0) {
            int n = 8 / 0;
        }
        PinPromptAuthentication.flowCounter = (n5 + 49) % 128;
        // Title and subtitle are the normalized strings resolved in the PinPromptAuthentication
        // constructor.
        pin_title_view.setText(title);

        final TextView pin_subtitle_view =
                (TextView) rootView.findViewById(R.id.welvivik_pin_prompt_subtitle);

        int n6 = (PinPromptAuthentication.flowSeed + 125) % 128;
        PinPromptAuthentication.flowCounter = n6;
        String subtitle = pinPrompt.subtitle;
        PinPromptAuthentication.flowSeed = (n6 + 97) % 128;
        pin_subtitle_view.setText(subtitle);

        // Runs after configure, so the keypad starts with cleared input and is reset first when
        // randomization is on.
        resetKeypad();

        View root = rootView;
        int n7 = lifeCounter + 61;
        creationCounter = n7 % 128;
        if (n7 % 2 == 0) {
            return root;
        }
        throw null;
    }

    /**
     * Non-null text shows the description view with that text. Null makes the view INVISIBLE,
     * which keeps its space in the layout.
     */
    public final void setDescription(String description) {
        int n1 = creationCounter + 41;
        lifeCounter = n1 % 128;
        if (n1 % 2 != 0) {
            final TextView desc_view = (TextView)
                    rootView.findViewById(R.id.welvivik_pin_prompt_description);
            if (description != null) {
                desc_view.setVisibility(View.VISIBLE);
                desc_view.setText(description);
                int n2 = creationCounter + 81;
                lifeCounter = n2 % 128;
                if (n2 % 2 != 0) {
                    return;
                }
                throw null;
            }
            creationCounter = (lifeCounter + 85) % 128;
            desc_view.setVisibility(View.INVISIBLE);
            return;
        }
        rootView.findViewById(R.id.welvivik_pin_prompt_description);
        throw null;
    }

    /**
     * Looks the keypad up again through rootView, so it must run after onCreateView has assigned
     * it.
     */
    public final void resetKeypad() {
        int n1 = lifeCounter + 55;
        creationCounter = n1 % 128;
        CodeInputView keypad;
        boolean randomize;
        if (n1 % 2 == 0) {
            keypad = (CodeInputView) rootView.findViewById(R.id.welvivik_pin_prompt_keypad);
            randomize = pinPrompt.shouldRandomizeKeyboard();
        } else {
            keypad = (CodeInputView) rootView.findViewById(R.id.welvivik_pin_prompt_keypad);
            randomize = pinPrompt.shouldRandomizeKeyboard();
            int n = 15 / 0;
        }

        // keypad.reset runs only when randomization is enabled. clearInput follows in either case.
        if (randomize) {
            int n2 = lifeCounter + 5;
            creationCounter = n2 % 128;
            if (n2 % 2 != 0) {
                keypad.reset();
                throw null;
            }
            keypad.reset();
        }
        keypad.clearInput();
        lifeCounter = (creationCounter + 89) % 128;
    }
}
