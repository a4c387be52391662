package app.codec3;

import android.content.Context;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.auth2.Item;
import app.consent.ConsentPrompt;
import app.device.ErrorReporter;
import auth.AuthSession;
import app.text.CharCursor;
import app.wallet.client.Spec;
import fonts.FontSpec;
import reflect.ReflectionCache;

import fr.welvivik.sdk.exception.WalletValidationErrorCode;
import fr.welvivik.sdk.exception.WalletValidationException;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class WalletRequestFactory extends AbstractWalletSession {

  public static char keyC;
  public static char keyD;
  public static char keyA;
  public static char keyB;
  public static byte[] decodeTable = null;
  public static int guardCounter;
  public static int guardIndex;

  static {
    initKey();
    guardCounter = 0;
    guardIndex = 1;
    initKeys();
    Gravity.getAbsoluteGravity(0, 0);
    int x = guardCounter + 27;
    guardIndex = x % 128;
  }

  public WalletRequestFactory() {
    super(Item.PLAIN);
  }

  @Override
  public final AuthSession createHandler(Context context, Spec reader) {
    try {
      int x = guardIndex + 43;
      guardCounter = x % 128;
      valid: {
        if (x % 2 != 0) {
          boolean matches = reader instanceof FontSpec;
          int trap = 27 / 0;
          if (matches) {
            break valid;
          }
        } else if (reader instanceof FontSpec) {
          break valid;
        }
        ErrorReporter.reportError();
        WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
        int length = 28 - View.getDefaultSize(0, 0);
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
            char result;
            HashMap methods;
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
                char classKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                int classLength = 10 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                float maxVolume = AudioTrack.getMaxVolume();
                Class target = (Class) ReflectionCache.loadClass(classKey, classLength,
                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 375);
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
                Class target = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getEdgeSlop() >> 16),
                    10 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    ExpandableListView.getPackedPositionChild(0L) + 377);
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
              Class target = (Class) ReflectionCache.loadClass((char) (41901 - TextUtils.indexOf("", "")),
                  ExpandableListView.getPackedPositionGroup(0L) + 11,
                  TextUtils.indexOf("", '0', 0) + 493);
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
      FontSpec key = (FontSpec) reader;
      ConsentPrompt authManager =
        new ConsentPrompt(
          context,
          key.family,
          key.style,
          this
        );
      x = guardIndex + 65;
      guardCounter = x % 128;
      return authManager;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }


  public static void initKeys() {
    keyD = '\u0892';
    keyA = '\u4db9';
    keyB = '\u0a27';
    keyC = '\u18b7';
  }

  public static void decodeString(int beginIndex, int endIndex, short key, Object[] textArr) {
    int index = 3 - endIndex * 2;
    byte[] table = decodeTable;
    int length = 1 - beginIndex * 4;
    int value = key * 4 + 116;
    byte[] bytes = new byte[length];
    int position = 0;
    if (table == null) {
      value = index + -value;
    }
    while (true) {
      int next = position + 1;
      bytes[position] = (byte) value;
      index++;
      if (next == length) {
        textArr[0] = new String(bytes, 0);
        return;
      }
      value += -table[index];
      position = next;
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
