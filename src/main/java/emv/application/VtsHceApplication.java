package emv.application;

import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;

import app.base.AbstractItemGroup;
import app.codec4.EncodedBlob;
import app.crypto3.Digest4;
import app.crypto3.PayloadBuilder;
import app.pages.PageSync;
import app.payload.ApplicationFlags;
import fr.welvivik.sdk.card.emvapplication.EmvApplicationType;

import java.util.LinkedHashMap;

/**
 * VTS-flagged application holding key blobs, a profile, a tag map and flags. Setters store the
 * value before their counter check, so a throw leaves the field already written.
 */
public final class VtsHceApplication extends EmvApplication {
   // Counters driving the opaque control-flow checks below
   public static int secondaryCounter = 1;
   public static int primaryCounter;
   public EncodedBlob primaryKey;
   public Integer expectedLength;
   public Digest4 profile;
   public boolean enabled;
   public LinkedHashMap<String, Integer> tagValues;
   public byte[] pinBlock;
   public EncodedBlob sessionKey;
   public EncodedBlob secondaryKey;
   public EncodedBlob cardData;
   public byte[] publicKey;
   public PayloadBuilder certificate;
   public EncodedBlob signingKey;
   public EncodedBlob responseKey;
   public EncodedBlob masterKey;
   public EncodedBlob issuerKey;
   public EncodedBlob cvmKey;
   public boolean active;

   static {
      initialize();
      TextUtils.indexOf("", '0');
      PointF.length(0.0F, 0.0F);
      TypedValue.complexToFloat(0);
      // secondaryCounter starts at 1, so primaryCounter becomes 2; nothing is checked, so class
      // loading cannot fail here.
      int step = secondaryCounter + 1;
      primaryCounter = step % 128;
      int parity = step % 2;
   }

   /**
    * A null expectedLength skips setOffset, and the counters are then untouched. When it is set,
    * the counter updates here are never checked.
    */
   public final PageSync createSession(String narrative) {
      PageSync session = new PageSync(this.getSourceName(), narrative, false);
      Integer value = this.expectedLength;
      if(value != null) {
         int step = primaryCounter + 31;
         secondaryCounter = step % 128;
         int parity = step % 2;
         session.setOffset(value.intValue());
         step = primaryCounter + 57;
         secondaryCounter = step % 128;
         parity = step % 2;
      }

      return session;
   }

   public VtsHceApplication(String narrative, String truncatedAid, int id, String finalAid) {
      // Always registers with ApplicationFlags.VTS.
      super(narrative, ApplicationFlags.VTS, truncatedAid, id, finalAid);
   }

   public static void initialize() {
   }

   public final void setMasterKey(EncodedBlob key) {
      int step = secondaryCounter + 17;
      primaryCounter = step % 128;
      boolean odd = step % 2 != 0;
      this.masterKey = key;
      if(odd) {
         throw null;
      }
   }

   /**
    * Throws when primaryCounter is odd.
    */
   public final void setPinBlock(byte[] pinBlock) {
      int counter = primaryCounter;
      int step = counter + 71;
      secondaryCounter = step % 128;
      int parity = step % 2;
      this.pinBlock = pinBlock;
      step = counter + 15;
      secondaryCounter = step % 128;
      if(step % 2 == 0) {
         throw null;
      }
   }

   /**
    * Never throws; both parities go unchecked.
    */
   public final void setSecondaryKey(EncodedBlob key) {
      int step = secondaryCounter + 67;
      int next = primaryCounter = step % 128;
      int parity = step % 2;
      this.secondaryKey = key;
      step = next + 93;
      secondaryCounter = step % 128;
      parity = step % 2;
   }

   public final void setCvmKey(EncodedBlob key) {
      int step = primaryCounter + 87;
      secondaryCounter = step % 128;
      boolean even = step % 2 == 0;
      this.cvmKey = key;
      if(even) {
         throw null;
      }
   }

   public final Digest4 getProfile() {
      int step = primaryCounter + 59;
      int next = secondaryCounter = step % 128;
      int parity = step % 2;
      Digest4 value = this.profile;
      step = next + 123;
      primaryCounter = step % 128;
      parity = step % 2;
      return value;
   }

   /**
    * Returns only when primaryCounter is even, since 125 plus an even value is odd.
    */
   public final boolean isEnabled() {
      int step = primaryCounter + 125;
      secondaryCounter = step % 128;
      if(step % 2 == 0) {
         throw null;
      } else {
         return this.enabled;
      }
   }

