/*
 * Shows a screen-lock confirmation step and reports its outcome to a callback. When
 * device-credential fallback is off, onCreateView gets the system confirm-credential intent from
 * KeyguardManager, starts it with request code 1042 and returns an empty FrameLayout.
 * onActivityResult then turns a RESULT_OK for that code into a posted completeAuthentication call,
 * and any other result for it into dispatchCancel. When the fallback is on, the fragment inflates
 * its own prompt, with title, subtitle, submit and cancel controls taken from the
 * KeyguardAuthenticator. The keyguard service name is rebuilt at run time by a loop that calls
 * reflected helpers whose names decodeName assembles from sNameTable.
 */
package app.keyguard;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import auth.AuthCallback;
import app.cache2.AuthErrorCode;
import app.decode.DecodeState3;
import app.device.ErrorReporter;
import reflect.ReflectionCache;
import com.cab.cabpay.R;
import fr.welvivik.whitelabel.enrollmentfeature.presentation.FragmentClickListener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;

/**
 * Lint's fragment check is silenced because the only constructor takes arguments; the
 * collaborators are passed in directly instead of through a Bundle.
 */
@SuppressLint("ValidFragment")
public final class UnlockFragment extends Fragment {

    /**
     * Source of the title, subtitle and submit label shown by the in-app prompt; the title and
     * subtitle also go into the confirm-credential intent.
     */
    public final KeyguardAuthenticator mAuthenticator;

    /**
     * Declared as UnlockCallback, but every use casts it to BiometricCallbackHandler, so a caller
     * must pass that type or the cast throws ClassCastException.
     */
    public final UnlockCallback mCallback;

    /**
     * Chooses the screen: false launches the system credential screen, true inflates the in-app
     * prompt layout.
     */
    public final boolean mEnableDeviceCredentialFallback;

    /**
     * Masks XORed into every decoded character; initCipherKeys sets them, and each is XORed with
     * the same 64-bit constant before use.
     */
    public static long sCipherLong;
    public static int sCipherInt;
    public static char sCipherChar;
    /**
     * Byte table that decodeName walks; it stays null until initNameTable runs in the static
     * block.
     */
    public static byte[] sNameTable = null;
    /**
     * Step counters kept in 0..127: each update adds a constant and takes the sum modulo 128, and
     * the parity of the sum picks a branch.
     */
    public static int sDecodeSeed;
    public static int sDecodeState;
    public static int sFlowSeed;
    public static int sFlowState;
    // Counters of HostClickListener.onClick: sequenceC stays even, sequenceD odd.
    public static int sequenceC;
    public static int sequenceD = 1;


