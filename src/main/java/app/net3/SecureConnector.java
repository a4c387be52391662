/*
 * Opens HTTPS connections whose system property, certificate text, pin values, addresses and
 * request header come at run time from decode. decode reads them from a character table, and each
 * one is picked by a length, an offset and a one-character key. openSecureConnection is the core:
 * it sets a system property and opens the URL. It can then add trust in one embedded certificate
 * plus a PinnedTrustManager, and finally it sets a request header and turns caching off.
 * openDefaultConnection and openLocalConnection join three decoded parts into an address and open
 * it, and connect chooses between them using isConfigured and the shared counters. The static
 * block must run first, because decode reads chars, key and nameBytes.
 */
package app.net3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.lifecycle.ArrayFiller;

import app.device.AppUtils;
import app.device.DefaultLocale;
import app.device.ErrorReporter;

import reflect.ReflectionCache;

import wallet.decoding.DecodeState;

import wallet.failure.WalletFailureException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * All state is static; connect is the only instance method and reads no instance fields.
 */
public final class SecureConnector {
    /**
     * Table of 2305 characters that decode reads as chars[offset + index]; every offset plus
     * length passed to decode has to stay within 2305.
     */
    public static char[] chars;
    /**
     * Passed unchanged as the third argument to the per-character method that decode looks up.
     */
    public static long key;
    /**
     * Bytes for the name-building loop in decode; once initNameBytes makes it an empty array, the
     * loop's fixed limit of 1 ends it before any element is read.
     */
    public static byte[] nameBytes = null;
    /**
     * decodeCounter and decodeFlow are updated by decode, each step storing (other + constant) %
     * 128, so both stay in 0..127 while they start non-negative.
     */
    public static int decodeCounter;
    public static int decodeFlow;
    /**
     * callCounter and callFlow are updated the same way by the connection methods; connect and
     * isConfigured branch on the parity of the new value.
     */
    public static int callCounter;
    public static int callFlow;

    static {
        // Runs before initChars and before any decode, so nameBytes is non-null when decode first
        // builds a method name.
        initNameBytes();
        SecureConnector.decodeCounter = 0;
        decodeFlow = 1;
        callCounter = 0;
        callFlow = 1;
        // Class initialization finishes this before any static method runs, so decode never reads
        // a null table.
        initChars();
        TextUtils.indexOf("", '0', 0, 0);
        ExpandableListView.getPackedPositionGroup(0L);
        Color.alpha(0);
        // callFlow was just set to 1, so next is 120, callCounter becomes 120, and the even parity
        // selects 74, letting initialization complete normally.
        int next = callFlow + 119;
        callCounter = next % 128;
        if ((next % 2 != 0 ? 53 : 74) != 74) {
            try {
                throw null;
            } catch (Throwable failure) {
                throw failure;
            }
        }
    }

    /**
     * Allocates the 2305-character buffer and lets ArrayFiller.fill write into it from index 0.
     * Only after that is the buffer published to chars and key set.
     */
    public static void initChars() {
        char[] buffer = new char[2305];
        ArrayFiller.fill("",
                "ISO-8859-1", buffer, 0, 2305);
        chars = buffer;
        key = -8612973737337854060L;
    }

    /**
     * Opens url through openSecureConnection without the trust setup. Any of the five checked
     * failures goes to ErrorReporter.reportError() and is rethrown as WalletFailureException
     * carrying only the original message, not the cause.
     */
    public static HttpsURLConnection openSecure(URL url) throws WalletFailureException {
        int next = callFlow + 47;
        callCounter = next % 128;
        int parity = next % 2;
        HttpsURLConnection urlConnection;
        try {
            // false skips the pinning block: the connection keeps its default socket factory but
            // still gets the system property, the request header and disabled caching.
            urlConnection = openSecureConnection(url, false);
        } catch (IOException | KeyStoreException | NoSuchAlgorithmException
                | CertificateException | KeyManagementException ex) {
            ErrorReporter.reportError();
            throw new WalletFailureException(ex.getMessage());
        }
        int after = callFlow + 31;
        callCounter = after % 128;
        int afterParity = after % 2;
        return urlConnection;
    }

