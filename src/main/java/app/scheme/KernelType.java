package app.scheme;

/** The contactless kernel a payment application runs on; the controller picks its kernel processor by it. */
public enum KernelType {
    PRIMARY,
    MULTI_VARIANT,
    MULTI_VARIANT_LEGACY,
    MULTI_VARIANT_EXTENDED,
    DUAL_VARIANT,
    DUAL_VARIANT_LEGACY,
    SECONDARY,
    ALTERNATE
}
