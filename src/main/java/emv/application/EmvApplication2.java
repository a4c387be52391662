package emv.application;

import app.base.AbstractItemGroup;
import app.payload.ApplicationFlags;
import app.transaction.Flags;
import fr.welvivik.sdk.card.emvapplication.EmvApplicationType;
import java.math.BigDecimal;
import net.renvanix.SessionTransport;

public class EmvApplication2 extends EmvApplication {
    // Counters driving the opaque branch checks in every accessor
    public static int branchCounter;
    /**
     * Both counters are static, so every instance and thread reads and writes the same pair. Each
     * update is a sum of non-negative values reduced mod 128, so they stay in 0..127 unless
     * something outside assigns them.
     */
    public static int branchState = 1;
    /**
     * The setters store the given array reference as is and the getters return it, so callers and
     * this object share the same array.
     */
    public byte[] primaryData;
    public byte[] secondaryData;
    public byte[] responseData;
    public byte[] pdolData;
    public byte[] fileData;
    public byte[] recordBytes;
    public byte[] signatureData;
    public byte[] cdolData;
    public byte[] aflData;
    public byte statusByte;
    public byte[] commandData;
    public byte[] cryptogram;
    public Flags terminalSettings;
    public byte[] additionalData;
    public boolean processed;
    public boolean approved;
    public BigDecimal amount;

    public EmvApplication2(String str, String str2, int i, String str3) {
        // Every instance is fixed to ISSUER_PURE, which matches the HceIssuerPure type that
        // getApplicationType reports.
        super(str, ApplicationFlags.ISSUER_PURE, str2, i, str3);
    }