    /**
     * Each string here comes from decode(length, offset, key, result), which writes its answer
     * into result[0]. Each argument is a fixed constant shifted by a platform call's result,
     * either collapsed to -1, 0 or 1 or shifted right. Steps run in order: system property,
     * openConnection, optional trust setup, request header, caching off.
     */
    public static HttpsURLConnection openSecureConnection(URL url, boolean pinCertificate)
            throws IOException, KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException,
            CertificateException {
        int next = callCounter + 99;
        callFlow = next % 128;
        int parity = next % 2;
        int nameLength = 14 - TextUtils.getOffsetBefore("", 0);
        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
        // Example: if the packed position for group 0 is 0L the sign term is 0 and the offset is
        // 353; a negative value would give 352.
        int nameOffset = (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 353;
        char nameKey = (char) (-1 - TextUtils.lastIndexOf("", '0'));
        Object[] nameResult = new Object[1];
        decode(nameLength, nameOffset, nameKey, nameResult);
        String propertyName = ((String) nameResult[0]).intern();
        int valueLength = 4 - ExpandableListView.getPackedPositionChild(0L);
        int valueOffset = View.resolveSizeAndState(0, 0, 0) + 367;
        char valueKey = (char) (57360 - TextUtils.indexOf("", "", 0));
        Object[] valueResult = new Object[1];
        decode(valueLength, valueOffset, valueKey, valueResult);
        // Set before openConnection, so the property is already in place when the connection
        // object is created.
        System.setProperty(propertyName, ((String) valueResult[0]).intern());
        HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
        // Only when pinCertificate is true does the connection get a socket factory that trusts
        // the embedded certificate and runs PinnedTrustManager.
        if (pinCertificate) {
            int factoryLength = View.combineMeasuredStates(0, 0) + 5;
            int factoryOffset = 372 - ExpandableListView.getPackedPositionType(0L);
            long uptimeMillis = SystemClock.uptimeMillis();
            char factoryKey = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
            Object[] factoryResult = new Object[1];
            decode(factoryLength, factoryOffset, factoryKey, factoryResult);
            CertificateFactory caFactory = CertificateFactory.getInstance(((String) factoryResult[0]).intern());
            float maxVolume = AudioTrack.getMaxVolume();
            // The certificate text is the longest decode here: 1813 characters plus the sign of
            // AudioTrack.getMaxVolume(), so 1814 when that volume is positive.
            int certificateLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1813;
            int certificateOffset = 377 - (KeyEvent.getMaxKeyCode() >> 16);
            long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            char certificateKey = (char) (-1 - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1));
            Object[] certificateResult = new Object[1];
            decode(certificateLength, certificateOffset, certificateKey, certificateResult);
            String certificate = ((String) certificateResult[0]).intern();
            int targetLength = 1 - TextUtils.indexOf("", "");
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int targetOffset = 2191 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            char targetKey = (char) (26030 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
            Object[] targetResult = new Object[1];
            decode(targetLength, targetOffset, targetKey, targetResult);
            // begin and its replacement are one-character decodes each (1 - 0 and 0 + 1 when those
            // platform calls return 0); every occurrence of begin is replaced before parsing.
            String begin = ((String) targetResult[0]).intern();
            int replacementLength = View.MeasureSpec.getSize(0) + 1;
            int replacementOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 2193;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            char replacementKey = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
            Object[] replacementResult = new Object[1];
            decode(replacementLength, replacementOffset, replacementKey, replacementResult);
            // The bytes use DefaultLocale.getCharset(), so parsing depends on that charset
            // carrying the certificate text intact.
            byte[] stringBytes = certificate.replace(begin, ((String) replacementResult[0]).intern())
                    .getBytes(DefaultLocale.getCharset());
            X509Certificate caCertificate =
                    (X509Certificate) caFactory.generateCertificate(new ByteArrayInputStream(stringBytes));
            KeyStore caStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and null password creates an empty store; without it
            // setCertificateEntry throws KeyStoreException because the store is uninitialized.
            caStore.load(null, null);
            int aliasLength = 2 - View.resolveSizeAndState(0, 0, 0);
            int aliasOffset = 2193 - TextUtils.getOffsetAfter("", 0);
            char aliasKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
            Object[] aliasResult = new Object[1];
            decode(aliasLength, aliasOffset, aliasKey, aliasResult);
            // The store holds only this one certificate under a decoded alias, so the trust
            // manager built from it has it as its only anchor.
            caStore.setCertificateEntry(((String) aliasResult[0]).intern(), caCertificate);
            TrustManagerFactory trustMgrFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustMgrFactory.init(caStore);
            // The first trust manager is cast to X509TrustManager; if the default algorithm put
            // another type at position 0, a ClassCastException would result.
            X509TrustManager defaultTrustManager = (X509TrustManager) trustMgrFactory.getTrustManagers()[0];
            double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int pinNameLength = (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1) + 12;
            int pinNameOffset = Color.red(0) + 2195;
            long otherChildPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            char pinNameKey = (char) ((otherChildPosition < 0L ? -1 : otherChildPosition == 0L ? 0 : 1) + 1);
            Object[] pinNameResult = new Object[1];
            decode(pinNameLength, pinNameOffset, pinNameKey, pinNameResult);
            String pinName = ((String) pinNameResult[0]).intern();
            int pinValueLength = 6 - TextUtils.indexOf("", '0', 0);
            int pinValueOffset = 2207 - Drawable.resolveOpacity(0, 0);
            char pinValueKey = (char) (Color.argb(0, 0, 0, 0) + 64411);
            Object[] pinValueResult = new Object[1];
            decode(pinValueLength, pinValueOffset, pinValueKey, pinValueResult);
            String pinValue = ((String) pinValueResult[0]).intern();
            // PinnedTrustManager receives the default manager plus a decoded name and value.
            TrustManager[] trustManagers = {new PinnedTrustManager(defaultTrustManager, pinName, pinValue)};
            // This connection alone uses a TlsSocketFactory built from the one-element array
            // instead of the default factory.
            urlConnection.setSSLSocketFactory(new TlsSocketFactory(trustManagers));
            int pinned = callCounter + 105;
            callFlow = pinned % 128;
            int pinnedParity = pinned % 2;
        }
        // The header name and value come from near the start of the table, with the same base
        // constants (13 at offset 0 with key 40025, then 8 at offset 13 or 14) as the header in
        // openLocalConnection and connect.
        int headerNameLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 13;
        int headerNameOffset = TextUtils.indexOf("", "");
        char headerNameKey = (char) (40025 - View.resolveSizeAndState(0, 0, 0));
        Object[] headerNameResult = new Object[1];
        decode(headerNameLength, headerNameOffset, headerNameKey, headerNameResult);
        String requestField = ((String) headerNameResult[0]).intern();
        int headerValueLength = 8 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        long otherGroupPosition = ExpandableListView.getPackedPositionForGroup(0);
        int headerValueOffset = (otherGroupPosition < 0L ? -1 : otherGroupPosition == 0L ? 0 : 1) + 13;
        char headerValueKey = (char) (android.os.Process.getGidForName("") + 1);
        Object[] headerValueResult = new Object[1];
        decode(headerValueLength, headerValueOffset, headerValueKey, headerValueResult);
        urlConnection.setRequestProperty(requestField, ((String) headerValueResult[0]).intern());
        // Caching is switched off last; the connection is returned before it is connected.
        urlConnection.setUseCaches(false);
        return urlConnection;
    }

    /**
     * Builds an address from three decoded parts (8, 17 and 18 characters when the platform terms
     * are zero) and calls ErrorReporter.reportError(). It then opens the address with
     * pinCertificate true so the embedded certificate and pin apply. Checked failures propagate
     * unchanged.
     */
    public static HttpsURLConnection openDefaultConnection()
            throws IOException, KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException {
        int prefixLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 8;
        int prefixOffset = 285 - View.MeasureSpec.makeMeasureSpec(0, 0);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char prefixKey = (char) (46440 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
        Object[] prefixResult = new Object[1];
        decode(prefixLength, prefixOffset, prefixKey, prefixResult);
        String prefix = ((String) prefixResult[0]).intern();
        int middleLength = 17 - TextUtils.indexOf("", "");
        // Length 17, base offset 268 and key 32003 are the numbers isConfigured's odd branch also
        // decodes.
        int middleOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 268;
        char middleKey = (char) (32003 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
        Object[] middleResult = new Object[1];
        decode(middleLength, middleOffset, middleKey, middleResult);
        String middle = ((String) middleResult[0]).intern();
        int suffixLength = Color.blue(0) + 18;
        int suffixOffset = TextUtils.lastIndexOf("", '0', 0) + 294;
        char suffixKey = (char) (35529 - TextUtils.indexOf("", ""));
        Object[] suffixResult = new Object[1];
        decode(suffixLength, suffixOffset, suffixKey, suffixResult);
        String suffix = ((String) suffixResult[0]).intern();
        // Joined in order prefix, middle, suffix; new URL throws MalformedURLException, an
        // IOException, if the result is not a valid URL.
        String address = new StringBuilder().append(prefix).append(middle).append(suffix).toString();
        ErrorReporter.reportError();
        HttpsURLConnection urlConnection = openSecureConnection(new URL(address), true);
        int next = callFlow + 85;
        callCounter = next % 128;
        int parity = next % 2;
        return urlConnection;
    }

    /**
     * Builds an address from a decoded prefix plus two decoded parts passed through
     * AppUtils.resolveName with the context. It then sets the same system property and installs
     * trust managers from a TrustManagerFactory over a KeyStore of a decoded type. Unlike
     * openDefaultConnection, it adds no certificate and no pin. Every throwable leaves through
     * sneakyThrow, so callers get the original exception object unwrapped.
     */
    public static HttpsURLConnection openLocalConnection(Context context) {
        try {
            int prefixLength = 7 - TextUtils.lastIndexOf("", '0', 0, 0);
            // When lastIndexOf finds nothing and returns -1, length is 7 + 1 = 8 and offset 284 +
            // 1 = 285, matching openDefaultConnection's prefix.
            int prefixOffset = 284 - TextUtils.lastIndexOf("", '0');
            char prefixKey = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 46439);
            Object[] prefixResult = new Object[1];
            decode(prefixLength, prefixOffset, prefixKey, prefixResult);
            String prefix = ((String) prefixResult[0]).intern();
            int middleLength = 23 - TextUtils.indexOf("", "", 0, 0);
            int middleOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 2215;
            char middleKey = (char) TextUtils.getCapsMode("", 0, 0);
            Object[] middleResult = new Object[1];
            decode(middleLength, middleOffset, middleKey, middleResult);
            // Both later parts go through AppUtils.resolveName with the context before they are
            // joined.
            String middle = AppUtils.resolveName(context, ((String) middleResult[0]).intern());
            int suffixLength = 19 - View.MeasureSpec.getMode(0);
            int suffixOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 2237;
            char suffixKey = (char) Drawable.resolveOpacity(0, 0);
            Object[] suffixResult = new Object[1];
            decode(suffixLength, suffixOffset, suffixKey, suffixResult);
            String suffix = AppUtils.resolveName(context, ((String) suffixResult[0]).intern());
            String address = new StringBuilder().append(prefix).append(middle).append(suffix).toString();
            ErrorReporter.reportError();
            URL secureUrl = new URL(address);
            int nameLength = 14 - TextUtils.getCapsMode("", 0, 0);
            int nameOffset = 353 - ExpandableListView.getPackedPositionGroup(0L);
            char nameKey = (char) (MotionEvent.axisFromString("") + 1);
            Object[] nameResult = new Object[1];
            decode(nameLength, nameOffset, nameKey, nameResult);
            String propertyName = ((String) nameResult[0]).intern();
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int valueLength = 6 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int valueOffset = 367 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            char valueKey = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 57360);
            Object[] valueResult = new Object[1];
            decode(valueLength, valueOffset, valueKey, valueResult);
            // Uses the base numbers 14, 353 and 57360, then 367, as openSecureConnection does, and
            // is set before the connection is opened.
            System.setProperty(propertyName, ((String) valueResult[0]).intern());
            int engineLength = 3 - (ViewConfiguration.getPressedStateDuration() >> 16);
            int engineOffset = 2298 - View.resolveSizeAndState(0, 0, 0);
            char engineKey = (char) View.combineMeasuredStates(0, 0);
            Object[] engineResult = new Object[1];
            decode(engineLength, engineOffset, engineKey, engineResult);
            // The key store type is a decoded three-character string at base offset 2298; the
            // store is passed straight to the factory.
            KeyStore keyStore = KeyStore.getInstance(((String) engineResult[0]).intern());
            int algorithmLength = (ViewConfiguration.getTouchSlop() >> 8) + 4;
            int algorithmOffset = ImageFormat.getBitsPerPixel(0) + 2302;
            char algorithmKey = (char) (27558 - TextUtils.lastIndexOf("", '0', 0, 0));
            Object[] algorithmResult = new Object[1];
            decode(algorithmLength, algorithmOffset, algorithmKey, algorithmResult);
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(((String) algorithmResult[0]).intern());
            trustManagerFactory.init(keyStore);
            HttpsURLConnection connection = (HttpsURLConnection) secureUrl.openConnection();
            // The trust managers from that factory go to a TlsSocketFactory set on this connection
            // only.
            connection.setSSLSocketFactory(new TlsSocketFactory(trustManagerFactory.getTrustManagers()));
            float pointLength = PointF.length(0.0F, 0.0F);
            int headerNameLength = 13 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
            int headerNameOffset = TextUtils.getCapsMode("", 0, 0);
            char headerNameKey = (char) (TextUtils.getTrimmedLength("") + 40025);
            Object[] headerNameResult = new Object[1];
            decode(headerNameLength, headerNameOffset, headerNameKey, headerNameResult);
            String requestField = ((String) headerNameResult[0]).intern();
            int headerValueLength = View.combineMeasuredStates(0, 0) + 8;
            int headerValueOffset = TextUtils.lastIndexOf("", '0', 0) + 14;
            char headerValueKey = (char) (android.os.Process.myTid() >> 22);
            Object[] headerValueResult = new Object[1];
            decode(headerValueLength, headerValueOffset, headerValueKey, headerValueResult);
            connection.setRequestProperty(requestField, ((String) headerValueResult[0]).intern());
            connection.setUseCaches(false);
            int next = callCounter + 123;
            callFlow = next % 128;
            if ((next % 2 == 0 ? 74 : 31) != 31) {
                try {
                    int quotient = 45 / 0;
                    return connection;
                } catch (Throwable failure) {
                    throw failure;
                }
            }
            return connection;
        } catch (Throwable undeclared) {
            // Rethrows the caught object unwrapped, so a checked exception reaches callers of this
            // non-throwing signature; connect's catch clauses depend on receiving those types.
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes length characters of the table starting at offset with the given key into result[0].
    public static void decode(int length, int offset, char mask, Object[] result) {
        // Works in two passes over state.position. The first turns each table character into a
        // long in values; the second narrows each long to a char and builds the string in
        // result[0]. Both loops end only when state.position reaches length, so the method cached
        // under 678878028 has to move state.position forward on each call.
        try {
            DecodeState state = new DecodeState();
            // With length 0 the first check fails at once, output is empty and result[0] becomes
            // an empty string; a negative length throws NegativeArraySizeException here.
            long[] values = new long[length];
            state.position = 0;
            while (true) {
                int index = state.position;
                if ((index < length ? 0 : 1) != 0) {
                    // Reached once the first pass has filled values; position is reset to 0 so the
                    // second pass starts at slot 0.
                    char[] output = new char[length];
                    state.position = 0;
                    while (true) {
                        int outIndex = state.position;
                        if ((outIndex < length ? 1 : 0) != 1) {
                            String text = new String(output);
                            int next = SecureConnector.decodeCounter + 5;
                            decodeFlow = next % 128;
                            int parity = next % 2;
                            result[0] = text;
                            return;
                        }
                        // Narrowing keeps only the low 16 bits of each long, so 65601 would become
                        // 65.
                        output[outIndex] = (char) (int) values[outIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // Each method is looked up once and stored in ReflectionCache.cache
                            // under a fixed integer key; later calls reuse the stored Method
                            // object.
                            HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(678878028);
                            if (method == null) {
                                // resolveClass gets a char, a count and an offset built like
                                // decode's own arguments; the method is then found by name with
                                // two Object parameters.
                                method = ((Class) ReflectionCache.resolveClass(
                                        (char) (63915 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                                        9 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                        572 - (byte) KeyEvent.getModifierMetaStateMask()))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(678878028, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable failure) {
                            // invoke wraps exceptions from the target in
                            // InvocationTargetException; getCause rethrows the original, and a
                            // failure without a cause, such as a lookup error, is rethrown as is.
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                    }
                }
                int next = decodeFlow + 55;
                SecureConnector.decodeCounter = next % 128;
                int parity = next % 2;
                // Reads the table at offset + index; offset + length above 2305 throws
                // ArrayIndexOutOfBoundsException.
                char encoded = chars[offset + index];
                HashMap cache;
                long charValue;
                try {
                    Object[] args = {(int) encoded};
                    cache = ReflectionCache.cache;
                    Object method = cache.get(1220637918);
                    if (method == null) {
                        char classKey = (char) View.combineMeasuredStates(0, 0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ((Class) ReflectionCache.resolveClass(classKey,
                                12 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                625 - View.MeasureSpec.getMode(0))).getMethod("", int.class);
                        cache.put(1220637918, method);
                    }
                    // Maps the character's code to a long; unboxing the Long means a null return
                    // would throw NullPointerException.
                    charValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                long position = state.position;
                long keyValue = SecureConnector.key;
                long decodedValue;
                try {
                    // The transform receives the character value, the current position, the
                    // class-wide key and the caller's mask, so its output can depend on all four.
                    Object[] args = new Object[4];
                    args[3] = (int) mask;
                    args[2] = keyValue;
                    args[1] = position;
                    args[0] = charValue;
                    Object method = cache.get(951640209);
                    if (method == null) {
                        Class target = (Class) ReflectionCache.resolveClass(
                                (char) (18639 - KeyEvent.keyCodeFromString("")),
                                android.os.Process.getGidForName("") + 11, 206 - KeyEvent.normalizeMetaState(0));
                        byte seed = (byte) 0;
                        byte seedCopy = (byte) seed;
                        Object[] nameHolder = new Object[1];
                        // With seed 0, nameLength is 1, current starts at 97 and step at 4.
                        int nameLength = seed * 3 + 1;
                        int current = seedCopy * 4 + 97;
                        byte[] source = SecureConnector.nameBytes;
                        int step = 4 - (byte) seedCopy * 3;
                        byte[] nameChars = new byte[nameLength];
                        int savedLength = 0;
                        int cursor;
                        Object[] savedArgs = null;
                        int savedCount = 0;
                        int savedIndex = 0;
                        int count = 0;
                        int limit = 0;
                        int keptIndex = 0;
                        int resume;
                        // The empty nameBytes takes the else branch: count 0, limit 1, and no
                        // resume.
                        if (source == null) {
                            savedLength = nameLength;
                            cursor = step;
                            savedArgs = args;
                            savedCount = 0;
                            savedIndex = index;
                            resume = 1;
                        } else {
                            cursor = step;
                            count = 0;
                            limit = nameLength;
                            keptIndex = index;
                            resume = 0;
                        }
                        // Builds the name of the method to look up, one byte at a time.
                        while (true) {
                            // Restores the saved loop variables. If nameBytes were null this runs
                            // first, making cursor 5 and current 1 - 4 = -3, which becomes the
                            // single byte written.
                            if (resume != 0) {
                                cursor++;
                                args = savedArgs;
                                count = savedCount;
                                current = nameLength + -step;
                                keptIndex = savedIndex;
                                limit = savedLength;
                                resume = 0;
                                continue;
                            }
                            int written = count + 1;
                            nameChars[count] = (byte) current;
                            // With limit 1 the first pass writes byte 97 and stops here, so
                            // source[cursor] is never read when nameBytes is empty.
                            if (written == limit) {
                                // String(byte[], int) sets each char's high byte to the given
                                // value, 0 here, so each char equals its byte masked to 0..255.
                                nameHolder[0] = new String(nameChars, 0);
                                String methodName = (String) nameHolder[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Long> longType = long.class;
                                parameterTypes[0] = longType;
                                parameterTypes[1] = longType;
                                parameterTypes[2] = longType;
                                parameterTypes[3] = int.class;
                                // Found by the built name and the parameters long, long, long,
                                // int, matching the four arguments.
                                method = target.getMethod(methodName, parameterTypes);
                                ReflectionCache.cache.put(951640209, method);
                                // keptIndex holds the outer index, so index is unchanged when the
                                // loop exits.
                                index = keptIndex;
                                break;
                            }
                            byte nextByte = source[cursor];
                            savedCount = written;
                            savedIndex = keptIndex;
                            nameLength = current;
                            savedLength = limit;
                            step = nextByte;
                            savedArgs = args;
                            resume = 1;
                        }
                    }
                    decodedValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                // Stored at index, the position read at the top of this iteration.
                values[index] = decodedValue;
                // The position advance runs after storing, so the next iteration reads the
                // following table character.
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    HashMap advanceCache = ReflectionCache.cache;
                    Object method = advanceCache.get(678878028);
                    if (method == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        // Uses the same cache key as the second pass, so whichever loop runs first
                        // resolves the method and the other reuses it.
                        method = ((Class) ReflectionCache.resolveClass(
                                (char) (63916 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                9 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                573 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                                .getMethod("", Object.class, Object.class);
                        advanceCache.put(678878028, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
        } catch (Throwable undeclared) {
            // Any failure, including reflection errors, leaves decode unwrapped through
            // sneakyThrow even though decode declares no exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Chooses a connection, sets the request header again and disables caching. On even parity of
     * callFlow + 57 it uses openDefaultConnection when isConfigured is true, else
     * openLocalConnection. Example: with callFlow at 1 as the static block leaves it, next is 58,
     * parity is 0 and that path runs. Checked failures end in ErrorReporter.reportError() and a
     * WalletFailureException.
     */
    public final HttpsURLConnection connect(Context context) {
        try {
            int next = callFlow + 57;
            callCounter = next % 128;
            int parity = next % 2;
            Throwable failure;
            // The labels route control: break opened goes straight to the header step, break local
            // first updates callCounter, and break failed jumps to the error report.
            failed: {
                HttpsURLConnection urlConnection;
                opened: {
                    local: {
                        try {
                            if ((parity != 0 ? 0 : 1) == 1) {
                                // isConfigured also updates callCounter and callFlow, so it
                                // changes the parity the next connect call sees.
                                if (isConfigured()) {
                                    urlConnection = openDefaultConnection();
                                    break opened;
                                }
                                // openLocalConnection declares nothing but rethrows checked
                                // exceptions through sneakyThrow, so they can still land in the
                                // catch below.
                                urlConnection = openLocalConnection(context);
                                break local;
                            }
                            isConfigured();
                        } catch (IOException | KeyStoreException | NoSuchAlgorithmException
                                | CertificateException | KeyManagementException e) {
                            failure = e;
                            break failed;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    int after = callFlow + 21;
                    callCounter = after % 128;
                    int afterParity = after % 2;
                }
                try {
                    // These unreachable throws let the catch clause name the five checked
                    // exceptions; Java rejects catching a checked exception that the try block
                    // cannot throw, and decode throws them undeclared.
                    if (false) {
                        throw (IOException) null;
                    }
                    if (false) {
                        throw (KeyStoreException) null;
                    }
                    if (false) {
                        throw (NoSuchAlgorithmException) null;
                    }
                    if (false) {
                        throw (CertificateException) null;
                    }
                    if (false) {
                        throw (KeyManagementException) null;
                    }
                    // When the platform terms are zero these are the header numbers
                    // openSecureConnection uses, and setRequestProperty replaces the value already
                    // set there.
                    int nameLength = (ViewConfiguration.getTouchSlop() >> 8) + 13;
                    int nameOffset = ViewConfiguration.getDoubleTapTimeout() >> 16;
                    char nameKey = (char) (40025 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                    Object[] nameResult = new Object[1];
                    decode(nameLength, nameOffset, nameKey, nameResult);
                    String name = ((String) nameResult[0]).intern();
                    int valueLength = 8 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int valueOffset = 14 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    char valueKey = (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                    Object[] valueResult = new Object[1];
                    decode(valueLength, valueOffset, valueKey, valueResult);
                    urlConnection.setRequestProperty(name, ((String) valueResult[0]).intern());
                    urlConnection.setUseCaches(false);
                    return urlConnection;
                } catch (IOException | KeyStoreException | NoSuchAlgorithmException
                        | CertificateException | KeyManagementException e) {
                    failure = e;
                }
            }
            // Both failure paths assign failure first; the new exception keeps only its message,
            // which may be null.
            ErrorReporter.reportError();
            throw new WalletFailureException(failure.getMessage());
        } catch (Throwable undeclared) {
            // Everything else, including the WalletFailureException above and unchecked errors,
            // passes through sneakyThrow unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns true when a decoded segment is non-empty; the odd branch uses length 17, base offset
     * 268 and key 32003, the middle part of openDefaultConnection's address. The branch follows
     * the parity of callCounter + 91, which is also stored in callFlow. Example: with callCounter
     * at 120 after the static block, next is 211, callFlow becomes 83 and the odd value takes the
     * else branch.
     */
    public static boolean isConfigured() {
        int next = callCounter + 91;
        callFlow = next % 128;
        if (next % 2 == 0) {
            int fieldLength = 71 >> TextUtils.getOffsetAfter("", 0);
            int fieldOffset = 27184 % Gravity.getAbsoluteGravity(1, 1);
            char fieldKey = (char) (25950 % TextUtils.getTrimmedLength(""));
            Object[] fieldResult = new Object[1];
            decode(fieldLength, fieldOffset, fieldKey, fieldResult);
            if (!((String) fieldResult[0]).intern().isEmpty()) {
                return true;
            }
        } else {
            int fieldLength = 17 - TextUtils.getOffsetAfter("", 0);
            int fieldOffset = 268 - Gravity.getAbsoluteGravity(0, 0);
            char fieldKey = (char) (TextUtils.getTrimmedLength("") + 32003);
            Object[] fieldResult = new Object[1];
            decode(fieldLength, fieldOffset, fieldKey, fieldResult);
            if ((!((String) fieldResult[0]).intern().isEmpty() ? 67 : 89) != 89) {
                return true;
            }
        }
        // When neither branch returned true, callFlow + 23 goes to callCounter, and an even value
        // returns false.
        int after = callFlow + 23;
        callCounter = after % 128;
        if ((after % 2 != 0 ? 85 : 35) == 35) {
            return false;
        }
        try {
            throw null;
        } catch (Throwable failure) {
            throw failure;
        }
    }

    public static void initNameBytes() {
        // An empty, non-null array sends decode's name loop into the branch that reads count and
        // limit directly.
        nameBytes = new byte[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the same object is thrown whatever its type;
        // the RuntimeException return type lets callers write throw sneakyThrow(x) so Java treats
        // the path as ending there.
        throw (T) thrown;
    }
}
