/*
 * Builds the consent prompt's view from the ConsentPrompt it is given. It inflates the layout,
 * dismisses the prompt's alternative session when there is one, copies the submit label, title and
 * subtitle into their views, and attaches listeners to the submit and cancel controls.
 * ConsentPrompt.authenticate creates this fragment with a ConsentAcceptAction as its Callback and
 * places it in the container. onCreateView also reads and writes the static counters of both this
 * class and ConsentPrompt.
 */
package app.consent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cab.cabpay.R;

import auth.AuthSession;
import app.device.ContextTouchListener;

import app.ui.ClickListener2;

import fr.welvivik.whitelabel.termsandconditionsfeature.presentation.TermsAndConditionsClickListener;

/**
 * {@code ConsentPromptFragment} is a {@link Fragment}
 * that displays the consent prompt.
 */
@SuppressLint("ValidFragment")
public final class ConsentPromptFragment extends Fragment {
    /**
     * Like counter, this is always set to a value taken % 128, so it stays within 0 to 127 while
     * the sums stay non-negative.
     */
    public static int savedCounter;
    /**
     * {@code Callback} is listener that is invoked when the consent
     * prompt interface is interacted-with by the user.
     */
    public interface Callback {
        /**
         * Takes no arguments, so an implementation must hold its own context; ConsentAcceptAction
         * keeps the prompt and the AuthCallback for this call.
         */
        void onConsent();
    }

    public static int counter = 1;

    /**
     * Source of every string shown and of the alternative session dismissed in onCreateView.
     */
    public final ConsentPrompt prompt;
    public final Callback listener;
    /**
     * Null until onCreateView runs; after that it holds the inflated layout that each control is
     * looked up in and that is returned.
     */
    public View rootView;

    /**
     * @inheritDoc
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int nowValue = counter;
        int nowValue2 = (nowValue ^ 73) + ((nowValue & 73) << 1);
        savedCounter = nowValue2 % 128;
        AuthSession linkedSession;
        // (n ^ 73) + ((n & 73) << 1) equals n + 73, because xor adds without carries and the
        // shifted and supplies the carries. With counter at 1 the sum is 74, which is even, so the
        // layout is inflated without attaching it to the container.
        if (nowValue2 % 2 != 0) {
            rootView = inflater.inflate(R.layout.welvivik_consent_prompt_fragment, container, true);
            linkedSession = prompt.getAlternativeSession();
        } else {
            rootView = inflater.inflate(R.layout.welvivik_consent_prompt_fragment, container, false);
            linkedSession = prompt.getAlternativeSession();
        }
        // A missing alternative session is skipped; otherwise it is dismissed before any text is
        // set.
        if (linkedSession != null) {
            int nowValue3 = savedCounter + 7;
            counter = nowValue3 % 128;
            int unused = nowValue3 % 2;
            linkedSession.dismiss();
        }
        /**
         * Submission button that finalizes interaction with the prompt.
         */
        final Button submit = (Button) rootView.findViewById(R.id.welvivik_consent_prompt_submit);
        int nowValue4 = ConsentPrompt.counter;
        int nowValue5 = nowValue4 + 7;
        ConsentPrompt.savedCounter = nowValue5 % 128;
        int unused2 = nowValue5 % 2;
        int nowValue6 = nowValue4 + 45;
        ConsentPrompt.savedCounter = nowValue6 % 128;
        if ((nowValue6 % 2 != 0 ? 'N' : 'U') != 'N') {
            submit.setText(prompt.submitLabel);
            submit.setOnClickListener(new ClickListener2(this, 2));
            /**
             * Title displayed in the prompt.
             */
            final TextView title = (TextView) rootView.findViewById(R.id.welvivik_consent_prompt_title);
            int nowValue7 = ConsentPrompt.counter;
            int nowValue8 = nowValue7 + 33;
            ConsentPrompt.savedCounter = nowValue8 % 128;
            int unused3 = nowValue8 % 2;
            title.setText(prompt.title);
            int nowValue9 = ConsentPrompt.counter;
            int nowValue10 = nowValue9 + 3;
            ConsentPrompt.savedCounter = nowValue10 % 128;
            int unused4 = nowValue10 % 2;
            /**
             * Subtitle displayed in the prompt.
             */
            final TextView subtitle = (TextView) rootView.findViewById(R.id.welvivik_consent_prompt_subtitle);
            int nowValue11 = ConsentPrompt.savedCounter;
            int nowValue12 = nowValue11 + 37;
            ConsentPrompt.counter = nowValue12 % 128;
            int unused5 = nowValue12 % 2;
            int nextValue = ConsentPrompt.counter + 15;
            ConsentPrompt.savedCounter = nextValue % 128;
            if (nextValue % 2 != 0) {
                throw null;
            }
            subtitle.setText(prompt.subtitle);
            // Overlay protection is switched on by a boolean resource; when it is false the submit
            // button gets no touch listener.
            if (requireContext().getResources().getBoolean(R.bool.welvivikConsentPromptEnableOverlayProtection)) {
                submit.setOnTouchListener(new ContextTouchListener() {
                    @Override
                    public final void onContextReady(Context context) {
                        // The message is read through requireContext, which throws
                        // IllegalStateException if the fragment is no longer attached when the
                        // listener fires.
                        Toast.makeText(context, ConsentPromptFragment.this.requireContext().getString(R.string.welvivikConsentPromptOverlayWarningMessage), Toast.LENGTH_LONG).show();
                    }
                });
                int nowValue13 = savedCounter;
                int nowValue14 = (nowValue13 & 123) + (nowValue13 | 123);
                counter = nowValue14 % 128;
                int unused6 = nowValue14 % 2;
            }
            /**
             * Button implemented in the prompt that cancels the interaction.
             */
            ((ImageView) rootView.findViewById(R.id.welvivik_consent_prompt_cancel)).setOnClickListener(new TermsAndConditionsClickListener(this, 1));
            // The returned view is the one inflated above, now holding the filled-in title,
            // subtitle and submit label.
            View view = rootView;
            int nowValue15 = savedCounter;
            int nowValue16 = (nowValue15 ^ 1) + ((nowValue15 & 1) << 1);
            counter = nowValue16 % 128;
            int unused7 = nowValue16 % 2;
            return view;
        }
        throw null;
    }

    /**
     * Constructor that takes a {@link ConsentPrompt} reference to refer to the presenting
     * prompt that responds to interaction through the {@link ConsentPromptFragment.Callback} listener.
     */
    public ConsentPromptFragment(ConsentPrompt prompt, Callback listener) {
        // Both references are final and set only here; ConsentPrompt.authenticate passes itself
        // and a ConsentAcceptAction.
        this.prompt = prompt;
        this.listener = listener;
    }
}
