/*
 * Wraps an EmvApplication model and exposes its credentials, selected credential, token digits,
 * card and token ids, and an activation entry point. Each getter reads a field or method of the
 * wrapped model, turning StoredCredential entries into CredentialInfo objects. Most methods first
 * advance static step counters shared on SessionManager, EmvApplication, StringDecoder or
 * AppPresenter, then choose a branch by the parity of the new value, so results depend on that
 * shared state and on the order of calls across all instances. activate runs a chain of checks and
 * throws a WalletValidationException with a decoded message at the first failed check, otherwise
 * it shows an AppPresenter; toString calls the other getters to build its text.
 */
package app.hce;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import activation.ActivationCallback;
import app.auth.GuardedActionForwarder;
import app.auth.SessionManager;
import f9.CredentialInfo;
import app.device.ErrorReporter;
import emv.application.EmvApplication;
import app.lifecycle.ApplicationState;
import app.model.ActivationMethod;
import app.store.StoredCredential;
import app.strings2.StateListenerAdapter;
import app.strings2.StringDecoder;
import app.ui.AppPresenter;

import fr.welvivik.sdk.card.emvapplication.EmvApplicationStatus;
import fr.welvivik.sdk.exception.WalletValidationErrorCode;
import fr.welvivik.sdk.exception.WalletValidationException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** HCE-backed EMV application reading its data from the application model */
public final class HceEmvApplication implements EmvApplicationDelegate {

    /**
     * The wrapped model that every method reads; it is also assigned to SessionManager-typed
     * locals, so its session fields and the shared SessionManager counters are reached through it.
     */
    public final EmvApplication application;

    /**
     * Stores the model as given with no check, so a null model only fails later, at requireNonNull
     * or on the first dereference.
     */
    public HceEmvApplication(final EmvApplication application) { this.application = application; }

    /**
     * Return the credential information of this business object if a credential is available. If available, the
     * credential information will contain unique credential ID and the type of activation method
     *
     * @return The credential information of this business object, null is returned if no credential is available
     *
     * @see CredentialInfo
     */
    public final List<CredentialInfo> getCredentials() {
        // A null model throws NullPointerException here, before any shared counter is touched.
        SessionManager base = application;
        Objects.requireNonNull(base);
        // Shared flow counters; the odd path deliberately fails
        int step = SessionManager.flowCounter + 45;
        // Worked example: with flowCounter 1, step is 46, flowState becomes 46, and the even step
        // leads into the list-building branch.
        SessionManager.flowState = step % 128;
        if (step % 2 == 0) {
            List<CredentialInfo> result = null;
            // A null credential map yields null rather than an empty list, while an empty map
            // yields an empty list.
            if (base.credentials != null) {
                // Sized to the map and filled with one CredentialInfo per stored credential, in
                // the order the map's values iterate.
                result = new ArrayList<>(base.credentials.size());
                for (final StoredCredential credential : base.credentials.values()) {
                    result.add(new CredentialInfo(credential));
                }
                // flowCounter is advanced only when the map is non-null, so the null case leaves
                // it unchanged.
                int nextStep = SessionManager.flowState + 37;
                SessionManager.flowCounter = nextStep % 128;
            }
            return result;
        }
        throw null;
    }

    /**
     * Return the selected credential information of this business object if a credential is available. If available, the
     * credential information will contain unique credential ID and the type of activation method
     *
     * @return The selected credential information of this business object, null is returned if no credential is available
     *
     * @see CredentialInfo
     */
    public final CredentialInfo getCredential() {
        // Same pattern as getCredentials, but it reads the single selected credential instead of
        // the whole map.
        SessionManager base = application;
        Objects.requireNonNull(base);
        // Worked example: with flowState 0, step is 79, flowCounter becomes 79, and the odd step
        // enters the branch that reads the selection.
        int step = SessionManager.flowState + 79;
        int stepState = step % 128;
        SessionManager.flowCounter = stepState;
        if (step % 2 != 0) {
            CredentialInfo result = null;
            StoredCredential selected = base.selectedCredential;
            if (selected != null) {
                result = new CredentialInfo(selected);
            } else {
                // With no selected credential the counter is advanced again and its parity decides
                // the outcome; continuing the example, 79 + 67 = 146, flowState becomes 18, which
                // is even, so null is returned.
                stepState += 67;
                SessionManager.flowState = stepState % 128;
                if (stepState % 2 != 0) {
                    throw null;
                }
            }
            return result;
        }
        throw null;
    }

