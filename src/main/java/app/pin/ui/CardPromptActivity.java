/*
 * Runs a card-entry screen that collects a card number, a CVX2 code and an expiry date through
 * TextInputLayout fields, or reads a card tapped over NFC, and reports the outcome through
 * setResult and the shared CardSession. Callers must fill the static cardSessionHolder and
 * promptConfig before the activity starts. onCreate reads promptConfig to choose which fields
 * appear and wires each one to a PinViewBuilder or validator, while ExtraButtonView tracks one
 * validity slot per field and enables submit only when all slots pass. handleState later applies a
 * success, failure or cancelled Outcome to the open screen. NFC input flows from the foreground
 * dispatch set up in onResume into onNewIntent, which starts a CardReader whose PinDisplay
 * callback drives the scan progress view. The static decode helpers rebuild strings such as intent
 * actions and extra keys at run time from the encoded tables, and most methods advance the static
 * seq counters as they go.
 */
package app.pin.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.cardemulation.CardEmulation;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ArrayCopier;
import androidx.core.content.res.ResourcesCompat;

import app.adapter.CardCallbackAdapter;

import app.card.CardError;
import app.card.PinpadStatus;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import base.SdkBaseActivity;

import app.cipher.CharCursor;
import app.codec.IndexHolder;

import app.database.callbacks.CursorRowsCallback;

import app.device.AppUtils;
import app.device.ContextTouchListener;
import app.device.ErrorReporter;

import app.input.ClickActionListener;
import app.input.FieldBinding;
import app.input.FocusStateListener;
import app.input.HideLayoutUpdater;
import app.input.MaskingTextWatcher;
import app.input.ShowHintDialogListener;
import app.input.ShowMessageDialogListener;
import app.input.StartIconUpdater;
import app.input.ThrowingDismissListener;
import app.input.TouchCursorListener;

import keypad.KeypadOptions;

import app.nfc.CardReader;
import app.nfc.NfcForegroundDispatch;
import app.nfc.ProgressIconView;

import app.overlay.PinViewBuilder;
import app.overlay.TextInputHelper;

import app.pin.PinInputView;
import app.pin.PinKeyForwarder;

import app.result.CardResult;

import app.scan.NfcScanCallback;

import app.session.CardSession;
import app.session.CardSessionHolder;

import app.text3.CharArrayMatcher;

import app.ui2.ValidatedTextInputLayout;

import app.validation.CardCallback;

import card.brand.MastercardDetector;
import card.brand.OtherBrandDetector;
import card.brand.VisaDetector;

import com.google.android.material.textfield.TextInputLayout;

import emv.config.EmvAppConfig;
import emv.config.Outcome;

import events.EventListener;

import fr.welvivik.exposed.WelvivikHostApduService;
import fr.welvivik.sdk.card.emvapplication.EmvApplicationType;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import reflect.ReflectionCache;

/**
 * Suppresses the ClickableViewAccessibility lint raised by the setOnTouchListener calls in
 * setupTextInput and onCreate.
 */
@SuppressLint("ClickableViewAccessibility")
public final class CardPromptActivity extends SdkBaseActivity {
    /**
     * Shared session for the prompt, which must be set before launch. onCreate finishes the
     * activity at once when it is null. handleState, onCreate and onDestroy cast it to
     * CardSession, so any other CardSessionHolder type fails there with ClassCastException.
     */
    public static CardSessionHolder cardSessionHolder;
    /**
     * Configuration read once in onCreate. Objects.requireNonNull there throws
     * NullPointerException if it was never set, and onDestroy checks it again.
     */
    public static EmvAppConfig promptConfig;
    /**
     * xorKeyE to xorKeyH are set by initXorKeys and feed the round arithmetic in decodeText.
     * xorKeyE and xorKeyG are first xored with a long constant and narrowed to char before use.
     */
    public static char xorKeyE;
    public static char xorKeyF;
    public static char xorKeyG;
    public static char xorKeyH;
    /**
     * encodedChars is the character table sliced by decodeBlock, and encodedBytes is the
     * difference table read by decodeBytes. Both are assigned in the static initializer, before
     * any decode call can run.
     */
    public static char[] encodedChars;
    public static byte[] encodedBytes = null;
    /**
     * seqBase and seqStep are advanced by decodeText and decodeBlock, and seqIndex and seqNext by
     * the activity methods. Every update adds a positive constant to a value already in 0..127 and
     * keeps the remainder mod 128, so the counters stay in that range. The parity of each sum
     * picks between paired branches in many methods.
     */
    public static int seqBase;
    public static int seqStep;
    public static int seqIndex;
    public static int seqNext;
    /**
     * Copied from promptConfig.priority. Zero means there is no card-number field: its
     * RelativeLayout is hidden and panFlow stays null. Any other value is also passed to
     * PinViewBuilder and CardReader.
     */
    public int flowMode;
    /**
     * Copied from promptConfig.timeout and passed both to panFlow.addRequest and to each
     * CardReader.
     */
    public int timeoutSeconds;
    /**
     * Decides whether the CVX2 field is built in onCreate and which field gets the Done action in
     * onResume.
     */
    public boolean cvx2Enabled;
    public List<EmvApplicationType> supportedApplications;
    public boolean expiryEnabled;
    public boolean nfcEnabled;
    /**
     * Read from the theme in onCreate. When it is true and overlayText is non-empty,
     * overlayListener is created and attached to the keypad and the submit button.
     */
    public boolean overlayProtectionEnabled;
    /**
     * Collects field validity through numbered slots, as described in ExtraButtonView.
     */
    public ExtraButtonView submitButton;
    /**
     * panFlow and cvx2Flow drive card-number and CVX2 entry. Either may be null when its field is
     * not used, so every caller null-checks them before calling reset.
     */
    public PinViewBuilder panFlow;
    public TextInputLayout panLayout;
    public PinViewBuilder cvx2Flow;
    public TextInputLayout cvx2Layout;
    /**
     * Slot reserved in submitButton for the CVX2 field by setupCvx2Prompt. The CVX2 CardCallback
     * marks this slot valid or invalid.
     */
    public int cvx2SlotIndex;
    public ValidatedTextInputLayout expiryLayout;
    public ValidatedTextInputLayout cardholderLayout;
    /**
     * Shown by handleState for a cancelled outcome and hidden again by it for a failure.
     */
    public LinearLayout waitingLayout;
    public View nfcScanRoot;
    public ProgressIconView nfcScanLayout;
    /**
     * alertDialog holds the last dialog built by showMessageDialog. onPause dismisses both dialog
     * fields, so no dialog window outlives the paused activity.
     */
    public AlertDialog alertDialog;
    public AlertDialog infoDialog;
    /**
     * True between onResume and onPause. showMessageDialog shows dialogs only while it is set.
     */
    public boolean resumed;
    /**
     * Passed into the CardResult by buildResult. It starts null and buildResult may set it to
     * ERROR.
     */
    public CardResult.ErrorType errorState;
    public PinInputView keypad;
    /**
     * Screen rectangle of the keypad. dispatchTouchEvent computes it on the first qualifying
     * ACTION_DOWN and reuses it afterwards.
     */
    public Rect keypadBounds;
    /**
     * Created in onCreate only when nfcEnabled. onResume enables its foreground dispatch, onPause
     * disables it, and onNewIntent uses its adapter.
     */
    public NfcForegroundDispatch nfcReader;
    /**
     * True only when onCreate disabled the HostApduService component. onDestroy then enables that
     * component again, so its state is restored when the screen closes.
     */
    public boolean cardEmulationEnabled;
    /**
     * These texts and images are all resolved from theme attributes in onCreate, so they are null
     * until it runs.
     */
    public String panErrorText;
    public String expiryErrorText;
    public String cvx2ErrorText;
    public String cardholderErrorText;
    public String cvx2InstructionText;
    public String cvx2ButtonText;
    public Drawable cvx2Image;
    public String expiryInstructionText;
    public String expiryButtonText;
    public Drawable expiryImage;
    public Drawable genericCardImage;
    public Drawable mastercardImage;
    public Drawable visaImage;
    public String errorButtonText;
    public String cardNotSupportedText;
    public String signalLostText;
    public String nfcOtherErrorText;
    /**
     * overlayText is the Toast message. overlayListener stays null unless overlay protection is on
     * and the text is non-empty, and several methods use its presence as the switch for
     * keypad-specific handling.
     */
    public String overlayText = null;
    public ContextTouchListener overlayListener = null;
    /**
     * Created in the constructor and attached in onResume to the last text field, so its IME
     * action can trigger the submit button.
     */
    public final TextView.OnEditorActionListener editorActionListener;
    /**
     * Passed as the scan callback to every CardReader built in onNewIntent.
     */
    public final PinDisplay nfcCallback;

    static {
        // encodedBytes is set first, and initXorKeys then sets the key chars and encodedChars.
        // decodeBytes, decodeBlock and decodeText read these values, so they must be in place
        // before any other static method runs.
        initEncodedBytes();
        seqBase = 0;
        seqStep = 1;
        seqIndex = 0;
        seqNext = 1;
        initXorKeys();
        // Moves seqIndex to (1 + 121) % 128 = 122 once the counters have their start values.
        int seq = seqNext + 121;
        seqIndex = seq % 128;
        int parity = seq % 2;
    }

