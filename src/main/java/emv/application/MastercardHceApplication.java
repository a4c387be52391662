package emv.application;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import app.base.AbstractItemGroup;
import app.base.EntryCache;
import app.codec2.StringCodec;
import app.device.DefaultLocale;
import app.net.Connection;
import app.payload.ApplicationFlags;
import fr.welvivik.sdk.card.emvapplication.EmvApplicationType;

/**
 * Mastercard-flagged application holding processing options, AID, track 2 and record layout. Most
 * accessors advance the two shared counters and throw when the resulting parity falls on one side,
 * so the counter values decide whether a plain get or set succeeds.
 */
public class MastercardHceApplication extends EmvApplication {
   // Counters driving the opaque control-flow checks below
   public static int primaryCounter;
   public static int secondaryCounter;
   public String displayName;
   public byte[] processingOptions;
   public byte[] aid;
   public int priority;
   public byte[] cardholderData;
   public byte[] track2Data;
   public boolean active = false;
   public int recordCount;
   public int lastRecord;
   public int recordLimit;
   public int offset;
   public int sfiNumber;
   public String normalizedName;
   public boolean pinRequired = true;
   public boolean selectable = true;

   static {
      secondaryCounter = 1;
      initialize();
      TextUtils.indexOf("", '0', 0);
      ViewConfiguration.getScrollBarSize();
      AudioTrack.getMinVolume();
      // primaryCounter is still 0 here, so step is 75 and secondaryCounter ends at 75. That is
      // odd, so class loading completes; an even step would throw NullPointerException out of the
      // static initializer.
      int step = primaryCounter + 75;
      secondaryCounter = step % 128;
      if(step % 2 == 0) {
         throw null;
      }
   }

   /**
    * Always registers with ApplicationFlags.MASTERCARD; the other arguments pass to EmvApplication
    * unchanged.
    */
   public MastercardHceApplication(String narrative, String truncatedAid, int id, String finalAid) {
      super(narrative, ApplicationFlags.MASTERCARD, truncatedAid, id, finalAid);
   }

   /**
    * A null name throws NullPointerException before anything is stored. The lower-cased copy uses
    * DefaultLocale, while the label comes from the original name.
    */
   public final void setApplicationName(String name) {
      int step = primaryCounter + 113;
      secondaryCounter = step % 128;
      boolean odd = step % 2 != 0;
      this.normalizedName = name.toLowerCase(DefaultLocale.getLocale());

      this.setLabel(StringCodec.lastFourChars(name));
      // Both fields are already written when this throws, so a failed call still leaves them
      // updated.
      if(odd) {
         throw null;
      }
   }

   /**
    * Empty; runs once from the static initializer.
    */
   public static void initialize() {
   }

   @Override
   public EmvApplication createChild(String narrative, String truncatedAid, int id, String finalAid) {
      MastercardHceApplication response = new MastercardHceApplication(narrative, truncatedAid, id, finalAid);
      int step = primaryCounter + 45;
      secondaryCounter = step % 128;
      int parity = step % 2;
      return response;
   }

   @Override
   public EmvApplicationType getApplicationType() {
      int step = primaryCounter + 119;
      secondaryCounter = step % 128;
      int parity = step % 2;
      EmvApplicationType type = EmvApplicationType.HceIssuerMastercard;
      step = primaryCounter + 89;
      secondaryCounter = step % 128;
      parity = step % 2;
      return type;
   }

   /**
    * Two checks in a row. An odd first step throws ArithmeticException, then an odd
    * secondaryCounter + 9 throws NullPointerException. Example: secondaryCounter 1 gives 112, then
    * 10, so the stored array itself is returned.
    */
   public final byte[] getProcessingOptions() {
      int counter = secondaryCounter;
      int step = counter + 111;
      primaryCounter = step % 128;
      byte[] options = this.processingOptions;
      if(step % 2 != 0) {
         int fault = 88 / 0;
      }
      counter += 9;
      primaryCounter = counter % 128;
      if(counter % 2 != 0) {
         throw null;
      } else {
         return options;
      }
   }

   @Override
   public AbstractItemGroup createClient(String key) {
      int step = secondaryCounter + 19;
      primaryCounter = step % 128;
      int parity = step % 2;
      Connection session = this.createSession(key);
      step = secondaryCounter + 5;
      primaryCounter = step % 128;
      if(step % 2 != 0) {
         int fault = 46 / 0;
      }
      return session;
   }

   public final String getDisplayName() {
      int step = primaryCounter + 77;
      secondaryCounter = step % 128;
      if(step % 2 == 0) {
         throw null;
      } else {
         return this.displayName;
      }
   }

   /**
    * The second check starts from the updated primaryCounter. Example: secondaryCounter 0 gives
    * primaryCounter 109, then 128, which is even and throws.
    */
   public final byte[] getAid() {
      int step = secondaryCounter + 109;
      int next = primaryCounter = step % 128;
      int parity = step % 2;
      byte[] value = this.aid;
      step = next + 19;
      secondaryCounter = step % 128;
      if(step % 2 == 0) {
         throw null;
      } else {
         return value;
      }
   }

   /**
    * Throws ArithmeticException whenever secondaryCounter is even.
    */
   public final byte[] getTrack2Data() {
      int step = secondaryCounter + 117;
      primaryCounter = step % 128;
      byte[] value = this.track2Data;
      if(step % 2 != 0) {
         int fault = 41 / 0;
      }
      return value;
   }