   @Override
   public final EmvApplication createChild(String narrative, String truncatedAid, int id, String finalAid) {
      VtsHceApplication application = new VtsHceApplication(narrative, truncatedAid, id, finalAid);
      int step = primaryCounter + 13;
      secondaryCounter = step % 128;
      if(step % 2 == 0) {
         throw null;
      } else {
         return application;
      }
   }

   @Override
   public final EmvApplicationType getApplicationType() {
      int step = primaryCounter + 81;
      secondaryCounter = step % 128;
      int parity = step % 2;
      EmvApplicationType type = EmvApplicationType.HceVts;
      step = primaryCounter + 21;
      secondaryCounter = step % 128;
      parity = step % 2;
      return type;
   }

   public final EncodedBlob getSessionKey() {
      int counter = primaryCounter;
      int step = counter + 37;
      secondaryCounter = step % 128;
      int parity = step % 2;
      EncodedBlob value = this.sessionKey;
      step = counter + 81;
      secondaryCounter = step % 128;
      parity = step % 2;
      return value;
   }

   /**
    * createSession runs even when the first parity already means this call will throw. The second
    * check reads secondaryCounter after createSession, which changes it only when expectedLength
    * is set. Example: primaryCounter 0 and no expectedLength give 47, then 72, so the session is
    * returned.
    */
   @Override
   public final AbstractItemGroup createClient(String key) {
      int step = primaryCounter + 47;
      secondaryCounter = step % 128;
      boolean even = step % 2 == 0;
      PageSync session = this.createSession(key);
      if(even) {
         int fault = 70 / 0;
      }
      step = secondaryCounter + 25;
      primaryCounter = step % 128;
      if(step % 2 != 0) {
         throw null;
      } else {
         return session;
      }
   }

   /**
    * Returns cardData only when secondaryCounter is odd.
    */
   public final EncodedBlob getCardData() {
      int step = secondaryCounter + 47;
      primaryCounter = step % 128;
      if(step % 2 != 0) {
         throw null;
      } else {
         return this.cardData;
      }
   }

   public final boolean isActive2() {
      int step = primaryCounter + 29;
      int next = secondaryCounter = step % 128;
      int parity = step % 2;
      boolean value = this.active;
      step = next + 77;
      primaryCounter = step % 128;
      parity = step % 2;
      return value;
   }

   public final EncodedBlob getSigningKey() {
      int step = secondaryCounter + 113;
      int next = primaryCounter = step % 128;
      int parity = step % 2;
      EncodedBlob value = this.signingKey;
      step = next + 35;
      secondaryCounter = step % 128;
      parity = step % 2;
      return value;
   }

   /**
    * The second check uses the updated primaryCounter. Example: secondaryCounter 0 gives 67, then
    * 98, which throws.
    */
   public final EncodedBlob getResponseKey() {
      int step = secondaryCounter + 67;
      int next = primaryCounter = step % 128;
      int parity = step % 2;
      EncodedBlob value = this.responseKey;
      step = next + 31;
      secondaryCounter = step % 128;
      if(step % 2 == 0) {
         throw null;
      } else {
         return value;
      }
   }

   /**
    * masterKey is read only on the passing branch, when secondaryCounter is odd.
    */
   public final EncodedBlob getMasterKey() {
      int step = secondaryCounter + 87;
      int next = step % 128;
      primaryCounter = next;
      if(step % 2 != 0) {
         throw null;
      } else {
         EncodedBlob value = this.masterKey;
         next += 43;
         secondaryCounter = next % 128;
         int parity = next % 2;
         return value;
      }
   }

   public final EncodedBlob getIssuerKey() {
      int counter = primaryCounter;
      int step = counter + 123;
      secondaryCounter = step % 128;
      int parity = step % 2;
      EncodedBlob value = this.issuerKey;
      step = counter + 7;
      secondaryCounter = step % 128;
      parity = step % 2;
      return value;
   }

   public final void setResponseKey(EncodedBlob key) {
      int step = secondaryCounter + 59;
      int next = primaryCounter = step % 128;
      int parity = step % 2;
      this.responseKey = key;
      step = next + 45;
      secondaryCounter = step % 128;
      parity = step % 2;
   }

   public final void setProfile(Digest4 keyProfile) {
      int step = secondaryCounter + 17;
      int next = step % 128;
      primaryCounter = next;
      boolean odd = step % 2 != 0;
      this.profile = keyProfile;
      if(odd) {
         throw null;
      } else {
         next += 121;
         secondaryCounter = next % 128;
         int parity = next % 2;
      }
   }