    static {
        // The name table must exist before anything calls decodeName, so it is set first.
        initNameTable();
        sDecodeSeed = 0;
        sDecodeState = 1;
        sFlowSeed = 0;
        sFlowState = 1;
        initCipherKeys();
        ExpandableListView.getPackedPositionType(0L);
        ViewConfiguration.getMinimumFlingVelocity();
        // Worked trace: sFlowState is 1 here, so step is 32, sFlowSeed becomes 32, and the even
        // step skips the branch.
        int step = sFlowState + 31;
        sFlowSeed = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            int quotient = 61 / 0;
        }
    }

    /** How long the screen-unlock prompt may stay open, in milliseconds; KeyguardAuthenticator reads it. */
    public static final long DEFAULT_TIMEOUT = 30000L;

    /**
     * Receives the outcome: dispatchResult with an AuthErrorCode when the credential screen cannot
     * be shown, and dispatchCancel when the user backs out.
     */
    public interface UnlockCallback {
        void dispatchResult(AuthErrorCode authErrorCode);

        void dispatchCancel();
    }

    /**
     * Stores the three collaborators without checking them; mCallback is only cast when it is
     * used.
     */
    public UnlockFragment(KeyguardAuthenticator keyguardAuthenticator, boolean enableDeviceCredentialFallback, UnlockCallback unlockCallback) {
        this.mAuthenticator = keyguardAuthenticator;
        this.mCallback = unlockCallback;
        this.mEnableDeviceCredentialFallback = enableDeviceCredentialFallback;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestFlag becomes 0 only for 1042, the code onCreateView uses for the credential
        // intent; results for any other request code skip straight to the counter update.
        int requestFlag = 1;
        if (requestCode == 1042) {
            requestFlag = 0;
        }
        if (requestFlag != 1) {
            // -1 is Activity.RESULT_OK, meaning the user confirmed the device credential; any
            // other result code for 1042 is treated as a cancel.
            if (resultCode == -1) {
                BiometricCallbackHandler callbackHandler = (BiometricCallbackHandler) this.mCallback;
                Objects.requireNonNull(callbackHandler);
                int handlerStep = BiometricCallbackHandler.inHierarchy + 105;
                BiometricCallbackHandler.inNfcMode = handlerStep % 128;
                int handlerParity = handlerStep % 2;
                ErrorReporter.report();
                Handler handler = callbackHandler.handler;
                AuthCallback callback = callbackHandler.callbackSink;
                // Completion is posted to the handler, so completeAuthentication runs on that
                // handler's thread with the callback sink read just above, not inside
                // onActivityResult.
                handler.post(() -> callbackHandler.prompt.completeAuthentication(callback));
                int postStep = BiometricCallbackHandler.inHierarchy + 49;
                BiometricCallbackHandler.inNfcMode = postStep % 128;
                int postParity = postStep % 2;
                int exitStep = sFlowState + 97;
                sFlowSeed = exitStep % 128;
                if ((exitStep % 2 != 0 ? 34 : 12) != 34) {
                    return;
                }
                throw null;
            }
            ((BiometricCallbackHandler) this.mCallback).dispatchCancel();
        }
        // Reached after a cancel or for an unrelated request code; only the counters change here.
        int endStep = sFlowSeed + 91;
        sFlowState = endStep % 128;
        int endParity = endStep % 2;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Any Throwable from either path, including checked ones rethrown from reflected calls,
        // goes through sneakyThrow, so onCreateView needs no throws clause.
        try {
            int entryStep = sFlowSeed + 35;
            int entryState = entryStep % 128;
            sFlowState = entryState;
            int entryParity = entryStep % 2;
            // The conditional yields 88 only when the fallback flag is true, so this branch runs
            // with the fallback off and launches the system confirm-credential screen.
            if ((mEnableDeviceCredentialFallback ? 88 : 72) != 88) {
                Context context = getContext();
                int contextStep = sFlowState + 55;
                sFlowSeed = contextStep % 128;
                int contextParity = contextStep % 2;
                ErrorReporter.report();
                // capsMode and keyOffset come from library calls and adjust key[0] and table[2]
                // before the loop starts.
                char capsMode = (char) TextUtils.getCapsMode("", 0, 0);
                int keyOffset = -1 - TextUtils.indexOf("", '0', 0);
                Object[] objArr = new Object[1];
                char[] keySource = "".toCharArray();
                int keyStep = sDecodeState + 37;
                sDecodeSeed = keyStep % 128;
                int keyParity = keyStep % 2;
                char[] encoded = "".toCharArray();
                int decodeStep = sDecodeSeed + 47;
                sDecodeState = decodeStep % 128;
                if ((decodeStep % 2 == 0 ? 0 : 1) == 1) {
                    // Decodes the name of the keyguard system service.
                    char[] tableSource = "".toCharArray();
                    // DecodeState3 carries the loop position in index and the value a helper
                    // leaves for the key in value; it is passed into the first three helpers.
                    DecodeState3 state = new DecodeState3();
                    int keyLength = keySource.length;
                    char[] key = new char[keyLength];
                    int tableLength = tableSource.length;
                    char[] table = new char[tableLength];
                    // The key and table are copied, so the loop can overwrite entries without
                    // touching the source arrays.
                    System.arraycopy(keySource, 0, key, 0, keyLength);
                    System.arraycopy(tableSource, 0, table, 0, tableLength);
                    key[0] = (char) (capsMode ^ key[0]);
                    table[2] += (char) keyOffset;
                    int encodedLength = encoded.length;
                    char[] decoded = new char[encodedLength];
                    state.index = 0;
                    // One output character per pass: two helpers each return an index from the
                    // state, a third mixes a key value and a table value into the state, a fourth
                    // yields the replacement table character, and the state's value overwrites
                    // that key entry.
                    while (state.index < encodedLength) {
                        int loopStep = sDecodeState + 123;
                        sDecodeSeed = loopStep % 128;
                        int loopParity = loopStep % 2;
                        HashMap cache;
                        int first;
                        try {
                            Object[] args = {state};
                            cache = ReflectionCache.cache;
                            // Each reflected Method is looked up once and stored in the shared
                            // ReflectionCache map under a fixed integer key, so later passes skip
                            // loadClass, decodeName and getMethod.
                            Object method = cache.get(1863555052);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass((char) Drawable.resolveOpacity(0, 0),
                                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 18, Color.blue(0) + 386);
                                // sNameTable[1] seeds the names of the helpers in this loop, each
                                // with a different third argument.
                                byte seed = sNameTable[1];
                                Object[] name = new Object[1];
                                decodeName(seed, seed, (byte) (seed + 1), name);
                                method = owner.getMethod((String) name[0], Object.class);
                                cache.put(1863555052, method);
                            }
                            first = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int second;
                        try {
                            Object[] args = {state};
                            Object method = cache.get(193152217);
                            if (method == null) {
                                char ownerKey = (char) (TextUtils.getCapsMode("", 0, 0) + 63251);
                                float minVolume = AudioTrack.getMinVolume();
                                Class owner = (Class) ReflectionCache.loadClass(ownerKey,
                                        11 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        (ViewConfiguration.getLongPressTimeout() >> 16) + 333);
                                byte seed = sNameTable[1];
                                Object[] name = new Object[1];
                                decodeName(seed, seed, (byte) (seed + 3), name);
                                method = owner.getMethod((String) name[0], Object.class);
                                cache.put(193152217, method);
                            }
                            second = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // key[state.index % 4] cycles through the first four key entries, so
                        // positions 0, 4 and 8 all use key[0].
                        int mixedKey = key[state.index % 4] * 32718;
                        char tableChar = table[first];
                        try {
                            Object[] args = new Object[3];
                            args[2] = (int) tableChar;
                            args[1] = mixedKey;
                            args[0] = state;
                            Object method = cache.get(-214405509);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        11 - (ViewConfiguration.getEdgeSlop() >> 16),
                                        Drawable.resolveOpacity(0, 0) + 446);
                                byte seed = sNameTable[1];
                                Object[] name = new Object[1];
                                decodeName(seed, seed, seed, name);
                                String methodName = (String) name[0];
                                Class[] parameterTypes = new Class[3];
                                parameterTypes[0] = Object.class;
                                parameterTypes[2] = parameterTypes[1] = int.class;
                                method = owner.getMethod(methodName, parameterTypes);
                                cache.put(-214405509, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int mixedTable = key[second] * 32718;
                        char tableValue = table[first];
                        char nextChar;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) tableValue;
                            args[0] = mixedTable;
                            Object method = cache.get(1384491093);
                            if (method == null) {
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                Class owner = (Class) ReflectionCache.loadClass((char) ((degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1) + 38156),
                                        19 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                        186 - TextUtils.lastIndexOf("", '0', 0, 0));
                                byte seed = sNameTable[1];
                                Object[] name = new Object[1];
                                decodeName(seed, seed, (byte) (seed | 8), name);
                                String methodName = (String) name[0];
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = owner.getMethod(methodName, parameterTypes);
                                cache.put(1384491093, method);
                            }
                            nextChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The helper's result replaces the table entry at the second index, and
                        // the state's value replaces the key entry there, so later passes see both
                        // changes.
                        table[second] = nextChar;
                        key[second] = state.value;
                        int position = state.index;
                        char encodedChar = encoded[position];
                        // Each output char is the encoded char XORed with the updated key entry
                        // and the three masks; each mask is first XORed with the same constant,
                        // then narrowed to long, int or char width, and the final casts keep only
                        // the low 16 bits.
                        decoded[position] = (char) (int) (key[second] ^ encodedChar ^ (sCipherLong ^ 0xb41cd676f0aac690L)
                                ^ (int) (sCipherInt ^ 0xb41cd676f0aac690L) ^ (char) (int) (sCipherChar ^ 0xb41cd676f0aac690L));
                        state.index = position + 1;
                    }
                    objArr[0] = new String(decoded);
                    // intern() returns the canonical copy of the decoded name before it is passed
                    // to getSystemService.
                    KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(((String) objArr[0]).intern());
                    // A null service, or a device below API 21, ends with an error result; only
                    // API 21 and up reach createConfirmDeviceCredentialIntent, which that level
                    // introduced.
                    if (keyguardManager == null) {
                        int missingStep = sFlowSeed + 5;
                        sFlowState = missingStep % 128;
                        int missingParity = missingStep % 2;
                        ErrorReporter.report();
                        ((BiometricCallbackHandler) this.mCallback).dispatchResult(AuthErrorCode.NO_KEYGUARD);
                    } else if (Build.VERSION.SDK_INT < 21) {
                        ErrorReporter.report();
                        ((BiometricCallbackHandler) this.mCallback).dispatchResult(AuthErrorCode.UNSUPPORTED_API);
                    } else {
                        Intent createConfirmDeviceCredentialIntent = keyguardManager.createConfirmDeviceCredentialIntent(this.mAuthenticator.getTitle(), this.mAuthenticator.getSubtitle());
                        // KeyguardManager returns null when no secure lock screen is set, and that
                        // is reported as NO_KEYGUARD instead of starting an activity.
                        if (createConfirmDeviceCredentialIntent != null) {
                            // 1042 must match the check in onActivityResult, or the result would
                            // be ignored.
                            startActivityForResult(createConfirmDeviceCredentialIntent, 1042);
                        } else {
                            ((BiometricCallbackHandler) this.mCallback).dispatchResult(AuthErrorCode.NO_KEYGUARD);
                            int retryStep = sFlowState + 79;
                            sFlowSeed = retryStep % 128;
                            if (retryStep % 2 != 0) {
                                throw null;
                            }
                        }
                    }
                    // The system screen supplies the UI, so this path returns an empty FrameLayout
                    // as the fragment's view.
                    return new FrameLayout(layoutInflater.getContext());
                }
                "".toCharArray();
                throw null;
            }
            entryState += 113;
            sFlowSeed = entryState % 128;
            int inflateParity = entryState % 2;
            // Fallback path: the in-app prompt is inflated without attaching it, since the
            // fragment manager adds the returned view to the container.
            View inflate = layoutInflater.inflate(R.layout.welvivik_screenunlock_prompt_fragment, viewGroup, false);
            Button button = (Button) inflate.findViewById(R.id.welvivik_screenunlock_prompt_button_submit);
            KeyguardAuthenticator authenticator = this.mAuthenticator;
            Objects.requireNonNull(authenticator);
            // KeyguardAuthenticator.stateA and stateB are the authenticator's own step counters,
            // advanced here in the same modulo-128 way.
            int labelStep = KeyguardAuthenticator.stateA + 107;
            int labelState = labelStep % 128;
            KeyguardAuthenticator.stateB = labelState;
            if (labelStep % 2 != 0) {
                String submitLabel = authenticator.submitLabel;
                labelState += 69;
                KeyguardAuthenticator.stateA = labelState % 128;
                int labelParity = labelState % 2;
                button.setText(submitLabel);
                // FragmentClickListener receives this fragment and the value 1; the cancel image
                // below is wired to a HostClickListener holding this fragment.
                button.setOnClickListener(new FragmentClickListener(this, 1));
                ((TextView) inflate.findViewById(R.id.welvivik_screenunlock_prompt_title)).setText(this.mAuthenticator.getTitle());
                ((TextView) inflate.findViewById(R.id.welvivik_screenunlock_prompt_subtitle)).setText(this.mAuthenticator.getSubtitle());
                ((ImageView) inflate.findViewById(R.id.welvivik_screenunlock_prompt_cancel)).setOnClickListener(new HostClickListener(this));
                // When the overlay-protection boolean resource is true, the submit button also
                // gets a FallbackToast touch listener; when it is false, only the click listener
                // handles the button.
                if (requireContext().getResources().getBoolean(R.bool.welvivikScreenUnlockPromptEnableOverlayProtection)) {
                    button.setOnTouchListener(new FallbackToast(this));
                    int overlayStep = sFlowSeed + 99;
                    sFlowState = overlayStep % 128;
                    int overlayParity = overlayStep % 2;
                }
                int exitStep = sFlowSeed + 97;
                sFlowState = exitStep % 128;
                if ((exitStep % 2 == 0 ? 67 : 1) != 1) {
                    int quotient = 76 / 0;
                    return inflate;
                }
                return inflate;
            }
            throw null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Sets the three masks that the decode loop XORs into every character; the static block calls
     * it after the counters are reset.
     */
    public static void initCipherKeys() {
        sCipherChar = '\uc690';
        sCipherInt = -257243504;
        sCipherLong = 8152912914867207109L;
    }

    /**
     * Assigns the table that decodeName reads; the static block calls it before anything else.
     */
    public static void initNameTable() {
        sNameTable = new byte[]{};
    }

    // Builds a method name from the byte table into out[0].
    public static void decodeName(short offset, byte length, short base, Object[] out) {
        // The output starts at base + 65 and is one byte longer than twice length; reading begins
        // at table index offset*2 + 4. Example: offset 3, length 2 and base 0 give a 5-byte name
        // whose first byte is 65, with deltas read from table[10] through table[13].
        int value = base + 65;
        byte[] table = UnlockFragment.sNameTable;
        int size = length * 2 + 1;
        int position = offset * 2 + 4;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int index;
        if (table == null) {
            index = 0;
            value = position++ + -value;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (index == last) {
                // String(byte[], int) with a high byte of 0 maps each byte to the char of the same
                // unsigned value, 0 to 255.
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            byte delta = table[position];
            position++;
            // Each next byte is the previous value minus the table delta; the byte cast on storing
            // keeps only the low 8 bits.
            value += -delta;
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without a throws clause; the
     * method never returns, and the RuntimeException return type lets callers write throw
     * sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