   /**
    * Throws ArithmeticException whenever primaryCounter is odd.
    */
   public final int getPriority() {
      int step = primaryCounter + 37;
      secondaryCounter = step % 128;
      int value = this.priority;
      if(step % 2 == 0) {
         int fault = 67 / 0;
      }
      return value;
   }

   public final byte[] getCardholderData() {
      int step = primaryCounter + 19;
      secondaryCounter = step % 128;
      byte[] value = this.cardholderData;
      if(step % 2 == 0) {
         int fault = 16 / 0;
      }
      return value;
   }

   /**
    * Neither parity is checked, so this never throws.
    */
   public final int getRecordCount() {
      int step = secondaryCounter + 91;
      int next = primaryCounter = step % 128;
      int parity = step % 2;
      int value = this.recordCount;
      step = next + 67;
      secondaryCounter = step % 128;
      parity = step % 2;
      return value;
   }

   /**
    * Both steps start from the same secondaryCounter; only the second is checked, and it throws
    * when secondaryCounter is even.
    */
   public final int getLastRecord() {
      int counter = secondaryCounter;
      int step = counter + 17;
      primaryCounter = step % 128;
      int parity = step % 2;
      int value = this.lastRecord;
      step = counter + 73;
      primaryCounter = step % 128;
      if(step % 2 != 0) {
         throw null;
      } else {
         return value;
      }
   }

   public final int getOffset() {
      int counter = secondaryCounter;
      int step = counter + 31;
      primaryCounter = step % 128;
      int parity = step % 2;
      int value = this.offset;
      step = counter + 81;
      primaryCounter = step % 128;
      if(step % 2 != 0) {
         int fault = 86 / 0;
      }
      return value;
   }

   public final boolean isPinRequired() {
      int step = secondaryCounter + 13;
      int next = primaryCounter = step % 128;
      int parity = step % 2;
      boolean flag = this.pinRequired;
      step = next + 87;
      secondaryCounter = step % 128;
      if(step % 2 == 0) {
         throw null;
      } else {
         return flag;
      }
   }

   /**
    * Both checks test the starting secondaryCounter's parity, so the name is returned only when it
    * is odd.
    */
   public final String getNormalizedName() {
      int counter = secondaryCounter;
      int step = counter + 91;
      primaryCounter = step % 128;
      if(step % 2 != 0) {
         throw null;
      } else {
         String name = this.normalizedName;
         counter += 105;
         primaryCounter = counter % 128;
         if(counter % 2 != 0) {
            throw null;
         } else {
            return name;
         }
      }
   }

   /**
    * The Connection is built before the check, which throws when secondaryCounter is even.
    */
   public Connection createSession(String key) {
      Connection session = new Connection(this.getSourceName(), key, false);
      int step = secondaryCounter + 85;
      primaryCounter = step % 128;
      if(step % 2 != 0) {
         throw null;
      } else {
         return session;
      }
   }

   /**
    * Counters are advanced but never checked, so activation always succeeds.
    */
   public final void activate() {
      int counter = secondaryCounter;
      int step = counter + 27;
      primaryCounter = step % 128;
      int parity = step % 2;
      this.active = true;
      step = counter + 59;
      primaryCounter = step % 128;
      parity = step % 2;
   }

   /**
    * The value is stored first; the check then throws when primaryCounter is odd.
    */
   public final void setPriority(int priority) {
      int counter = primaryCounter;
      int step = counter + 47;
      secondaryCounter = step % 128;
      int parity = step % 2;
      this.priority = priority;
      step = counter + 11;
      secondaryCounter = step % 128;
      if(step % 2 == 0) {
         throw null;
      }
   }

   /**
    * pdo is stored before either check, so a throw still leaves it set.
    */
   public final void setProcessingOptions(byte[] pdo) {
      int step = secondaryCounter + 61;
      int next = step % 128;
      primaryCounter = next;
      boolean odd = step % 2 != 0;
      this.processingOptions = pdo;
      if(odd) {
         int fault = 78 / 0;
      }
      next += 67;
      secondaryCounter = next % 128;
      if(next % 2 == 0) {
         int fault = 57 / 0;
      }
   }

   public final void setAid(byte[] aid) {
      int counter = primaryCounter;
      int step = counter + 57;
      secondaryCounter = step % 128;
      int parity = step % 2;
      this.aid = aid;
      step = counter + 41;
      secondaryCounter = step % 128;
      if(step % 2 == 0) {
         throw null;
      }
   }

   public final void setDisplayName(String displayName) {
      int counter = secondaryCounter;
      int step = counter + 77;
      primaryCounter = step % 128;
      boolean odd = step % 2 != 0;
      this.displayName = displayName;
      if(odd) {
         throw null;
      } else {
         counter += 59;
         primaryCounter = counter % 128;
         if(counter % 2 != 0) {
            int fault = 67 / 0;
         }
      }
   }

   public final void setCardholderData(byte[] cardholderData) {
      int step = secondaryCounter + 9;
      int next = step % 128;
      primaryCounter = next;
      boolean odd = step % 2 != 0;
      this.cardholderData = cardholderData;
      if(odd) {
         throw null;
      } else {
         next += 117;
         secondaryCounter = next % 128;
         int parity = next % 2;
      }
   }

   public final void setTrack2Data(byte[] track2Data) {
      int step = secondaryCounter + 13;
      int next = step % 128;
      primaryCounter = next;
      boolean odd = step % 2 != 0;
      this.track2Data = track2Data;
      if(odd) {
         throw null;
      } else {
         next += 33;
         secondaryCounter = next % 128;
         if(next % 2 == 0) {
            int fault = 19 / 0;
         }
      }
   }
}
