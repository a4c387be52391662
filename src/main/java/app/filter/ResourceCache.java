/*
 * Fetches resources over HTTPS into files under the context's cache directory and decodes those
 * files into an in-memory LruCache, both named by the key that cacheKey builds from a provider.
 * downloadToFile writes the file only when it is absent and then calls loadIntoMemory; getCached
 * calls loadIntoMemory and then reads the memory cache, checking the stored object's class.
 * evictStale deletes the cache-directory files that a PrefixExcludeFilter accepts and drops the
 * memory entries of the same names. Text for keys and error messages is built at run time by
 * unscramble, decodeName, StringDecoder and a 16-round block routine inside loadIntoMemory. Most
 * methods also advance static counters, each kept in 0..127 by a modulo 128, and the parity of
 * some counter steps selects a branch.
 */
package app.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import app.cipher.BlockCipher;
import app.decode.CharState;
import app.device.ErrorReporter;
import app.errors2.DecodeException;
import app.net2.UrlSigner;
import app.net3.SecureConnector;
import app.strings3.StringSource;
import app.strings4.StringDecoder;
import image.decode.FileDecoder;
import reflect.ReflectionCache;
import text.MessageFormatter;
import wallet.failure.WalletFailureException;

/**
 * Caches downloaded resources as files in the cache directory and as decoded objects in memory.
 */
public final class ResourceCache {

    /**
     * Passed, together with each salted character, to the reflected two-int method in unscramble.
     * initKeys sets it.
     */
    public static int key;
    /**
     * Source entries for the round keys of the block routine in loadIntoMemory. Each entry is
     * converted through a reflected int-to-int method before use. initKeys sets it.
     */
    public static int[] keyTable;
    /**
     * Byte deltas that decodeName adds into its running value. initBytes fills it first in the
     * static initializer.
     */
    public static byte[] dataTable;
    /**
     * Each of these four counters is reassigned as (other counter + constant) % 128, so each stays
     * in 0..127. stateA and stateB are stepped in unscramble and the block routine; stateC and
     * stateD are stepped everywhere else.
     */
    public static int stateA;
    public static int stateB;
    public static int stateC;
    public static int stateD;
    // Counters of PrefixExcludeFilter.accept: counterA stays even and counterB odd.
    public static int counterA;
    public static int counterB = 1;

    /**
     * Built once in the static initializer and returned by getInstance.
     */
    public static final ResourceCache instance;

    /**
     * Maps cacheKey strings to decoded objects. Lookups and insertions in getCached and
     * loadIntoMemory synchronize on this object. With no sizeOf override, LruCache counts each
     * entry as one unit, so the constructor's limit is a number of entries.
     */
    public final LruCache<String, Object> memoryCache;

