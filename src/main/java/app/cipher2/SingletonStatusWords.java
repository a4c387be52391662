package app.cipher2;

/**
 * The one set of status words a kernel, its session config and its response parser share.
 */
public final class SingletonStatusWords {
    private static final SingletonStatusWords INSTANCE = new SingletonStatusWords();

    public static SingletonStatusWords getInstance() {
        return INSTANCE;
    }

    /** 6A86: incorrect parameters P1-P2. */
    public final byte[] getIncorrectParametersStatus() {
        return new ResponseBuilder().unsupportedParameterResponse();
    }

    /** 6A83: record not found. */
    public final byte[] getRecordNotFoundStatus() {
        return new byte[] {0x6A, (byte) 0x83};
    }
}
