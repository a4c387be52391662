/*
 * Holds the raw byte fields of an EMV application record (AID, preferred name, label, PDOL, FCI,
 * SFI and response data, status flags), with getters, setters and bit tests over statusFlags. Each
 * method also advances the static counters pendingState and currentState, which all instances
 * share without locking. Each new value is a sum reduced modulo 128, and in most methods its
 * parity picks the branch that runs. Because the counters carry over between calls, the branch one
 * accessor takes depends on how many calls came before it, and in what order, on any instance.
 */
package emv.application;

import app.base.AbstractItemGroup;
import app.crypto7.StringTable;
import app.payload.ApplicationFlags;
import fr.welvivik.sdk.card.emvapplication.EmvApplicationType;

public abstract class EmvApplication3 extends EmvApplication {
    // Counters stepped by every accessor; their parity selects the normal or the failing path.
    public static int pendingState;
    /**
     * Starting at 1 means the first getApplicationType call computes 1 + 15 = 16, which is even,
     * so it returns normally.
     */
    public static int currentState = 1;

    public byte[] rawRecord;
    public byte[] aidBytes;
    public byte[] preferredNameBytes;
    public byte[] labelBytes;
    public byte[] pdolBytes;
    /**
     * The status tests index this array directly, so it must be set before they run. isEnabled
     * needs at least one byte and isLocked or isValidStatus may read a second. A null array raises
     * NullPointerException and a short one raises ArrayIndexOutOfBoundsException.
     */
    public byte[] statusFlags;
    public byte[] sfiData;
    public byte[] responseData;
    public byte[] fciBytes;
    public byte[] extraBytes;

    public EmvApplication3(String name, ApplicationFlags cardholder, String legacyName, int pdol, String profile) {
        super(name, cardholder, legacyName, pdol, profile);
    }

    @Override
    public EmvApplicationType getApplicationType() {
        // The expression ((a | b) << 1) - (a ^ b) equals a + b. The same holds for (a ^ b) + ((a &
        // b) << 1) and (a & b) + (a | b), so every counter step in this class is an addition: for
        // example, 1 and 15 give 30 - 14 = 16.
        int value = ((currentState | 15) << 1) - (currentState ^ 15);
        pendingState = value % 128;
        if (value % 2 == 0) {
            return EmvApplicationType.HceIdemiaWise;
        }
        // Odd sums reach this throw, which in Java raises NullPointerException.
        throw null;
    }

    public final boolean isEnabled() {
        int state = pendingState;
        int stateValue = state + 125;
        currentState = stateValue % 128;
        // Only bit 0 of the first status byte decides the result; the counter arithmetic around it
        // does not change the returned value.
        if ((this.statusFlags[0] & 1) != 1) {
            stateValue = (state ^ 105) + ((state & 105) << 1);
            currentState = stateValue % 128;
            if (stateValue % 2 == 0) {
                stateValue = 91 / 0;
            }
            return false;
        }
        stateValue = ((state | 117) << 1) - (state ^ 117);
        currentState = stateValue % 128;
        return true;
    }

    public final boolean isLocked() {
        int state = currentState;
        int statusByte = state + 83;
        int nextState = statusByte % 128;
        pendingState = nextState;
        // An odd sum compares the second status byte, XOR-masked, with a constant. An even sum
        // tests bit 4 (mask 16) of the first byte.
        if (statusByte % 2 != 0 ? (this.statusFlags[1] ^ 61) != 85 : (this.statusFlags[0] & 16) != 16) {
            currentState = ((nextState & 81) + (nextState | 81)) % 128;
            return false;
        }
        pendingState = (state + 87) % 128;
        statusByte = ((state | 11) << 1) - (state ^ 11);
        pendingState = statusByte % 128;
        if (statusByte % 2 == 0) {
            return true;
        }
        throw null;
    }

    public final void setResponseData(byte[] uid) {
        int stateValue = ((pendingState | 51) << 1) - (pendingState ^ 51);
        int nextState = stateValue % 128;
        currentState = nextState;
        // The caller's array is stored as given, so later changes the caller makes to it are
        // visible through getResponseData.
        this.responseData = uid;
        stateValue = ((nextState | 101) << 1) - (nextState ^ 101);
        pendingState = stateValue % 128;
    }

    public final byte[] getAid() {
        int stateValue = (currentState & 93) + (currentState | 93);
        int nextState = stateValue % 128;
        pendingState = nextState;
        if (stateValue % 2 == 0) {
            byte[] local = this.aidBytes;
            stateValue = (nextState ^ 35) + ((nextState & 35) << 1);
            currentState = stateValue % 128;
            if (stateValue % 2 == 0) {
                stateValue = 59 / 0;
            }
            return local;
        }
        throw null;
    }

