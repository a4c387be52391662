package app.action;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.HandlerThread;
import android.os.Looper;

import com.airbnb.lottie.i0_2;

import app.device.ErrorReporter;
import app.device.SafeHandler;

import app.emv.config.ResultListener;
import app.emv.config.SessionManager;
import app.emv.apdu.NavigationController;
import app.emv.location.WalletSdk;
import welvivik.wallet.WalletSync;
import app.accounts.IdentityTask;
import app.sdk.SdkInitializer;
import request.handler.RequestHandler;
import reflect.ReflectionCache;
import app.account.Account;
import core.card.CardAction;
import core.card.Config;
import app.job.JobRequest;
import app.nfc2.JobProgress;
import app.decode.CharState;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class JobController implements ResultListener {
    public static int charKey;
    public static byte[] stringBytes = null;
    
    static {
        initStringBytes();
        initCharKey();
    }
    public final Context context;
    public final JobListener listener;

    public final SharedPreferences prefs;
    public final Account mode;
    public final AccessResult options;
    public HandlerThread worker;
    public boolean ready;


    public SessionManager session;

    public RequestHandler job;

    public JobController(Context context, JobListener listener, Account mode, AccessResult options) {
        this.context = context;
        this.listener = listener;
        this.mode = mode;
        this.options = options;
        Object[] name = new Object[1];
        decodeString(47, 9, "", 181, name);
        this.prefs = context.getSharedPreferences(((String) name[0]).intern(), 0);
    }

    public final synchronized void startWorker() {
        ErrorReporter.trace();
        if (session == null) {
            session = new SessionManager(context);
        }

        Object[] name = new Object[1];
        decodeString(17, 4, "", 180, name);
        worker = new HandlerThread(((String) name[0]).intern());
        worker.start();

        Looper looper = worker.getLooper();
        new SafeHandler(looper).post(new i0_2(this, 2));
    }

    public final synchronized void stopJob() {
        ErrorReporter.trace();
        if (job == null) {
            saveFlag(false);
            NavigationController result = new NavigationController(Config.CANCELLED);
            result.setRequest(CardAction.ABORTED);

            listener.onJobEnd(result, this, new WalletSync());

            if (session != null) {
                session.release();
            }

            worker.quitSafely();
            return;
        }

        job.finish();

        saveFlag(false);

        NavigationController result = new NavigationController(Config.CANCELLED);
        result.setRequest(CardAction.ABORTED);

        listener.onJobEnd(result, this, new WalletSync());

        if (session != null) {
            session.release();
        }

        worker.quitSafely();
    }

    @Override
    public final void onReady(NavigationController action) {
        ErrorReporter.trace();
        this.saveFlag(false);

        this.listener.onJobEnd(action, this, new WalletSync());

        worker.quitSafely();
    }

    @Override
    public final void deliverResult(JobRequest request, JobProgress status, NavigationController action) {
        ErrorReporter.trace();
        this.saveFlag(false);

        this.listener.onJobEnd(action, this, new WalletSync());

        worker.quitSafely();
    }

    @Override
    public final void onAbort() {
        ErrorReporter.trace();
        this.ready = true;
    }

    @Override
    public final void onDone() {
        ErrorReporter.trace();
        this.ready = false;
    }

    @Override
    public final void handleError(WalletSdk error, NavigationController request, WalletSync message) {
        if (!ready || mode != Account.SINGLE_ATTEMPT) {
            ErrorReporter.trace();
            this.saveFlag(true);

            RequestHandler.Listener promise2 = new RequestHandler.Listener() {
                @Override
                public void onSuccess(NavigationController action, WalletSync takeover) {
                    ErrorReporter.trace();
                    saveFlag(false);

                    listener.onJobEnd(action, JobController.this, takeover);

                    if (session != null) {
                        session.release();
                    }

                    worker.quitSafely();
                }

                @Override
                public void onFailure(NavigationController result, WalletSync errorMessage) {
                    ErrorReporter.trace();
                    saveFlag(false);

                    listener.onJobEnd(result, JobController.this, errorMessage);

                    if (session != null) {
                        session.release();
                    }

                    worker.quitSafely();
                }
            };

            if (mode == Account.IDENTITY) {
                job = new IdentityTask(context, promise2, error, options);
            } else {
                job = new SdkInitializer(context, promise2, error, options);
            }

            ErrorReporter.trace();
            job.start();
        } else {
            ErrorReporter.trace();

            this.listener.onJobEnd(request, this, message);

            if (session != null) {
                session.release();
            }

            worker.quitSafely();
        }
    }

    public final void saveFlag(boolean registered) {
        SharedPreferences.Editor editor = this.prefs.edit();
        Object[] name = new Object[1];
        decodeString(17, 3, "", 184, name);
        editor.putBoolean(((String) name[0]).intern(), registered).apply();
    }

    public static void initStringBytes() {
        stringBytes = (new byte[] {});
    }

    public static void initCharKey() {
        charKey = -414564773;
    }

    // Decodes a protected string; each character goes through a helper method looked up by reflection.
    public static void decodeString(int length, int rotation, String encoded, int offset, Object[] out) {
        try {
            char[] source = encoded.toCharArray();
            CharState charState = new CharState();
            char[] result = new char[length];
            charState.index = 0;
            while (charState.index < length) {
                int index = charState.index;
                result[index] = (char) (offset + (charState.current = source[index]));
                char shifted = result[index];
                HashMap methods;
                char decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = charKey;
                    args[0] = (int) shifted;
                    methods = ReflectionCache.methods;
                    Object method = methods.get(223324575);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass((char) 0, 19, 168);
                        Object[] name = new Object[1];
                        decodeName(0, 0, (byte) -1, name);
                        method = type.getMethod((String) name[0], int.class, int.class);
                        methods.put(223324575, method);
                    }
                    decoded = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                result[index] = decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = charState;
                    args[0] = charState;
                    Object method = methods.get(-426920132);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass((char) 38156, 19, 187);
                        Object[] name = new Object[1];
                        decodeName(0, 1, (byte) -1, name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        methods.put(-426920132, method);
                    }
                    // Advances the character state to the next position.
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            if (rotation > 0) {
                charState.shift = rotation;
                char[] arrayOfChar = new char[length];
                System.arraycopy(result, 0, arrayOfChar, 0, length);
                System.arraycopy(arrayOfChar, 0, result, length - charState.shift, charState.shift);
                System.arraycopy(arrayOfChar, charState.shift, result, 0, length - charState.shift);
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void decodeName(int count, int start, byte offset, Object[] out) {
        int index = offset + 4;
        int value = start * 2 + 110;
        byte[] source = stringBytes;
        int length = 1 - count * 3;
        byte[] bytes = new byte[length];
        int position;
        if (source == null) {
            value = -value + index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            int next = position + 1;
            bytes[position] = (byte) value;
            if (next == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            value = -source[index] + value;
            position = next;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static interface JobListener {
        void onJobEnd(NavigationController action, JobController controller, WalletSync extra);
    }

}