   /**
    * Throws ArithmeticException when primaryCounter is odd.
    */
   public final EncodedBlob getCvmKey() {
      int step = primaryCounter + 69;
      secondaryCounter = step % 128;
      EncodedBlob value = this.cvmKey;
      if(step % 2 == 0) {
         int fault = 32 / 0;
      }
      return value;
   }

   /**
    * sessionKey is stored before the throw, which happens when secondaryCounter is even.
    */
   public final void setSessionKey(EncodedBlob key) {
      int step = secondaryCounter + 121;
      int next = step % 128;
      primaryCounter = next;
      boolean odd = step % 2 != 0;
      this.sessionKey = key;
      if(odd) {
         int fault = 71 / 0;
      }
      next += 73;
      secondaryCounter = next % 128;
      int parity = next % 2;
   }

   public final void setCardData(EncodedBlob cardData) {
      int step = primaryCounter + 45;
      secondaryCounter = step % 128;
      boolean even = step % 2 == 0;
      this.cardData = cardData;
      if(even) {
         int fault = 5 / 0;
      }
   }

   public final void setPublicKey(byte[] publicKey) {
      int counter = primaryCounter;
      int step = counter + 87;
      secondaryCounter = step % 128;
      int parity = step % 2;
      this.publicKey = publicKey;
      step = counter + 91;
      secondaryCounter = step % 128;
      parity = step % 2;
   }

   /**
    * Throws when primaryCounter is odd. Otherwise the second check starts from the updated value.
    * Example: primaryCounter 0 gives 125, then 140 % 128 = 12, which is even, so the call returns.
    */
   public final void setPrimaryKey(EncodedBlob primaryKey) {
      int step = primaryCounter + 125;
      int next = step % 128;
      secondaryCounter = next;
      boolean even = step % 2 == 0;
      this.primaryKey = primaryKey;
      if(even) {
         throw null;
      } else {
         next += 15;
         primaryCounter = next % 128;
         if(next % 2 != 0) {
            int fault = 35 / 0;
         }
      }
   }

   /**
    * Throws when secondaryCounter is even; the map is kept by reference.
    */
   public final void setTagValues(LinkedHashMap<String, Integer> tagValues) {
      int counter = secondaryCounter;
      int step = counter + 5;
      primaryCounter = step % 128;
      int parity = step % 2;
      this.tagValues = tagValues;
      step = counter + 31;
      primaryCounter = step % 128;
      if(step % 2 != 0) {
         throw null;
      }
   }

   public final void setEnabled(boolean enabled) {
      int counter = primaryCounter;
      int step = counter + 27;
      secondaryCounter = step % 128;
      int parity = step % 2;
      this.enabled = enabled;
      step = counter + 23;
      secondaryCounter = step % 128;
      parity = step % 2;
   }

   /**
    * Throws when secondaryCounter is even.
    */
   public final void setSigningKey(EncodedBlob signingKey) {
      int step = secondaryCounter + 93;
      primaryCounter = step % 128;
      boolean odd = step % 2 != 0;
      this.signingKey = signingKey;
      if(odd) {
         throw null;
      }
   }

   public final void setCertificate(PayloadBuilder certificate) {
      int step = secondaryCounter + 47;
      primaryCounter = step % 128;
      boolean odd = step % 2 != 0;
      this.certificate = certificate;
      if(odd) {
         throw null;
      }
   }

   /**
    * No check is applied; a null value here makes createSession skip setOffset.
    */
   public final void setExpectedLength(Integer expectedLength) {
      int counter = primaryCounter;
      int step = counter + 125;
      secondaryCounter = step % 128;
      int parity = step % 2;
      this.expectedLength = expectedLength;
      step = counter + 125;
      secondaryCounter = step % 128;
      parity = step % 2;
   }

   /**
    * Throws when secondaryCounter is even.
    */
   public final void setActive2(boolean active) {
      int counter = secondaryCounter;
      int step = counter + 83;
      primaryCounter = step % 128;
      int parity = step % 2;
      this.active = active;
      step = counter + 51;
      primaryCounter = step % 128;
      if(step % 2 != 0) {
         throw null;
      }
   }

   public final void setIssuerKey(EncodedBlob issuerKey) {
      int step = secondaryCounter + 117;
      int next = primaryCounter = step % 128;
      int parity = step % 2;
      this.issuerKey = issuerKey;
      step = next + 67;
      secondaryCounter = step % 128;
      parity = step % 2;
   }
}
