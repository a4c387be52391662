package app.cipher2;

/**
 * The ISO 7816-4 status words the kernels end their answers with; the values the controller also
 * sends come from its ResponseBuilder.
 */
public final class StatusWords {
    /** 9000: normal processing. */
    public static byte[] getSuccessStatus() {
        return ResponseBuilder.successStatus();
    }

    /** 6985: conditions of use not satisfied. */
    public static byte[] getConditionsNotSatisfiedStatus() {
        return ResponseBuilder.errorResponse();
    }

    /** 6700: wrong length. */
    public static byte[] getWrongLengthStatus() {
        return ResponseBuilder.wrongLengthResponse();
    }

    /** 6A82: file or application not found. */
    public static byte[] getFileNotFoundStatus() {
        return ResponseBuilder.notFoundResponse();
    }

    /** 6D00: instruction not supported. */
    public static byte[] getInsNotSupportedStatus() {
        return new byte[] {0x6D, 0x00};
    }

    // The Pure kernel (app.transaction) names the same status words shortly.
    public static byte[] success() {
        return getSuccessStatus();
    }

    public static byte[] conditionsNotSatisfied() {
        return getConditionsNotSatisfiedStatus();
    }

    public static byte[] wrongLength() {
        return getWrongLengthStatus();
    }

    public static byte[] notFound() {
        return getFileNotFoundStatus();
    }
}
