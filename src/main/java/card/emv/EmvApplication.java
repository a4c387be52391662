package card.emv;

import app.mode.ActivationMethod;
import app.card.EmvApplicationWrapper;
import app.device.Provider;

import fr.welvivik.sdk.card.EmvApplicationActivationMethodType;

/**
 * The EMV application representation.
 */
public final class EmvApplication implements Provider {
    /**
     * These counters are shared by every instance and rewritten on each accessor call without
     * synchronization, always as a value % 128.
     */
    public static int seedOffset;
    public static int rotationState = 1;

    /**
     * The application's name.
     */
    public final String applicationName;

    /**
     * The application's activation method.
     */
    public final ActivationMethod activationMethod;

    public final String label;

    public final String description;

    public final String reference;

    /**
     * Creates a new EMV application.
     *
     * @param name        the application's name
     * @param method      the application's activation method
     * @param label       the application's label
     * @param description the application's description
     * @param reference   the application's reference
     */
    public EmvApplication(String name, ActivationMethod method, String label, String description, String reference) {
        this.applicationName = name;
        this.activationMethod = method;
        this.label = label;
        this.description = description;
        this.reference = reference;
    }

    @Override
    public final Object get() {
        int state = rotationState;
        // (a | b) << 1 minus (a ^ b) equals a + b, so next is state + 37. For example, with state
        // 1, next is 38.
        int next = ((state | 0x25) << 1) - (state ^ 0x25);
        seedOffset = next % 128;
        int parity = next % 2;
        EmvApplicationWrapper wrapper = new EmvApplicationWrapper(this);
        int next2 = (state ^ 0x69) + ((state & 0x69) << 1);
        int counter = next2 % 128;
        seedOffset = counter;
        // The wrapper is returned only when state + 105 is even and that value % 128 + 69 is odd.
        // Otherwise throw null raises NullPointerException. For example, state 1 gives 106, then
        // 175, so the wrapper is returned and rotationState becomes 47.
        if ((next2 % 2 != 0 ? 76 : 91) != 76) {
            int next3 = (counter ^ 0x45) + ((counter & 0x45) << 1);
            rotationState = next3 % 128;
            if ((next3 % 2 == 0 ? 68 : 8) != 68) {
                return wrapper;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Gets the application's activation method type.
     *
     * @return the application's activation method type
     */
    public final EmvApplicationActivationMethodType getActivationMethodType() {
        int state = rotationState;
        int one = 1;
        int next = ((state | 0x5b) << 1) - (state ^ 0x5b);
        seedOffset = next % 128;
        // The type is returned only when state + 91 is even and that % 128 + 119 is odd. For
        // example, 47 gives 138, then 10 + 119 = 129.
        if ((next % 2 != 0 ? 44 : 9) != 44) {
            EmvApplicationActivationMethodType type = this.activationMethod.getType();
            int next2 = seedOffset + 119;
            rotationState = next2 % 128;
            if ((next2 % 2 != 0 ? 0 : one) == 0) {
                return type;
            }
            throw null;
        }
        this.activationMethod.getType();
        throw null;
    }

    /**
     * Gets the application's name.
     *
     * @return the application's name
     */
    public final String getName() {
        int next = rotationState + 35;
        int counter = next % 128;
        seedOffset = counter;
        int parity = next % 2;
        String name = this.applicationName;
        // (a & b) + (a | b) equals a + b, so the name is returned only when counter + 87 is odd.
        int next2 = (counter & 0x57) + (counter | 0x57);
        rotationState = next2 % 128;
        if ((next2 % 2 == 0 ? 0 : 1) != 0) {
            return name;
        }
        throw null;
    }

    /**
     * Creates a copy of this object.
     *
     * @return the copy.
     */
    public final EmvApplication copy() {
        // The copy reuses the same field references, including the same ActivationMethod. It is
        // returned only when rotationState + 93 is even.
        EmvApplication emvApplication = new EmvApplication(this.applicationName, this.activationMethod, this.label,
                this.description, this.reference);
        int next = rotationState + 93;
        seedOffset = next % 128;
        if ((next % 2 != 0 ? 6 : 3) == 3) {
            return emvApplication;
        }
        throw null;
    }
}