    @Override
    public final AbstractItemGroup<?> createClient(String context) {
        // The group is built from getSourceName() and the caller's context before the counter is
        // stepped, and is returned whatever the parity.
        StringTable group = new StringTable(this.getSourceName(), context, false);
        int stateValue = (currentState ^ 17) + ((currentState & 17) << 1);
        pendingState = stateValue % 128;
        return group;
    }

    public final byte[] getPdol() {
        int stateValue = (currentState ^ 51) + ((currentState & 51) << 1);
        pendingState = stateValue % 128;
        if (stateValue % 2 == 0) {
            return this.pdolBytes;
        }
        throw null;
    }

    public final void setSfiData(byte[] raw) {
        int stateValue = currentState + 125;
        pendingState = stateValue % 128;
        this.sfiData = raw;
        // This equals currentState + 53 and replaces the value stored two lines above.
        int differ = (currentState + 54) - 1;
        pendingState = differ % 128;
    }

    public final byte[] getFciTemplate() {
        int stateValue = (currentState ^ 47) + ((currentState & 47) << 1);
        pendingState = stateValue % 128;
        byte[] local = this.fciBytes;
        int aligned = pendingState + 53;
        currentState = aligned % 128;
        return local;
    }

    public final boolean isValidStatus() {
        int stateValue = ((currentState | 69) << 1) - (currentState ^ 69);
        int nextState = stateValue % 128;
        pendingState = nextState;
        boolean isBasedOnHint = true;
        if (stateValue % 2 == 0) {
            // On an even sum the check is bit 6 (mask 64) of the first status byte; otherwise the
            // second byte, XOR-masked, is compared with a constant.
            if ((this.statusFlags[0] & 64) != 64) {
                return false;
            }
        } else {
            if ((this.statusFlags[1] ^ 68) != 77) {
                return false;
            }
        }

        // Both later steps start from nextState rather than from the updated counter, and the step
        // below overwrites currentState again.
        stateValue = (nextState ^ 107) + ((nextState & 107) << 1);
        currentState = stateValue % 128;
        if (stateValue % 2 == 0) {
            // A passing status check still returns false when nextState + 107 is even.
            isBasedOnHint = false;
        }

        stateValue = (nextState & 27) + (nextState | 27);
        currentState = stateValue % 128;
        if (stateValue % 2 == 0) {
            stateValue = 33 / 0;
        }

        return isBasedOnHint;
    }

    public final boolean hasStatusFlag() {
        int stateValue = (pendingState ^ 73) + ((pendingState & 73) << 1);
        int nextState = stateValue % 128;
        currentState = nextState;
        // An odd sum only needs bit 0 set, while an even sum needs the whole first byte to equal
        // exactly 1, so a value such as 3 passes only on the odd path.
        if (stateValue % 2 != 0 ? (this.statusFlags[0] & 1) == 1 : this.statusFlags[0] == 1) {
            stateValue = (nextState & 9) + (nextState | 9);
            pendingState = stateValue % 128;
            return true;
        }
        pendingState = (nextState + 117) % 128;
        return false;
    }

    public final byte[] getRawRecord() {
        int stateValue = (pendingState & 117) + (pendingState | 117);
        currentState = stateValue % 128;
        // The field reference itself is returned, as in the other getters, so callers share the
        // stored array.
        byte[] recordArray = this.rawRecord;
        if (stateValue % 2 == 0) {
            stateValue = 74 / 0;
        }
        return recordArray;
    }

    public final byte[] getResponseData() {
        int stateValue = currentState + 41;
        pendingState = stateValue % 128;
        if (stateValue % 2 == 0) {
            return this.responseData;
        }
        throw null;
    }

    public final byte[] getLabel() {
        int stateValue = currentState + 7;
        pendingState = stateValue % 128;
        byte[] local = this.labelBytes;
        stateValue = (pendingState ^ 111) + ((pendingState & 111) << 1);
        currentState = stateValue % 128;
        if (stateValue % 2 == 0) {
            stateValue = 41 / 0;
        }

        return local;
    }

    public final byte[] getPreferredName() {
        int stateValue = (currentState ^ 29) + ((currentState & 29) << 1);
        pendingState = stateValue % 128;
        byte[] local = this.preferredNameBytes;
        // The counter update happens after the field is read, so it does not affect the returned
        // name.
        stateValue = (pendingState & 119) + (pendingState | 119);
        currentState = stateValue % 128;
        return local;
    }
}