    static {
        // Runs first so that dataTable is filled before anything can call decodeName.
        initBytes();
        // Counter starting values. They must be set before the step at the end of this block reads
        // stateD.
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        // Sets key and keyTable, which unscramble and loadIntoMemory read.
        initKeys();
        // The results of these framework calls are discarded, and nothing below reads them.
        View.resolveSizeAndState(0, 0, 0);
        KeyEvent.keyCodeFromString("");
        ViewConfiguration.getKeyRepeatDelay();
        TextUtils.getOffsetBefore("", 0);
        View.resolveSize(0, 0);
        View.combineMeasuredStates(0, 0);
        // Created only after the tables and counters are set, so the instance and later static
        // calls see them filled.
        instance = new ResourceCache();
        // With stateD = 1 from above, step = 30, so stateC becomes 30. Because 30 is even, the
        // branch below is skipped.
        int step = stateD + 29;
        stateC = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            throw null;
        }
    }

    public ResourceCache() {
        // 4 * 1024 * 1024 = 4194304.
        int cacheSize = 1024 * 1024 * 4; // 4MiB
        memoryCache = new LruCache<>(cacheSize);
    }

    /**
     * The key is built as a prefix produced by unscramble, then the descriptor's text, then a
     * separator produced by unscramble, then the source's hash, then an optional tail made from
     * the label. The same key names the memory entry and the cache file, so two providers that
     * agree on descriptor, source hash and label share both. getSource() is cast to UrlSigner, so
     * any other source type raises ClassCastException.
     */
    public static String cacheKey(Provider<?, ?, ?, ?> provider) {
        String suffix = provider.getLabel();
        StringBuilder builder = new StringBuilder();
        // For any jump-tap timeout below 65536 the shift gives 0, so length is 3.
        int length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 3;
        long threadTime = SystemClock.currentThreadTimeMillis();
        String tail = "";
        int salt = View.combineMeasuredStates(0, 0) + 282;
        Object[] out = new Object[1];
        // For any thread time above -1 the comparison yields 1, so the rotation passed is 2.
        // reverse is true for this piece.
        unscramble(length, true, (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 1, "", salt, out);
        // intern() returns the canonical pooled copy of the text produced by unscramble.
        StringBuilder withDescriptor = builder.append(((String) out[0]).intern())
                .append(provider.getDescriptor().get());
        // getTrimmedLength("") is 0, so the separator has length 1. PointF.length(0, 0) is 0.0, so
        // the rotation is 1. makeMeasureSpec(0, 0) is 0, so the salt is 290.
        int separatorLength = 1 - TextUtils.getTrimmedLength("");
        float pointLength = PointF.length(0.0F, 0.0F);
        int separatorRotation = 1 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
        int separatorSalt = 290 - View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] separatorOut = new Object[1];
        unscramble(separatorLength, false, separatorRotation, "", separatorSalt, separatorOut);
        StringBuilder withSource = withDescriptor.append(((String) separatorOut[0]).intern())
                .append(((UrlSigner) provider.getSource()).getHash());
        // With no label, only stateD is stepped and tail stays "", so the key ends with the source
        // hash.
        if ((suffix == null ? 0 : 1) != 1) {
            int current = stateC;
            int step = current + 13;
            stateD = step % 128;
            int parity = step % 2;
            int nextStep = current + 49;
            stateD = nextStep % 128;
            int nextParity = nextStep % 2;
        } else {
            // getMirror('0') returns '0' (48) because the digit has no mirror, so the length is 1.
            // getOffsetAfter("", 0) is 0, so the rotation is 1. normalizeMetaState(0) is 0, so the
            // salt is 241.
            StringBuilder suffixBuilder = new StringBuilder();
            int suffixLength = AndroidCharacter.getMirror('0') - 47;
            int suffixRotation = TextUtils.getOffsetAfter("", 0) + 1;
            int suffixSalt = 241 - KeyEvent.normalizeMetaState(0);
            Object[] suffixOut = new Object[1];
            unscramble(suffixLength, false, suffixRotation, "", suffixSalt, suffixOut);
            // The tail is whatever MessageFormatter.concat returns for the piece produced here, a
            // fresh builder and the label.
            tail = MessageFormatter.concat((String) suffixOut[0], suffixBuilder, suffix);
        }
        return withSource.append(tail).toString();
    }

    /**
     * Decodes an obfuscated string into {@code out[0]}.
     */
    public static void unscramble(int chunkSize, boolean reverse, int rotation, String cipherText, int salt, Object[] out) {
        try {
            // The characters are produced only when stateA + 55 is odd. For example, with stateA =
            // 0 the step is 55, stateB becomes 55, and the branch runs.
            int entryStep = stateA + 55;
            stateB = entryStep % 128;
            if ((entryStep % 2 == 0 ? 0 : 1) == 1) {
                // Each of the first chunkSize positions reads cipherText, so cipherText must hold
                // at least chunkSize characters.
                char[] bufferA = cipherText.toCharArray();
                CharState state = new CharState();
                char[] bufferB = new char[chunkSize];
                // The loop has no increment of its own. It relies on the method invoked after each
                // character, which receives state, and it ends when state.index reaches chunkSize.
                state.index = 0;
                while (true) {
                    int index = state.index;
                    if (index < chunkSize) {
                        int loopStep = stateA + 37;
                        stateB = loopStep % 128;
                        int loopParity = loopStep % 2;
                        // The output character starts as salt plus the input character, and the
                        // input character is also kept in state.current. The sum is then replaced
                        // by what the reflected method returns for it and key.
                        bufferB[index] = (char) (salt + (state.current = bufferA[index]));
                        char shifted = bufferB[index];
                        int keyValue = key;
                        HashMap methods;
                        char charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = keyValue;
                            args[0] = (int) shifted;
                            // Reflected methods are cached by integer id. loadClass and getMethod
                            // run only the first time an id is missing, and later characters reuse
                            // the stored Method.
                            methods = ReflectionCache.cache;
                            Object method = methods.get(223324575);
                            if (method == null) {
                                // The holder class comes from loadClass with three computed
                                // numbers. The method name comes from decodeName with code 5, and
                                // the method takes two ints.
                                Class holder = (Class) ReflectionCache.loadClass((char) KeyEvent.keyCodeFromString(""),
                                        (ViewConfiguration.getTapTimeout() >> 16) + 19,
                                        168 - (ViewConfiguration.getEdgeSlop() >> 16));
                                byte code = (byte) 5;
                                byte zero = (byte) (code - 5);
                                Object[] name = new Object[1];
                                decodeName(code, zero, (byte) zero, name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = holder.getMethod(methodName, types);
                                methods.put(223324575, method);
                            }
                            // The null receiver means the method is static. Its boxed Character
                            // result becomes the new output character.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        bufferB[index] = charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = methods.get(-426920132);
                            if (method == null) {
                                Class holder = (Class) ReflectionCache.loadClass((char) (TextUtils.lastIndexOf("", '0') + 38157),
                                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19,
                                        TextUtils.indexOf("", '0', 0) + 188);
                                byte code = (byte) 3;
                                byte zero = (byte) (code - 3);
                                Object[] name = new Object[1];
                                decodeName(code, zero, (byte) zero, name);
                                method = holder.getMethod((String) name[0], Object.class, Object.class);
                                methods.put(-426920132, method);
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

                    // Rotates left by rotation places. The first shift characters move to the end:
                    // with chunkSize 5, "abcde" and shift 2 become "cdeab". A rotation larger than
                    // chunkSize gives a negative copy length, and arraycopy throws.
                    if ((rotation > 0 ? 1 : 0) == 1) {
                        int rotateStep = stateB + 29;
                        stateA = rotateStep % 128;
                        int rotateParity = rotateStep % 2;
                        state.shift = rotation;
                        char[] buffer = new char[chunkSize];
                        System.arraycopy(bufferB, 0, buffer, 0, chunkSize);
                        System.arraycopy(buffer, 0, bufferB, chunkSize - state.shift,
                                state.shift);
                        System.arraycopy(buffer, state.shift, bufferB, 0,
                                chunkSize - state.shift);
                        int doneStep = stateB + 109;
                        stateA = doneStep % 128;
                        int doneParity = doneStep % 2;
                    }

                    // Reverses the buffer: position p takes the character from chunkSize - 1 - p,
                    // so "cdeab" becomes "baedc". The index again advances only through the
                    // reflected call.
                    if (reverse) {
                        char[] cipherChars = new char[chunkSize];
                        state.index = 0;
                        while (true) {
                            int position = state.index;
                            if (position < chunkSize) {
                                cipherChars[position] = bufferB[chunkSize - position - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    HashMap methods = ReflectionCache.cache;
                                    Object method = methods.get(-426920132);
                                    if (method == null) {
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        char holderKey = (char) ((globalActionKeyTimeout < 0L ? -1
                                                : globalActionKeyTimeout == 0L ? 0 : 1) + 38155);
                                        int holderLength = 19 - Color.alpha(0);
                                        float minVolume = AudioTrack.getMinVolume();
                                        Class holder = (Class) ReflectionCache.loadClass(holderKey, holderLength,
                                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 187);
                                        byte code = (byte) 3;
                                        byte zero = (byte) (code - 3);
                                        Object[] name = new Object[1];
                                        decodeName(code, zero, (byte) zero, name);
                                        method = holder.getMethod((String) name[0], Object.class, Object.class);
                                        methods.put(-426920132, method);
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
                            bufferB = cipherChars;
                            break;
                        }
                    }
                    // The result goes out through out[0]. Callers cast it and usually intern it.
                    out[0] = new String(bufferB);
                    return;
                }
            }
            cipherText.toCharArray();
            throw null;
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions escape unwrapped from this method, which declares
            // none.
            throw rethrow(thrown);
        }
    }

    /**
     * Retrieve a resource from the cache.
     *
     * @param context the context for this request
     * @param provider the provider identifying the resource that should be retrieved
     * @param <ObjRes> the class of the object that will be retrieved from the cache
     * @return the resolved type of the resource from the cache or null if the resource is not
     *         cached
     */
    public final <ObjRes> ObjRes getCached(Context context, Provider<?, ?, ? extends FileDecoder<ObjRes>, ObjRes> provider) throws DecodeException {
        ErrorReporter.reportError();
        // Loads the file into memory first, so a resource already downloaded but not yet decoded
        // is found by the lookup below. The key is recomputed here and must match the one used
        // there.
        loadIntoMemory(context, provider);
        Object result;
        // This is the same monitor that guards the get and put in loadIntoMemory.
        synchronized (this.memoryCache) {
            result = this.memoryCache.get(cacheKey(provider));
            // null means the resource is neither in memory nor decodable from a cache file.
            if (result == null) {
                return null;
            }
            // An object stored under this key whose class the decoder's result class does not
            // accept raises DecodeException instead of being returned.
            if (!provider.getDecoder().getResultClass().isAssignableFrom(result.getClass())) {
                ErrorReporter.reportError();
                // lastIndexOf("", '0') is -1, so the length is 33. The long-press timeout shifted
                // by 16 is 0 for values below 65536, so the rotation is 25. The pid shifted by 22
                // is 0 for pids below 4194304, so the salt is 288.
                int length = 32 - TextUtils.lastIndexOf("", '0');
                int rotation = (ViewConfiguration.getLongPressTimeout() >> 16) + 25;
                int salt = 288 - (android.os.Process.myPid() >> 22);
                Object[] out = new Object[1];
                unscramble(length, false, rotation, "", salt, out);
                String message = ((String) out[0]).intern();
                throw new DecodeException(message);
            }
            ErrorReporter.reportError();
        }
        // The cast is unchecked. Only the class check above ties the object to ObjRes.
        return (ObjRes) result;
    }

    /**
     * Deletes every cache-directory file that the filter accepts, given the type manager and the
     * keys of the listed providers, and drops the memory entry of each deleted file's name.
     */
    public final <Type extends StringSource> void evictStale(Context context,
                                                             Type typeManager,
                                                             Collection<Provider<Type, ?, ?, ?>> providerCollection) {
        ErrorReporter.reportError();
        // Keys are built with cacheKey, the same naming that cacheFile uses, so they can be
        // compared with file names in the cache directory.
        ArrayList<String> keyNames = new ArrayList<>(providerCollection.size());
        for (Provider<Type, ?, ?, ?> keyProvider : providerCollection) {
            int step = stateD + 79;
            stateC = step % 128;
            int parity = step % 2;
            keyNames.add(cacheKey(keyProvider));
        }
        PrefixExcludeFilter filter = new PrefixExcludeFilter(typeManager, keyNames);
        // listFiles returns null when the directory cannot be listed, and the loop below is then
        // skipped.
        File[] files = context.getCacheDir().listFiles(filter);
        if (files != null) {
            int step = stateD + 9;
            stateC = step % 128;
            int parity = step % 2;
            for (File file : files) {
                ErrorReporter.reportError();
                // Removal uses the file name because file names are cache keys. It happens before
                // the delete, so the memory entry is gone even when the delete fails.
                this.memoryCache.remove(file.getName());
                // A failed delete is reported, and the counter step's parity decides the branch.
                if (!file.delete()) {
                    int deleteStep = stateD + 125;
                    stateC = deleteStep % 128;
                    boolean odd = deleteStep % 2 != 0;
                    ErrorReporter.reportError();
                    if (odd) {
                        throw null;
                    }
                }
            }
        }
    }

    /**
     * Downloads a resource to the cache as a file.
     *
     * @param context the application context (used for cache directories)
     * @param provider the instance provider for the resource
     * @return true if the resource was downloaded, false if it was already cached as a file
     */
    public final boolean downloadToFile(Context context, Provider<?, ?, ?, ?> provider) {
        // Anything thrown below reaches callers unchanged through rethrow.
        try {
            int step = stateD + 1;
            stateC = step % 128;
            int parity = step % 2;
            ErrorReporter.reportError();
            // The file is named by cacheKey inside getCacheDir(). It is only described here, not
            // created.
            File localFile = cacheFile(context, provider);
            // Downloads only when no regular file exists under the key. A directory of that name
            // also counts as absent.
            if (!localFile.isFile() || !localFile.exists()) {
                UrlSigner source = (UrlSigner) provider.getSource();
                // The provider's source must be a non-null UrlSigner. Otherwise ClassCastException
                // or NullPointerException is thrown before any network access.
                Objects.requireNonNull(source);
                long value = StringDecoder.value;
                // Steps UrlSigner's own counter pair, and the parity of the step selects the
                // branch below.
                int sourceStep = UrlSigner.guardIndexD + 53;
                UrlSigner.guardIndexC = sourceStep % 128;
                if ((sourceStep % 2 == 0 ? 27 : 75) == 27) {
                    throw null;
                }
                // Retrieve the resource from the source
                HttpsURLConnection connection;
                InputStream in;
                try {
                    new SecureConnector();
                    // The connection comes from SecureConnector.openSecure. A malformed URL raises
                    // MalformedURLException, an IOException, which the catch below converts.
                    connection = SecureConnector.openSecure(new URL(source.getUrl()));
                    // The connection times out after 10000 ms and a read stalls out after 60000
                    // ms. Disabling caches makes each download go to the network.
                    connection.setConnectTimeout(10 * 1000); // 10 seconds
                    connection.setReadTimeout(60 * 1000); // 60 seconds
                    connection.setUseCaches(false);

                    // Each entry of the source's params becomes a request header.
                    for (Map.Entry<String, String> entry : source.getParams().entrySet()) {
                        int entryStep = StringDecoder.counter + 115;
                        int entryState = entryStep % 128;
                        int entryParity = entryStep % 2;
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }

                    // Only 200..299 count as success: 204 passes, while 304 and 404 fail.
                    // getResponseCode() may throw IOException, which the catch below handles.
                    boolean successful = connection.getResponseCode() >= 200;
                    if (successful) {
                        int statusStep = StringDecoder.counter + 55;
                        int statusState = statusStep % 128;
                        int statusParity = statusStep % 2;
                        successful = connection.getResponseCode() < 300;
                    }
                    // The failure message is a prefix produced by StringDecoder followed by the
                    // status code.
                    if (!successful) {
                        ErrorReporter.reportError();
                        StringBuilder builder = new StringBuilder();
                        int code = 25307 - (android.os.Process.myTid() >> 22);
                        Object[] out = new Object[1];
                        StringDecoder.decode(code, out);
                        String message = builder.append(((String) out[0]).intern())
                                .append(connection.getResponseCode()).toString();
                        throw new DecodeException(message);
                    }
                    in = connection.getInputStream();
                } catch (IOException | WalletFailureException | ClassCastException exceptionManager) {
                    ErrorReporter.reportError();
                    throw new DecodeException(exceptionManager.getMessage());
                }

                // Create the file, making sure it is new, then copy the data stream into it
                OutputStream localFileOutStream = null;
                try {
                    try {
                        // createNewFile returns false when a file of this name already exists.
                        // That is reported as an IOException, which becomes a DecodeException
                        // below.
                        if (!localFile.createNewFile()) {
                            // indexOf("", '0') is -1, so the length is 25. The shifts by 16 give 0
                            // for values below 65536, so the rotation is 12 and the salt is 288.
                            int length = 24 - TextUtils.indexOf("", '0');
                            int rotation = 12 - (KeyEvent.getMaxKeyCode() >> 16);
                            int salt = 288 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            Object[] out = new Object[1];
                            unscramble(length, false, rotation, "", salt, out);
                            String message = ((String) out[0]).intern();
                            throw new IOException(message);
                        }
                        localFileOutStream = new FileOutputStream(localFile);
                        // Copies in 8192-byte chunks. read returns -1 at the end of the stream,
                        // and writing only count bytes keeps the last short chunk exact.
                        byte[] buffer = new byte[8 * 1024]; // 8 KiB
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            localFileOutStream.write(buffer, 0, count);
                        }
                        ErrorReporter.reportError();
                    } catch (IOException copyFailure) {
                        ErrorReporter.reportError();
                        throw new DecodeException(copyFailure.getMessage());
                    }
                } catch (Throwable failure) {
                    try {
                        in.close();
                    } catch (IOException ignore) {
                    }
                    if (localFileOutStream != null) {
                        int closeStep = stateD + 45;
                        stateC = closeStep % 128;
                        int closeParity = closeStep % 2;
                        try {
                            localFileOutStream.close();
                        } catch (IOException ignore) {
                        }
                    }
                    throw failure;
                }
                // On success both streams are closed, and close errors are ignored because the
                // data is already written.
                try {
                    in.close();
                } catch (IOException ignore) {
                }
                try {
                    localFileOutStream.close();
                } catch (IOException ignore) {
                }
                // Decodes the new file at once, so a following getCached finds the object in
                // memory.
                loadIntoMemory(context, provider);
                int doneStep = stateD + 67;
                stateC = doneStep % 128;
                int doneParity = doneStep % 2;
                return true;
            }
            // false means a file was already present. Loading it into memory is then left to
            // getCached.
            ErrorReporter.reportError();
            return false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Puts the decoded object for the provider into memoryCache unless the key is already there. A
     * decoding failure leaves memory empty after reporting it.
     */
    public final <ObjRes> void loadIntoMemory(Context context, Provider<?, ?, ? extends FileDecoder<ObjRes>, ObjRes> provider) {
        try {
            String uniqueCacheName = cacheKey(provider);
            // Only the check and the put hold the lock; the decode runs outside it. Two threads
            // may then decode the same file, and the later put replaces the earlier one.
            synchronized (this.memoryCache) {
                if (this.memoryCache.get(uniqueCacheName) != null) {
                    return;
                }
            }
            File resourceCacheFile = cacheFile(context, provider);
            if (resourceCacheFile.exists() && resourceCacheFile.isFile()) {
                try {
                    // A DecodeException from the decoder is reported and swallowed, so getCached
                    // then returns null for this key.
                    ObjRes resource = provider.getDecoder().decode(resourceCacheFile);
                    synchronized (this.memoryCache) {
                        this.memoryCache.put(uniqueCacheName, resource);
                    }
                    return;
                } catch (DecodeException exceptionManager) {
                    ErrorReporter.reportError();
                    return;
                }
            }

            // No cached file: decode the error message and fail
            int[] encrypted = {};
            // The minimum fling velocity shifted by 16 is 0 for values below 65536, so 26 of the
            // 28 output characters form the message.
            int messageLength = 26 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            Object[] out = new Object[1];
            BlockCipher cipher = new BlockCipher();
            // Each block is four 16-bit chars, which form a 64-bit value as two 32-bit halves.
            // Fourteen passes fill the 28-character output.
            char[] block = new char[4];
            char[] plain = new char[28];
            int[] table = keyTable;
            // First conversion of keyTable, entry by entry, through the reflected int-to-int
            // method with id 1221114574. When stateB + 51 is odd, conversion starts at index 1 and
            // converted[0] stays 0. The result is used below only for its length.
            if (table != null) {
                int convertStep = stateB + 51;
                stateA = convertStep % 128;
                int[] converted;
                int index;
                int count;
                if ((convertStep % 2 != 0 ? 22 : 43) != 22) {
                    count = table.length;
                    converted = new int[count];
                    index = 0;
                } else {
                    count = table.length;
                    converted = new int[count];
                    index = 1;
                }
                for (; index < count; index++) {
                    int entry = table[index];
                    int value;
                    try {
                        Object[] args = {entry};
                        HashMap methods = ReflectionCache.cache;
                        Object method = methods.get(1221114574);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarSize() >> 8),
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 11,
                                    624 - android.os.Process.getGidForName(""))).getMethod("", int.class);
                            methods.put(1221114574, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    converted[index] = value;
                }
                table = converted;
            }
            int tableLength = table.length;
            int[] keys = new int[tableLength];
            // Second conversion of the same table into the round keys. If stateA + 83 is even, it
            // starts at index 1. On each pass, an even stateA + 107 converts the entry and doubles
            // the index (1, 2, 4, 8, ...), while an odd one converts it and adds one.
            int[] source = keyTable;
            if ((source != null ? 0 : 1) == 0) {
                int convertStep = stateA + 83;
                stateB = convertStep % 128;
                int[] converted;
                int index;
                int count;
                if (convertStep % 2 == 0) {
                    count = source.length;
                    converted = new int[count];
                    index = 1;
                } else {
                    count = source.length;
                    converted = new int[count];
                    index = 0;
                }
                while (index < count) {
                    int loopStep = stateA + 107;
                    stateB = loopStep % 128;
                    if (loopStep % 2 == 0) {
                        int entry = source[index];
                        int value;
                        try {
                            Object[] args = {entry};
                            HashMap methods = ReflectionCache.cache;
                            Object method = methods.get(1221114574);
                            if (method == null) {
                                char holderKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                method = ((Class) ReflectionCache.loadClass(holderKey,
                                        (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)
                                        + 10, (KeyEvent.getMaxKeyCode() >> 16) + 625)).getMethod("", int.class);
                                methods.put(1221114574, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        converted[index] = value;
                        index <<= 1;
                    } else {
                        int entry = source[index];
                        int value;
                        try {
                            Object[] args = {entry};
                            HashMap methods = ReflectionCache.cache;
                            Object method = methods.get(1221114574);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) Gravity.getAbsoluteGravity(0, 0),
                                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 11, Color.alpha(0) + 625))
                                        .getMethod("", int.class);
                                methods.put(1221114574, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        converted[index] = value;
                        index++;
                    }
                }
                source = converted;
            }
            // Copies tableLength converted entries into keys, the array that the rounds read.
            System.arraycopy(source, 0, keys, 0, tableLength);
            // The block loop has no increment of its own. cipher.index moves on only through the
            // reflected call at the end of each block.
            cipher.index = 0;
            while (true) {
                int position = cipher.index;
                // Once the index reaches 14, the first messageLength characters become a
                // DecodeException. The loop has no other normal exit, so this path always ends in
                // an exception.
                if ((position < 14 ? 1 : 0) == 0) {
                    out[0] = new String(plain, 0, messageLength);
                    String message = ((String) out[0]).intern();
                    throw new DecodeException(message);
                }
                int blockStep = stateA + 31;
                stateB = blockStep % 128;
                int blockParity = blockStep % 2;
                // Each encrypted int supplies a high and a low 16-bit char. Two consecutive ints
                // form the left and right halves of one block.
                block[0] = (char) (encrypted[position] >> 16);
                block[1] = (char) encrypted[position];
                position++;
                block[2] = (char) (encrypted[position] >> 16);
                block[3] = (char) encrypted[position];
                cipher.left = (block[0] << 16) + block[1];
                cipher.right = (block[2] << 16) + block[3];
                // reverseKeys is called before the rounds and again after them, bracketing every
                // block.
                BlockCipher.reverseKeys(keys);
                int round = 0;
                // Sixteen rounds, each using keys[round]. The left half is XORed with the key and
                // passed through mix. The reflected four-argument method (id 594726277) turns that
                // value and the cipher state into the new right half, and the old right half
                // becomes the new left.
                while (round < 16) {
                    int roundStep = stateB + 81;
                    stateA = roundStep % 128;
                    int roundParity = roundStep % 2;
                    int mixed = BlockCipher.mix(cipher.left ^= keys[round]);
                    int value;
                    try {
                        Object[] args = new Object[4];
                        args[3] = cipher;
                        args[2] = cipher;
                        args[1] = mixed;
                        args[0] = cipher;
                        HashMap methods = ReflectionCache.cache;
                        Object method = methods.get(594726277);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class holder = (Class) ReflectionCache.loadClass((char) ((elapsedRealtime < 0L ? -1
                                    : elapsedRealtime == 0L ? 0 : 1) + 30193), 12 - KeyEvent.keyCodeFromString(""),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 503);
                            byte code = (byte) 2;
                            byte zero = (byte) (code - 2);
                            Object[] name = new Object[1];
                            decodeName(code, zero, (byte) zero, name);
                            method = holder.getMethod((String) name[0], Object.class, int.class, Object.class, Object.class);
                            methods.put(594726277, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    cipher.left = cipher.right;
                    cipher.right = value;
                    round++;
                    int nextStep = stateA + 61;
                    stateB = nextStep % 128;
                    int nextParity = nextStep % 2;
                }
                // After the rounds, the halves are swapped and XORed with keys[16] and keys[17],
                // so keys must hold at least 18 entries.
                int oldLeft = cipher.left;
                int newLeft = cipher.left = cipher.right;
                cipher.right = oldLeft;
                int right = oldLeft ^ keys[16];
                cipher.right = right;
                int left = newLeft ^ keys[17];
                cipher.left = left;
                // The unsigned shift keeps the high 16 bits free of sign extension.
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                BlockCipher.reverseKeys(keys);
                // The four chars are written at cipher.index * 2.
                int offset = cipher.index * 2;
                plain[offset] = block[0];
                plain[offset + 1] = block[1];
                plain[offset + 2] = block[2];
                plain[offset + 3] = block[3];
                try {
                    Object[] args = new Object[2];
                    args[1] = cipher;
                    args[0] = cipher;
                    HashMap methods = ReflectionCache.cache;
                    Object method = methods.get(1425616868);
                    if (method == null) {
                        Class holder = (Class) ReflectionCache.loadClass((char) (android.os.Process.getGidForName("") + 1),
                                (android.os.Process.myTid() >> 22) + 19,
                                168 - ExpandableListView.getPackedPositionGroup(0L));
                        byte code = (byte) 0;
                        byte zero = (byte) code;
                        Object[] name = new Object[1];
                        decodeName(code, zero, (byte) zero, name);
                        method = holder.getMethod((String) name[0], Object.class, Object.class);
                        methods.put(1425616868, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Called once from the static initializer, after the counters are set.
     */
    public static void initKeys() {
        key = -414564650;

        keyTable = new int[]{};
    }

    /**
     * Returns a three-character piece produced by unscramble followed by stringSource.get().
     * getMaxVolume() is 1.0, so the length is 3. red(0) is 0, so the rotation is 2. The touch slop
     * shifted by 8 is 0 for slops below 256, so the salt is 282.
     */
    public static String buildKeyName(StringSource stringSource) {
        StringBuilder sb = new StringBuilder();
        float maxVolume = AudioTrack.getMaxVolume();
        int length = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2;
        int rotation = 2 - Color.red(0);
        int salt = 282 - (ViewConfiguration.getTouchSlop() >> 8);
        Object[] out = new Object[1];
        unscramble(length, true, rotation, "", salt, out);
        String result = sb.append(((String) out[0]).intern()).append(stringSource.get()).toString();
        int step = stateC + 125;
        stateD = step % 128;
        int parity = step % 2;
        return result;
    }

    /**
     * Names the cache file for a provider: the cache directory plus cacheKey. Nothing is created
     * on disk. The file is returned only when stateD + 103 is even.
     */
    public static File cacheFile(Context context, Provider<?, ?, ?, ?> provider) {
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir, cacheKey(provider));
        int step = stateD + 103;
        stateC = step % 128;
        if ((step % 2 != 0 ? 95 : 22) == 22) {
            return file;
        }
        throw null;
    }

    /**
     * Returns the single instance built in the static initializer, stepping stateD and then stateC
     * on the way.
     */
    public static ResourceCache getInstance() {
        int step = stateC + 67;
        int next = stateD = step % 128;
        int parity = step % 2;
        ResourceCache cache = instance;
        int nextStep = next + 55;
        stateC = nextStep % 128;
        int nextParity = nextStep % 2;
        return cache;
    }

    /**
     * Decodes a member name from the data table into {@code out[0]}.
     */
    public static void decodeName(byte a, short b, byte c, Object[] out) {
        // The output holds 1 - 2c bytes, so c = 0 gives one byte. Reading of the table starts at
        // index 4 - 2b.
        int i = 115 - a;
        byte[] table = dataTable;
        int B = 4 - b * 2;
        int size = 1 - c * 2;
        byte[] buffer = new byte[size];
        int last = size - 1;
        int A;
        // When there is no table, the start index moves forward and the running value is shifted
        // by the old index before the loop.
        if (table == null) {
            int previous = B;
            A = 0;
            B++;
            i += previous;
        } else {
            A = 0;
        }
        // Each output byte is the running value at that point, and later bytes add the next table
        // delta. With one byte, the loop returns before reading the table.
        while (true) {
            buffer[A] = (byte) i;
            if (A == last) {
                // This String constructor takes each byte as the low 8 bits of a char with high
                // byte 0, so each byte gives one char in 0..255.
                out[0] = new String(buffer, 0);
                return;
            }
            A++;
            byte delta = table[B];
            B++;
            i += delta;
        }
    }

    /**
     * Called first in the static initializer, so decodeName always sees a non-null dataTable
     * afterwards.
     */
    public static void initBytes() {
        dataTable = new byte[]{
        };
    }

    /**
     * Because T is erased, the cast performs no check, and any Throwable, checked ones included,
     * escapes unwrapped. The RuntimeException return type lets callers write throw rethrow(e). The
     * method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
