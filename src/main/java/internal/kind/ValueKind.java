package internal.kind;

/**
 * The kind a create-card request's session id names (CreateCardRequestBuilder.validateRequest,
 * CardRequestController.parseRequest): EMPTY when it names none of the others.
 */
public enum ValueKind {
    EMPTY,
    CARD_DATA,
    WITH_ALIAS,
    IV_ONLY;

    public static ValueKind fromName(String name) {
        for (ValueKind kind : values()) {
            if (kind.name().equals(name)) {
                return kind;
            }
        }
        return EMPTY;
    }
}
