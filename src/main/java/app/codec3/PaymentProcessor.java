package app.codec3;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.auth2.Item;
import app.auth4.BiometricAuthHelper;
import rpc.Listener;
import app.crypto2.BiometricCipherHelper;
import buffer.Buffer2;
import app.device.ErrorReporter;
import auth.AuthSession;
import app.nfc.session.AnalyticsConfig;
import app.nfc.session.EncryptedPayload;
import app.nfc2.JobProgress;
import app.security.CryptoException;
import app.text.CharCursor;
import app.wallet.client.Spec;
import fonts.ItalicSpec;
import reflect.ReflectionCache;

import fr.welvivik.sdk.exception.WalletValidationErrorCode;
import fr.welvivik.sdk.exception.WalletValidationException;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public final class PaymentProcessor extends ConsentManager<BiometricCipherHelper> {
  public static char keyD;
  public static char keyA;
  public static char keyB;
  public static byte[] decodeTable = null;
  public static char keyC;
  public static int guardCounter;
  public static int guardIndex;

  static {
    initKey();
    guardCounter = 0;
    guardIndex = 1;
    initKeys();
    ViewConfiguration.getPressedStateDuration();
    int x = guardCounter + 21;
    guardIndex = x % 128;
    if (x % 2 == 0) {
      int trap = 48 / 0;
    }
  }

  public PaymentProcessor() {
    super(Item.CIPHER, new BiometricCipherHelper());
  }

  @Override
  public final AuthSession createHandler(Context context, Spec reader) {
    try {
      int x = guardIndex + 15;
      guardCounter = x % 128;
      if (!(reader instanceof ItalicSpec)) {
        ErrorReporter.reportError();
        WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
        int length = 27 - (byte) KeyEvent.getModifierMetaStateMask();
        char[] encoded = ""
            .toCharArray();
        CharCursor cursor = new CharCursor();
        char[] decoded = new char[encoded.length];
        cursor.index = 0;
        char[] block = new char[2];
        while (true) {
          int position = cursor.index;
          if (position >= encoded.length) {
            String message = new String(decoded, 0, length).intern();
            throw new WalletValidationException(code, message);
          }
          block[0] = encoded[position];
          position++;
          block[1] = encoded[position];
          int sum = 58224;
          for (int round = 0; round < 16; round++) {
            char right = block[1];
            int mixed = block[0] + sum ^ (block[0] << 4) + (char) (int) (keyA ^ 0x4c446c1c98615feeL);
            int shifted = block[0] >>> 5;
            char roundKey = keyB;
            HashMap methods;
            char result;
            // The decoding step is resolved reflectively and cached by id.
            try {
              Object[] args = new Object[4];
              args[3] = (int) roundKey;
              args[2] = shifted;
              args[1] = mixed;
              args[0] = (int) right;
              methods = ReflectionCache.methods;
              Object method = methods.get(1422750166);
              if (method == null) {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char classKey = (char) (packedPositionForGroup < 0L ? -1
                    : packedPositionForGroup == 0L ? 0 : 1);
                int classLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 10;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Class target = (Class) ReflectionCache.loadClass(classKey, classLength,
                    377 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                byte zero = (byte) 0;
                Object[] name = new Object[1];
                decodeString(zero, zero, (byte) zero, name);
                Class<Integer> intType = int.class;
                method = target.getMethod((String) name[0], intType, intType, intType, intType);
                methods.put(1422750166, method);
              }
              result = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            block[1] = result;
            char left = block[0];
            int mixedLeft = block[1] + sum ^ (block[1] << 4) + (char) (int) (keyC ^ 0x4c446c1c98615feeL);
            int shiftedLeft = block[1] >>> 5;
            char leftKey = keyD;
            char leftResult;
            try {
              Object[] args = new Object[4];
              args[3] = (int) leftKey;
              args[2] = shiftedLeft;
              args[1] = mixedLeft;
              args[0] = (int) left;
              Object method = methods.get(1422750166);
              if (method == null) {
                char classKey = (char) View.resolveSizeAndState(0, 0, 0);
                int classLength = 10 - TextUtils.getOffsetAfter("", 0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Class target = (Class) ReflectionCache.loadClass(classKey, classLength,
                    375 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                byte zero = (byte) 0;
                Object[] name = new Object[1];
                decodeString(zero, zero, (byte) zero, name);
                Class<Integer> intType = int.class;
                method = target.getMethod((String) name[0], intType, intType, intType, intType);
                methods.put(1422750166, method);
              }
              leftResult = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            block[0] = leftResult;
            sum -= 40503;
          }
          int offset = cursor.index;
          decoded[offset] = block[0];
          decoded[offset + 1] = block[1];
          try {
            Object[] args = new Object[2];
            args[1] = cursor;
            args[0] = cursor;
            HashMap methods = ReflectionCache.methods;
            Object method = methods.get(-1846073252);
            if (method == null) {
              Class target = (Class) ReflectionCache.loadClass((char) (41901 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                  (ViewConfiguration.getScrollDefaultDelay() >> 16) + 11,
                  (ViewConfiguration.getScrollDefaultDelay() >> 16) + 492);
              byte zero = (byte) 0;
              Object[] name = new Object[1];
              decodeString(zero, zero, (byte) (zero + 1), name);
              method = target.getMethod((String) name[0], Object.class, Object.class);
              methods.put(-1846073252, method);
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
      }
      ItalicSpec key = (ItalicSpec) reader;
      BiometricAuthHelper authManager =
        new BiometricAuthHelper(
          context,
          key.family,
          key.style,
          this
        );
      x = guardIndex + 63;
      guardCounter = x % 128;
      return authManager;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final void notifyListener(Context ctx, AnalyticsConfig request, Listener listener,
                                   StateHolder context, boolean isResponseConsent) {
    EncryptedPayload keyRequest = (EncryptedPayload) request;
    Objects.requireNonNull(keyRequest);
    int index = EncryptedPayload.guardIndex;
    int x = index + 21;
    EncryptedPayload.guardCounter = x % 128;
    Cipher cipher = keyRequest.cipher;
    x = index + 31;
    EncryptedPayload.guardCounter = x % 128;
    try {
      // Lets the checked exceptions thrown by the provider be caught below.
      if (false) {
        throw (CryptoException) null;
      }
      if (false) {
        throw (BadPaddingException) null;
      }
      if (false) {
        throw (IllegalBlockSizeException) null;
      }
      byte[] transactionBytes = getProvider().process(cipher);
      EncryptedPayload encryptedKeyResponse = new EncryptedPayload(AnalyticsConfig.Kind.RESPONSE, new Date(), new Buffer2(transactionBytes));
      ((status.Listener) listener).onResult(encryptedKeyResponse);
    } catch (CryptoException ex) {
      ErrorReporter.reportError();
      ((status.Listener) listener).onStatus(JobProgress.CRYPTO_FAILURE);
      return;
    } catch (BadPaddingException | IllegalBlockSizeException ex) {
      ErrorReporter.reportError();
      ((status.Listener) listener).onStatus(JobProgress.CIPHER_FAILURE);
      return;
    } catch (IllegalArgumentException ex) {
      ErrorReporter.reportError();
      ((status.Listener) listener).onStatus(JobProgress.CIPHER_FAILURE);
      return;
    }

    x = guardIndex + 77;
    guardCounter = x % 128;
    if (x % 2 == 0) {
      return;
    }
    throw null;
  }

  public static  void initKeys() {
    keyD = '\ue901';
    keyA = '\ufd0f';
    keyB = '\u90fb';
    keyC = '\uc20c';
  }

  public static void decodeString(int lengthSeed, byte offsetSeed, byte valueSeed, Object[] textArr) {
    int length = 1 - lengthSeed * 4;
    int value = valueSeed * 4 + 116;
    byte[] table = decodeTable;
    int index = offsetSeed * 2 + 4;
    byte[] bytes = new byte[length];
    int last = length - 1;
    int position = 0;
    if (table == null) {
      index++;
      value = last + value;
    }
    while (true) {
      bytes[position] = (byte) value;
      int next = position + 1;
      if (position == last) {
        textArr[0] = new String(bytes, 0);
        return;
      }
      byte step = table[index];
      index++;
      position = next;
      value += step;
    }
  }

  public static void initKey () {
    byte[] tmpKey = new byte[]{};
    decodeTable = tmpKey;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