    public final void setCdolData(byte[] bArr) {
        int i = branchState;
        // (i & 55) + (i | 55) is just i + 55. With branchState at its start value of 1 this gives
        // 56, so branchCounter becomes 56 and the parity is even.
        int i2 = (i & 55) + (i | 55);
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        this.cdolData = bArr;
        int i4 = i + 17;
        branchCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    public final byte[] getPrimaryData() {
        int i = branchState;
        // This uses the same sum form. 1 + 67 = 68 is even, so the check below picks 1 and takes
        // the plain read. Then 1 + 75 = 76 goes to branchCounter.
        int i2 = (i & 67) + (i | 67);
        branchCounter = i2 % 128;
        byte[] bArr;
        if ((i2 % 2 != 0 ? 74 : 1) != 74) {
            bArr = this.primaryData;
        } else {
            bArr = this.primaryData;
            int i3 = 53 / 0;
        }
        i += 75;
        branchCounter = i % 128;
        int i4 = i % 2;
        return bArr;
    }

    public final void setAdditionalData(byte[] bArr) {
        int i = branchState;
        int i2 = (i & 111) + (i | 111);
        branchCounter = i2 % 128;
        int i3 = i2 % 2 != 0 ? 44 : 49;
        // The field is written before the parity test, so it already holds the new value whichever
        // way the branch goes.
        this.additionalData = bArr;
        if (i3 == 49) {
            // ((i | 15) << 1) - (i ^ 15) equals i + 15, taken from the branchState read at entry.
            int i4 = ((i | 15) << 1) - (i ^ 15);
            branchCounter = i4 % 128;
            int i5 = i4 % 2;
            return;
        }
        throw null;
    }

    @Override
    public final EmvApplication createChild(String str, String str2, int i, String str3) {
        // The child is built from the four arguments only, before any counter work. None of this
        // instance's data fields are carried over.
        EmvApplication2 emvApplication2 = new EmvApplication2(str, str2, i, str3);
        int i2 = branchState;
        // (i ^ 3) + ((i & 3) << 1) equals i + 3.
        int i3 = (i2 ^ 3) + ((i2 & 3) << 1);
        branchCounter = i3 % 128;
        if ((i3 % 2 != 0 ? 28 : 22) != 28) {
            return emvApplication2;
        }
        throw null;
    }

    @Override
    public EmvApplicationType getApplicationType() {
        int i = branchState;
        int i2 = (i & 63) + (i | 63);
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        EmvApplicationType emvApplicationType = EmvApplicationType.HceIssuerPure;
        int i4 = branchCounter;
        int i5 = (i4 & 73) + (i4 | 73);
        // Unlike most accessors, this one advances branchState, and derives it from branchCounter.
        branchState = i5 % 128;
        if ((i5 % 2 == 0 ? 0 : 1) != 1) {
            int i6 = 69 / 0;
            return emvApplicationType;
        }
        return emvApplicationType;
    }

    public final byte[] getFileData() {
        int i = branchState;
        int i2 = (i ^ 119) + ((i & 119) << 1);
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        byte[] bArr = this.fileData;
        // i + 8 - 1 is i + 7. It uses the branchState value read at entry, not the branchCounter
        // just written.
        int i4 = i + 8 - 1;
        branchCounter = i4 % 128;
        int i5 = i4 % 2;
        return bArr;
    }

    @Override
    public final AbstractItemGroup createClient(String str) {
        int i = branchCounter;
        int i2 = ((i | 33) << 1) - (i ^ 33);
        branchState = i2 % 128;
        int i3 = i2 % 2 == 0 ? 1 : 0;
        // This delegates to createTransport, so the returned group is a new SessionTransport built
        // on this application's session context.
        SessionTransport sessionTransport = createTransport(str);
        if (i3 == 1) {
            int i4 = 91 / 0;
        }
        int i5 = branchState;
        int i6 = (i5 ^ 69) + ((i5 & 69) << 1);
        branchCounter = i6 % 128;
        if ((i6 % 2 != 0 ? 21 : 35) == 35) {
            return sessionTransport;
        }
        throw null;
    }

    public final byte[] getResponseData() {
        int i = branchState;
        int i2 = i + 30 - 1;
        branchCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 64 : 55) != 64) {
            byte[] bArr = this.responseData;
            i += 8;
            int i3 = i - 1;
            branchCounter = i3 % 128;
            if ((i3 % 2 != 0 ? 46 : 35) != 46) {
                return bArr;
            }
            throw null;
        }
        throw null;
    }

    public final byte[] getCdolData() {
        // This reads branchCounter and writes branchState, the reverse of the setters, so the two
        // counters take turns as the source.
        int i = branchCounter + 120 - 1;
        int i2 = i % 128;
        branchState = i2;
        int i3 = i % 2;
        int i4 = 0;
        if ((i3 == 0 ? 1 : 0) != 1) {
            byte[] bArr = this.cdolData;
            int i5 = ((i2 | 65) << 1) - (i2 ^ 65);
            branchCounter = i5 % 128;
            if ((i5 % 2 != 0 ? 1 : i4) != 1) {
                return bArr;
            }
            throw null;
        }
        throw null;
    }

    public final byte[] getRecordBytes() {
        int i = branchState;
        int i2 = i + 71;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        byte[] bArr = this.recordBytes;
        int i4 = i + 7;
        branchCounter = i4 % 128;
        if ((i4 % 2 != 0 ? 18 : 66) == 66) {
            return bArr;
        }
        throw null;
    }

    public final byte[] getAdditionalData() {
        int i = branchCounter;
        // (i ^ 31) + ((i & 31) << 1) equals i + 31. From a branchCounter of 0 this gives 31, which
        // becomes branchState.
        int i2 = (i ^ 31) + ((i & 31) << 1);
        int i3 = i2 % 128;
        branchState = i3;
        if ((i2 % 2 == 0 ? 21 : 53) != 21) {
            byte[] bArr = this.additionalData;
            i3 += 16;
            int i4 = i3 - 1;
            branchCounter = i4 % 128;
            if ((i4 % 2 != 0 ? 85 : 33) == 33) {
                return bArr;
            }
            throw null;
        }
        throw null;
    }

    public final Flags getTerminalSettings() {
        int i = branchCounter;
        int i2 = (i & 61) + (i | 61);
        int i3 = i2 % 128;
        branchState = i3;
        if ((i2 % 2 == 0 ? 1 : 0) == 0) {
            Flags flags = this.terminalSettings;
            int i4 = (i3 & 55) + (i3 | 55);
            branchCounter = i4 % 128;
            int i5 = i4 % 2;
            return flags;
        }
        throw null;
    }

    public final SessionTransport createTransport(String str) {
        // A new transport is built from getSessionContext() on every call; none is cached on this
        // object.
        SessionTransport sessionTransport = new SessionTransport(getSourceName(), str, false);
        int i = branchState + 111;
        branchCounter = i % 128;
        if ((i % 2 != 0 ? 21 : 69) != 21) {
            return sessionTransport;
        }
        throw null;
    }

    public final BigDecimal getAmount() {
        int i = branchCounter + 37;
        branchState = i % 128;
        if ((i % 2 == 0 ? 23 : 28) == 28) {
            return this.amount;
        }
        throw null;
    }

    public final void setAmount(BigDecimal bigDecimal) {
        int i = branchState + 11;
        branchCounter = i % 128;
        int i2 = i % 2 != 0 ? 0 : 1;
        this.amount = bigDecimal;
        if (i2 == 1) {
            return;
        }
        throw null;
    }

    public final void setApproved(boolean isApproved) {
        int i = branchCounter;
        int i2 = ((i | 71) << 1) - (i ^ 71);
        int i3 = i2 % 128;
        branchState = i3;
        int i4 = i2 % 2;
        this.approved = isApproved;
        int i5 = (i3 ^ 95) + ((i3 & 95) << 1);
        branchCounter = i5 % 128;
        if ((i5 % 2 != 0 ? 0 : 1) == 1) {
            return;
        }
        throw null;
    }

    public final void setPrimaryData(byte[] bArr) {
        int i = branchState;
        int i2 = i + 8 - 1;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        this.primaryData = bArr;
        int i4 = (i ^ 61) + ((i & 61) << 1);
        branchCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    public final void setStatusByte(byte b) {
        int i = branchState;
        int i2 = ((i | 71) << 1) - (i ^ 71);
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        this.statusByte = b;
        int i4 = i + 42 - 1;
        branchCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    public final void setTerminalSettings(Flags flags) {
        int i = branchState;
        int i2 = (i ^ 75) + ((i & 75) << 1);
        int i3 = i2 % 128;
        branchCounter = i3;
        int i4 = i2 % 2;
        this.terminalSettings = flags;
        int i5 = (i3 ^ 125) + ((i3 & 125) << 1);
        branchState = i5 % 128;
        int i6 = i5 % 2;
    }

    public final void setProcessed(boolean bln) {
        int i = branchState + 39;
        // This is a chained assignment: i2 takes the new branchCounter value and feeds the next
        // step.
        int i2 = branchCounter = i % 128;
        int i3 = i % 2;
        this.processed = bln;
        int i4 = i2 + 121;
        branchState = i4 % 128;
        if ((i4 % 2 != 0 ? 28 : 2) == 28) {
            return;
        }
        throw null;
    }

    public final void setResponseData(byte[] bArr) {
        int i = branchState;
        int i2 = i + 63;
        branchCounter = i2 % 128;
        int i3 = i2 % 2 != 0 ? 1 : 0;
        this.responseData = bArr;
        if (i3 == 1) {
            int i4 = 96 / 0;
        }
        i += 47;
        branchCounter = i % 128;
        int i5 = i % 2;
    }

    public final void setFileData(byte[] bArr) {
        int i = branchCounter;
        int i2 = ((i | 59) << 1) - (i ^ 59);
        branchState = i2 % 128;
        int i3 = i2 % 2 == 0 ? 66 : 96;
        this.fileData = bArr;
        if (i3 != 96) {
            int i4 = 84 / 0;
        }
    }

    public final void setSecondaryData(byte[] bArr) {
        int i = branchState + 115;
        branchCounter = i % 128;
        int i2 = i % 2 != 0 ? 1 : 0;
        this.secondaryData = bArr;
        if (i2 == 0) {
            return;
        }
        throw null;
    }

    public final void setPdolData(byte[] bArr) {
        int i = branchState + 80 - 1;
        int i2 = i % 128;
        branchCounter = i2;
        int i3 = i % 2;
        this.pdolData = bArr;
        int i4 = (i2 & 109) + (i2 | 109);
        branchState = i4 % 128;
        if ((i4 % 2 == 0 ? 83 : 76) != 83) {
            return;
        }
        int i5 = 63 / 0;
    }

    public final void setRecordBytes(byte[] bArr) {
        int i = branchCounter;
        int i2 = i + 47;
        branchState = i2 % 128;
        int i3 = i2 % 2;
        this.recordBytes = bArr;
        // branchState is written twice in this method. The second write, from branchCounter + 35,
        // replaces the first, so only i + 35 mod 128 remains.
        int i4 = i + 36 - 1;
        branchState = i4 % 128;
        int i5 = i4 % 2;
    }

    public final void setAflData(byte[] bArr) {
        int i = branchState + 79;
        branchCounter = i % 128;
        int i2 = i % 2 != 0 ? 74 : 88;
        this.aflData = bArr;
        if (i2 == 88) {
            return;
        }
        throw null;
    }

    public final void setSignatureData(byte[] bArr) {
        int i = branchState;
        int i2 = ((i | 107) << 1) - (i ^ 107);
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        int i4 = 0;
        int i5 = i3 != 0 ? 1 : 0;
        this.signatureData = bArr;
        if (i5 != 1) {
            i += 71;
            branchCounter = i % 128;
            if ((i % 2 == 0 ? 1 : i4) == 1) {
                return;
            }
            throw null;
        }
        throw null;
    }

    public final void setCommandData(byte[] bArr) {
        int i = branchState;
        int i2 = ((i | 27) << 1) - (i ^ 27);
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        this.commandData = bArr;
        int i4 = i + 123;
        branchCounter = i4 % 128;
        if ((i4 % 2 != 0 ? 6 : 30) != 6) {
            return;
        }
        int i5 = 12 / 0;
    }

    public final void setCryptogram(byte[] bArr) {
        int i = branchCounter;
        int i2 = (i ^ 43) + ((i & 43) << 1);
        branchState = i2 % 128;
        int i3 = i2 % 2;
        this.cryptogram = bArr;
        // (i & 113) + (i | 113) is i + 113, built from the branchCounter read at entry. It
        // replaces the branchState written just above.
        int i4 = (i & 113) + (i | 113);
        branchState = i4 % 128;
        if ((i4 % 2 != 0 ? 0 : 1) == 0) {
            return;
        }
        throw null;
    }
}
