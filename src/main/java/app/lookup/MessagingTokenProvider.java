package app.lookup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.lifecycle.ArrayFiller;

import com.google.firebase.messaging.FirebaseMessaging;

import app.device.AppUtils;
import app.device.ErrorReporter;
import app.device.FutureUtil;

import app.chooser.AbstractStatusCheck;
import app.chooser.ServiceChecker;

import app.errors.ProbeException;

import config.AppInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.internal.Preconditions;

import app.decode.DecodeState;

import reflect.ReflectionCache;

import com.google.firebase.messaging.RemoteMessage;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import service.api.DataSource;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class MessagingTokenProvider extends AbstractStatusCheck<ServiceChecker> implements MessageHandler {
   public static char[] stringTable;
   public static long key;
   public static byte[] seed = null;
   public static int decodeTick;
   public static int decodeTock;
   public static int callTick;
   public static int callTock;

   public final AppInfo options;
   public final FirebaseApp app;

   static {
      initSeed();
      decodeTick = 0;
      decodeTock = 1;
      callTick = 0;
      callTock = 1;
      initStringTable();
      TextUtils.indexOf("", "", 0, 0);
      PointF.length(0.0F, 0.0F);
      ViewConfiguration.getEdgeSlop();
      Color.red(0);
      AndroidCharacter.getMirror('0');
      ViewConfiguration.getScrollBarFadeDuration();
      ViewConfiguration.getTapTimeout();
      TextUtils.indexOf("", '0', 0);
      KeyEvent.getDeadChar(0, 0);
      Drawable.resolveOpacity(0, 0);
      TextUtils.lastIndexOf("", '0', 0, 0);
      ExpandableListView.getPackedPositionChild(0L);
      int step = callTick + 33;
      callTock = step % 128;
      if ((step % 2 == 0 ? 39 : 4) == 39) {
         try {
            int zero = 62 / 0;
         } catch (Throwable e) {
            throw e;
         }
      }
   }

   public MessagingTokenProvider(Context context, ServiceChecker services, AppInfo options) {
      super(services);
      this.options = options;
      String senderId = options.getSenderId();
      int tick = AppInfo.accessTick + 111;
      int tock = tick % 128;
      AppInfo.accessTock = tock;
      int parity = tick % 2;
      String appId = options.appId;
      int secondTick = ((tock | 0x73) << 1) - (tock ^ 0x73);
      AppInfo.accessTick = secondTick % 128;
      int secondParity = secondTick % 2;
      int thirdTick = tock + 83;
      AppInfo.accessTick = thirdTick % 128;
      int thirdParity = thirdTick % 2;
      String projectId = options.projectId;
      int fourthTick = (tock ^ 0x1d) + ((tock & 0x1d) << 1);
      int fourthTock = AppInfo.accessTick = fourthTick % 128;
      int fourthParity = fourthTick % 2;
      int fifthTick = fourthTock + 101;
      AppInfo.accessTock = fifthTick % 128;
      int guard = fifthTick % 2 == 0 ? 1 : 0;
      FirebaseApp firebaseApp = null;
      if (guard == 0) {
         String apiKey = options.apiKey;
         validation: {
            if (!senderId.isEmpty()) {
               int step = callTock + 97;
               callTick = step % 128;
               if (step % 2 != 0) {
                  Objects.requireNonNull(appId);
                  try {
                     throw null;
                  } catch (Throwable e) {
                     throw e;
                  }
               }
               if (!appId.isEmpty() && !projectId.isEmpty()) {
                  int nextStep = callTock + 97;
                  callTick = nextStep % 128;
                  if (nextStep % 2 != 0) {
                     boolean empty = apiKey.isEmpty();
                     try {
                        int zero = 91 / 0;
                     } catch (Throwable e) {
                        throw e;
                     }
                     if (empty) {
                        break validation;
                     }
                  } else if (apiKey.isEmpty()) {
                     break validation;
                  }
                  FirebaseOptions.Builder optionsBuilder = new FirebaseOptions.Builder();
                  optionsBuilder.setGcmSenderId(senderId);
                  Preconditions.checkNotEmpty(appId, "ApplicationId must be set.");
                  optionsBuilder.setApplicationId(appId);
                  optionsBuilder.setProjectId(projectId);
                  Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
                  FirebaseOptions firebaseOptions = optionsBuilder.setApiKey(apiKey).build();
                  List<FirebaseApp> firebaseApps;
                  firebaseApps = FirebaseApp.getApps(context);
                  if (firebaseApps.isEmpty()) {
                     ErrorReporter.reportError();
                     firebaseApp = FirebaseApp.initializeApp(context, firebaseOptions, "[DEFAULT]");
                  } else {
                     // Reuse an already registered app whose name matches
                     for (FirebaseApp app : firebaseApps) {
                        String name = app.getName();
                        int length = TextUtils.indexOf("", "", 0) + 29;
                        int offset = Drawable.resolveOpacity(0, 0) + 870;
                        char seedChar = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                        Object[] out = new Object[1];
                        decode(length, offset, seedChar, out);
                        if (!name.equals(((String) out[0]).intern())) {
                           continue;
                        }
                        int matchStep = callTock + 121;
                        callTick = matchStep % 128;
                        int matchParity = matchStep % 2;
                        ErrorReporter.reportError();
                        firebaseApp = app;
                        break;
                     }

                     if (firebaseApp == null) {
                        int length = TextUtils.indexOf("", '0', 0, 0) + 30;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int offset = 870 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                        char seedChar = (char) TextUtils.indexOf("", "", 0);
                        Object[] out = new Object[1];
                        decode(length, offset, seedChar, out);
                        firebaseApp = FirebaseApp.initializeApp(context, firebaseOptions, ((String) out[0]).intern());
                        ErrorReporter.reportError();
                     }
                  }

                  this.app = firebaseApp;
                  return;
               }
            }
         }
         ErrorReporter.reportError();
         int length = (android.os.Process.myTid() >> 22) + 30;
         int offset = 461 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
         char seedChar = (char) (41998 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
         Object[] out = new Object[1];
         decode(length, offset, seedChar, out);
         String message = ((String) out[0]).intern();
         throw new IllegalArgumentException(message);
      }
      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   public static void initStringTable() {
      String source = "";
      String charset = "ISO-8859-1";
      char[] table = new char[1018];
      ArrayFiller.fill(source, charset, table, 0, table.length);
      stringTable = table;
      key = -8350662892994824832L;
   }

   // Decodes `length` chars of the string table starting at `offset` into out[0]
   public static void decode(int length, int offset, char seedChar, Object[] out) {
      try {
         DecodeState state = new DecodeState();
         long[] values = new long[length];
         state.index = 0;
         while (true) {
            int index = state.index;
            if (index < length) {
               char encoded = stringTable[offset + index];
               HashMap cache;
               long mixed;
               try {
                  Object[] args = {(int) encoded};
                  cache = ReflectionCache.cache;
                  Object method = cache.get(1220637918);
                  if (method == null) {
                     method = ((Class) ReflectionCache.loadClass((char) TextUtils.indexOf("", "", 0),
                           TextUtils.indexOf("", '0', 0) + 12, TextUtils.indexOf("", '0', 0, 0) + 626))
                           .getMethod("", int.class);
                     cache.put(1220637918, method);
                  }
                  mixed = (Long) ((Method) method).invoke(null, args);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               long position = state.index;
               long keyValue = MessagingTokenProvider.key;
               long result;
               try {
                  Object[] args = new Object[4];
                  args[3] = (int) seedChar;
                  args[2] = keyValue;
                  args[1] = position;
                  args[0] = mixed;
                  Object method = cache.get(951640209);
                  if (method == null) {
                     char nameSeed = (char) (Color.alpha(0) + 18639);
                     int nameLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 10;
                     double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                     Class owner = (Class) ReflectionCache.loadClass(nameSeed, nameLength,
                           206 - (degrees > 0.0 ? 1
                           : degrees == 0.0 ? 0 : -1));
                     byte zero = (byte) 0;
                     byte minusOne = (byte) (zero - 1);
                     Object[] nameHolder = new Object[1];
                     int step = minusOne + 4;
                     int current = 97 - (byte) (minusOne + 1) * 3;
                     byte[] seedBytes = MessagingTokenProvider.seed;
                     int size = zero * 3 + 1;
                     byte[] nameBytes = new byte[size];
                     int last = size - 1;
                     int pendingIndex = 0;
                     Object[] pendingHolder = null;
                     int pendingLast = 0;
                     Class pendingOwner = null;
                     int writeIndex;
                     Object[] holder = null;
                     int limit = 0;
                     int readIndex = 0;
                     Class resolvedOwner = null;
                     int advance;
                     if (seedBytes == null) {
                        pendingIndex = step;
                        pendingHolder = nameHolder;
                        nameHolder = pendingHolder;
                        current = last;
                        pendingLast = current;
                        pendingOwner = owner;
                        writeIndex = 0;
                        advance = 1;
                     } else {
                        holder = nameHolder;
                        limit = last;
                        readIndex = step;
                        resolvedOwner = owner;
                        writeIndex = 0;
                        advance = 0;
                     }
                     while (true) {
                        if (advance != 0) {
                           current += step;
                           resolvedOwner = pendingOwner;
                           readIndex = pendingIndex;
                           limit = pendingLast;
                           holder = pendingHolder;
                           advance = 0;
                           continue;
                        }
                        int nextIndex = readIndex + 1;
                        nameBytes[writeIndex] = (byte) current;
                        if (writeIndex == limit) {
                           holder[0] = new String(nameBytes, 0);
                           String name = (String) nameHolder[0];
                           Class[] types = new Class[4];
                           Class<Long> longType = long.class;
                           types[0] = longType;
                           types[1] = longType;
                           types[2] = longType;
                           types[3] = int.class;
                           method = resolvedOwner.getMethod(name, types);
                           ReflectionCache.cache.put(951640209, method);
                           break;
                        }
                        writeIndex++;
                        byte nextByte = seedBytes[nextIndex];
                        pendingOwner = resolvedOwner;
                        step = nextByte;
                        pendingHolder = holder;
                        pendingLast = limit;
                        pendingIndex = nextIndex;
                        advance = 1;
                     }
                  }
                  result = (Long) ((Method) method).invoke(null, args);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               values[index] = result;
               try {
                  Object[] args = new Object[2];
                  args[1] = state;
                  args[0] = state;
                  HashMap advanceCache = ReflectionCache.cache;
                  Object method = advanceCache.get(678878028);
                  if (method == null) {
                     long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                     method = ((Class) ReflectionCache.loadClass((char) ((zoomControlsTimeout < 0L ? -1
                           : zoomControlsTimeout == 0L ? 0 : 1) + 63914), Gravity.getAbsoluteGravity(0, 0) + 9,
                           573 - View.resolveSizeAndState(0, 0, 0))).getMethod("", Object.class, Object.class);
                     advanceCache.put(678878028, method);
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
            char[] chars = new char[length];
            state.index = 0;
            while (true) {
               int position = state.index;
               if ((position < length ? 83 : 15) != 83) {
                  out[0] = new String(chars);
                  return;
               }
               int tick = decodeTick + 71;
               decodeTock = tick % 128;
               int parity = tick % 2;
               chars[position] = (char) (int) values[position];
               try {
                  Object[] args = new Object[2];
                  args[1] = state;
                  args[0] = state;
                  HashMap advanceCache = ReflectionCache.cache;
                  Object method = advanceCache.get(678878028);
                  if (method == null) {
                     method = ((Class) ReflectionCache.loadClass((char) (63915 - ExpandableListView.getPackedPositionGroup(0L)),
                           MotionEvent.axisFromString("") + 10,
                           (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 573))
                           .getMethod("", Object.class, Object.class);
                     advanceCache.put(678878028, method);
                  }
                  ((Method) method).invoke(null, args);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               int tock = decodeTock + 11;
               decodeTick = tock % 128;
               int nextParity = tock % 2;
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final String resolveToken(Context context) throws ProbeException {
      int step = callTock + 75;
      callTick = step % 128;
      int parity = step % 2;
      if (this.isAvailable(context)) {
         String result;
         try {
            FirebaseMessaging messaging = this.app.get(FirebaseMessaging.class);
            Task token = messaging.getToken();
            result = (String) FutureUtil.awaitResult(token);
         } catch (IllegalArgumentException e) {
            ErrorReporter.reportError();
            int length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 30;
            int offset = 461 - (android.os.Process.myTid() >> 22);
            char seedChar = (char) (41998 - (ViewConfiguration.getScrollBarSize() >> 8));
            Object[] out = new Object[1];
            decode(length, offset, seedChar, out);
            String message = ((String) out[0]).intern();
            throw new ProbeException(message);
         }
         int tick = callTick;
         int nextStep = tick + 19;
         callTock = nextStep % 128;
         int nextParity = nextStep % 2;
         if ((result != null ? 13 : 58) != 58) {
            tick += 35;
            callTock = tick % 128;
            int tickParity = tick % 2;
            ErrorReporter.reportError();
            return AppUtils.normalizeNfkc(result);
         }
         ErrorReporter.reportError();
         int length = (android.os.Process.myTid() >> 22) + 29;
         long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
         int offset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 699;
         float maxVolume = AudioTrack.getMaxVolume();
         char seedChar = (char) (35411 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
         Object[] out = new Object[1];
         decode(length, offset, seedChar, out);
         String message = ((String) out[0]).intern();
         throw new ProbeException(message);
      }
      ErrorReporter.reportError();
      long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
      int length = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 35;
      int offset = Color.alpha(0) + 375;
      float scrollFriction = ViewConfiguration.getScrollFriction();
      char seedChar = (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
      Object[] out = new Object[1];
      decode(length, offset, seedChar, out);
      String message = ((String) out[0]).intern();
      throw new ProbeException(message);
   }

   @Override
   public final String getTokenName() {
      int step = callTick + 53;
      callTock = step % 128;
      int parity = step % 2;
      int one = 1;
      Object decoded;
      if ((parity == 0 ? 0 : 1) != 1) {
         long packedPositionForChild = ExpandableListView.getPackedPositionForChild(1, 0);
         int length = 79 >>> (packedPositionForChild < 1L ? -1 : packedPositionForChild == 1L ? 0 : 1);
         int offset = 19400 >> ViewConfiguration.getPressedStateDuration() + 86;
         long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(1, 0);
         char seedChar = (char) (0 - (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1));
         Object[] out = new Object[1];
         decode(length, offset, seedChar, out);
         decoded = out[0];
      } else {
         long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
         int length = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 9;
         int offset = 139 - (ViewConfiguration.getPressedStateDuration() >> 16);
         long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
         char seedChar = (char) ((packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1) + 1);
         Object[] out = new Object[1];
         decode(length, offset, seedChar, out);
         decoded = out[0];
      }
      String result = ((String) decoded).intern();
      int nextStep = callTock + 33;
      callTick = nextStep % 128;
      if ((nextStep % 2 == 0 ? 0 : one) == 0) {
         return result;
      }
      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   @Override
   public final boolean matchesSender(RecordParser windowView) {
      String appSenderId = this.options.getSenderId();
      RemoteMessage message = (RemoteMessage) windowView.getOwner();
      String msgSenderId = message.getFrom();
      msgSenderId = AppUtils.normalizeNfkc(msgSenderId);
      boolean equals = Objects.equals(appSenderId, msgSenderId);
      boolean result = true;
      if (equals) {
         int step = callTick + 89;
         callTock = step % 128;
         if ((step % 2 == 0 ? 47 : 56) != 47) {
            ErrorReporter.reportError();
         } else {
            ErrorReporter.reportError();
            result = false;
         }
         int nextStep = callTick + 119;
         callTock = nextStep % 128;
         int parity = nextStep % 2;
         return result;
      }
      ErrorReporter.reportError();
      return false;
   }

   @Override
   public final String resolveAppId(Context context) {
      try {
         if (this.isAvailable(context)) {
            String result;
            try {
               result = FutureUtil.awaitResult(this.app.get(com.google.firebase.installations.FirebaseInstallationsApi.class).getId());
            } catch (IllegalArgumentException e) {
               ErrorReporter.reportError();
               int length = TextUtils.lastIndexOf("", '0', 0) + 31;
               int offset = (ViewConfiguration.getTouchSlop() >> 8) + 461;
               char seedChar = (char) (41997 - TextUtils.indexOf("", '0'));
               Object[] out = new Object[1];
               decode(length, offset, seedChar, out);
               String message = ((String) out[0]).intern();
               throw new ProbeException(message);
            }
            int tick = callTick;
            int step = tick + 5;
            callTock = step % 128;
            int parity = step % 2;
            if (result != null) {
               tick += 121;
               callTock = tick % 128;
               if ((tick % 2 == 0 ? 50 : 18) != 50) {
                  return AppUtils.normalizeNfkc(result);
               }
               AppUtils.normalizeNfkc(result);
               try {
                  throw null;
               } catch (Throwable e) {
                  throw e;
               }
            }
            int length = 26 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            int offset = TextUtils.indexOf("", "") + 491;
            char seedChar = (char) TextUtils.getCapsMode("", 0, 0);
            Object[] out = new Object[1];
            decode(length, offset, seedChar, out);
            String message = ((String) out[0]).intern();
            throw new ProbeException(message);
         }
         ErrorReporter.reportError();
         int length = 34 - View.combineMeasuredStates(0, 0);
         int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 375;
         char seedChar = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
         Object[] out = new Object[1];
         decode(length, offset, seedChar, out);
         String message = ((String) out[0]).intern();
         throw new ProbeException(message);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final String tokenKey() {
      int step = callTick + 1;
      callTock = step % 128;
      int parity = step % 2;
      int length = 7 - TextUtils.lastIndexOf("", '0', 0, 0);
      int offset = 729 - (ViewConfiguration.getJumpTapTimeout() >> 16);
      long elapsedRealtime = SystemClock.elapsedRealtime();
      char seedChar = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
      Object[] out = new Object[1];
      decode(length, offset, seedChar, out);
      String result = ((String) out[0]).intern();
      int nextStep = callTock + 7;
      callTick = nextStep % 128;
      if ((nextStep % 2 != 0 ? 50 : 59) != 59) {
         try {
            int zero = 85 / 0;
            return result;
         } catch (Throwable e) {
            throw e;
         }
      }
      return result;
   }

   public static void initSeed() {
      seed = new byte[]{};
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