    public CardPromptActivity() {
        // Captured so the anonymous listener can reach submitButton.
        CardPromptActivity activity = this;
        editorActionListener = new TextView.OnEditorActionListener() {
            // counterA and counterB belong to this listener class and advance the same way as the
            // activity's seq fields.
            public static int counterA;
            public static int counterB = 1;

            @Override
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                int current = counterA;
                // ((c | 0x4f) << 1) - (c ^ 0x4f) equals c + 0x4f. For c = 3: (79 | 3) = 79,
                // doubled gives 158, and subtracting (79 ^ 3) = 76 gives 82, which is 3 + 79.
                int seq = ((current | 0x4f) << 1) - (current ^ 0x4f);
                counterB = seq % 128;
                int parity = seq % 2;
                int zero = 0;
                // On the odd-parity path only actionId 6 (EditorInfo.IME_ACTION_DONE) continues.
                // Any other id returns false, so the framework applies its default handling for
                // that action.
                if ((parity == 0 ? 0 : 1) != 0 ? (actionId == 6 ? 1 : 0) == 0 : (actionId == 113 ? 0 : 1) != 0) {
                    current += 10;
                    int next = current - 1;
                    counterB = next % 128;
                    int nextParity = next % 2;
                    return false;
                }
                // The submit button is clicked only while it is enabled. ExtraButtonView keeps
                // that state in step with all field slots being valid, so the IME action cannot
                // submit an incomplete form.
                boolean enabled = activity.submitButton.isEnabled();
                if ((enabled ? 36 : 41) != 41) {
                    int other = counterB;
                    int step = (other & 0x17) + (other | 0x17);
                    counterA = step % 128;
                    int stepParity = step % 2;
                    activity.submitButton.performClick();
                }
                int last = counterA + 12 - 1;
                counterB = last % 128;
                // On this path the return value is the button's enabled state, so the IME event
                // counts as consumed only when a submit actually happened.
                if ((last % 2 != 0 ? 1 : zero) == 1) {
                    return enabled;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        };
        // PinDisplay receives this activity so that CardReader callbacks can reach nfcScanLayout.
        nfcCallback = new PinDisplay(this);
    }

    /**
     * Applies a finished Outcome to the screen. Success closes it, Failure reopens the form with a
     * message, and Cancelled locks the form behind the waiting layout. Any other Outcome type
     * leaves the screen unchanged.
     */
    public static void handleState(CardPromptActivity activity, Outcome outcome) {
        Objects.requireNonNull(activity);
        boolean isSuccess = outcome instanceof Outcome.Success;
        int one = 1;
        if (isSuccess) {
            int seq = seqNext + 95;
            seqIndex = seq % 128;
            int parity = seq % 2;
            // Result code -1 is Activity.RESULT_OK, and the Intent carries no extras.
            activity.setResult(-1, new Intent());
            TextInputHelper panHelper = activity.panFlow;
            if (panHelper != null) {
                int step = seqNext + 107;
                seqIndex = step % 128;
                int odd = step % 2 != 0 ? 1 : 0;
                // Both flows are reset before finish, and before the session listener hears
                // onStop.
                panHelper.reset();
                if (odd != 0) {
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            TextInputHelper cvx2Helper = activity.cvx2Flow;
            if ((cvx2Helper != null ? 0 : one) == 0) {
                int step = seqNext + 35;
                seqIndex = step % 128;
                int stepParity = step % 2;
                cvx2Helper.reset();
            }
            activity.finish();
            // Casts the static holder to CardSession. Its listener is optional, and it is told
            // onStop only after finish has been requested.
            EventListener listener = ((CardSession) cardSessionHolder).listener;
            if (listener != null) {
                listener.onStop();
            }
        } else if ((outcome instanceof Outcome.Failure ? 3 : 77) != 77) {
            int seq = seqNext + 73;
            seqIndex = seq % 128;
            View view;
            int visibility;
            if (seq % 2 != 0) {
                // Failure re-enables the inputs and hides the waiting layout (8 is View.GONE). It
                // then shows the failure's name and value in a dialog, which appears only if the
                // activity is resumed.
                activity.setInputsEnabled();
                view = activity.waitingLayout;
                visibility = 60;
            } else {
                activity.setInputsEnabled();
                view = activity.waitingLayout;
                visibility = 8;
            }
            view.setVisibility(visibility);
            Outcome.Failure failure = (Outcome.Failure) outcome;
            activity.showMessageDialog(failure.name, failure.value);
        } else if (outcome instanceof Outcome.Cancelled) {
            // Cancelled keeps the form visible, sets each field's enabled state, and finally shows
            // waitingLayout (0 is View.VISIBLE).
            int base = seqIndex;
            int seq = base + 21;
            seqNext = seq % 128;
            int parity = seq % 2;
            int step = base + 5;
            seqNext = step % 128;
            int currentTextColor;
            if (step % 2 == 0) {
                activity.submitButton.setEnabled(true);
                if (activity.panLayout != null) {
                    // The current text colour is read before setEnabled and written back after it,
                    // so a disabled field keeps showing its entered text in the same colour
                    // instead of the disabled tint.
                    currentTextColor = activity.panLayout.getEditText().getCurrentTextColor();
                    activity.panLayout.setEnabled(false);
                    activity.panLayout.getEditText().setTextColor(currentTextColor);
                }
            } else {
                activity.submitButton.setEnabled(false);
                if (activity.panLayout != null) {
                    currentTextColor = activity.panLayout.getEditText().getCurrentTextColor();
                    activity.panLayout.setEnabled(false);
                    activity.panLayout.getEditText().setTextColor(currentTextColor);
                }
            }
            TextInputLayout cvx2 = activity.cvx2Layout;
            if (cvx2 != null) {
                int next = seqNext + 125;
                seqIndex = next % 128;
                int cvx2TextColor;
                if (next % 2 != 0) {
                    cvx2TextColor = cvx2.getEditText().getCurrentTextColor();
                    activity.cvx2Layout.setEnabled(true);
                } else {
                    cvx2TextColor = cvx2.getEditText().getCurrentTextColor();
                    activity.cvx2Layout.setEnabled(false);
                }
                activity.cvx2Layout.getEditText().setTextColor(cvx2TextColor);
            }
            TextInputLayout expiry = activity.expiryLayout;
            if (expiry != null) {
                int next = seqIndex + 25;
                seqNext = next % 128;
                int expiryTextColor;
                if ((next % 2 == 0 ? 0 : 1) != 0) {
                    expiryTextColor = expiry.getEditText().getCurrentTextColor();
                    activity.expiryLayout.setEnabled(false);
                } else {
                    expiryTextColor = expiry.getEditText().getCurrentTextColor();
                    activity.expiryLayout.setEnabled(true);
                }
                activity.expiryLayout.getEditText().setTextColor(expiryTextColor);
            }
            TextInputLayout cardholder = activity.cardholderLayout;
            // The cardholder field is disabled here whatever the counter parity.
            if ((cardholder != null ? 61 : 71) == 61) {
                int cardholderTextColor = cardholder.getEditText().getCurrentTextColor();
                activity.cardholderLayout.setEnabled(false);
                activity.cardholderLayout.getEditText().setTextColor(cardholderTextColor);
            }
            activity.waitingLayout.setVisibility(0);
        }
    }

    /**
     * Accepts an expiry made of a month part and a two-digit year part that is not already past.
     * Calendar field 1 is YEAR, and it is cut to its last two digits by dropping the first two
     * characters of its decimal string. Field 2 is the zero-based MONTH, hence the + 1.
     */
    public static boolean isValidExpiry(String value) {
        int seq = seqNext + 99;
        seqIndex = seq % 128;
        // On the even-parity path the input must be exactly five characters long. Any other length
        // fails before any parsing.
        if (seq % 2 != 0 ? value.length() != 3 : value.length() != 5) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(2) + 1;
        int year = Integer.parseInt(String.valueOf(calendar.get(1)).substring(2));
        String normalizedValue = AppUtils.normalizeNfkc(value);
        int[] params = {};
        Object[] separator = new Object[1];
        decodeBlock(true, params, "", separator);
        // String.split treats the decoded separator as a regular expression. Exactly two parts
        // must result, or the value is rejected.
        String[] dateParts = normalizedValue.split(((String) separator[0]).intern());
        if (dateParts.length != 2) {
            return false;
        }
        // The month part must be exactly two characters, so a single-digit month without a leading
        // zero is rejected.
        if (dateParts[0].length() != 2) {
            int step = seqNext + 25;
            seqIndex = step % 128;
            int parity = step % 2;
            return false;
        }
        int inputMonth;
        int inputYear;
        // Non-digit characters make parseInt throw NumberFormatException, which counts as invalid.
        try {
            inputMonth = Integer.parseInt(dateParts[0]);
            inputYear = Integer.parseInt(dateParts[1]);
        } catch (NumberFormatException e) {
            return false;
        }
        // Months outside 1..12 fail, and a past year fails. The current year passes only when the
        // month is not earlier than today's, so a card stays valid through its expiry month: with
        // current month 6, input month 05 fails and 06 passes. Any later year passes regardless of
        // month.
        if (inputMonth > 0 && inputMonth <= 12) {
            if ((inputYear < year ? 52 : 29) != 52) {
                if (year == inputYear) {
                    if ((inputMonth >= month ? 83 : 97) != 83) {
                        return false;
                    }
                    int step = seqIndex + 119;
                    seqNext = step % 128;
                    int parity = step % 2;
                }
                return true;
            }
            int step = seqIndex + 27;
            seqNext = step % 128;
            int parity = step % 2;
        }
        return false;
    }

    // Decodes an obfuscated string, processing the characters in pairs over 16 rounds.
    public static void decodeText(String encoded, int length, Object[] result) {
        try {
            int base = seqBase;
            int seq = base + 111;
            seqStep = seq % 128;
            if (seq % 2 == 0) {
                try {
                    int crash = 53 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            base += 89;
            seqStep = base % 128;
            int parity = base % 2;
            // Characters are taken two at a time, so encoded must have an even length. Each step
            // reads source[position + 1].
            char[] source = encoded.toCharArray();
            CharCursor cursor = new CharCursor();
            char[] decoded = new char[source.length];
            // CharCursor.position is the only loop index. The reflected call after each pair
            // advances it, so that call must move it past the pair for the pairs to line up and
            // the loop to end.
            cursor.position = 0;
            char[] buffer = new char[2];
            while (true) {
                int position = cursor.position;
                if (position < source.length) {
                    buffer[0] = source[position];
                    position++;
                    buffer[1] = source[position];
                    // sum starts at 58224 and drops by 40503 after every round, so round k uses
                    // 58224 - 40503 * k. Over all 16 rounds it falls by 648048.
                    int sum = 58224;
                    int step = seqStep + 11;
                    seqBase = step % 128;
                    int stepParity = step % 2;
                    // Each round first replaces buffer[1] using buffer[0], then replaces buffer[0]
                    // using the new buffer[1]. Swapping these two steps would change the output.
                    for (int round = 0; (round < 16 ? 0 : 1) != 1; round++) {
                        char high = buffer[1];
                        // By operator precedence this is (buffer[0] + sum) ^ ((buffer[0] << 4) +
                        // key). The key is xorKeyG xored with the long constant and then narrowed
                        // to char.
                        int mixed = buffer[0] + sum ^ (buffer[0] << 4) + (char) (int) (xorKeyG ^ 0x4c446c1c98615feeL);
                        int shifted = buffer[0] >>> 5;
                        char keyPart = xorKeyH;
                        HashMap methods;
                        char highValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) keyPart;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) high;
                            // The four-int method is looked up once, cached in
                            // ReflectionCache.methods under a fixed int key, and reused by both
                            // halves of every round. Its name comes from decodeBytes.
                            methods = ReflectionCache.methods;
                            Object method = methods.get(1422750166);
                            if (method == null) {
                                char classKey = (char) (TextUtils.indexOf("", '0') + 1);
                                int classOffset = AndroidCharacter.getMirror('0') - 38;
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class cls = (Class) ReflectionCache.loadClass(classKey, classOffset,
                                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 376);
                                byte first = (byte) 0;
                                byte second = (byte) (first + 5);
                                Object[] name = new Object[1];
                                decodeBytes(first, second, (byte) (second - 5), name);
                                String methodName = (String) name[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = cls.getMethod(methodName, parameterTypes);
                                methods.put(1422750166, method);
                            }
                            // Failures inside the reflected call arrive wrapped as
                            // InvocationTargetException. The catch rethrows the underlying cause
                            // when there is one, so callers see the real exception.
                            highValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        buffer[1] = highValue;
                        char low = buffer[0];
                        int mixedHigh = buffer[1] + sum ^ (buffer[1] << 4) + (char) (int) (xorKeyE ^ 0x4c446c1c98615feeL);
                        int shiftedHigh = buffer[1] >>> 5;
                        char keyPartHigh = xorKeyF;
                        char lowValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) keyPartHigh;
                            args[2] = shiftedHigh;
                            args[1] = mixedHigh;
                            args[0] = (int) low;
                            Object method = methods.get(1422750166);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.loadClass((char) KeyEvent.keyCodeFromString(""),
                                        TextUtils.indexOf("", '0', 0) + 11, MotionEvent.axisFromString("") + 377);
                                byte first = (byte) 0;
                                byte second = (byte) (first + 5);
                                Object[] name = new Object[1];
                                decodeBytes(first, second, (byte) (second - 5), name);
                                String methodName = (String) name[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = cls.getMethod(methodName, parameterTypes);
                                methods.put(1422750166, method);
                            }
                            lowValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        buffer[0] = lowValue;
                        sum -= 40503;
                    }
                    // The finished pair is written back at the cursor's position before the cursor
                    // is advanced.
                    int index = cursor.position;
                    decoded[index] = buffer[0];
                    decoded[index + 1] = buffer[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        HashMap cache = ReflectionCache.methods;
                        Object method = cache.get(-1846073252);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", "", 0, 0) + 41901),
                                    10 - TextUtils.lastIndexOf("", '0', 0, 0), 492 - (KeyEvent.getMaxKeyCode() >> 16));
                            byte first = (byte) 0;
                            byte second = (byte) (first + 1);
                            Object[] name = new Object[1];
                            decodeBytes(first, second, (byte) (second - 1), name);
                            method = cls.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(-1846073252, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // Only the first length chars are kept. length may be shorter than the decoded
                // buffer but not longer.
                result[0] = new String(decoded, 0, length);
                return;
            }
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves through sneakyThrow, so decodeText declares no
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an obfuscated string from the encoded character table.
    public static void decodeBlock(boolean reverse, int[] params, String input, Object[] result) {
        try {
            int seq = seqStep + 121;
            seqBase = seq % 128;
            byte[] bytes;
            if (seq % 2 != 0) {
                bytes = input.getBytes("");
                try {
                    int crash = 31 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                bytes = input.getBytes("");
            }
            // The input's bytes act as per-character flags: a flag of 1 selects one reflected
            // transform, and any other value selects the other. There must be at least length
            // flags.
            byte[] flags = bytes;
            IndexHolder holder = new IndexHolder();
            // params holds, in order: the start offset into the table, the output length, a value
            // subtracted from every char, and a rotation amount. All four entries must be present.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = encodedChars;
            // When encodedChars exists, every table char is first mapped through a reflected
            // one-argument method and the mapped copy is used. encodedChars itself is left
            // untouched.
            if (source != null) {
                int count = source.length;
                char[] copy = new char[count];
                for (int i = 0; (i < count ? 7 : 60) != 60; i++) {
                    char c = source[i];
                    char charValue;
                    try {
                        Object[] args = {(int) c};
                        HashMap methods = ReflectionCache.methods;
                        Object method = methods.get(-1791949395);
                        if (method == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class cls = (Class) ReflectionCache.loadClass((char) ((scrollFriction > 0.0F ? 1
                                    : scrollFriction == 0.0F ? 0 : -1) - 1), Color.blue(0) + 12,
                                    457 - TextUtils.getOffsetAfter("", 0));
                            byte first = (byte) 0;
                            byte second = (byte) (first + 2);
                            Object[] name = new Object[1];
                            decodeBytes(first, second, (byte) (second - 2), name);
                            method = cls.getMethod((String) name[0], int.class);
                            methods.put(-1791949395, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    copy[i] = charValue;
                }
                source = copy;
            }
            char[] chars = new char[length];
            // Takes length chars starting at offset. offset + length must lie within the table, or
            // arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(source, offset, chars, 0, length);
            if ((flags != null ? 83 : 22) == 83) {
                char[] output = new char[length];
                holder.index = 0;
                int step = seqBase + 1;
                seqStep = step % 128;
                int stepParity = step % 2;
                // Each output char is computed from its table char and the previous output char,
                // which is zero for the first one. The chars therefore depend on each other in
                // order and cannot be processed out of sequence.
                char previous = '\0';
                while (true) {
                    int index = holder.index;
                    if (index < length) {
                        if ((flags[index] == 1 ? 97 : 9) != 9) {
                            char c = chars[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) c;
                                HashMap methods = ReflectionCache.methods;
                                Object method = methods.get(-1499135362);
                                if (method == null) {
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    Class cls = (Class) ReflectionCache.loadClass((char) ((complexToFloat > 0.0F ? 1
                                            : complexToFloat == 0.0F ? 0 : -1) + 63251),
                                            11 - View.resolveSizeAndState(0, 0, 0), Color.argb(0, 0, 0, 0) + 333);
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    Object[] name = new Object[1];
                                    decodeBytes(first, second, (byte) second, name);
                                    String methodName = (String) name[0];
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = cls.getMethod(methodName, parameterTypes);
                                    methods.put(-1499135362, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            output[index] = charValue;
                        } else {
                            char c = chars[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) c;
                                HashMap methods = ReflectionCache.methods;
                                Object method = methods.get(1676677407);
                                if (method == null) {
                                    char classKey = (char) (15268 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    Class cls = (Class) ReflectionCache.loadClass(classKey,
                                            12
                                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                            539 - Color.blue(0));
                                    byte first = (byte) 0;
                                    byte second = (byte) (first + 3);
                                    Object[] name = new Object[1];
                                    decodeBytes(first, second, (byte) (second - 3), name);
                                    String methodName = (String) name[0];
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = cls.getMethod(methodName, parameterTypes);
                                    methods.put(1676677407, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            output[index] = charValue;
                        }
                        // previous is read from output after the write, which carries the chain on
                        // to the next position.
                        previous = output[holder.index];
                        // holder.index advances only through this reflected call, and the loop
                        // re-reads it after continue. The call must move the index forward for the
                        // loop to end.
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            HashMap methods = ReflectionCache.methods;
                            Object method = methods.get(-334059687);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.loadClass((char) (41901 - TextUtils.getTrimmedLength("")),
                                        Color.green(0) + 11, 492 - TextUtils.getCapsMode("", 0, 0));
                                // Here the decodeBytes length comes from encodedBytes.length
                                // rather than from a literal.
                                byte second = (byte) encodedBytes.length;
                                Object[] name = new Object[1];
                                decodeBytes((byte) 0, second, (byte) (second - 4), name);
                                method = cls.getMethod((String) name[0], Object.class, Object.class);
                                methods.put(-334059687, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    chars = output;
                    break;
                }
            }
            // Rotation runs only for a positive amount and reversal only when reverse is set. The
            // steps run in this order: per-char transform, rotate, reverse, then shift.
            if ((rotation > 0 ? 0 : 1) != 1) {
                char[] rotated = new char[length];
                ArrayCopier.rotate(chars, 0, rotated, 0, length, length, rotation, rotated, 0, chars, rotation, rotated, rotation, chars, 0);
            }
            // Reversal turns, for example, a length-3 "abc" into "cba". holder.index mirrors i and
            // ends equal to length.
            if (reverse) {
                int step = seqBase + 101;
                seqStep = step % 128;
                int stepParity = step % 2;
                char[] reversed = new char[length];
                int i = 0;
                while (true) {
                    holder.index = i;
                    if (i >= length) {
                        break;
                    }
                    reversed[i] = chars[length - i - 1];
                    i++;
                }
                chars = reversed;
            }
            // A positive shift is subtracted from every char, so 'd' with shift 3 becomes 'a'. A
            // zero or negative shift leaves the chars as they are.
            if ((shift > 0 ? 28 : 14) == 28) {
                int step = seqStep + 83;
                seqBase = step % 128;
                int stepParity = step % 2;
                int i = 0;
                while (true) {
                    holder.index = i;
                    if (i >= length) {
                        break;
                    }
                    chars[i] -= params[2];
                    i++;
                }
            }
            // Returns through result[0] instead of a return value, like the other decode helpers.
            result[0] = new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean cancelAndFinish() {
        // Closes the prompt as cancelled and returns true to report the request handled. Result 0
        // is RESULT_CANCELED and 1 is RESULT_FIRST_USER, chosen by counter parity. Controllers are
        // stopped before finish, and the session is released last.
        int seq = seqIndex + 73;
        seqNext = seq % 128;
        if ((seq % 2 == 0 ? 0 : 1) != 0) {
            setResult(0);
        } else {
            setResult(1);
        }
        stopControllers();
        finish();
        cardSessionHolder.release();
        int step = seqIndex + 99;
        seqNext = step % 128;
        int parity = step % 2;
        return true;
    }

    public final void setInputsEnabled() {
        // Re-enables every input field that exists; layouts not created for this configuration are
        // null and are skipped. The submit button's state is set by counter parity, not by field
        // validity.
        int seq = seqIndex + 93;
        seqNext = seq % 128;
        panCheck: {
            if (seq % 2 == 0) {
                submitButton.setEnabled(false);
                if ((panLayout != null ? 30 : 99) == 99) {
                    break panCheck;
                }
            } else {
                submitButton.setEnabled(true);
                if ((panLayout != null ? 1 : 0) != 1) {
                    break panCheck;
                }
            }
            int step = seqNext + 9;
            seqIndex = step % 128;
            int parity = step % 2;
            panLayout.setEnabled(true);
        }
        TextInputLayout cvx2 = cvx2Layout;
        if (cvx2 != null) {
            cvx2.setEnabled(true);
        }
        TextInputLayout expiry = expiryLayout;
        if ((expiry != null ? 37 : 92) == 37) {
            int step = seqNext + 57;
            seqIndex = step % 128;
            if (step % 2 != 0) {}
            expiry.setEnabled(true);
        }
        TextInputLayout cardholder = cardholderLayout;
        if (cardholder != null) {
            cardholder.setEnabled(true);
        }
    }

    public final void setupTextInput(TextInputLayout textInputLayout) {
        // Configures a field for overlay mode and does nothing unless the layout has an EditText
        // and overlayListener exists. Input type 1 is InputType.TYPE_CLASS_TEXT. The touch
        // listener gets the start icon's intrinsic width, or 0 when there is no start icon.
        if ((textInputLayout != null ? 69 : 28) != 28 && textInputLayout.getEditText() != null) {
            if (overlayListener == null) {
                return;
            }
            EditText editText = textInputLayout.getEditText();
            editText.setInputType(1);
            int touchTargetWidth;
            if ((textInputLayout.getStartIconDrawable() == null ? 1 : 0) != 0) {
                int seq = seqIndex + 33;
                seqNext = seq % 128;
                int parity = seq % 2;
                touchTargetWidth = 0;
            } else {
                touchTargetWidth = textInputLayout.getStartIconDrawable().getIntrinsicWidth();
            }
            editText.setOnTouchListener(new TouchCursorListener(this, editText, touchTargetWidth));
            editText.setOnFocusChangeListener(new FocusStateListener(editText));
            int step = seqNext + 121;
            seqIndex = step % 128;
            if ((step % 2 != 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                int crash = 74 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public final void registerCardArt(EmvApplicationType applicationType, Drawable drawable) {
        // Links a card-art Drawable to the card-number field for the HceMdes and HceVts
        // application types; other types register nothing. The detector and a StartIconUpdater
        // holding the drawable go to panFlow.dispatch, so panFlow must already exist. onCreate
        // ensures this by calling here only after creating panFlow.
        CharArrayMatcher charArrayMatcher = null;
        int seq;
        switch (applicationType) {
            case HceMdes:
                {
                    charArrayMatcher = new MastercardDetector();
                    seq = seqNext + 103;
                    seqIndex = seq % 128;
                    int parity = seq % 2;
                    break;
                }
            case HceVts:
                {
                    charArrayMatcher = new VisaDetector();
                    seq = seqIndex + 7;
                    seqNext = seq % 128;
                    int parity = seq % 2;
                    break;
                }
            default:
                break;
        }
        if ((charArrayMatcher != null ? 70 : 55) != 55) {
            this.panFlow.dispatch(charArrayMatcher, new StartIconUpdater(this, drawable, applicationType));
        }
    }

    public final void setupCvx2Prompt(RelativeLayout relativeLayout, TextInputLayout textInputLayout) {
        // Builds the CVX2 flow and reserves its submit slot before registering the callback, so
        // the slot index is valid when onStart or onMatch first reports. onStart marks the slot
        // invalid, onMatch marks it valid, and onEnd puts cvx2ErrorText on the field.
        cvx2Flow = new PinViewBuilder(new RecordParser(), this, textInputLayout, relativeLayout);
        // nextSlot starts the slot as FALSE, so the submit button stays disabled until onMatch
        // reports a valid code.
        cvx2SlotIndex = submitButton.nextSlot();
        CardPromptActivity activity = this;
        cvx2Flow.addRequest(3, new CardCallback() {
            public static int counterA;
            public static int counterB = 1;

            @Override
            public final void onStart() {
                int current = counterA;
                int seq = (current ^ 5) + ((current & 5) << 1);
                counterB = seq % 128;
                int parity = seq % 2;
                CardPromptActivity owner = activity;
                // Invalidates the CVX2 slot. updateSlot then hides the keypad's extra button and
                // disables submit.
                owner.submitButton.updateSlot(owner.cvx2SlotIndex, false, owner.keypad);
                int other = counterB;
                int step = (other ^ 0x3d) + ((other & 0x3d) << 1);
                counterA = step % 128;
                int stepParity = step % 2;
            }

            @Override
            public final void onMatch() {
                int seq = counterB + 45;
                counterA = seq % 128;
                int parity = seq % 2;
                CardPromptActivity owner = activity;
                // Marks the CVX2 slot valid. Submit turns on only if every other reserved slot is
                // valid as well.
                owner.submitButton.updateSlot(owner.cvx2SlotIndex, true, owner.keypad);
                int step = counterA + 118 - 1;
                counterB = step % 128;
                if ((step % 2 == 0 ? 77 : 39) == 39) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }

            @Override
            public final void onEnd() {
                int current = counterA;
                int seq = (current & 0x19) + (current | 0x19);
                counterB = seq % 128;
                if ((seq % 2 == 0 ? 98 : 62) == 62) {
                    textInputLayout.setError(activity.cvx2ErrorText);
                    return;
                }
                textInputLayout.setError(activity.cvx2ErrorText);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        });
        // With no instruction text, the end icon is set by parity to END_ICON_NONE (0) or
        // END_ICON_PASSWORD_TOGGLE (1). Otherwise END_ICON_CUSTOM (-1) is used, and clicking it
        // opens a hint dialog with the text.
        String instructionText = this.cvx2InstructionText;
        boolean empty = instructionText.isEmpty();
        int zero = 0;
        if (empty) {
            int seq = seqIndex + 111;
            seqNext = seq % 128;
            if ((seq % 2 == 0 ? 31 : 33) != 31) {
                textInputLayout.setEndIconMode(0);
                return;
            }
            textInputLayout.setEndIconMode(1);
            return;
        }
        textInputLayout.setEndIconMode(-1);
        textInputLayout.setEndIconOnClickListener(new ShowHintDialogListener(this, textInputLayout, instructionText));
        int seq = seqIndex + 29;
        seqNext = seq % 128;
        if ((seq % 2 != 0 ? 1 : zero) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void showMessageDialog(String title, String message) {
        // Shows a one-button dialog only while resumed, so nothing appears after onPause has run.
        // -3 is DialogInterface.BUTTON_NEUTRAL.
        if (this.resumed) {
            // The new dialog replaces the alertDialog reference, so onPause dismisses the one
            // shown most recently.
            this.alertDialog = new AlertDialog.Builder(this).create();
            this.alertDialog.setTitle(title);
            this.alertDialog.setMessage(message);
            this.alertDialog.setButton(-3, this.errorButtonText, ThrowingDismissListener.INSTANCE);
            this.alertDialog.show();
            int seq = seqNext + 17;
            seqIndex = seq % 128;
            int parity = seq % 2;
        }
        int step = seqNext + 31;
        seqIndex = step % 128;
        if ((step % 2 != 0 ? 31 : 38) != 31) {
            return;
        }
        try {
            int crash = 64 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final CardResult buildResult() {
        // Collects the entered data into a CardResult. The card-number builder is included only
        // when flowMode is non-zero, the CVX2 builder only when it holds at least one entry, and
        // the expiry only when expiryEnabled; each missing part is null.
        PinViewBuilder panBuilder = (flowMode != 0 ? 0 : 1) != 1 ? panFlow : null;
        int expiryMarker = expiryEnabled ? 49 : 92;
        int two = 2;
        String str;
        if (expiryMarker != 92) {
            int seq = seqNext + 51;
            seqIndex = seq % 128;
            String yearPart;
            String monthPart;
            if (seq % 2 != 0) {
                String text = expiryLayout.getEditText().getText().toString();
                yearPart = text.substring(2);
                monthPart = text.substring(0, 5);
            } else {
                // On this path the stored expiry is the year part (from index 3) followed by the
                // month part (the first two chars), so the input "12x34" becomes "3412".
                String text = expiryLayout.getEditText().getText().toString();
                yearPart = text.substring(3);
                monthPart = text.substring(0, 2);
            }
            str = yearPart.concat(monthPart);
            int step = seqIndex + 39;
            seqNext = step % 128;
            int parity = step % 2;
        } else {
            str = null;
        }
        TextInputHelper cvx2Helper = cvx2Flow;
        PinViewBuilder cvx2Builder = cvx2Helper != null && cvx2Helper.count() != 0 ? cvx2Flow : null;
        TextInputHelper panHelper = panFlow;
        if ((panHelper != null ? 15 : 74) != 74) {
            int seq = seqNext + 13;
            seqIndex = seq % 128;
            if ((seq % 2 != 0 ? 72 : two) == 72) {
                panHelper.isValid();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if (panHelper.isValid()) {
                errorState = CardResult.ErrorType.ERROR;
            }
        }
        return new CardResult(panBuilder, str, cvx2Builder, errorState);
    }

    public final void stopControllers() {
        // Resets whichever of panFlow and cvx2Flow exist. cancelAndFinish and onBackPressed call
        // this before finishing, so the flows' work stops with the screen.
        int seq = seqNext + 107;
        seqIndex = seq % 128;
        int parity = seq % 2;
        TextInputHelper panHelper = panFlow;
        if (panHelper != null) {
            panHelper.reset();
        }
        TextInputHelper cvx2Helper = cvx2Flow;
        if ((cvx2Helper != null ? 1 : 0) != 0) {
            int step = seqIndex + 63;
            seqNext = step % 128;
            int marker = step % 2 == 0 ? 42 : 70;
            cvx2Helper.reset();
            if (marker == 42) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        int last = seqNext + 101;
        seqIndex = last % 128;
        int lastParity = last % 2;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The view hierarchy handles the touch first, and only unhandled events reach the keypad
        // rule. In overlay mode with a filled keypad, an ACTION_DOWN (0) outside the keypad clears
        // it, and the down event is consumed either way.
        int seq = seqIndex + 83;
        seqNext = seq % 128;
        int parity = seq % 2;
        if (super.dispatchTouchEvent(motionEvent)) {
            return true;
        }
        if ((overlayListener != null ? 0 : 1) == 0) {
            int step = seqIndex + 53;
            int stepMod = step % 128;
            seqNext = stepMod;
            int stepParity = step % 2;
            if (keypad.filled) {
                stepMod += 93;
                seqIndex = stepMod % 128;
                int modParity = stepMod % 2;
                if (motionEvent.getAction() == 0) {
                    int next = seqIndex + 13;
                    seqNext = next % 128;
                    int nextParity = next % 2;
                    // Bounds are built from getLocationOnScreen plus the current width and height.
                    // For example, a keypad at (0, 900) sized 1080x600 gives left 0, top 900,
                    // right 1080 and bottom 1500.
                    if (this.keypadBounds == null) {
                        int[] location = new int[2];
                        this.keypad.getLocationOnScreen(location);
                        this.keypadBounds = new Rect();
                        this.keypadBounds.left = location[0];
                        this.keypadBounds.top = location[1];
                        this.keypadBounds.right = location[0] + this.keypad.getWidth();
                        this.keypadBounds.bottom = location[1] + this.keypad.getHeight();
                    }
                    if (!this.keypadBounds.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                        this.keypad.reset();
                    }
                    // Returning true stops the down event from reaching anything else while the
                    // keypad is filled.
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onBackPressed() {
        // In overlay mode a filled keypad absorbs Back by clearing itself, so the first press
        // erases the entry and only a later press leaves. Leaving sets RESULT_CANCELED, stops the
        // controllers, lets the base class finish, and then releases the session.
        int seq = seqNext + 43;
        int seqMod = seq % 128;
        seqIndex = seqMod;
        if ((seq % 2 != 0 ? 0 : 1) == 1) {
            if (overlayListener != null) {
                PinInputView keypad = this.keypad;
                if ((keypad.filled ? 57 : 99) == 57) {
                    seqMod += 97;
                    seqNext = seqMod % 128;
                    if (seqMod % 2 != 0) {
                        keypad.reset();
                        return;
                    }
                    keypad.reset();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            setResult(0);
            stopControllers();
            super.onBackPressed();
            cardSessionHolder.release();
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Stays true unless the card-emulation checks below find the component already default or
        // CardEmulation unavailable. Its final value goes to cardEmulationEnabled.
        boolean emulationEnabled = true;
        // Vector drawables from resources are enabled before super.onCreate so that views inflated
        // later can use them.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        super.onCreate(bundle);
        CardSessionHolder sessionHolder = cardSessionHolder;
        int marker = 84;
        // Without a session there is nothing to report to, so the activity finishes before any
        // theme or layout work.
        if (sessionHolder == null) {
            int seq = seqNext + 1;
            seqIndex = seq % 128;
            if (seq % 2 != 0) {
                finish();
                try {
                    int crash = 84 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            finish();
            return;
        }
        // The internal theme is applied before getTheme is read, so the resolveAttribute calls
        // below see its attributes.
        setTheme(com.cab.cabpay.R.style.welvivikEnrollCardActivityThemeInternal);
        Objects.requireNonNull(promptConfig);
        Resources.Theme theme = getTheme();
        // One TypedValue is reused for every lookup. Each resolveAttribute call overwrites
        // resourceId before it is read.
        TypedValue resourceId = new TypedValue();
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_title, resourceId, true);
        String title = getResources().getString(resourceId.resourceId);
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_panTextInputLayout_errorMessage, resourceId, true);
        this.panErrorText = getResources().getString(resourceId.resourceId);
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_expiryDateTextInputLayout_errorMessage, resourceId, true);
        this.expiryErrorText = getResources().getString(resourceId.resourceId);
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_expiryDateDialog_instructionText, resourceId, true);
        this.expiryInstructionText = getResources().getString(resourceId.resourceId);
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_expiryDateDialog_buttonText, resourceId, true);
        this.expiryButtonText = getResources().getString(resourceId.resourceId);
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_cvx2TextInputLayout_errorMessage, resourceId, true);
        this.cvx2ErrorText = getResources().getString(resourceId.resourceId);
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_cvx2Dialog_instructionText, resourceId, true);
        this.cvx2InstructionText = getResources().getString(resourceId.resourceId);
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_cvx2Dialog_buttonText, resourceId, true);
        this.cvx2ButtonText = getResources().getString(resourceId.resourceId);
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_cardholderNameTextInputLayout_errorMessage, resourceId, true);
        this.cardholderErrorText = getResources().getString(resourceId.resourceId);
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_cvx2DialogImage_src, resourceId, true);
        this.cvx2Image = ResourcesCompat.getDrawable(getResources(), resourceId.resourceId, theme);
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_expiryDateDialogImage_src, resourceId, true);
        this.expiryImage = ResourcesCompat.getDrawable(getResources(), resourceId.resourceId, theme);
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_genericCard_src, resourceId, true);
        this.genericCardImage = ResourcesCompat.getDrawable(getResources(), resourceId.resourceId, theme);
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_visaCard_src, resourceId, true);
        this.visaImage = ResourcesCompat.getDrawable(getResources(), resourceId.resourceId, theme);
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_mastercardCard_src, resourceId, true);
        this.mastercardImage = ResourcesCompat.getDrawable(getResources(), resourceId.resourceId, theme);
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_errorDialog_buttonText, resourceId, true);
        this.errorButtonText = getResources().getString(resourceId.resourceId);
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_nfcScanError_cardNotSupportedText, resourceId, true);
        this.cardNotSupportedText = getResources().getString(resourceId.resourceId);
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_nfcScanError_signalLostText, resourceId, true);
        this.signalLostText = getResources().getString(resourceId.resourceId);
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_nfcScanError_otherText, resourceId, true);
        this.nfcOtherErrorText = getResources().getString(resourceId.resourceId);
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_cameraScan_instructionText, resourceId, true);
        getResources().getString(resourceId.resourceId);
        // Overlay protection is a theme boolean, so it is set by the theme rather than by
        // promptConfig.
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_overlayProtection_enabled, resourceId, true);
        this.overlayProtectionEnabled = getResources().getBoolean(resourceId.resourceId);
        theme.resolveAttribute(com.cab.cabpay.R.attr.welvivikCardPromptActivityTheme_overlayProtection_instructionText, resourceId, true);
        this.overlayText = getResources().getString(resourceId.resourceId);
        setTitle(title);
        setContentView(com.cab.cabpay.R.layout.card_form_prompt_activity);
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE. It keeps the window's contents out of
        // screenshots and off non-secure displays while card data is on screen.
        getWindow().setFlags(8192, 8192);
        ActionBar actionBarCompat = getActionBarCompat();
        if (actionBarCompat != null) {
            int seq = seqIndex + 23;
            seqNext = seq % 128;
            int parity = seq % 2;
            actionBarCompat.setHomeButtonEnabled(true);
        }
        this.submitButton = (ExtraButtonView) findViewById(com.cab.cabpay.R.id.button);
        // Without a launching Intent, only the title, layout and submit button are set up, and
        // every other view field stays null.
        if (getIntent() == null) {
            return;
        }
        this.waitingLayout = (LinearLayout) findViewById(com.cab.cabpay.R.id.waitingLayout);
        EmvAppConfig emvAppConfig = promptConfig;
        // promptConfig fields map to differently named activity fields: priority to flowMode,
        // timeout to timeoutSeconds, verifyPin to cvx2Enabled, applicationTypes to
        // supportedApplications, autoSelect to expiryEnabled, and forceOnline to nfcEnabled.
        this.flowMode = emvAppConfig.priority;
        this.timeoutSeconds = emvAppConfig.timeout;
        this.cvx2Enabled = emvAppConfig.verifyPin;
        this.supportedApplications = emvAppConfig.applicationTypes;
        this.expiryEnabled = emvAppConfig.autoSelect;
        this.nfcEnabled = emvAppConfig.forceOnline;
        if (this.overlayProtectionEnabled) {
            int seq = seqIndex + 97;
            seqNext = seq % 128;
            if ((seq % 2 == 0 ? 0 : 1) != 1) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            String text = this.overlayText;
            if ((text != null ? 1 : 0) == 1 && !text.isEmpty()) {
                CardPromptActivity activity = this;
                // Shows overlayText as a Toast in the context it is given. The duration is
                // LENGTH_SHORT (0) or LENGTH_LONG (1), chosen by counter parity.
                this.overlayListener = new ContextTouchListener() {
                    public static int counterA;
                    public static int counterB = 1;

                    @Override
                    public final void onContextReady(Context context) {
                        int current = counterB;
                        int tick = (current ^ 0x5b) + ((current & 0x5b) << 1);
                        counterA = tick % 128;
                        ((tick % 2 != 0 ? 1 : 0) != 0 ? Toast.makeText(context, activity.overlayText, 0)
                                : Toast.makeText(context, activity.overlayText, 1)).show();
                        int other = counterA;
                        int next = (other & 0x7d) + (other | 0x7d);
                        counterB = next % 128;
                        int nextParity = next % 2;
                    }
                };
            }
        }
        PinInputView pinInputView = this.keypad = (PinInputView) findViewById(com.cab.cabpay.R.id.keypad);
        ContextTouchListener listener = this.overlayListener;
        // Only in overlay mode does the keypad get the overlay listener and a PinKeyForwarder. The
        // forwarder's options use the keypad's own text, error and hint appearances and tint.
        if (listener != null) {
            pinInputView.setObscuredWindowOnTouchListener(listener);
            PinInputView keypad = this.keypad;
            CursorRowsCallback cursorRowsCallback = new CursorRowsCallback(this);
            Objects.requireNonNull(keypad);
            PinKeyForwarder pinKeyForwarder = new PinKeyForwarder(keypad, cursorRowsCallback);
            int textAppearance = keypad.textAppearance;
            int errorAppearance = keypad.errorAppearance;
            int hintAppearance = keypad.hintAppearance;
            int tintRes = keypad.tintRes;
            keypad.setKeypadListener(pinKeyForwarder, new KeypadOptions.KeypadOptionsBuilder(textAppearance, 0, errorAppearance, false, hintAppearance, tintRes));
        }
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(com.cab.cabpay.R.id.panRelativeLayout);
        this.panLayout = (TextInputLayout) findViewById(com.cab.cabpay.R.id.panTextInputLayout);
        // setupTextInput is called for each field even when that field is later hidden. It returns
        // early unless overlayListener exists.
        setupTextInput(this.panLayout);
        int mode = this.flowMode;
        int scanVisibility = 8;
        if (mode != 0) {
            // setImportantForAutofill exists from API 26. 8 is
            // IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS, so autofill ignores the card-number
            // field and its children.
            if ((Build.VERSION.SDK_INT >= 26 ? 31 : 37) != 37) {
                this.panLayout.setImportantForAutofill(8);
            }
            RecordParser parser = new RecordParser();
            TextInputLayout layout = this.panLayout;
            int priority = this.flowMode;
            (this.panFlow = new PinViewBuilder(parser, this, layout, relativeLayout, priority)).addRequest(this.timeoutSeconds, new PinpadCallback(this));
            TextInputHelper helper = this.panFlow;
            PinpadCallback retryCallback = new PinpadCallback(this);
            Objects.requireNonNull(helper);
            CardCallbackAdapter adapter = new CardCallbackAdapter(retryCallback);
            int counter = TextInputHelper.tally;
            // (a ^ b) + ((a & b) << 1) is a + b, so cursor becomes (tally + 0x65) % 128. For
            // example, tally 10 gives 111.
            int next = (counter ^ 0x65) + ((counter & 0x65) << 1);
            TextInputHelper.cursor = next % 128;
            int nextParity = next % 2;
            // A second PinpadCallback is registered as a rule on the helper's delegate, wrapped in
            // a CardCallbackAdapter.
            helper.delegate.addRule(adapter, retryCallback);
            int counterAfter = TextInputHelper.tally;
            int after = (counterAfter ^ 0x7d) + ((counterAfter & 0x7d) << 1);
            TextInputHelper.cursor = after % 128;
            int afterParity = after % 2;
            // Card art is registered after panFlow exists. OtherBrandDetector with a
            // HideLayoutUpdater holding the generic image is dispatched last.
            registerCardArt(EmvApplicationType.HceMdes, this.mastercardImage);
            registerCardArt(EmvApplicationType.HceVts, this.visaImage);
            Drawable genericCardImage = this.genericCardImage;
            this.panFlow.dispatch(new OtherBrandDetector(), new HideLayoutUpdater(this, genericCardImage));
            int step = seqNext + 71;
            seqIndex = step % 128;
            int stepParity = step % 2;
            // 0 is END_ICON_NONE, so the card-number field shows no end icon.
            this.panLayout.setEndIconMode(0);
            int last = seqIndex + 125;
            seqNext = last % 128;
            int lastParity = last % 2;
        } else {
            // flowMode 0 removes the whole card-number block (View.GONE).
            relativeLayout.setVisibility(8);
        }
        this.cvx2Layout = (TextInputLayout) findViewById(com.cab.cabpay.R.id.cvx2TextInputLayout);
        setupTextInput(this.cvx2Layout);
        // A disabled CVX2 or expiry block is made INVISIBLE (4) rather than GONE, so it keeps its
        // space in the layout.
        if (!this.cvx2Enabled) {
            ((RelativeLayout) findViewById(com.cab.cabpay.R.id.cvx2Layout)).setVisibility(4);
        } else {
            setupCvx2Prompt((RelativeLayout) findViewById(com.cab.cabpay.R.id.cvx2RelativeLayout), this.cvx2Layout);
        }
        this.expiryLayout = (ValidatedTextInputLayout) findViewById(com.cab.cabpay.R.id.expiryDateTextInputLayout);
        setupTextInput(this.expiryLayout);
        if (this.expiryEnabled) {
            int step = seqNext + 57;
            seqIndex = step % 128;
            int stepParity = step % 2;
            // The expiry field reserves the next submit slot, so slot numbers depend on setup
            // order, with CVX2 before expiry.
            int nextSlot = this.submitButton.nextSlot();
            PinpadKeyCallback pinpadKeyCallback = new PinpadKeyCallback(this, nextSlot);
            // The content validator is a FieldBinding wrapping the slot callback. The field also
            // uses a monospace typeface and a MaskingTextWatcher.
            this.expiryLayout.setContentValidator(new FieldBinding(this, pinpadKeyCallback));
            this.expiryLayout.getEditText().setTypeface(Typeface.MONOSPACE);
            this.expiryLayout.getEditText().addTextChangedListener(new MaskingTextWatcher(this));
            String instructionText = this.expiryInstructionText;
            // With instruction text, the end icon becomes END_ICON_CUSTOM (-1) and opens a message
            // dialog. With none, the icon is removed.
            if (!instructionText.isEmpty()) {
                this.expiryLayout.setEndIconMode(-1);
                this.expiryLayout.setEndIconOnClickListener(new ShowMessageDialogListener(this, instructionText));
            } else {
                int next = seqNext + 15;
                seqIndex = next % 128;
                int nextParity = next % 2;
                this.expiryLayout.setEndIconMode(0);
                int last = seqIndex + 21;
                seqNext = last % 128;
                int lastParity = last % 2;
            }
        } else {
            ((RelativeLayout) findViewById(com.cab.cabpay.R.id.expiryDateLayout)).setVisibility(4);
        }
        this.cardholderLayout = (ValidatedTextInputLayout) findViewById(com.cab.cabpay.R.id.cardholderNameTextInputLayout);
        // The cardholder field is always GONE on this screen, though handleState and
        // setInputsEnabled still touch it.
        this.cardholderLayout.setVisibility(8);
        ContextTouchListener touchListener = this.overlayListener;
        if (touchListener != null) {
            // In overlay mode the submit button shares the overlay touch listener. The click
            // listener is set in every mode.
            this.submitButton.setOnTouchListener(touchListener);
        }
        this.submitButton.setOnClickListener(new ClickActionListener(this));
        this.nfcScanRoot = findViewById(com.cab.cabpay.R.id.nfcScanRoot);
        this.nfcScanLayout = (ProgressIconView) findViewById(com.cab.cabpay.R.id.nfcScanProcessLayout);
        View view = this.nfcScanRoot;
        // marker is 84, so the block is visible (0) when nfcEnabled and otherwise keeps the
        // default GONE (8).
        if ((this.nfcEnabled ? 39 : marker) == 39) {
            int step = seqNext + 103;
            seqIndex = step % 128;
            int stepParity = step % 2;
            scanVisibility = 0;
        }
        view.setVisibility(scanVisibility);
        if (this.nfcEnabled) {
            nfcCheck: {
                // NFC setup goes on only with a non-null adapter and with the system feature that
                // PackageManager reports. If either check fails, control jumps to the error report
                // and nfcEnabled is turned off.
                if ((this.nfcReader = new NfcForegroundDispatch(this)).adapter != null) {
                    int seq = seqNext + 93;
                    seqIndex = seq % 128;
                    if ((seq % 2 != 0 ? 0 : 1) != 0) {
                        PackageManager packageManager = getPackageManager();
                        int featureLength = MotionEvent.axisFromString("") + 21;
                        Object[] feature = new Object[1];
                        decodeText("", featureLength, feature);
                        if (!packageManager.hasSystemFeature(((String) feature[0]).intern())) {
                            break nfcCheck;
                        }
                    } else {
                        PackageManager packageManager = getPackageManager();
                        int featureLength = 33 >>> MotionEvent.axisFromString("");
                        Object[] feature = new Object[1];
                        decodeText("", featureLength, feature);
                        if (!packageManager.hasSystemFeature(((String) feature[0]).intern())) {
                            break nfcCheck;
                        }
                    }
                    // When the HostApduService component is not the default service for the
                    // decoded category, it is disabled for the life of the screen; state 2 is
                    // COMPONENT_ENABLED_STATE_DISABLED and flag 1 is DONT_KILL_APP.
                    // emulationEnabled then stays true so that onDestroy re-enables it. When the
                    // component is the default, or CardEmulation is unavailable, nothing is
                    // changed.
                    CardEmulation instance = CardEmulation.getInstance(this.nfcReader.adapter);
                    if ((instance == null ? 0 : 1) != 0) {
                        Objects.requireNonNull((CardSession) cardSessionHolder);
                        Objects.requireNonNull((CardSession) cardSessionHolder);
                        ComponentName componentName = new ComponentName(this, WelvivikHostApduService.class);
                        int categoryLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 7;
                        Object[] category = new Object[1];
                        decodeText("", categoryLength, category);
                        if ((!instance.isDefaultServiceForCategory(componentName, ((String) category[0]).intern()) ? 45 : 41) == 45) {
                            int step = seqNext + 43;
                            seqIndex = step % 128;
                            int stepParity = step % 2;
                            getPackageManager().setComponentEnabledSetting(componentName, 2, 1);
                            int after = seqIndex + 29;
                            seqNext = after % 128;
                            int afterParity = after % 2;
                        } else {
                            emulationEnabled = false;
                        }
                    } else {
                        int step = seqIndex + 55;
                        int stepMod = seqNext = step % 128;
                        int stepParity = step % 2;
                        int after = stepMod + 93;
                        seqIndex = after % 128;
                        if ((after % 2 != 0 ? 1 : 0) == 1) {
                            try {
                                int crash = 49 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        emulationEnabled = false;
                    }
                    this.cardEmulationEnabled = emulationEnabled;
                    // Passes the launching Intent through onNewIntent, so it gets the same action
                    // check and tag handling as later Intents.
                    onNewIntent(getIntent());
                    return;
                }
            }
            ErrorReporter.reportError();
            this.nfcEnabled = false;
        }
    }

    @Override
    public final void onDestroy() {
        int seq = seqNext + 63;
        seqIndex = seq % 128;
        if ((seq % 2 != 0 ? 8 : 96) != 8) {
            // Restores the HostApduService component to COMPONENT_ENABLED_STATE_ENABLED (1) when
            // onCreate disabled it. Both flows are then reset before the base class tears down.
            if ((this.cardEmulationEnabled ? 33 : 99) != 99) {
                PackageManager packageManager = getPackageManager();
                Objects.requireNonNull((CardSession) cardSessionHolder);
                packageManager.setComponentEnabledSetting(new ComponentName(this, WelvivikHostApduService.class), 1, 1);
                int step = seqIndex + 65;
                seqNext = step % 128;
                if ((step % 2 == 0 ? 34 : 12) == 34) {
                    try {
                        int crash = 58 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            TextInputHelper panHelper = this.panFlow;
            if (panHelper != null) {
                panHelper.reset();
                int step = seqIndex + 5;
                seqNext = step % 128;
                int stepParity = step % 2;
            }
            TextInputHelper cvx2Helper = this.cvx2Flow;
            if ((cvx2Helper != null ? 76 : 78) == 76) {
                int step = seqIndex + 21;
                seqNext = step % 128;
                int stepParity = step % 2;
                cvx2Helper.reset();
            }
            Objects.requireNonNull(promptConfig);
            super.onDestroy();
            int last = seqNext + 103;
            seqIndex = last % 128;
            int lastParity = last % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Three accepted actions are rebuilt by decodeBlock and compared with the Intent's action
        // through AppUtils.ExpiryCheck.containsItem. Any other action skips the tag handling.
        String intentAction = intent.getAction();
        String[] actions = new String[3];
        int[] firstParams = {};
        Object[] first = new Object[1];
        decodeBlock(false, firstParams, "", first);
        actions[0] = ((String) first[0]).intern();
        int[] secondParams = {};
        Object[] second = new Object[1];
        decodeBlock(true, secondParams, "", second);
        actions[1] = ((String) second[0]).intern();
        int[] thirdParams = {};
        Object[] third = new Object[1];
        decodeBlock(true, thirdParams, "", third);
        actions[2] = ((String) third[0]).intern();
        if (AppUtils.ExpiryCheck.containsItem(intentAction, actions)) {
            int seq = seqIndex + 73;
            seqNext = seq % 128;
            if (seq % 2 == 0) {
                ErrorReporter.reportError();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            ErrorReporter.reportError();
            NfcForegroundDispatch reader = this.nfcReader;
            if ((reader != null ? 85 : 7) != 7) {
                int step = seqIndex + 51;
                seqNext = step % 128;
                if (step % 2 == 0) {
                    NfcAdapter adapter = reader.adapter;
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                NfcAdapter adapter = reader.adapter;
                // A tag is read only while the adapter exists and is enabled. The Tag extra key is
                // rebuilt by decodeText.
                if (adapter != null && (adapter.isEnabled() ? 1 : 0) != 0) {
                    int next = seqNext + 31;
                    seqIndex = next % 128;
                    int nextParity = next % 2;
                    ErrorReporter.reportError();
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int tagKeyLength = 22 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                    Object[] tagKey = new Object[1];
                    decodeText("", tagKeyLength, tagKey);
                    Tag tag = (Tag) intent.getParcelableExtra(((String) tagKey[0]).intern());
                    if ((tag == null ? 1 : 0) != 1) {
                        ErrorReporter.reportError();
                        // The reader gets this activity's PinDisplay as its callback, plus the
                        // timeout and flow mode, so scan results report back to this screen.
                        CardReader cardReader = new CardReader(tag, this.nfcCallback, this.timeoutSeconds, this.flowMode);
                        int readerSeq = CardReader.cursorA + 17;
                        CardReader.cursorB = readerSeq % 128;
                        int readerParity = readerSeq % 2;
                        PinDisplay pinDisplay = (PinDisplay) cardReader.callback;
                        Objects.requireNonNull(pinDisplay);
                        int displaySeq = PinDisplay.lastSeq;
                        // lastSeq + 0x23, taken mod 128, becomes PinDisplay.nextSeq. Its parity
                        // picks an alpha of 1 or 0 for the progress view.
                        int displayNext = (displaySeq ^ 0x23) + ((displaySeq & 0x23) << 1);
                        PinDisplay.nextSeq = displayNext % 128;
                        View view;
                        float alpha;
                        if ((displayNext % 2 == 0 ? 1 : 0) != 1) {
                            // Any running animation is cleared, and the progress view is made
                            // visible with status PROGRESS before the read starts.
                            pinDisplay.activity.nfcScanLayout.clearAnimation();
                            view = pinDisplay.activity.nfcScanLayout;
                            alpha = 1.0F;
                        } else {
                            pinDisplay.activity.nfcScanLayout.clearAnimation();
                            view = pinDisplay.activity.nfcScanLayout;
                            alpha = 0.0F;
                        }
                        view.setAlpha(alpha);
                        pinDisplay.activity.nfcScanLayout.setVisibility(0);
                        pinDisplay.activity.nfcScanLayout.setStatus(PinpadStatus.PROGRESS);
                        // IsoDep.get returns null when the tag does not support ISO-DEP, and the
                        // callback then shows a COMMUNICATION error.
                        if (((cardReader.isoDep = IsoDep.get(cardReader.tag)) == null ? 1 : 0) != 0) {
                            NfcScanCallback callback = cardReader.callback;
                            CardError error = CardError.COMMUNICATION;
                            ((PinDisplay) callback).showError(error);
                        }
                        // The connect task runs on AsyncTask.THREAD_POOL_EXECUTOR, off the main
                        // thread, so the card exchange does not block the UI.
                        cardReader.connectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        int tail = CardReader.cursorB + 1;
                        CardReader.cursorA = tail % 128;
                        if ((tail % 2 == 0 ? 81 : 23) != 81) {
                            return;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    ErrorReporter.reportError();
                    return;
                }
            }
            ErrorReporter.reportError();
        }
        int seq = seqNext + 11;
        seqIndex = seq % 128;
        if (seq % 2 != 0) {
            try {
                int crash = 0 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final void onPause() {
        int seq = seqNext + 97;
        seqIndex = seq % 128;
        int parity = seq % 2;
        // Dialogs are dismissed here so no dialog window outlives the foreground activity. resumed
        // is cleared afterwards, so showMessageDialog stops showing new ones.
        Dialog infoDialog = this.infoDialog;
        if (infoDialog != null) {
            infoDialog.dismiss();
            int step = seqIndex + 35;
            seqNext = step % 128;
            int stepParity = step % 2;
        }
        Dialog alertDialog = this.alertDialog;
        if ((alertDialog != null ? 1 : 0) != 0) {
            alertDialog.dismiss();
        }
        this.resumed = false;
        // Android requires disableForegroundDispatch to run before onPause completes, so it is
        // called before super.onPause.
        NfcForegroundDispatch nfcForegroundDispatch = this.nfcReader;
        if ((nfcForegroundDispatch != null ? 99 : 61) != 61) {
            NfcAdapter adapter = nfcForegroundDispatch.adapter;
            if (adapter != null && adapter != null) {
                adapter.disableForegroundDispatch(nfcForegroundDispatch.activity);
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        int one = 1;
        // resumed is set right after super.onResume, so dialogs may be shown again. Foreground
        // dispatch is then enabled with the reader's PendingIntent and static filters, so tags
        // reach this activity through onNewIntent.
        this.resumed = true;
        NfcForegroundDispatch reader = this.nfcReader;
        if ((reader != null ? 1 : 0) == 1) {
            int seq = seqNext + 77;
            int seqMod = seq % 128;
            seqIndex = seqMod;
            if ((seq % 2 == 0 ? 0 : one) != 0) {
                NfcAdapter adapter = reader.adapter;
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            NfcAdapter adapter = reader.adapter;
            if ((adapter != null ? 72 : 20) != 20) {
                seqMod += 75;
                seqNext = seqMod % 128;
                int parity = seqMod % 2;
                if (adapter != null) {
                    adapter.enableForegroundDispatch(reader.activity, reader.pendingIntent, NfcForegroundDispatch.techFilters, NfcForegroundDispatch.techLists);
                }
            }
        }
        // With CVX2 on, the editor listener goes on the CVX2 field, and the expiry field gets IME
        // option 5 (IME_ACTION_NEXT) or 3 (IME_ACTION_SEARCH) by parity. With CVX2 off, the expiry
        // field is last, so it gets the listener and option 6 (IME_ACTION_DONE).
        if (this.cvx2Enabled) {
            int seq = seqNext + 33;
            seqIndex = seq % 128;
            TextView editText;
            int imeOptions;
            if (seq % 2 != 0) {
                this.cvx2Layout.getEditText().setOnEditorActionListener(this.editorActionListener);
                editText = this.expiryLayout.getEditText();
                imeOptions = 3;
            } else {
                this.cvx2Layout.getEditText().setOnEditorActionListener(this.editorActionListener);
                editText = this.expiryLayout.getEditText();
                imeOptions = 5;
            }
            editText.setImeOptions(imeOptions);
            return;
        }
        this.expiryLayout.getEditText().setOnEditorActionListener(this.editorActionListener);
        this.expiryLayout.getEditText().setImeOptions(6);
        int seq = seqIndex + 57;
        seqNext = seq % 128;
        int parity = seq % 2;
    }

    // Builds a string from the encoded byte table, one byte offset at a time.
    public static void decodeBytes(byte offset, byte length, byte step, Object[] result) {
        // The output holds 1 - 4 * step bytes, and reading starts at table index 4 - 4 * offset.
        int size = 1 - step * 4;
        int value = 121 - length;
        int index = 4 - offset * 4;
        byte[] encrypted = encodedBytes;
        byte[] decrypted = new byte[size];
        int last = size - 1;
        int position;
        if (encrypted == null) {
            value = index + last;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Each byte after the first is the previous one plus the next table entry, so the
            // table stores differences between consecutive output bytes. For example, a start of
            // 10 with entries 3 and -1 yields the bytes 10, 13 and 12.
            decrypted[position] = (byte) value;
            if (position == last) {
                // String(byte[], int) is the legacy constructor that uses the int as the high byte
                // of every char. With 0, each byte b becomes char (b & 0xff).
                result[0] = new String(decrypted, 0);
                return;
            }
            position++;
            byte delta = encrypted[index];
            index++;
            value += delta;
        }
    }

    public static void initXorKeys() {
        // Sets the four key chars used by decodeText and the table sliced by decodeBlock. The
        // static initializer calls this after initEncodedBytes.
        xorKeyF = '\u4321';
        xorKeyG = '\u5b88';
        xorKeyH = '\u18e4';
        xorKeyE = '\ud7cd';
        encodedChars = new char[]{};
    }

    public static void initEncodedBytes() {
        // Fills the difference table read by decodeBytes. It runs first in the static initializer.
        encodedBytes = new byte[]{};
    }

    @Override
    public final void attachBaseContext(Context context) {
        int seq = seqNext + 57;
        seqIndex = seq % 128;
        int odd = seq % 2 != 0 ? 1 : 0;
        // Only delegates to the base class, after advancing the counters.
        super.attachBaseContext(context);
        if (odd == 1) {
            try {
                int crash = 35 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        int seq = seqIndex + 75;
        seqNext = seq % 128;
        int parity = seq % 2;
        // Only delegates to the base class, between two counter updates.
        super.onActivityResult(requestCode, resultCode, data);
        int step = seqNext + 99;
        seqIndex = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not,
        // propagates unchanged. The RuntimeException return type exists only so callers can write
        // throw sneakyThrow(t) and have the compiler treat that path as ending.
        throw (T) thrown;
    }

    /**
     * Submit button that stays enabled only while every registered field slot is valid. Each field
     * reserves its slot once with nextSlot during setup and reports through updateSlot.
     */
    public static final class ExtraButtonView extends androidx.appcompat.widget.AppCompatButton {
        /**
         * This class's own counters, independent of the activity's seq fields.
         */
        public static int seqIndex;
        public static int seqNext = 1;
        /**
         * Maps slot number to validity. Entries are only added, never removed, so as long as
         * updateSlot gets slots from nextSlot, the map size equals the next free slot number.
         */
        public final HashMap<Integer, Boolean> slotStates = new HashMap<>();

        public ExtraButtonView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public final int nextSlot() {
            // Reserves slot numbers 0, 1, 2 and so on in call order. For example, with two slots
            // present the call returns 2 and stores that slot as FALSE.
            int seq = seqIndex + 41;
            seqNext = seq % 128;
            int parity = seq % 2;
            int size = this.slotStates.size();
            this.slotStates.put(size, Boolean.FALSE);
            int current = seqNext;
            int step = (current & 0x63) + (current | 0x63);
            seqIndex = step % 128;
            int stepParity = step % 2;
            return size;
        }

        // Records the slot state; the button is enabled only while every slot is valid.
        public final void updateSlot(int slot, boolean valid, PinInputView pinInputView) {
            int seq = seqNext + 29;
            seqIndex = seq % 128;
            int parity = seq % 2;
            // The new state is stored before the scan, so the scan includes it. The scan stops at
            // the first false value: {0: true, 1: false} leaves submit disabled until
            // updateSlot(1, true).
            this.slotStates.put(slot, valid);
            Iterator<Boolean> iterator = this.slotStates.values().iterator();
            int current = seqIndex;
            boolean allValid = true;
            int step = (current ^ 0x19) + ((current & 0x19) << 1);
            seqNext = step % 128;
            int stepParity = step % 2;
            while (true) {
                if (iterator.hasNext()) {
                    int loop = seqIndex + 10 - 1;
                    seqNext = loop % 128;
                    slotCheck: {
                        if ((loop % 2 == 0 ? 1 : 0) != 0) {
                            boolean booleanValue = iterator.next();
                            try {
                                int crash = 38 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (!booleanValue) {
                                break slotCheck;
                            }
                        } else if (!iterator.next()) {
                            break slotCheck;
                        }
                        int index = seqIndex;
                        int next = ((index | 0x4f) << 1) - (index ^ 0x4f);
                        seqNext = next % 128;
                        int nextParity = next % 2;
                        continue;
                    }
                    int index = seqIndex;
                    int next = (index ^ 0x37) + ((index & 0x37) << 1);
                    seqNext = next % 128;
                    int nextParity = next % 2;
                    allValid = false;
                }
                // The keypad's extra button visibility follows the same result as the submit
                // button's enabled state.
                pinInputView.setExtraButtonVisible(allValid);
                setEnabled(allValid);
                return;
            }
        }
    }

    /**
     * Has no members. Instances are only passed to the PinViewBuilder constructors in
     * setupCvx2Prompt and onCreate.
     */
    public static final class RecordParser {}
}
