package app.cipher2;

/** The ISO 7816-4 status words with which the controller answers a reader. */
public final class ResponseBuilder {
    /** 9000: normal processing. */
    public static byte[] successStatus() {
        return new byte[] {(byte) 0x90, 0x00};
    }

    /** 6985: conditions of use not satisfied; the transaction cannot go on. */
    public static byte[] errorResponse() {
        return new byte[] {0x69, (byte) 0x85};
    }

    /** 6A82: file or application not found. */
    public static byte[] notFoundResponse() {
        return new byte[] {0x6A, (byte) 0x82};
    }

    /** 6700: wrong length (Lc or Le). */
    public static byte[] wrongLengthResponse() {
        return new byte[] {0x67, 0x00};
    }

    /** 6700: a command shorter than its four header bytes. */
    public static byte[] shortCommandResponse() {
        return wrongLengthResponse();
    }

    /** 6700: a command with no bytes at all. */
    public static byte[] emptyCommandResponse() {
        return wrongLengthResponse();
    }

    /** 6A86: incorrect parameters P1-P2. */
    public byte[] unsupportedParameterResponse() {
        return new byte[] {0x6A, (byte) 0x86};
    }
}
