package app.core.apdu;

/** The kinds of command APDU of a contactless EMV transaction that the engine tells apart. */
public enum ApduType {
    SELECT,
    GET_PROCESSING_OPTIONS,
    READ_RECORD,
    GENERATE_AC
}