    public final String getTokenLastDigits() {
        EmvApplication model = application;
        Objects.requireNonNull(model);
        // The counter is read once, so both steps derive from the same value and the second
        // assignment overwrites branchState from the first.
        int counter = EmvApplication.branchCounter;
        int firstStep = counter + 71;
        EmvApplication.branchState = firstStep % 128;
        final String label = model.label;
        int secondStep = counter + 87;
        EmvApplication.branchState = secondStep % 128;
        // Worked example: with branchCounter 1, secondStep is 88, branchState becomes 88, and the
        // even value returns the digits.
        if (secondStep % 2 == 0) {
            final String tokenLastDigits;
            // The digits come from the model's label; a null label becomes the empty string, so
            // this path never returns null.
            if (label != null) {
                tokenLastDigits = label;
            } else {
                tokenLastDigits = "";
            }
            return tokenLastDigits;
        }
        throw null;
    }

    /**
     * Launch activation process of current business object with the given cardholder reference.
     *
     * @param context Android context used to show the activation screen
     * @param cardholderReference The cardholder reference communicated to the cardholder to start the application activation of current business object
     * @param callback listener implemented on application side to retrieve the result of the activation
     *
     * @see ActivationCallback
     */
    public final void activate(final Context context, String cardholderReference, final ActivationCallback callback) {
        // Every throwable raised in the body, including the validation exceptions below, is passed
        // to sneakyThrow, which rethrows it unchanged without a declared checked type.
        try {
            SessionManager base = application;
            Objects.requireNonNull(base);
            int step = SessionManager.flowState + 83;
            SessionManager.flowCounter = step % 128;
            // The first check: only a model in ACTIVATION_PENDING state continues; any other state
            // falls to the WrongState throw at the end of the try block.
            if (base.getState() == ApplicationState.ACTIVATION_PENDING) {
                // A null reference skips to the Mandatory throw below, while an empty one reaches
                // the InvalidFormat throw.
                if (cardholderReference != null) {
                    int lengthStep = SessionManager.flowCounter + 71;
                    SessionManager.flowState = lengthStep % 128;
                    int hasReference;
                    // hasReference is 0 only for an empty string, which makes the block below be
                    // skipped and leads to the InvalidFormat error.
                    if (cardholderReference.length() == 0) {
                        hasReference = 0;
                    } else {
                        int trapStep = SessionManager.flowState + 21;
                        SessionManager.flowCounter = trapStep % 128;
                        if (trapStep % 2 == 0) {
                            int trap = 52 / 0;
                        }
                        hasReference = 1;
                    }
                    if (hasReference != 0) {
                        // Without a selected credential the Unknown error below is thrown.
                        StoredCredential selected = base.selectedCredential;
                        if (selected != null) {
                            // A selected credential whose activation method needs no submitted
                            // code ends in a WrongState error.
                            if (selected.getActivationMethod().hasToSubmitActivationCode()) {
                                // Only an account whose activation method is ANY continues; any
                                // other value ends in a WrongState error.
                                if (base.findAccount().getActivationMethod() == ActivationMethod.ANY) {
                                    StringDecoder handler = base.activationHandler;
                                    // The caller's callback is wrapped here and later reaches the
                                    // presenter through a StateListenerAdapter, which is how the
                                    // activation result gets back to the caller.
                                    final GuardedActionForwarder forwarder = new GuardedActionForwarder(callback);
                                    Objects.requireNonNull(handler);
                                    // The parity of the shared StringDecoder counter decides
                                    // whether the context checks run at all.
                                    int handlerStep = StringDecoder.stateG + 41;
                                    StringDecoder.stateH = handlerStep % 128;
                                    if (handlerStep % 2 == 0) {
                                        ErrorReporter.trace();
                                        // A null context skips to the Mandatory error thrown after
                                        // this block.
                                        if (context != null) {
                                            // If the handler's owner reports itself unavailable, a
                                            // WrongState error with a decoded message and detail
                                            // is thrown instead of showing the screen.
                                            if (handler.owner.isAvailable()) {
                                                final AppPresenter presenter = new AppPresenter(context, new StateListenerAdapter(forwarder), handler.owner);
                                                int presenterStep = AppPresenter.flowCounter + 63;
                                                AppPresenter.flowState = presenterStep % 128;
                                                if (presenterStep % 2 == 0) {
                                                    ErrorReporter.trace();
                                                    // The presenter gets the model before the reference
                                                    // is set and before show is called.
                                                    presenter.emvApplication = base;
                                                    int trap = 57 / 0;
                                                } else {
                                                    ErrorReporter.trace();
                                                    presenter.emvApplication = base;
                                                }
                                                // References longer than 48 characters get an
                                                // InvalidFormat error; for example 48 characters are
                                                // accepted and 49 are rejected.
                                                if (cardholderReference.length() <= 48) {
                                                    presenter.cardholderReference = cardholderReference;
                                                    // show runs only once both the model and the
                                                    // reference are set on the presenter.
                                                    presenter.show();
                                                    int shownStep = AppPresenter.flowCounter + 53;
                                                    AppPresenter.flowState = shownStep % 128;
                                                    if (shownStep % 2 == 0) {
                                                        int trap = 49 / 0;
                                                    }
                                                    // The shared counters are advanced before the normal
                                                    // return; the activation outcome arrives later
                                                    // through the callback, not as a return value.
                                                    int doneStep = StringDecoder.stateG + 75;
                                                    StringDecoder.stateH = doneStep % 128;
                                                    int exitStep = SessionManager.flowCounter + 33;
                                                    SessionManager.flowState = exitStep % 128;
                                                    return;
                                                }
                                                // The message length comes from a platform call, and
                                                // the decoded text is returned through the
                                                // one-element array, then interned.
                                                int length = 14 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                                Object[] message = new Object[1];
                                                AppPresenter.decodeMessage(new int[]{}, length, message);
                                                String text = ((String) message[0]).intern();
                                                throw new WalletValidationException(WalletValidationErrorCode.InvalidFormat, text, "");
                                            }
                                            // Reached when the owner is unavailable; the message
                                            // and detail are each built by a decryptString call
                                            // whose arguments come from platform calls.
                                            short firstKey = (short) (-31 - View.resolveSize(0, 0));
                                            int firstSeed = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 1128025875;
                                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                            byte firstFlag = (byte) (1 - (elapsedRealtimeNanos < 0L ? -1
                                                    : elapsedRealtimeNanos == 0L ? 0 : 1));
                                            int firstOffset = Color.blue(0) + 874411562;
                                            int firstShift = TextUtils.indexOf("", "", 0) - 64;
                                            Object[] message = new Object[1];
                                            StringDecoder.decryptString(firstKey, firstSeed, firstFlag, firstOffset, firstShift, message);
                                            String text = ((String) message[0]).intern();
                                            float complexToFloat = TypedValue.complexToFloat(0);
                                            short secondKey = (short) (108
                                                    - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                                            int secondSeed = -1128025876 - TextUtils.lastIndexOf("", '0', 0);
                                            byte secondFlag = (byte) (ViewConfiguration.getLongPressTimeout() >> 16);
                                            int secondOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 874411568;
                                            float complexToFloat1 = TypedValue.complexToFloat(0);
                                            int secondShift = (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1)
                                                    - 64;
                                            Object[] detail = new Object[1];
                                            StringDecoder.decryptString(secondKey, secondSeed, secondFlag, secondOffset, secondShift, detail);
                                            String detailText = ((String) detail[0]).intern();
                                            throw new WalletValidationException(WalletValidationErrorCode.WrongState, text, detailText);
                                        }
                                        // Reached when the context is null; the Mandatory error
                                        // carries a decoded message and an empty detail.
                                        int length = 7 - TextUtils.getCapsMode("", 0, 0);
                                        Object[] message = new Object[1];
                                        StringDecoder.decryptBlocks(new int[]{}, length, message);
                                        String text = ((String) message[0]).intern();
                                        throw new WalletValidationException(WalletValidationErrorCode.Mandatory, text, "");
                                    }
                                    ErrorReporter.trace();
                                    throw null;
                                }
                                // Reached when the account's activation method is not ANY; message
                                // and detail are decoded separately.
                                byte firstKey = (byte) ((ViewConfiguration.getEdgeSlop() >> 16) + 18);
                                int firstLength = android.os.Process.getGidForName("") + 5;
                                Object[] message = new Object[1];
                                SessionManager.decode(firstKey, "", firstLength, message);
                                String text = ((String) message[0]).intern();
                                byte secondKey = (byte) (TextUtils.getOffsetAfter("", 0) + 5);
                                int secondLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 43;
                                Object[] detail = new Object[1];
                                SessionManager.decode(secondKey, "", secondLength, detail);
                                String detailText = ((String) detail[0]).intern();
                                throw new WalletValidationException(WalletValidationErrorCode.WrongState, text, detailText);
                            }
                            // Reached when the selected credential's method needs no activation
                            // code.
                            byte firstKey = (byte) (106 - View.resolveSizeAndState(0, 0, 0));
                            int firstLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 30;
                            Object[] message = new Object[1];
                            SessionManager.decode(firstKey, "", firstLength, message);
                            String text = ((String) message[0]).intern();
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            byte secondKey = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 69);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int secondLength = 52 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            Object[] detail = new Object[1];
                            SessionManager.decode(secondKey, "", secondLength, detail);
                            String detailText = ((String) detail[0]).intern();
                            throw new WalletValidationException(WalletValidationErrorCode.WrongState, text, detailText);
                        }
                        // Reached when no credential is selected; this is the only branch that
                        // reports Unknown.
                        byte firstKey = (byte) (Color.argb(0, 0, 0, 0) + 106);
                        int firstLength = 30 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        Object[] message = new Object[1];
                        SessionManager.decode(firstKey, "", firstLength, message);
                        String text = ((String) message[0]).intern();
                        byte secondKey = (byte) (56 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        int secondLength = TextUtils.indexOf("", "", 0) + 33;
                        Object[] detail = new Object[1];
                        SessionManager.decode(secondKey, "", secondLength, detail);
                        String detailText = ((String) detail[0]).intern();
                        throw new WalletValidationException(WalletValidationErrorCode.Unknown, text, detailText);
                    }
                    // Reached for an empty reference; this InvalidFormat error carries only a
                    // message.
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    byte key = (byte) ((convertQuartSecToDecDegrees > 0.0 ? 1
                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 18);
                    int length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 14;
                    Object[] message = new Object[1];
                    SessionManager.decode(key, "", length, message);
                    String text = ((String) message[0]).intern();
                    throw new WalletValidationException(WalletValidationErrorCode.InvalidFormat, text);
                }
                // Reached for a null reference; the key and length are derived from the current
                // thread time.
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                byte key = (byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 17);
                long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
                int length = 15 - (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1);
                Object[] message = new Object[1];
                SessionManager.decode(key, "", length, message);
                String text = ((String) message[0]).intern();
                throw new WalletValidationException(WalletValidationErrorCode.Mandatory, text);
            }
            // Reached when the model is not in ACTIVATION_PENDING state.
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            byte key = (byte) ((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 51);
            int length = ImageFormat.getBitsPerPixel(0) + 15;
            Object[] message = new Object[1];
            SessionManager.decode(key, "", length, message);
            String text = ((String) message[0]).intern();
            throw new WalletValidationException(WalletValidationErrorCode.WrongState, text);
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only lets this branch end
            // without a value.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        // The id, product and type parts are appended before any counter check, using the model's
        // name, its config key and its application type.
        StringBuilder builder = new StringBuilder("HceEmvApplication{id=").append(application.getName()).append(", product=")
                .append(application.getConfig().getKey()).append(", type=").append(application.getApplicationType())
                .append(", status=");
        SessionManager base = application;
        Objects.requireNonNull(base);
        int step = SessionManager.flowState + 101;
        SessionManager.flowCounter = step % 128;
        // The status comes from the model's status holder, not from the state checked by activate.
        EmvApplicationStatus status = base.statusHolder.getStatus();
        int checkStep = SessionManager.flowState + 87;
        SessionManager.flowCounter = checkStep % 128;
        // Each getter used below runs again every time it is named, so getCredentials and
        // getCredential each run twice, advance the shared counters on every call and can throw
        // from inside toString.
        if (checkStep % 2 != 0) {
            return builder.append(status)
                    .append(", activationMethod=").append(getCredentials() == null ? "" : (Object) getCredentials())
                    .append(", cardId=").append(getCardId())
                    .append(", emvApplicationGroupId=").append(application.findMatchingKey() == null ? "" : application.findMatchingKey())
                    .append(", selectedActivationMethod=").append(getCredential() == null ? "" : getCredential().toString())
                    .append("").append(application.encodeHex())
                    .append(", priority=").append(application.getStatusWord())
                    .append(", availableCredentialsNumber=").append(application.getTotalValue())
                    .append(", tokenExternalId=").append(getTokenExternalId() != null ? getTokenExternalId() : "")
                    .append(", tokenLastDigits").append(getTokenLastDigits())
                    .append('}')
                    .toString();
        }
        throw null;
    }

    /**
     * The card id is the model's source name, passed through unchanged and possibly null.
     */
    @Override
    public final String getCardId() { return application.getSourceName(); }

    /**
     * The token external id is the model's getName2 value; toString replaces a null value with the
     * empty string.
     */
    @Override
    public final String getTokenExternalId() { return application.getName2(); }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no runtime check occurs and a checked exception leaves the
        // caller without being declared.
        throw (T) thrown;
    }

}
